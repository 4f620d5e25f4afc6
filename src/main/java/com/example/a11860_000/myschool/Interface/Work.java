/*
 * Retrofit service gathering the app's form-encoded POST endpoints. Each method sends the caller's
 * map as form fields to a path relative to the Retrofit base URL and returns a Call typed with its
 * response class. Most paths sit under server/ and a few under company/. Several methods share one
 * path and differ only in name or response type, so whatever separates those requests has to come
 * from the map the caller supplies.
 */
package com.example.a11860_000.myschool.Interface;

import com.example.a11860_000.myschool.Feng.Collect.ActivityRegistration;
import com.example.a11860_000.myschool.Feng.Collect.ExamEnrol;
import com.example.a11860_000.myschool.Feng.Collect.JobMessage;
import com.example.a11860_000.myschool.Feng.Collect.PartTimeCollect;
import com.example.a11860_000.myschool.Feng.CompanyDetailsFeng;
import com.example.a11860_000.myschool.Feng.FinishJob;
import com.example.a11860_000.myschool.Feng.GetInfoFeng;
import com.example.a11860_000.myschool.Feng.Individual.HotJobOneFeng;
import com.example.a11860_000.myschool.Feng.Individual.JobApplyFor;
import com.example.a11860_000.myschool.Feng.JianLiFeng;
import com.example.a11860_000.myschool.Feng.Letters;
import com.example.a11860_000.myschool.Feng.MySchoolIdFeng;
import com.example.a11860_000.myschool.Feng.PartTimeJob;
import com.example.a11860_000.myschool.Feng.PopularPartTime.HotType;
import com.example.a11860_000.myschool.Feng.PopularPartTime.HotTypeArea;
import com.example.a11860_000.myschool.Feng.SchoolFeng;
import com.example.a11860_000.myschool.Feng.StudentPartFengTwo;
import com.example.a11860_000.myschool.Feng.Students;
import com.example.a11860_000.myschool.Feng.TestRegistrationBag.CommunityFengTwo;
import com.example.a11860_000.myschool.Feng.TestRegistrationBag.SchoolDepartments;
import com.example.a11860_000.myschool.Feng.TestRegistrationBag.SchoolMajorsFeng;
import com.example.a11860_000.myschool.Feng.Tissue.MyTissueLeagueTwo;
import com.example.a11860_000.myschool.Feng.Tissue.StudentApprovedTwo;
import com.example.a11860_000.myschool.Feng.Tissue.TissueStudentUnionTwo;
import com.example.a11860_000.myschool.Feng.WXZFBPay.BindingZfb;
import com.example.a11860_000.myschool.Feng.WXZFBPay.BindingZfbCode;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 网络接口汇总
 */
public interface Work {

    /**
     * Retrofit throws IllegalArgumentException when the map is null or holds a null key or value,
     * so every field must be filled before calling. Non-string values are sent in their string
     * form.
     */
    @FormUrlEncoded
    @POST("server/User/collectionAction")//收藏
    Call<PartTimeCollect> getCollect(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("server/Partjob/detils")//兼职详情
    Call<JobApplyFor> getApplyFor(@FieldMap Map<String, Object> map);

    /**
     * Parses into the same PartTimeCollect type as getCollect but posts to a different path,
     * written with a lower-case user segment.
     */
    @FormUrlEncoded
    @POST("server/user/collecylevel")
    Call<PartTimeCollect> getState(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("server/Schools/resume")//简历
    Call<JianLiFeng> getJianLi(@FieldMap Map<String, Object> map);

    /**
     * Same server/User/myjob path and PartTimeJob type as getMutual. Only the fields placed in the
     * map decide which job list the server returns.
     */
    @FormUrlEncoded
    @POST("server/User/myjob")//进行中
    Call<PartTimeJob> getOngoing(@FieldMap Map<String, Object> map);

    /**
     * Request identical to getOngoing apart from the method name.
     */
    @FormUrlEncoded
    @POST("server/User/myjob")//互助招聘
    Call<PartTimeJob> getMutual(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("server/user/school")//学校名称列表
    Call<SchoolFeng> getSchoolName(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("server/User/cancel")//取消兼职
    Call<FinishJob> getCancel(@FieldMap Map<String, Object> map);

    /**
     * Shares the FinishJob response type with getCancel, so both results are read the same way.
     */
    @FormUrlEncoded
    @POST("server/User/endpart")//完成兼职
    Call<FinishJob> getFinish(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("server/User/examination")//申请考试报名
    Call<ExamEnrol> getExamEnrol(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("server/inform/inmails")//私信互助咨询
    Call<GetInfoFeng> getCommunication(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("server/User/information")//获取兼职收藏
    Call<JobMessage> getMyCollection(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("server/User/sign_up")//活动报名接口
    Call<ActivityRegistration> getActivityRegistration(@FieldMap Map<String, Object> map);

    /**
     * One of two methods here that post under company/Publish rather than server/.
     */
    @FormUrlEncoded
    @POST("company/Publish/judge")//判断是否黑名单
    Call<Letters> getLetter(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("server/SignUp/signdetail2")//社团详情
    Call<CommunityFengTwo> getCommunity(@FieldMap Map<String, Object> map);

    /**
     * The SignUp endpoints each parse into a different response class, so a path and its method
     * must be changed together.
     */
    @FormUrlEncoded
    @POST("server/SignUp/signdetail")
    Call<StudentApprovedTwo> getApproved(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("server/SignUp/signlist2")
    Call<TissueStudentUnionTwo> getStudent(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("server/SignUp/signlist")//社团|学生会
    Call<MyTissueLeagueTwo> getGroup(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("server/SignUp/banlist")//社团|学生会
    Call<StudentPartFengTwo> getStudentPart(@FieldMap Map<String, Object> map);

    /**
     * Same server/user/modify path as getUpdatePasswordFa, but the body is parsed as BindingZfb
     * instead of BindingZfbCode. The map contents decide whether the server binds the account or
     * sends a code.
     */
    @FormUrlEncoded
    @POST("server/user/modify")//绑定支付宝
    Call<BindingZfb> getUpdatePassword(@FieldMap Map<String, Object> map);

    /**
     * A Call<String> return needs a converter on the Retrofit instance that can produce String;
     * without one, Retrofit fails when building this method.
     */
    @FormUrlEncoded
    @POST("server/user/addJianli")//添加简历接口
    Call<String> getResume(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("server/user/modify")//绑定支付宝发送验证码
    Call<BindingZfbCode> getUpdatePasswordFa(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("server/SignUp/school")//我的学生会
    Call<MySchoolIdFeng> getMySchoolId(@FieldMap Map<String, Object> map);

    /**
     * Its SchoolDepartments result carries the nested ErBean and SanBean lists that Department and
     * ThreeLevel callbacks pass on.
     */
    @FormUrlEncoded
    @POST("server/user/yuanxi")//获取对应学校的院系
    Call<SchoolDepartments> getSchoolFaculty(@FieldMap Map<String, Object> map);

    /**
     * Returns the raw body as a String, like getResume, and so needs the same String-capable
     * converter.
     */
    @FormUrlEncoded
    @POST("server/Partjob/baoming")//申请兼职
    Call<String> getApplyForJob(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("server/User/zhuanye")//获取学校专业的接口
    Call<SchoolMajorsFeng> getSchoolMajors(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("server/Schools/complaint")//举报接口
    Call<Students> getReport(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("server/Partjob/district")//兼职区域列表
    Call<HotTypeArea> getTypeArea(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("company/Publish/jobcaty")//所有职位列表
    Call<HotType> getType(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("server/Partjob/company_detile")//获取公司详情
    Call<CompanyDetailsFeng> getCompanyDetails(@FieldMap Map<String, Object> map);

    /**
     * getTwoClassification and getWages post to the same server/Partjob/index path and both parse
     * HotJobOneFeng. Only the map contents tell the two requests apart.
     */
    @FormUrlEncoded
    @POST("server/Partjob/index")//热门兼职一级页面接口
    Call<HotJobOneFeng> getTwoClassification(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("server/Partjob/index")//薪资列表兼职接口
    Call<HotJobOneFeng> getWages(@FieldMap Map<String, Object> map);

    /**
     * Different path from the index calls above, but it parses into the same HotJobOneFeng type,
     * so one list-handling path can serve all three.
     */
    @FormUrlEncoded
    @POST("server/Partjob/hotsearch")//热门搜索兼职接口
    Call<HotJobOneFeng> getHotsearch(@FieldMap Map<String, Object> map);

}

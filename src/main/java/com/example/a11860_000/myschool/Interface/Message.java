/*
 * Retrofit declarations for in-site mail, notices, registration messages and their deletion; each
 * posts its map as form fields and decodes into the type named in its Call.
 */
package com.example.a11860_000.myschool.Interface;

import com.example.a11860_000.myschool.Feng.Message.LetterDetails;
import com.example.a11860_000.myschool.Feng.Message.Notice;
import com.example.a11860_000.myschool.Feng.Message.OnSiteMessageFeng;
import com.example.a11860_000.myschool.Feng.Message.StudentDetails;
import com.example.a11860_000.myschool.Feng.Message.StudentUnions;
import com.example.a11860_000.myschool.Feng.Message.TestRegistrationMessage;
import com.example.a11860_000.myschool.Feng.Students;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Message {
    /**
     * Shares its name with FirmPart.getFirmPartAll but posts to Inform/inmail and returns
     * OnSiteMessageFeng, so the two are not interchangeable.
     */
    @FormUrlEncoded
    @POST("server/Inform/inmail")
    Call<OnSiteMessageFeng> getFirmPartAll(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("server/inform/service")
    Call<LetterDetails> getFirmPartDetails(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("server/SignUp/service")
    Call<StudentDetails> getStudentDetails(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("server/Inform/gonggao")
    Call<Notice> getNotice(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("server/SignUp/examnotice")
    Call<TestRegistrationMessage> getTestRegistration(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("server/SignUp/clubnotice")
    Call<StudentUnions> getInteriorEnrol(@FieldMap Map<String, Object> map);

    /**
     * getDelestes and getDeletes differ by one letter and post to different paths
     * (Company/Inform/dele and server/SignUp/dele), while both decode into Students; pick by path.
     */
    @FormUrlEncoded
    @POST("Company/Inform/dele")
    Call<Students> getDelestes(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("server/SignUp/dele")
    Call<Students> getDeletes(@FieldMap Map<String, Object> map);
}

/*
 * Retrofit declarations for company-side part-time calls plus two top-up payment calls; every
 * method posts its map as form fields and returns an unexecuted Call that the caller runs with
 * execute or enqueue.
 */
package com.example.a11860_000.myschool.Interface;

import com.example.a11860_000.myschool.Feng.ApplicationDetails;
import com.example.a11860_000.myschool.Feng.Enterprise.EnterpriseContent;
import com.example.a11860_000.myschool.Feng.Enterprise.PartTimeList;
import com.example.a11860_000.myschool.Feng.EnterprisePartTimeApplicationList;
import com.example.a11860_000.myschool.Feng.WXZFBPay.WeiXinPay;
import com.example.a11860_000.myschool.Feng.WXZFBPay.ZFBPay;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BusinessSidePartTime {
    /**
     * Returns the raw body as a String, so the Retrofit instance must carry a converter that can
     * produce String, and callers parse the reply themselves.
     */
    @FormUrlEncoded
    @POST("company/Publish/parttime")
    Call<String> getPartTime(@FieldMap Map<String, Object> map);

    /**
     * Path segments keep their case as written here (Company versus company), and Retrofit sends
     * them unchanged.
     */
    @FormUrlEncoded
    @POST("Company/Publish/detils")
    Call<EnterpriseContent> getEnterpriseContent(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("company/publish/apply")
    Call<EnterprisePartTimeApplicationList> getApplicationForm(@FieldMap Map<String, Object> map);

    /**
     * apply1, comment, sign and consent all decode into PartTimeList, so these four share one
     * response type.
     */
    @FormUrlEncoded
    @POST("Company/Publish/apply1")
    Call<PartTimeList> getPartTimeList(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("Company/Publish/comment")
    Call<PartTimeList> getCommentaries(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("Company/Publish/sign")
    Call<PartTimeList> getSign(@FieldMap Map<String, Object> map);
    //--同意申请（申请中 → 进行中）
    @FormUrlEncoded
    @POST("Company/Publish/consent")
    Call<PartTimeList> getConsent(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("server/pay/WxAppPay")
    Call<WeiXinPay> getTopUp(@FieldMap Map<String, Object> mapC);

    @FormUrlEncoded
    @POST("server/pay/alipayRechargePay")
    Call<ZFBPay> getZFBTopUp(@FieldMap Map<String, Object> mapC);

    @FormUrlEncoded
    @POST("company/publish/detail")
    Call<ApplicationDetails> getApplicationDetails(@FieldMap Map<String, Object> map);
}

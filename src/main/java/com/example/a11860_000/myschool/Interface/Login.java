/*
 * Retrofit declarations for sign-in, QQ and WeChat login and binding, registration, password reset
 * and a multipart file upload. Each form-encoded method posts its map as fields. Several distinct
 * methods hit the same path and differ only in the type the reply decodes into, so the method
 * chosen decides how the response is parsed.
 */
package com.example.a11860_000.myschool.Interface;

import com.example.a11860_000.myschool.Feng.ClubStudentUnion.ClubLoginIn;
import com.example.a11860_000.myschool.Feng.ProductChild;
import com.example.a11860_000.myschool.Feng.UsersLogin.UsersLogin;
import com.example.a11860_000.myschool.Feng.qqwx.LoginIsQQ;
import com.example.a11860_000.myschool.Feng.qqwx.WXBinding;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface Login {
    @FormUrlEncoded
    @POST("server/User/UserLogin")
    Call<UsersLogin> getLoginPage(@FieldMap Map<String, Object> map);    @FormUrlEncoded
    @POST("server/Schools/login")
    Call<ClubLoginIn> getClubLoginPage(@FieldMap Map<String, Object> map);

    /**
     * wechatfix, wxloag, qqloag, Qqfix and Qqfix1 all decode into LoginIsQQ.
     */
    @FormUrlEncoded
    @POST("server/user/wechatfix")
    Call<LoginIsQQ> getWXRegister(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("server/user/wxloag")
    Call<LoginIsQQ> getWeiXinLogin(@FieldMap Map<String, Object> map);

    //QQ登录 (openid)
    @FormUrlEncoded
    @POST("server/user/qqloag")
    Call<LoginIsQQ> getIsQQLogin(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("server/User/Qqfix")
    Call<LoginIsQQ> getQQRegister(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("server/User/Qqfix1")
    Call<LoginIsQQ> getUserIsBindingQQ(@FieldMap Map<String, Object> map);

    /**
     * Unlike the other QQ and WeChat calls, wxfix decodes into WXBinding.
     */
    @FormUrlEncoded
    @POST("server/user/wxfix")
    Call<WXBinding> getUserIsBindingWX(@FieldMap Map<String, Object> map);


    /**
     * Multipart upload carrying one part; the annotation gives no name, so the MultipartBody.Part
     * must already hold its own form-data name and file name.
     */
    @Multipart
    @POST("UpdateServlet/servlet/Upload")
    Call<String> uploadFile(@Part MultipartBody.Part filedata);


    /**
     * UserRegister is shared by getQQRegistration, getInsert, getregister and getVerification;
     * they differ only in reply type, and this one alone returns the raw String.
     */
    @FormUrlEncoded
    @POST("server/user/UserRegister")
    Call<String> getQQRegistration(@FieldMap Map<String, Object> mapg);

    @FormUrlEncoded
    @POST("server/user/UserRegister")
    Call<ProductChild> getInsert(@FieldMap Map<String, Object> mapl);
    /**
     * resetPassword is also used by getReplace, which returns a String instead of ProductChild.
     */
    @FormUrlEncoded
    @POST("server/User/resetPassword")
    Call<ProductChild> getVerificationTwo(@FieldMap Map<String, Object> mapl);
    @FormUrlEncoded
    @POST("server/user/UserRegister")
    Call<ProductChild> getregister(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("server/User/mobile")
    Call<ProductChild> getRegisterTwo(@FieldMap Map<String, Object> mapq);
    @FormUrlEncoded
    @POST("server/User/perfectinfo")
    Call<ProductChild> getInformation(@FieldMap Map<String, Object> mapg);
    @FormUrlEncoded
    @POST("server/User/resetPassword")
    Call<String> getReplace(@FieldMap Map<String, Object> mapOne);
    @FormUrlEncoded
    @POST("server/user/UserRegister")
    Call<ProductChild> getVerification(@FieldMap Map<String, Object> mapmew);


}

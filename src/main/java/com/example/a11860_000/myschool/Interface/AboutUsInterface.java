/*
 * Retrofit declarations for two form-encoded POST calls; each sends its map entries as form fields
 * to a path resolved against the client's base URL.
 */
package com.example.a11860_000.myschool.Interface;

import com.example.a11860_000.myschool.Feng.ThePersonalData;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AboutUsInterface {

    @FormUrlEncoded
    @POST("server/user/about")
    Call<String> getAboutUs(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("server/user/feedback")
    Call<ThePersonalData> getFeedback(@FieldMap Map<String, Object> mapJG);
}

/*
 * One Retrofit call that posts its map as form fields to partState and decodes the reply into
 * ConcurrentPostsPackaging.
 */
package com.example.a11860_000.myschool.Interface;

import com.example.a11860_000.myschool.Feng.ConcurrentPostsPackaging;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FirmPart {
    @FormUrlEncoded
    @POST("company/Publish/partState")
    Call<ConcurrentPostsPackaging> getFirmPartAll(@FieldMap Map<String, Object> map);

}

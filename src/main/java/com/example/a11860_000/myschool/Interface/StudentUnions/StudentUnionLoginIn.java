/*
 * Declares the student union HTTP calls for Retrofit: each one posts the given map as form fields
 * and returns a Call that the caller must execute or enqueue.
 */
package com.example.a11860_000.myschool.Interface.StudentUnions;

import com.example.a11860_000.myschool.Feng.ClubStudentUnion.MessagesDetailsFeng;
import com.example.a11860_000.myschool.Feng.ClubStudentUnion.MessagesFeng;
import com.example.a11860_000.myschool.Feng.ClubStudentUnion.SendAMessage;
import com.example.a11860_000.myschool.Feng.ClubStudentUnion.StudentFeng;
import com.example.a11860_000.myschool.Feng.Students;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface StudentUnionLoginIn {
    //社团通知接口
    @POST("server/Schools/notice")
    @FormUrlEncoded
    Call<SendAMessage> getStudentUnion(@FieldMap Map<String, Object> params);

    //社团删除接口
    @POST("server/schools/dete")
    @FormUrlEncoded
    Call<Students> getDeletes(@FieldMap Map<String, Object> params);
    //社团成员接口
    @POST("server/Schools/student")
    @FormUrlEncoded
    Call<StudentFeng> getStudent(@FieldMap Map<String, Object> params);

    //社团面试消息接口详情
    @POST("server/Schools/details")
    @FormUrlEncoded
    Call<MessagesDetailsFeng> getMessageDetails(@FieldMap Map<String, Object> params);

    //社团面试消息记录接口
    @POST("server/Schools/record")
    @FormUrlEncoded
    Call<MessagesFeng> getMessage(@FieldMap Map<String, Object> params);

    //社团 查看 我的社团 详情
    @POST("server/Schools/student")
    @FormUrlEncoded
    Call<StudentFeng> getUnion(@FieldMap Map<String, Object> params);
}

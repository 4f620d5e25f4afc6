/*
 * Retrofit declarations for school id, union list and school lookup; getMySchoolId and
 * getSchoolAll repeat the same paths and reply types declared in PersonalData.
 */
package com.example.a11860_000.myschool.Interface;

import com.example.a11860_000.myschool.Feng.ClubStudentUnion.StudentUnionAllTwo;
import com.example.a11860_000.myschool.Feng.MySchoolIdFeng;
import com.example.a11860_000.myschool.Feng.SchoolAll.SchoolAllFeng;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface StudentUnion {
    @FormUrlEncoded
    @POST("server/SignUp/school")
    Call<MySchoolIdFeng> getMySchoolId(@FieldMap Map<String, Object> map);
    /**
     * unionlist decodes into StudentUnionAllTwo and is the only call here without a counterpart in
     * PersonalData.
     */
    @FormUrlEncoded
    @POST("server/SignUp/unionlist")
    Call<StudentUnionAllTwo> getStudentUnionTwo(@FieldMap Map<String, Object> mapm);
    @FormUrlEncoded
    @POST("server/Schools/school_query")
    Call<SchoolAllFeng> getSchoolAll(@FieldMap Map<String, Object> map);

}

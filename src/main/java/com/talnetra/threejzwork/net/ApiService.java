/*
 * Retrofit declarations for the server's endpoints, resolved against Task's base URL, with every
 * answer parsed into PartBaseEntity. Form posts send login and profile fields, GET calls pass
 * their arguments as query parameters, and the avatar upload is a multipart POST.
 * Task.getApiService and NoValidationTask.getApiService build the implementation, with and without
 * the Authorization header.
 */
package com.talnetra.threejzwork.net;

import com.talnetra.threejzwork.entity.PartBaseEntity;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService {
    @FormUrlEncoded
    @POST("sendCode")
    Call<PartBaseEntity> sendCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("partLogin")
    Call<PartBaseEntity> partLogin(@Field("phone") String phone, @Field("code") String code, @Field("codeid") String codeId);

    @GET("getKeyWord")
    Call<PartBaseEntity> getKeyWord();

    /** sort: last, zq, high or near; null arguments are left out of the query. */
    @GET("getHomeJobs")
    Call<PartBaseEntity> getHomeJobs(@Query("page") int page, @Query("sort") String sort, @Query("lng") Double lng,
                                     @Query("lat") Double lat, @Query("search") String search);

    @GET("getJobDetail")
    Call<PartBaseEntity> getJobDetail(@Query("jobId") String jobId);

    /**
     * In this multipart POST, userId travels in the URL query, while only the file goes in the
     * body.
     */
    @Multipart
    @POST("upLoadImg")
    Call<PartBaseEntity> upLoadImg(@Query("userId") String userId, @Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("changeNickName")
    Call<PartBaseEntity> changeNickName(@Field("userId") String userId, @Field("nickname") String nickname);
}

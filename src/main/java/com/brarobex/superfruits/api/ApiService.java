package com.brarobex.superfruits.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    @FormUrlEncoded
    @POST("/")
    Call<ResponseBody> fetchInfo(@Field("manufacturer") String manufacturer,
                             @Field("operator") String operator,
                             @Field("uid") String uid,
                             @Field("refer") String refer,
                             @Field("language") String language,
                             @Field("timeOffset") String timeOffset);


}

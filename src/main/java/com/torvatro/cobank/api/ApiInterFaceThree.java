/*
 * Retrofit interface for the daily job info endpoint. Its nested factory lazily builds one shared
 * proxy through RestApi against BASE_URL.
 */
package com.torvatro.cobank.api;

import com.torvatro.cobank.entity.InfodaEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 今日任务信息接口
 */

public interface ApiInterFaceThree {

    String BASE_URL = "https://api.service.example:4302/";

    class ApiFactory {

        private static volatile Object monitor = new Object();

        private static ApiInterFaceThree apiSingleton;

        public static ApiInterFaceThree createApi() {

            // The outer check skips locking once the proxy exists. The inner check stops two
            // threads that both saw null from creating two proxies.
            if (apiSingleton == null) {
                synchronized (monitor) {
                    if (apiSingleton == null) {
                        apiSingleton = RestApi.getInstance().create(BASE_URL, ApiInterFaceThree.class);
                    }
                }
            }
            return apiSingleton;
        }
    }

    @FormUrlEncoded
    @POST("youmi/v1/job/info/day")
    Call<InfodaEntity> infoday(@Field("u_token") String u_token);
}

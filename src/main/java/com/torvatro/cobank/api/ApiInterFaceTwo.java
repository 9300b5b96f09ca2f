/*
 * Retrofit interface for the v2 account endpoints that cover rewards, moving shares in and out,
 * transfers between users and withdrawals. All calls are sent as form-encoded POSTs. ApiFactory
 * lazily creates a single shared proxy through RestApi. Every call except getNonce sends a nonce
 * and a timestamp next to its payload. getNonce is the one call here that returns a nonce, and it
 * takes only the user token.
 */
package com.torvatro.cobank.api;

import com.torvatro.cobank.entity.GetNonceEntity;
import com.torvatro.cobank.entity.UpdateInfoEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 与2.0接口
 */

public interface ApiInterFaceTwo {

    /**
     * The relative paths below resolve against this base and land under api/v2/ because it ends
     * with a slash.
     */
    String BASE_URL = "https://api.service.example:4301/api/v2/";

    class ApiFactory {

        private static volatile Object monitor = new Object();

        private static ApiInterFaceTwo apiSingleton;

        public static ApiInterFaceTwo createApi() {

            // The lock is taken only while the proxy is still null; the second check inside it
            // keeps creation to a single time.
            if (apiSingleton == null) {
                synchronized (monitor) {
                    if (apiSingleton == null) {
                        apiSingleton = RestApi.getInstance().create(BASE_URL, ApiInterFaceTwo.class);
                    }
                }
            }
            // Every call after the first returns the same instance, so all callers share one
            // proxy.
            return apiSingleton;
        }
    }

    // 奖励
    @FormUrlEncoded
    @POST("sto/account/reward")
    Call<UpdateInfoEntity> reward(@Field("to") String to,
                                  @Field("nonce") int nonce,
                                  @Field("timestamp") long timestamp);

    // 获取nonce
    @FormUrlEncoded
    @POST("sto/account/nonce")
    Call<GetNonceEntity> getNonce(@Field("u_token") String u_token);

    // 转入
    @FormUrlEncoded
    @POST("sto/account/sharein")
    Call<UpdateInfoEntity> sharein(@Field("from") String from,
                                   @Field("value") String value,
                                   @Field("pwd") String pwd,
                                   @Field("nonce") int nonce,
                                   @Field("timestamp") long timestamp);

    // 转出
    @FormUrlEncoded
    @POST("sto/account/shareout")
    Call<UpdateInfoEntity> shareout(@Field("from") String from,
                                    @Field("value") String value,
                                    @Field("pwd") String pwd,
                                    @Field("nonce") int nonce,
                                    @Field("timestamp") long timestamp);

    // 用户间转账
    @FormUrlEncoded
    @POST("sto/account/userxuser")
    Call<UpdateInfoEntity> userxuser(@Field("from") String from,
                                     @Field("to") String to,
                                     @Field("token") int token,
                                     @Field("value") String value,
                                     @Field("pwd") String pwd,
                                     @Field("nonce") int nonce,
                                     @Field("timestamp") long timestamp,
                                     @Field("memo") String memo);

    // 提现
    @FormUrlEncoded
    @POST("sto/account/withdraw")
    Call<UpdateInfoEntity> withdraw(@Field("from") String from,
                                    @Field("to") String to,
                                    @Field("token") int token,
                                    @Field("value") String value,
                                    @Field("pwd") String pwd,
                                    @Field("memo") String memo,
                                    @Field("real_value") String real_value,
                                    @Field("nonce") int nonce,
                                    @Field("timestamp") long timestamp);
}

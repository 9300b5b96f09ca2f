/*
 * Declares the platform's HTTP endpoints as a Retrofit interface and provides one shared
 * implementation through ApiFactory.createApi. Every method is a form-encoded POST. Each @Field
 * names a form key, its argument becomes the value, and the response body is converted into the
 * entity type of the returned Call. For example, homeinit(t, 1) posts u_token=t&device=1 to
 * home/init. A Call does nothing until execute or enqueue, and each Call can run only once, so a
 * retry needs clone or a new method call. int fields such as token, page and device are always
 * sent, while a null String field is left out of the form.
 */
package com.torvatro.cobank.api;

import com.torvatro.cobank.entity.AdvertInfoEntity;
import com.torvatro.cobank.entity.AssetInitEntity;
import com.torvatro.cobank.entity.AssetTxIntEntity;
import com.torvatro.cobank.entity.AssetreChargeEntity;
import com.torvatro.cobank.entity.CheckInfoEntity;
import com.torvatro.cobank.entity.AppInitEntity;
import com.torvatro.cobank.entity.EventToDoEntity;
import com.torvatro.cobank.entity.HomeInitEntity;
import com.torvatro.cobank.entity.NewListEntity;
import com.torvatro.cobank.entity.RewardCountEntity;
import com.torvatro.cobank.entity.RewardListEntity;
import com.torvatro.cobank.entity.ShareInitEntity;
import com.torvatro.cobank.entity.Code;
import com.torvatro.cobank.entity.ContactEntity;
import com.torvatro.cobank.entity.Login;
import com.torvatro.cobank.entity.MessageInfoEntity;
import com.torvatro.cobank.entity.StatisticEntity;
import com.torvatro.cobank.entity.RechargeBindEntity;
import com.torvatro.cobank.entity.StotokenInfoEntity;
import com.torvatro.cobank.entity.TemplateEntity;
import com.torvatro.cobank.entity.TxHistoryEntity;
import com.torvatro.cobank.entity.UpdateInfoEntity;
import com.torvatro.cobank.entity.UserInfoEntity;
import com.torvatro.cobank.entity.UseridEntity;
import com.torvatro.cobank.entity.WithdrawInitEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 平台接口
 */
public interface ApiInterface {

    String BASE_URL = "https://api.sample-host.example:38701/api/v2/";

    /**
     * Being nested in an interface makes this class implicitly public and static, so callers reach
     * it as ApiInterface.ApiFactory.createApi() without an instance.
     */
    class ApiFactory {

        /**
         * The lock used for the one-time creation. It is assigned once, and only createApi
         * synchronizes on it.
         */
        private static volatile Object monitor = new Object();

        /**
         * Null until the first createApi call has built the implementation. It is only assigned
         * while still null, so it is never replaced afterwards.
         */
        private static ApiInterface apiSingleton;

        /**
         * Builds the implementation on first use and returns the same instance to every caller
         * from then on. The checks outside and inside the lock work together, so creation happens
         * at most once even when several threads call this together.
         */
        public static ApiInterface createApi() {

            // Once the instance exists, this check returns it without taking the lock.
            if (apiSingleton == null) {
                synchronized (monitor) {
                    // Checked again under the lock, because another thread may have finished
                    // creating the instance while this one waited.
                    if (apiSingleton == null) {
                        // If RestApi throws here, the exception leaves createApi and the field
                        // stays null, so the next call tries again.
                        apiSingleton = RestApi.getInstance().create(BASE_URL, ApiInterface.class);
                    }
                }
            }
            // Every caller after the first creation receives this same object.
            return apiSingleton;
        }
    }

    // 启动广告
    @FormUrlEncoded
    @POST("advert/info")
    Call<AdvertInfoEntity> advertinfo(@Field("code") String code,
                                      @Field("type") int type,
                                      @Field("u_token") String u_token);

    // 验证码
    @FormUrlEncoded
    @POST("user/code")
    Call<Code> getCode(@Field("user_id") String user_id,
                       @Field("type") String type);

    // 登录、注册
    @FormUrlEncoded
    @POST("user/login")
    Call<Login> Login(@Field("user_id") String user_id,
                      @Field("code_id") int code_id,
                      @Field("code") String code,
                      @Field("area_code") String area_code,
                      @Field("name") String name,
                      @Field("uuid") String uuid,
                      @Field("type") String type,
                      @Field("ip") String ip,
                      @Field("device") int device);

    // 用户信息
    @FormUrlEncoded
    @POST("user/infos")
    Call<UserInfoEntity> getinfos(@Field("u_token") String u_token);

    // 设置交易密码
    @FormUrlEncoded
    @POST("user/txpwd")
    Call<UpdateInfoEntity> txpwd(@Field("u_token") String u_token,
                                 @Field("pwd") String pwd);

    // ---- user, profile, KYC, PIN

    // 修改个人资料
    @FormUrlEncoded
    @POST("user/updateinfo")
    Call<UpdateInfoEntity> updateinfo(@Field("u_token") String u_token,
                                      @Field("username") String username,
                                      @Field("img") String img,
                                      @Field("age") String age,
                                      @Field("sex") String sex);

    // 身份验证（找回交易密码）
    @FormUrlEncoded
    @POST("user/checkvisa")
    Call<UpdateInfoEntity> checkvisa(@Field("u_token") String u_token,
                                     @Field("realname") String realname,
                                     @Field("visa_no") String visa_no);

    // 修改交易密码
    @FormUrlEncoded
    @POST("user/txpwd/reset")
    Call<UpdateInfoEntity> txpwdreset(@Field("u_token") String u_token,
                                      @Field("oldpwd") String oldpwd,
                                      @Field("pwd") String pwd);

    // 找回交易密码
    @FormUrlEncoded
    @POST("user/txpwd/forget")
    Call<UpdateInfoEntity> txpwdforget(@Field("code_id") int code_id,
                                       @Field("user_id") String user_id,
                                       @Field("code") String code,
                                       @Field("u_token") String u_token,
                                       @Field("pwd") String pwd);

    // ---- home, news, apps, tasks

    // 首页
    @FormUrlEncoded
    @POST("home/init")
    Call<HomeInitEntity> homeinit(@Field("u_token") String u_token,
                                  @Field("device") int device);

    // 公告、资讯列表
    @FormUrlEncoded
    @POST("news/list")
    Call<NewListEntity> newslist(@Field("type") int type,
                                 @Field("page") int page);

    // 应用
    @FormUrlEncoded
    @POST("app/init")
    Call<AppInitEntity> appinit(@Field("u_token") String u_token);

    // 每日任务
    @FormUrlEncoded
    @POST("event/todo")
    Call<EventToDoEntity> eventtodo(@Field("u_token") String u_token);

    // 完成任务
    @FormUrlEncoded
    @POST("event/create")
    Call<UpdateInfoEntity> eventcreate(@Field("u_token") String u_token,
                                       @Field("code") String code,
                                       @Field("type") String type);

    // 待领取奖励
    @FormUrlEncoded
    @POST("reward/list")
    Call<RewardListEntity> rewardlist(@Field("u_token") String u_token);

    // 待领取奖励数
    @FormUrlEncoded
    @POST("reward/count")
    Call<RewardCountEntity> rewardcount(@Field("u_token") String u_token);

    // 分红池
    @FormUrlEncoded
    @POST("asset/share/init")
    Call<ShareInitEntity> shareinit(@Field("u_token") String u_token);

    // 分红池可转出
    @FormUrlEncoded
    @POST("asset/share/balance")
    Call<UpdateInfoEntity> sharebalance(@Field("u_token") String u_token);

    // 模板文本
    @FormUrlEncoded
    @POST("template")
    Call<TemplateEntity> template(@Field("code") String code);

    // ---- assets

    // 币种详情
    @FormUrlEncoded
    @POST("asset/token/info")
    Call<StotokenInfoEntity> stotokensinfo(@Field("u_token") String u_token,
                                           @Field("token") int token);

    // 资产总览
    @FormUrlEncoded
    @POST("asset/init")
    Call<AssetInitEntity> assetinit(@Field("u_token") String u_token);

    // 能否交易: 1 可以, 2 不可以(msg), 3 未设置交易密码
    @FormUrlEncoded
    @POST("user/checkinfo")
    Call<CheckInfoEntity> checkinfo(@Field("u_token") String u_token);

    // 按手机号或邮箱查会员
    @FormUrlEncoded
    @POST("user/userid")
    Call<UseridEntity> userid(@Field("user_id") String user_id);

    // 转账初始化
    @FormUrlEncoded
    @POST("asset/tx/init")
    Call<AssetTxIntEntity> txint(@Field("u_token") String u_token,
                                 @Field("token") int token);

    // 提现初始化
    @FormUrlEncoded
    @POST("asset/withdraw/init")
    Call<WithdrawInitEntity> withdrawinit(@Field("u_token") String u_token,
                                          @Field("token") int token);

    // 充值地址
    @FormUrlEncoded
    @POST("asset/recharge")
    Call<AssetreChargeEntity> assetrecharge(@Field("u_token") String u_token,
                                            @Field("token") int token);

    // 绑定充值(转出)地址
    @FormUrlEncoded
    @POST("asset/recharge/bind")
    Call<RechargeBindEntity> rechargebind(@Field("u_token") String u_token,
                                          @Field("token") int token,
                                          @Field("address") String address);

    // 资产明细
    @FormUrlEncoded
    @POST("asset/tx/history")
    Call<TxHistoryEntity> txhistory(@Field("u_token") String u_token,
                                    @Field("token") int token,
                                    @Field("page") int page);

    // ---- local wallets

    // 关联导入/创建的钱包地址
    @FormUrlEncoded
    @POST("wallet/address/info")
    Call<UpdateInfoEntity> info(@Field("w_add") String w_add,
                                @Field("u_token") String u_token,
                                @Field("type") String type);

    // 钱包持有的币种和余额
    @FormUrlEncoded
    @POST("wallet/token/list")
    Call<com.torvatro.cobank.entity.WalletTokenlistEntity> wallettokenlist(@Field("token") int token,
                                                                           @Field("u_token") String u_token,
                                                                           @Field("w_add") String w_add);

    // 可添加的币种
    @FormUrlEncoded
    @POST("wallet/list")
    Call<com.torvatro.cobank.ether.data.WalletList> walletlist(@Field("token") int token,
                                                              @Field("u_token") String u_token,
                                                              @Field("w_add") String w_add,
                                                              @Field("page") int page);

    // 添加（type "1"）或移除（type "2"）钱包里的币种
    @FormUrlEncoded
    @POST("wallet/info")
    Call<UpdateInfoEntity> walletinfo(@Field("token") int token,
                                      @Field("u_token") String u_token,
                                      @Field("w_add") String w_add,
                                      @Field("name") String name,
                                      @Field("type") String type,
                                      @Field("b_token") String b_token);

    // 钱包里一个币种的交易记录
    @FormUrlEncoded
    @POST("wallet/record/list")
    Call<com.torvatro.cobank.entity.RecordEntity> walletrecord(@Field("u_token") String u_token,
                                                              @Field("b_token") String b_token,
                                                              @Field("w_add") String w_add,
                                                              @Field("page") int page);

    // 一笔交易的详情
    @FormUrlEncoded
    @POST("wallet/record/detail")
    Call<com.torvatro.cobank.entity.RecordDetailsEntity> recorddetail(@Field("u_token") String u_token,
                                                                     @Field("b_token") String b_token,
                                                                     @Field("hash") String hash,
                                                                     @Field("type") int type,
                                                                     @Field("w_add") String w_add);

    // ---- messages, invitation, contacts

    // 消息列表
    @FormUrlEncoded
    @POST("push/list")
    Call<MessageInfoEntity> pushlist(@Field("u_token") String u_token,
                                     @Field("page") int page);

    // 消息全部已读
    @FormUrlEncoded
    @POST("push/readed")
    Call<UpdateInfoEntity> pushreaded(@Field("u_token") String u_token);

    // 邀请统计
    @FormUrlEncoded
    @POST("invite/statistics")
    Call<StatisticEntity> invitestatistics(@Field("u_token") String u_token);

    // 通讯录列表
    @FormUrlEncoded
    @POST("contact/list")
    Call<ContactEntity> list(@Field("u_token") String u_token,
                             @Field("page") int page);

    // 新建联系人
    @FormUrlEncoded
    @POST("contact/add")
    Call<UpdateInfoEntity> add(@Field("u_token") String u_token,
                               @Field("co_name") String co_name,
                               @Field("co_wadd") String co_wadd,
                               @Field("co_mail") String co_mail,
                               @Field("co_phone") String co_phone,
                               @Field("co_msg") String co_msg);

    // 删除联系人
    @FormUrlEncoded
    @POST("contact/del")
    Call<UpdateInfoEntity> del(@Field("u_token") String u_token,
                               @Field("id") int id);

    // 修改联系人
    @FormUrlEncoded
    @POST("contact/update")
    Call<UpdateInfoEntity> update(@Field("u_token") String u_token,
                                  @Field("co_name") String co_name,
                                  @Field("id") int id,
                                  @Field("co_wadd") String co_wadd,
                                  @Field("co_mail") String co_mail,
                                  @Field("co_phone") String co_phone);
}

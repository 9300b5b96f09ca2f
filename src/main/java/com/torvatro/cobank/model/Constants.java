/*
 * Collects the app's shared literals in one static holder: string keys for locally saved values
 * and passed data, int codes that tag events and screen jumps, and fixed web page addresses.
 * Nothing here is computed or mutable, so every reader sees the same value. Two constants with
 * equal values are interchangeable to any code that compares them. The nested SaveInfoKey class
 * groups a second set of storage key names with their own spelling.
 */
package com.torvatro.cobank.model;

/**
 * 常量类
 */
public class Constants {
    /**
     * The key string equals the field name, as for most string keys below; renaming the field is
     * harmless, but changing the value breaks lookup of anything already stored or sent under the
     * old string.
     */
    public static final String Changesbalance = "Changesbalance";
    /**
     * 引导页第一次跳转完登录的一个标志
     */
    public static final String GUIDEONELOGIN = "GUIDEONELOGIN";
    /**
     * 保存引导页的一个状态值
     */
    public static final String GUIDE = "GUIDE";
    /**
     * These guide step keys are seven distinct strings, each equal to its own name; GUIDEFOUR and
     * GUIDEFOURS differ only by the trailing S, so mixing them up silently reads a different
     * entry.
     */
    public static final String GUIDEONE = "GUIDEONE";
    public static final String GUIDETWO = "GUIDETWO";
    public static final String GUIDETHREE = "GUIDETHREE";
    public static final String GUIDEFOUR = "GUIDEFOUR";
    public static final String GUIDEFOURS = "GUIDEFOURS";
    public static final String GUIDECOMONE = "GUIDECOMONE";
    public static final String GUIDECOMTWO = "GUIDECOMTWO";
    /**
     * 选择钱包跳转标志，1：首页跳转、2：钱包页跳转、3：转账选择币种跳转
     */
    public static final String SWITCHWALLET = "SWITCHWALLET";
    public static final String SELECTWALLERTYPE = "SELECTWALLERTYPE";
    /**
     * The event codes from here to READCONDUCT are hex literals from 0X01 to 0X2A, which is 1 to
     * 42 in decimal; for example, Wallet 0X09 is 9, AddWallet 0X0A is 10 and UPDATESUCCESS 0X0E is
     * 14.
     */
    public static final int Currency = 0X01;
    public static final int Wallet = 0X09;
    public static final int AddWallet = 0X0A;
    public static final int balancevaluation = 0X0C;
    /**
     * 删除钱包成功返回码
     */
    public static final int DELETEWALLET = 0x0D;
    /**
     * 更新yue
     */
    public static final int UPDATESUCCESS = 0X0E;
    /**
     * 更新用户信息标志
     */
    public static final int UPDATEINFO = 0X0F;
    /**
     * 更新状态标志
     */
    public static final int READMSG = 0X10;
    /**
     * 币种提示标志
     */
    public static final int CURRENCYSUCCESS = 0X11;
    /**
     * 未读消息
     */
    public static final int READMSGS = 0X12;
    /**
     * 币种添加
     */
    public static final int ADDCUUENCY = 0X13;
    /**
     * 积分
     */
    public static final int ADDPOINT = 0X14;
    /**
     * 信息状态
     */
    public static final int MESSAGEPRODUCT = 0X15;
    /**
     * 资产检测列表标志
     */
    public static final int UPDATEGAME = 0X16;
    /**
     * 系统消息
     */
    public static final int READSYSTEMMSG = 0X17;
    /**
     * 余额划转
     */
    public static final int CurrencyExtraction = 0X18;
    /**
     * 刷新余额
     */
    public static final int RefreshRemittance = 0X19;
    /**
     * 退出登录
     */
    public static final int EXITMESSAGEINFO = 0X1A;
    /**
     * 注销
     */
    public static final int EXITACCOUNT = 0X1B;
    /**
     * 语言切换码
     */
    public static final int Languageswitching = 0X1C;
    /**
     * 信息
     */
    public static final int MESSINFO = 0X1D;
    /**
     * 划款信息
     */
    public static final int MESSTRANSFER = 0X1E;
    /**
     * MESSSYSTEM through UPDATEsupport are 31 to 34 in decimal; a switch over these codes would
     * not compile if two case labels shared a value, so each new code here needs an unused number.
     */
    public static final int MESSSYSTEM = 0X1F;
    public static final int ApplicationTEAM = 0X20;
    public static final int UPDATEGroupBulletin = 0X21;
    public static final int UPDATEsupport = 0X22;
    /**
     * 群删除成员
     */
    public static final int DELETEADMIN = 0X23;
    /**
     * 群添加成员
     */
    public static final int UPDATEMEMBER = 0X24;
    /**
     * 群内余额总和
     */
    public static final int WALLETPRICESUM = 0X25;
    /**
     * 同意申请
     */
    public static final int ApprovalSuccess = 0X26;
    /**
     * This is distinct from AddWallet above: the names differ only in letter case, and the values
     * are 0X27 (39) against 0X0A (10), so picking the wrong one sends a different code.
     */
    public static final int ADDWALLET = 0X27;
    /**
     * Declaration order does not follow value order here: CONDUCT is 0X29 (41) while the next
     * field is 0X28 (40); only the values matter to comparisons.
     */
    public static final int CONDUCT = 0X29;
    public static final int UPDATEGROUPMEMBER = 0X28;
    public static final int READCONDUCT = 0X2A;
    //fragment跳转
    /**
     * 跳到添加钱包
     */
    public static final int ConstantsTransfer = 0X01;
    /**
     * 钱包详情
     */
    public static final int ConstantsDetails = 0X01;
    /**
     * 首页签到
     */
    public static final int HOMESINOCChangeInto = 0X59;
    /**
     * The jump codes in this group run from 0X59 (89) to 0X63 (99), above every event code; the
     * two jump codes declared just before are 0X01, the same value as Currency, so they cannot
     * appear with it as case labels in one switch.
     */
    public static final int BannerService = 0X5A;
    /**
     * 首页红包兑换
     */
    public static final int HOMESINOCChangeIntos = 0X5B;
    /**
     * 首页更多奖励
     */
    public static final int HomeRreward = 0X5C;
    /**
     * 0X5D, 0X5E and 0X5F are 93, 94 and 95, continuing the run without gaps up to UPDATEPASSWORD
     * at 96.
     */
    public static final int SHAREUPDATE = 0X5D;
    public static final int GAMESERVICE = 0X5E;
    public static final int ZHUANZHANG = 0X5F;
    /**
     * 修改密码成功
     */
    public static final int UPDATEPASSWORD = 0X60;
    /**
     * 全部代币兑换转入交易金额
     */
    public static final int Consumptionintegral = 0X61;
    /**
     * 0X62 is 98, sitting between Consumptionintegral (97) and joinGroupSuccess (99), which closes
     * the jump-code run.
     */
    public static final int updatenewtask = 0X62;
    /**
     * 入群成功的标志位
     */
    public static final int joinGroupSuccess = 0X63;


    //筹办链我钱包密码
    public static final String LOGINPWD = "LOGINPWD";
    //筹办链我钱包token
    public static final String TOKEN = "TOKEN";
    //筹办链我钱包手机号
    public static final String PHONE = "PHONE";
    //筹办链接我钱包的请求头
    public static final String JWT_OKEN = "JWT_OKEN";
    //筹办链我钱包头像url
    public static final String HEADIMG = "HEADIMG";
    //我钱包昵称
    public static final String USERNAME = "USERNAMES";
    //我钱包kyc审核状态
    public static final String KYCEXAMINESTATUS = "KYCEXAMINESTATUS";
    //我钱包kyc提交类型
    public static final String KYCTYPE = "KYCTYPE";
    //我钱包密码登录密码
    public static final String PASSWORD = "PASSWORD";
    //我钱包聊天头像（独有）
    public static final String IMHEADIMG = "IMHEADIMG";
    //我钱包聊天昵称（独有）其他app无法显示
    public static final String IMNIKENAME = "IMNIKENAME";
    //我钱包聊天用户id
    public static final String IMID = "IMID";
    //我钱包聊天性别
    public static final String IMSEX = "IMSEX";
    /**
     * Like the other IM keys, the value equals the name; USERNAME above is the exception, since
     * its value is USERNAMES, so code that uses raw strings must write USERNAMES to reach the
     * nickname.
     */
    public static final String IMSCHOOL = "IMSCHOOL";
    //每次登陆更新本地信息标志
    public static final String Registrationtype = "1";
    /**
     * Registrationtype and Registrationtypes are the values "1" and "2", not keys; being Strings,
     * they match only through equals with a string, never with an int 1 or 2.
     */
    public static final String Registrationtypes = "2";
    /**
     *  群id标识key
     */
    public static final String groupid= "groupid";
    /**
     * 前往申请群成员的key
     */
    public static final String inviteperson= "inviteperson";
    /**
     * 前往申请群成员昵称的key
     */
    public static final String nikeanme= "nikeanme";
    /**
     * 前往添加群成员头像
     */
    public static final String headpic= "headpic";
    /**
     * 群里面的总资产
     */
    public static final String sumwalletprice= "sumwalletprice";
    //切换语言key
    public static final String language = "language";
    //添加首页wallet选择
    public static final String WALLETNAME = "WALLETNAME";
    /**
     * SINGLEWALLET through MonetaryUnit each hold their own name as a key string; SINOC, ETH and
     * EOS are therefore labels to store or pass data under, not amounts or addresses themselves.
     */
    public static final String SINGLEWALLET = "SINGLEWALLET";
    public static final String WALLETID = "WALLETID";
    public static final String SINOC = "SINOC";
    public static final String ETH = "ETH";
    public static final String EOS = "EOS";
    public static final String digital = "digital";
    public static final String walletprice = "walletprice";
    public static final String CHECKWALLET = "CHECKWALLET";
    public static final String CHECKWALLETADDRESS = "CHECKWALLETADDRESS";
    public static final String sumconduct = "sumconduct";
    public static final String MonetaryUnit = "MonetaryUnit";


    /**
     * 获取用户信息
     */
    public static final String IMAGE = "IMAGE";
    public static final String INFOTYPE = "INFOTYPE";
    public static final String POSITION = "POSITION";
    public static final String Auxiliary = "Auxiliary";
    public static final String BALANCE = "BALANCE";
    public static final String BACKS = "BACKS";
    public static final String CASHWITH = "CASHWITH";

    /**
     * 币种配置
     */
    public static final String Productname = "Productname";
    public static final String AccountName = "AccountName";
    public static final String Username = "Username";
    /**
     * This value differs from AccountName's only in the case of its first letter; string keys are
     * case-sensitive, so the two address separate entries.
     */
    public static final String accountName = "accountName";
    public static final String AccountDetailAddress = "AccountDetailAddress";
    public static final String AccountAddress = "AccountAddress";
    public static final String AccountId = "AccountId";
    /**
     * 语言类型
     */
    public static final String LanguageTypes = "LanguageTypes";
    /**
     * 全球激励
     */
    public static final String GAMEURL = "GAMEURL";
    /**
     * HEADPIC's value differs from the lowercase headpic key above only in case, so the two never
     * read each other's entry.
     */
    public static final String HEADPIC = "HEADPIC";
    public static final String Invitationcode = "Invitationcode";
    /**
     * putextra携带数据
     */
    public static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";
    /**
     * 是否备份助记词
     */
    public static final String IsBackup = "IsBackup";

    public static final String HeadLogo = "HeadLogo";

    /**
     * The keystore pagers read their text under the literal "keystore", not this constant's
     * "KeyStore"; because keys are case-sensitive, these name different entries.
     */
    public static final String KeyStore = "KeyStore";

    /**
     * 私钥
     */
    public static final String PlaintextSECRETKEY = "PlaintextSECRETKEY";
    /**
     * 某个币种的标志位
     */
    public static final String UUID = "UUID";
    public static final String version = "version";
    public static final String type = "type";
    /**
     * 奖励比例
     */
    public static final String share_bonus_strategy = "https://www.walletsite.example/html/manual/share_bonus_strategy";
    /**
     * The value is KEYSWEI rather than the field name, so anything saved through this constant
     * sits under that string.
     */
    public static final String keys = "KEYSWEI";
    // 切换个人中心语言使用
    public static final String SWITCHENGLISH = "en";
    public static final String SWITCHCHINA = "cn";
    /**
     * These suffixes fit base paths that have no extension, such as Detail or HelpCenter:
     * appending SWITCHH5CN turns a path ending in index into index.html, and SWITCHH5EN turns it
     * into index_en.html.
     */
    public static final String SWITCHH5CN = ".html";
    public static final String SWITCHH5EN = "_en.html";
    public static final String device_type = "mobile";

    /**
     * 红包页面
     */
    public static final String RED = "https://www.walletsite.example/html/biz/red";
    /**
     * 红包提现页面
     */
    public static final String REDA = "https://www.walletsite.example/html/biz/reda.html";
    /**
     * 红包领取记录页面
     */
    public static final String REDJILU = "https://www.walletsite.example/html/biz/my_receive.html";
    //  规则链接
    public static final String RULE = "https://api.walletsite.example:38701/api/v2/h5/integral";
    //任务列表
    public static final String Task = "https://api.walletsite.example:38701/api/v2/h5/game";
    //新任务列表
    public static final String CESHI = "https://news.partnersite.example/Home/Api/articleList";
    //天天福利
    public static final String RLNEXT = "https://www.walletsite.example/html/biz/poster5.html";
    //提现到货到账时间等
    public static final String forward = "https://api.walletsite.example:38701/api/v2/h5/withdraw";
    /**
     * This address shares its API base with RULE, Task, forward and GroupRule; the base is
     * repeated inside each literal rather than shared, so moving the server means editing every
     * one of them.
     */
    public static final String tokens = "https://api.walletsite.example:38701/api/v2/h5/token";
    //首页超级群规则
    public static final String GroupRule = "https://api.walletsite.example:38701/api/v2/h5/group/rule";

    /**
     * 公司业务H5
     */
    public static final String Business = "https://www.walletsite.example/html/cooperation/cooperation";
    /**
     * 项目详情H5
     */
    public static final String Detail = "https://www.walletsite.example/html/biz/detail";
    /**
     * 帮助中心H5
     */
    public static final String HelpCenter = "https://www.walletsite.example/html/help/index";
    /**
     * 帮助中心Keys管理H5
     */
    public static final String KEY = "https://www.walletsite.example/html/manual/key";
    /**
     * 帮助中心使用说明H5
     */
    public static final String Usermanual = "https://api.walletsite.example:38701/api/v2/h5/usermanual";
    /**
     * This differs from Usermanual above only by letter case, yet it points to a page on the
     * static site rather than the API host, so the two are not interchangeable.
     */
    public static final String usermanual = "https://www.walletsite.example/html/manual/user";
    /**
     * 帮助中心备注issue H5
     */
    public static final String Remarks = "https://www.walletsite.example/html/manual/remarks";

    /**
     * 帮助中心节点服务H5
     */
    public static final String Words = "https://www.walletsite.example/html/manual/words";
    /**
     * 帮助中心如何创建助记词
     */
    public static final String keystores = "https://www.walletsite.example/html/manual/keystore";
    /**
     * 帮助中心Gas设置H5
     */
    public static final String gas = "https://www.walletsite.example/html/manual/gas";
    /**
     * 帮助中心隐私协议H5
     */
    public static final String privacy = "https://www.walletsite.example/html/manual/privacy";
    /**
     * 用户协议H5
     */
    public static final String protocol = "https://www.walletsite.example/html/manual/agreement";
    /**
     * 忘记密码帮助H5
     */
    public static final String ForgetPassword = "https://www.walletsite.example/html/manual/forgot_password";
    /**
     * 意见反馈H5
     */
    public static final String FeedBack = "https://www.walletsite.example/html/feedback/feedback";

    /**
     * 本地保存信息的key
     */
    public static class SaveInfoKey {
        /**
         * Unlike the outer keys, these values are lowercase with underscores and do not match
         * their field names, so storage written through this class uses, for example, has Login
         * spelled as hasLogin.
         */
        public static final String HASLOGIN = "hasLogin";                      // 登陆标识符
        public static final String ACCOUNT_ID = "account_id";                  // 账户id
        /**
         * LANGUAGE holds "language", the same string as the outer language constant, so both refer
         * to one entry in any store that uses either.
         */
        public static final String LANGUAGE = "language";                      // 语言
        public static final String WEB_TOKEN = "web_token";                   // 登录凭证
    }
}

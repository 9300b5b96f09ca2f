/*
 * Maps each SDK outcome to a numeric code and a Chinese message. DetectEngine's entry methods
 * return the negative codes directly and SUCCESS once a request is accepted.
 */
package com.belleria.idauth.sdk;

import com.belleria.idauth.NotProguard;

@NotProguard
public enum ErrorCode {

    SUCCESS(0,"执行成功"),
    USER_CANCEL(1,"用户取消"),
    SYSTEM_ERROR(999,"系统错误"),
    NET_ERROR(998,"网络错误"),
    AUTH_ERROR(997,"鉴权失败"),
    SCAN_ERROR(996,"扫描失败"),
    CAMERA_ERROR(995, "打开摄像头失败"),
    SERVER_EXCEPTION(994,"服务器异常"),
    PARAM_INVALID(-1,"参数无效"),
    NO_NETWORK(-2,"无网络连接"),
    INVALID_APP_KEY(601,"app_key无效"),
    INVALID_SERVICE_CODE(602,"服务未开通"),
    INVALID_ACCOUNT(603,"账户未开通"),
    ACCOUNT_INSUFFICIENT_BALANCE(604,"账户余额不足");

    private ErrorCode(Integer code, String msg){
        this.code = code;
        this.message = msg;
    }

    private Integer code;
    private String message;

    /**
     * Passes the message through String.format. No message has placeholders, so any arguments are
     * ignored.
     */
    public String getErrMessage(Object ... param){
        return String.format(message, param);
    }

    public Integer getCode(){
        return code;
    }
}

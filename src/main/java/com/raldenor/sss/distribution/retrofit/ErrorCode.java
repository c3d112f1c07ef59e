/*
 * Defines the string codes that Transformers compares against: ExceptionEngine assigns 10001–10003
 * to network, parse and unknown failures, "success" and "0" let a response pass, and 30001/30002
 * force a return to HomeActivity.
 */
package com.raldenor.sss.distribution.retrofit;

public class ErrorCode {
    //http
    public static final String NETWORK_ERROR = "10001";//连接失败
    public static final String PARSE_ERROR = "10002";//解析错误
    public static final String UNKNOWN = "10003";//未知原因导致的错误
    public static final String RESULT_SUCCESS = "success";
    public static final String SUCCESS_RESULT ="success";
    public static final String SUCCESS ="0";//商业错误码
    public static final String ERROR_20002 ="20002";//商业错误码
    public static final String ERROR_20003 ="20003";//商业错误码
    public static final String ERROR_20004 ="20004";//商业错误码
    public static final String ERROR_30001 ="30001";//需要重新登录的错误码
    public static final String ERROR_30002 ="30002";//需要重新登录的错误码

}

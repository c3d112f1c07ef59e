/*
 * Collects the addresses the app talks to: one absolute base address, relative endpoint paths that
 * RetrofitApi names in its @POST annotations, and absolute addresses of web pages. The values are
 * static final String literals, so they are compile-time constants, which Java requires for
 * annotation values.
 */
package com.raldenor.sss.distribution.retrofit;

public class RetrofitUrl {
    /**
     * Under Retrofit's URL resolution, paths below that start with "/" resolve from the host root.
     * Paths without the slash resolve relative to this address's path, which here is just "/", so
     * both kinds end up under the same host.
     */
    public static final String BASE_URL_TEST1 = "http://delivery.example/";//测试环境

    public static final String VERIFY_CODE_FRONT = "/app/login/ab01f5fac086b5dfb092d6ce99169f92.json";     //获取验证码之前的数据返回

    public static final String GET_VERIFY_CODE = "/app/login/getCode.json";     //获取验证码
    public static final String VERIFY_MOBILE = "/app/login/authCode.json";     //验证手机号
    public static final String REGISTER_ACCOUNT = "/app/login/register.json";
    public static final String LOGIN = "/app/login/submit.json";
    public static final String LOGOUT = "/app/set/loginOut.json";
    public static final String MINE_INDEX = "/app/info/index.json";     //个人-首页
    public static final String MY_REMAIN_MONEY = "/app/info/account.json";      //个人-账户
    public static final String UPLOAD_PICTURE = "/app/verify/uploadPic.json";       //上传图片
    public static final String UPLOAD_AVATAR = "/app/set/uploadHeadPic.json";       //上传头像
    public static final String OBTAIN_SITE_LIST = "/app/verify/siteList.json";      //实时获取站点列表
    public static final String SUBMIT_EXAMINE = "/app/verify/audit.json";       //提交审核
    /**
     * Has no leading slash, unlike most paths here; the base URL note explains why it still lands
     * under the same host.
     */
    public static final String RESET_WITHDRAW_PWD = "app/info/forgetPassword.json";     //重置提现密码
    public static final String VERIFY_OLD_WITHDRAW_PWD = "/app/info/verifyPassword.json";    //验证现有提现密码
    public static final String MODIFY_WITHDRAW_PWD = "/app/info/updatePassword.json";   //修改提现密码
    public static final String RE_SET_PSD = "/app/set/rePassword.json";     //重置登录密码
    public static final String MODIFY_LOGIN_PWD = "/app/set/updatePassword.json";   //修改登录密码
    public static final String WITHDRAW_CRASH_APPLY = "/app/info/withdrawApply.json";   //申请提现
    public static final String NEW_WITHDRAW_CRASH = "/app/info/newPassword.json";     //首次申请提现设置密码
    public static final String OBTAIN_PROVINCE_CITY_AREA = "/app/verify/address.json";     //实时获取省市区
    public static final String FEEDBACK = "/app/set/feedback.json";     //意见反馈
    public static final String HISTORY_DISPATCH = "/app/history/dispatch.json";     //历史配送单
    public static final String CHANGE_ORDER_STATUS = "/app/dispatch/changeStatus.json";     //更改配送单状态
    public static final String CHANGE_ORDER_STATUS_LACK = "/app/dispatch/outStock.json";     //更改配送单状态
    public static final String REWARD_RECORD = "/app/promoter/award.json";     //奖励记录
    public static final String ORDER_LIST = "/app/dispatch/unPageList.json";     //分配管理-获取配送单列表
    /**
     * Has no leading slash either. It is shared by orderListPage and toBeDeliver.
     */
    public static final String ORDER_LIST_PAGE = "app/dispatch/pageList.json";     //配送管理-获取配送单列表
    public static final String ORDER_DETAIL = "/app/dispatch/detail.json";     //配送单详情
    public static final String MAP_PATTERN_STORE_LIST = "/app/dispatch/storeList.json";     //地图模式-获取配送站的门店信息
    public static final String HISTORY_DISPATCH_DAY = "/app/history/dispatchDay.json";     //按每天的历史配送单查询
    public static final String OFF_DUTY = "/app/info/offDuty.json";     //员工下班
    public static final String START_WORK = "/app/dispatch/startWork.json";     //员工上班
    public static final String CHECK_UPDATE = "/app/set/updateSys.json";     //版本更新

    /**
     * These page addresses are absolute, so they do not depend on the base URL the endpoint paths
     * are resolved against.
     */
    public static final String SECRET_POLICY= "http://delivery.example//yinsizhengce.html";       //隐私政策

    public static final String USER_AGREEMENT= "http://delivery.example//fuwuxieyi.html";       //用户协议

    /**
     * Ends with "?", so any text appended becomes the query string, e.g. appending "id=5" yields
     * share.htm?id=5.
     */
    public static final String PART_TIME_SHARE_H5= "http://delivery.example//h5/share.htm?";       //兼职邀请

    public static final String AWARD_RULE_H5= "http://delivery.example//h5/promotionRule.htm?";       //奖励规则

}

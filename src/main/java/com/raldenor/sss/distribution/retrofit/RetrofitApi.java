/*
 * Declares the app's server endpoints as a Retrofit interface: each method sends a form-encoded
 * POST to the RetrofitUrl path in its annotation, and each parameter becomes one key=value pair
 * under the exact key given in @Field. Each method returns an RxJava Observable of BaseLatestBean
 * wrapping the expected payload, and the request runs only when that Observable is subscribed,
 * again on each further subscription. Every method sends clientId and mobileMac. Only login and
 * the mobile-keyed resetLoginPassword omit token, and only the two upload methods omit sign.
 * Transformers.getErrorTransformers accepts exactly such BaseLatestBean streams and turns failed
 * results into ApiException.
 */
package com.raldenor.sss.distribution.retrofit;

import com.raldenor.sss.distribution.bean.BaseLatestBean;
import com.raldenor.sss.distribution.bean.CalendarData;
import com.raldenor.sss.distribution.bean.DistributionDetailData;
import com.raldenor.sss.distribution.bean.Empty;
import com.raldenor.sss.distribution.bean.HistoryWaybillListData;
import com.raldenor.sss.distribution.bean.LoginData;
import com.raldenor.sss.distribution.bean.MineIndexData;
import com.raldenor.sss.distribution.bean.MyRemainMoneyData;
import com.raldenor.sss.distribution.bean.OrderListData;
import com.raldenor.sss.distribution.bean.OrderTakerListData;
import com.raldenor.sss.distribution.bean.RewardRecordData;
import com.raldenor.sss.distribution.bean.SiteListData;
import com.raldenor.sss.distribution.bean.TobeDeliverData;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RetrofitApi {

    /**
     * Submits the feedback text with the user's id; the Empty payload means the caller learns the
     * outcome only from the wrapper's result and errcode.
     */
    @FormUrlEncoded
    @POST(RetrofitUrl.FEEDBACK)
    Observable<BaseLatestBean<Empty>> feedback(@Field("userId") String userId, @Field("clientId") String clientId, @Field("mobileMac") String mobileMac,
                                               @Field("text") String text, @Field("token") String token, @Field("sign") String sign);

    /**
     * Sends no user or courier id, only the four common fields, and parses the payload into an
     * ArrayList of SiteListData.
     */
    @FormUrlEncoded
    @POST(RetrofitUrl.OBTAIN_SITE_LIST)
    Observable<BaseLatestBean<ArrayList<SiteListData>>> siteList(@Field("sign") String sign, @Field("mobileMac") String mobileMac, @Field("token") String token, @Field("clientId") String clientId);

    /**
     * Sends the picture as the string field IDPic inside the form body rather than as a multipart
     * part, so the whole encoded image is URL-encoded along with the other fields; the String
     * payload is what the server returns for it.
     */
    @FormUrlEncoded
    @POST(RetrofitUrl.UPLOAD_PICTURE)
    Observable<BaseLatestBean<String>> uploadPicture(@Field("mobileMac") String mobileMac, @Field("clientId") String clientId, @Field("userId") String userId,
                                                     @Field("siteId") String siteId, @Field("token") String token, @Field("IDPic") String IDPic);

    /**
     * Same IDPic string upload as uploadPicture, but posted to the head-picture path and without
     * siteId.
     */
    @FormUrlEncoded
    @POST(RetrofitUrl.UPLOAD_AVATAR)
    Observable<BaseLatestBean<String>> uploadAvatar(@Field("userId") String userId, @Field("IDPic") String IDPic, @Field("clientId") String clientId,
                                                    @Field("mobileMac") String mobileMac, @Field("token") String token);

    /**
     * Carries the whole verification form in one request: name, ID number, two picture URLs, an
     * address split into province/city/area/detail, and a payout account. picUrl and handPicUrl
     * are plain strings, so the pictures must already exist at those URLs. accountType is an int
     * and is sent as its decimal text, e.g. 1 becomes accountType=1.
     */
    @FormUrlEncoded
    @POST(RetrofitUrl.SUBMIT_EXAMINE)
    Observable<BaseLatestBean<Empty>> submitAuthenticate(@Field("userId") String userId, @Field("courierName") String courierName,
                                                         @Field("IDCardNum") String IDCardNum, @Field("picUrl") String picUrl,
                                                         @Field("handPicUrl") String handPicUrl,
                                                         @Field("province") String province, @Field("city") String city,
                                                         @Field("area") String area, @Field("detailAddr") String detailAddr,
                                                         @Field("accountType") int accountType, @Field("accountNumber") String accountNumber,
                                                         @Field("bankName") String bankName, @Field("siteId") String siteId,
                                                         @Field("mobileMac") String mobileMac, @Field("clientId") String clientId,
                                                         @Field("token") String token, @Field("sign") String sign);

    /**
     * Sends the password exactly as the caller passes it. The key appversion is lowercase here and
     * in register, while checkUpdate uses appVersion, and Retrofit sends each key exactly as
     * written.
     */
    @FormUrlEncoded
    @POST(RetrofitUrl.LOGIN)
    Observable<BaseLatestBean<LoginData>> login(@Field("mobile") String mobile, @Field("password") String password, @Field("clientId") String clientId,
                                                @Field("mobileMac") String mobileMac, @Field("appversion") String appversion, @Field("sign") String sign);

    /**
     * Takes no mobile number, only the four common fields, and yields a String payload from the
     * path RetrofitUrl marks as the step before requesting a code.
     */
    @FormUrlEncoded
    @POST(RetrofitUrl.VERIFY_CODE_FRONT)
    Observable<BaseLatestBean<String>> registerGetVerifyCodeFront(@Field("mobileMac") String mobileMac, @Field("clientId") String clientId,
                                                                  @Field("token") String token, @Field("sign") String sign);

    /**
     * Requests a code for the given mobile. The payload is Empty, so no code is parsed from the
     * response. The code the user receives is later sent as verCode by authenticateMobile,
     * register or the password methods.
     */
    @FormUrlEncoded
    @POST(RetrofitUrl.GET_VERIFY_CODE)
    Observable<BaseLatestBean<Empty>> registerGetVerifyCode(@Field("mobile") String mobile, @Field("sign") String sign,
                                                            @Field("mobileMac") String mobileMac, @Field("clientId") String clientId, @Field("token") String token);

    /**
     * Checks a mobile and verCode pair. A rejected code shows up only as a non-success result in
     * the wrapper.
     */
    @FormUrlEncoded
    @POST(RetrofitUrl.VERIFY_MOBILE)
    Observable<BaseLatestBean<Empty>> authenticateMobile(@Field("sign") String sign, @Field("mobileMac") String mobileMac,
                                                         @Field("clientId") String clientId, @Field("mobile") String mobile,
                                                         @Field("token") String token, @Field("verCode") String verCode);


    /**
     * Takes login's fields plus token and verCode and returns the same LoginData payload type that
     * login returns.
     */
    @FormUrlEncoded
    @POST(RetrofitUrl.REGISTER_ACCOUNT)
    Observable<BaseLatestBean<LoginData>> register(@Field("mobile") String mobile, @Field("password") String password, @Field("clientId") String clientId,
                                                   @Field("mobileMac") String mobileMac, @Field("appversion") String appversion, @Field("sign") String sign,
                                                   @Field("token") String token, @Field("verCode") String verCode);

    /**
     * Ends the session for userId; nothing comes back beyond the wrapper's result and errcode.
     */
    @FormUrlEncoded
    @POST(RetrofitUrl.LOGOUT)
    Observable<BaseLatestBean<Empty>> logout(@Field("userId") String userId, @Field("clientId") String clientId,
                                             @Field("mobileMac") String mobileMac, @Field("token") String token, @Field("sign") String sign);

    /**
     * Sends both userId and courierId as separate fields, while the other courier endpoints take
     * only courierId.
     */
    @FormUrlEncoded
    @POST(RetrofitUrl.MINE_INDEX)
    Observable<BaseLatestBean<MineIndexData>> mineIndex(@Field("userId") String userId, @Field("courierId") String courierId,
                                                        @Field("mobileMac") String mobileMac,
                                                        @Field("clientId") String clientId, @Field("token") String token, @Field("sign") String sign);

    /**
     * Resets the withdrawal password by proving ownership with mobile and verCode instead of the
     * old password. Its parameter list is identical to setWithdrawPwd's, so the two differ only in
     * the endpoint path.
     */
    @FormUrlEncoded
    @POST(RetrofitUrl.RESET_WITHDRAW_PWD)
    Observable<BaseLatestBean<Empty>> resetWithdrawPwd(@Field("courierId") String courierId, @Field("password") String password,
                                                       @Field("verCode") String verCode, @Field("mobile") String mobile,
                                                       @Field("clientId") String clientId, @Field("mobileMac") String mobileMac,
                                                       @Field("token") String token, @Field("sign") String sign);

    /**
     * Sets the first withdrawal password at the path RetrofitUrl marks for first-time withdrawal,
     * using the same mobile and verCode proof as the reset call.
     */
    @FormUrlEncoded
    @POST(RetrofitUrl.NEW_WITHDRAW_CRASH)
    Observable<BaseLatestBean<Empty>> setWithdrawPwd(@Field("courierId") String courierId, @Field("password") String password,
                                                     @Field("verCode") String verCode, @Field("mobile") String mobile,
                                                     @Field("clientId") String clientId, @Field("mobileMac") String mobileMac,
                                                     @Field("token") String token, @Field("sign") String sign);

    /**
     * This overload is for a logged-in change: it is keyed by userId, sends token and posts to
     * MODIFY_LOGIN_PWD. Java picks between the two overloads by parameter count, seven here
     * against six in the other.
     */
    @FormUrlEncoded
    @POST(RetrofitUrl.MODIFY_LOGIN_PWD)
    Observable<BaseLatestBean<Empty>> resetLoginPassword(@Field("userId") String userId, @Field("password") String password,
                                                         @Field("verCode") String verCode, @Field("clientId") String clientId,
                                                         @Field("mobileMac") String mobileMac,@Field("token") String token, @Field("sign") String sign);

    /**
     * This overload is for a forgotten password: it is keyed by mobile, sends no token and posts
     * to RE_SET_PSD, so only verCode ties the request to the number's owner.
     */
    @FormUrlEncoded
    @POST(RetrofitUrl.RE_SET_PSD)
    Observable<BaseLatestBean<Empty>> resetLoginPassword(@Field("mobile") String mobile, @Field("password") String password,
                                                         @Field("verCode") String verCode, @Field("clientId") String clientId,
                                                         @Field("mobileMac") String mobileMac, @Field("sign") String sign);

    /**
     * Sends the current withdrawal password as oldPassword and the new one as password, both in
     * one request.
     */
    @FormUrlEncoded
    @POST(RetrofitUrl.MODIFY_WITHDRAW_PWD)
    Observable<BaseLatestBean<Empty>> modifyWithdrawPwd(@Field("courierId") String courierId, @Field("password") String password,
                                                        @Field("clientId") String clientId, @Field("mobileMac") String mobileMac,
                                                        @Field("oldPassword") String oldPassword, @Field("token") String token, @Field("sign") String sign);

    /**
     * Checks a withdrawal password without changing it. Because the payload is Empty, a wrong
     * password surfaces only as a non-success result, which getErrorTransformers turns into an
     * error.
     */
    @FormUrlEncoded
    @POST(RetrofitUrl.VERIFY_OLD_WITHDRAW_PWD)
    Observable<BaseLatestBean<Empty>> verifyOldWithdrawPwd(@Field("courierId") String courierId, @Field("password") String password,
                                                           @Field("clientId") String clientId, @Field("mobileMac") String mobileMac,
                                                           @Field("token") String token, @Field("sign") String sign);

    /**
     * Posts to HISTORY_DISPATCH and returns one CalendarData entry per element of the returned
     * list for the queryTime sent; queryTime is passed through unchanged as text.
     */
    @FormUrlEncoded
    @POST(RetrofitUrl.HISTORY_DISPATCH)
    Observable<BaseLatestBean<ArrayList<CalendarData>>> queryWaybillCount(@Field("courierId") String courierId, @Field("queryTime") String queryTime,
                                                                          @Field("clientId") String clientId, @Field("mobileMac") String mobileMac,
                                                                          @Field("token") String token, @Field("sign") String sign);

    /**
     * Names the delivery order only by dispatchId; no target status value is sent.
     */
    @FormUrlEncoded
    @POST(RetrofitUrl.CHANGE_ORDER_STATUS)
    Observable<BaseLatestBean<Empty>> changeOrderStatus(@Field("dispatchId") String dispatchId, @Field("token") String token,
                                                        @Field("clientId") String clientId, @Field("mobileMac") String mobileMac,
                                                        @Field("sign") String sign);

    /**
     * Same fields as changeOrderStatus but posted to the out-of-stock path, so the two calls
     * differ only in which endpoint receives the dispatchId.
     */
    @FormUrlEncoded
    @POST(RetrofitUrl.CHANGE_ORDER_STATUS_LACK)
    Observable<BaseLatestBean<Empty>> changeOrderStatusLack(@Field("dispatchId") String dispatchId, @Field("token") String token,
                                                        @Field("clientId") String clientId, @Field("mobileMac") String mobileMac,
                                                        @Field("sign") String sign);

    @FormUrlEncoded
    @POST(RetrofitUrl.MY_REMAIN_MONEY)
    Observable<BaseLatestBean<MyRemainMoneyData>> myRemainMoney(@Field("courierId") String courierId, @Field("changeType") Integer changeType,
                                                                @Field("createTime") String createTime, @Field("sign") String sign,
                                                                @Field("page") int page, @Field("rows") int rows,
                                                                @Field("mobileMac") String mobileMac, @Field("token") String token,
                                                                @Field("clientId") String clientId);

    /**
     * withdrawMoney is a String, so the amount goes out exactly as the caller formatted it, e.g.
     * "12.50", with no numeric conversion on this side.
     */
    @FormUrlEncoded
    @POST(RetrofitUrl.WITHDRAW_CRASH_APPLY)
    Observable<BaseLatestBean<Empty>> withdrawCrashApply(@Field("courierId") String courierId, @Field("password") String password,
                                                         @Field("withdrawMoney") String withdrawMoney, @Field("clientId") String clientId,
                                                         @Field("mobileMac") String mobileMac, @Field("token") String token, @Field("sign") String sign);

    /**
     * Keyed by an int promoterId instead of a courier string. The date key is spelled qryTime on
     * the wire, and paging uses the same page and rows pair as myRemainMoney.
     */
    @FormUrlEncoded
    @POST(RetrofitUrl.REWARD_RECORD)
    Observable<BaseLatestBean<RewardRecordData>> rewardRecord(@Field("promoterId") int promoterId, @Field("qryTime") String qryTime,
                                                              @Field("clientId") String clientId, @Field("mobileMac") String mobileMac,
                                                              @Field("page") int page, @Field("rows") int rows,
                                                              @Field("token") String token, @Field("sign") String sign);

    /**
     * Unpaged list from ORDER_LIST. useStatus is a long here but an int in the paged calls;
     * Retrofit sends its decimal text either way, so 2L and 2 both post useStatus=2.
     */
    @FormUrlEncoded
    @POST(RetrofitUrl.ORDER_LIST)
    Observable<BaseLatestBean<ArrayList<OrderTakerListData>>> getOrderTakeList(@Field("courierId") String courierId,
                                                                               @Field("storeId") String storeId,
                                                                               @Field("useStatus") long useStatus,
                                                                               @Field("token") String token,
                                                                               @Field("clientId") String clientId,
                                                                               @Field("mobileMac") String mobileMac,
                                                                               @Field("sign") String sign);

     /**
      * Sends page but no rows, so the page size is decided by the server. The payload is
      * OrderListData.
      */
     @FormUrlEncoded
     @POST(RetrofitUrl.ORDER_LIST_PAGE)
     Observable<BaseLatestBean<OrderListData>> orderListPage(@Field("courierId") String courierId,
                                                             @Field("storeId") String storeId,
                                                             @Field("useStatus") int useStatus,
                                                             @Field("page") int page,
                                                             @Field("token") String token,
                                                             @Field("clientId") String clientId,
                                                             @Field("mobileMac") String mobileMac,
                                                             @Field("sign") String sign);

    /**
     * Posts to the same ORDER_LIST_PAGE path with the same fields as orderListPage. Only the
     * declared payload type differs, so the same kind of response is parsed into TobeDeliverData
     * instead.
     */
    @FormUrlEncoded
    @POST(RetrofitUrl.ORDER_LIST_PAGE)
    Observable<BaseLatestBean<TobeDeliverData>> toBeDeliver(@Field("courierId") String courierId,
                                                            @Field("storeId") String storeId,
                                                            @Field("useStatus") int useStatus,
                                                            @Field("page") int page,
                                                            @Field("token") String token,
                                                            @Field("clientId") String clientId,
                                                            @Field("mobileMac") String mobileMac,
                                                            @Field("sign") String sign);

    /**
     * Fetches one delivery order by dispatchId, the same identifier that both status-change calls
     * take.
     */
    @FormUrlEncoded
    @POST(RetrofitUrl.ORDER_DETAIL)
    Observable<BaseLatestBean<DistributionDetailData>> orderDetail(@Field("dispatchId") String dispatchId,
                                                                   @Field("clientId") String clientId,
                                                                   @Field("mobileMac") String mobileMac,
                                                                   @Field("token") String token,
                                                                   @Field("sign") String sign);


    /**
     * Per-day history: unlike queryWaybillCount, it sends createTime plus page and rows, posts to
     * HISTORY_DISPATCH_DAY and returns HistoryWaybillListData.
     */
    @FormUrlEncoded
    @POST(RetrofitUrl.HISTORY_DISPATCH_DAY)
    Observable<BaseLatestBean<HistoryWaybillListData>> waybillDetail(@Field("courierId") String courierId,
                                                                   @Field("createTime") String createTime,
                                                                   @Field("page") int page,
                                                                   @Field("rows") int rows,
                                                                   @Field("clientId") String clientId,
                                                                   @Field("mobileMac") String mobileMac,
                                                                   @Field("token") String token,
                                                                   @Field("sign") String sign);

    /**
     * Posts to START_WORK, under /app/dispatch, while offDuty's path is under /app/info; both
     * calls send the same five fields.
     */
    @FormUrlEncoded
    @POST(RetrofitUrl.START_WORK)
    Observable<BaseLatestBean<Empty>> onDuty(@Field("courierId") String courierId,
                                                                   @Field("mobileMac") String mobileMac,
                                                                   @Field("clientId") String clientId,
                                                                   @Field("token") String token,
                                                                   @Field("sign") String sign);
    @FormUrlEncoded
    @POST(RetrofitUrl.OFF_DUTY)
    Observable<BaseLatestBean<Empty>> offDuty(@Field("courierId") String courierId,
                                            @Field("mobileMac") String mobileMac,
                                            @Field("clientId") String clientId,
                                            @Field("token") String token,
                                            @Field("sign") String sign);

    /**
     * Sends the version under the key appVersion and gets back a bare Integer payload rather than
     * a bean.
     */
    @FormUrlEncoded
    @POST(RetrofitUrl.CHECK_UPDATE)
    Observable<BaseLatestBean<Integer>> checkUpdate(@Field("clientId") String clientId, @Field("mobileMac") String mobileMac,
                                                    @Field("appVersion") String appVersion,@Field("token") String token, @Field("sign") String sign);
}

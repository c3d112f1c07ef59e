/*
 * String keys under which user and session values are stored and read back. Many of the values
 * equal field names in LoginData and MineIndexData, which keeps a stored key aligned with the
 * field it holds. The constant's name and its string value sometimes differ, and the string value
 * is what identifies the stored entry.
 */
package com.raldenor.sss.distribution.constant;

public class SpKeyConstants {

    public static final String TOKEN = "token";
    public static final String USER_ID = "userId";
    public static final String COURIER_ID = "courierId";
    public static final String PROMOTER_ID = "promoterId";
    public static final String MOBILE = "mobile";
    public static final String MOBILE_MAC = "mobileMac";
    public static final String CLIENT_ID = "clientId";
    public static final String SHOP_ID = "shopId";
    public static final String WORK_STATUS = "workStatus";
    public static final String APPLY_STATUS = "applyStatus";
    public static final String ID_CARD = "IDCard";
    public static final String WITHDRAW_STATUS = "withdrawStatus";


    /**
     * The values are "bankCard" and "wallet", not the constant names, so stored data sits under
     * those shorter strings.
     */
    public static final String IS_CAN_BANKCARD = "bankCard";
    public static final String IS_CAN_WALLET = "wallet";

    public static final String SITE_ID = "siteId";//所在站点

    public static final String WEB_SITE = "webSite";//所在站点


    /**
     * The values of SP_IS_FIRST and NEWUSER differ ("isFirst" and "NewUser"), so they name two
     * separate stored entries.
     */
    public static final String SP_IS_FIRST = "isFirst";

    public static final String USER_TYPE = "userType";

    //第一次判断新用户
    public static final String NEWUSER = "NewUser";

    public static final String PASSWORD = "password";

    public static final String KEY_CHECK = "check";

    //用户信息Sp_key值
    public static final String KEY_HEADPIC = "headPictureUrl";

    public static final String KEY_ADDRESS = "address";

    public static final String KEY_INTEGRAL = "integral";

    /**
     * The value "userIdentity" differs from USER_TYPE's "userType", so the two constants do not
     * share an entry.
     */
    public static final String KEY_IDENTITY = "userIdentity";

    public static final String KEY_SUPPLIERID = "supplierId";

    public static final String KEY_ADDRESSDETAIL = "addressdetail";


    /**
     * This is the same string as KEY_SUPPLIERID, so both constants read and write one stored
     * entry.
     */
    public static final String SUPPLIER_ID = "supplierId";
    public static final String SUPPLIER_NAME = "supplierName";
    public static final String SITE_NAME = "siteName";
    public static final String USER_NAME = "userName";
    public static final String SHOP_NAME = "shopName";

    public static final String NEW_SHOP_COUPONS = "newShopCoupon";


    /**
     * The stored key is the literal "ismini", so any lookup must use that exact string rather than
     * the constant's name.
     */
    public static final String IS_MIUI = "ismini";

}

/*
 * User-facing Chinese message strings, grouped loosely by feature: confirmations and claims,
 * search input, goods-return adjustment, SMS and order submission, end of paging and errors, the
 * exit prompt, and profile and cart updates.
 */
package com.raldenor.sss.distribution.constant;

public class ToastConstant {

    public static final String FINISHCONFIRM = "完成确认";
    public static final String GETSUCCESS = "领取成功";
    public static final String ACCESSERROR = "访问有误";
    public static final String SEARCHISEMPTY = "搜索内容不能为空";

    //商品调整无权限
    public static final String NOAUTHORRITY = "阁下已越权";
    /**
     * Tells the user that the return quantity cannot exceed the purchased quantity.
     */
    public static final String GOODSADJUSTNUM = "退货数量不能大于购买数量";
    public static final String GOODSADJUSTINPUTFULL = "请补全信息";
    public static final String GOODSADJUSTINPUT = "请规范输入";
    public static final String PLEASE_STANDARDIZE_OPERATION = "请规范操作";

    //采购短信提示
    public static final String SMSSENDSUCCESS = "短信已发送";
    public static final String ORDERSUBMITSUCCESS = "订单提交成功";

    public static final String WAYORDERSUCCESS = "发货提交成功";

    public static final String NO_MOREDATA = "没有更多数据了";
    public static final String ERROR = "出错了";
    /**
     * Asks the user to press once more to exit the program.
     */
    public static final String EXIT = "再按一次退出程序";
    public static final String PLEASESELECTGOODS = "请选择商品";

    public static final String PLEASEGOGOODSLIST = "请去商品列表挑选";

    /**
     * States that only new orders can be cancelled.
     */
    public static final String OLDORDERCANNOTCANCEL = "只有新订单可以取消";


    //成功信息修改
    public static final String ALTERSELF = "信息修改成功";


    /**
     * Confirms that an item was added to the shopping cart.
     */
    public static final String ADDBUYCARSUSS = "添加购物车成功";


}

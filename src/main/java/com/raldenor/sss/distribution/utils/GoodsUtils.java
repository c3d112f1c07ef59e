/*
 * Maps integer order-status codes and delivery-method codes to the Chinese labels shown for them,
 * with an error label for any code not listed.
 */
package com.raldenor.sss.distribution.utils;

public class GoodsUtils {
    /**
     * 获取订单状态
     */
    public static String getStatus(int status) {
        String msg;
        // Codes 52 and 55 share the same closed-order label, and 30 maps to the label for unknown.
        // Any other value, including negative numbers, falls to the default error label.
        switch (status) {
            case 0:
                msg = "等待买家付款";
                break;
            case 10:
                msg = "待发货";
                break;
            case 20:
                msg = "待收货";
                break;
            case 30:
                msg = "未知";
                break;
            case 40:
                msg = "已完成";
                break;
            case 51:
                msg = "订单超时";
                break;
            case 52:
                msg = "订单已关闭";
                break;
            case 53:
                msg = "退款中";
                break;
            case 54:
                msg = "退款完成";
                break;
            case 55:
                msg = "订单已关闭";
                break;
            default:
                msg = "错误";
                break;
        }
        return msg;
    }

    /**
     * 获取配送方式
     */
    public static String getSendWay(int sendWay) {
        String sendWayText;
        // Only 1 (same-city delivery), 2 (self pickup) and 3 (courier) are recognized. Zero or any
        // other value yields the error label.
        switch (sendWay) {
            case 1:
                sendWayText = "同城配送";
                break;
            case 2:
                sendWayText = "自提";
                break;
            case 3:
                sendWayText = "快递配送";
                break;
            default:
                sendWayText = "错误";
                break;
        }
        return sendWayText;
    }
}

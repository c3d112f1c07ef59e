/*
 * Computes MD5 digests and renders them as 32-character lowercase hex strings, returning null if
 * the digest cannot be produced.
 */
package com.raldenor.sss.distribution.utils;

import java.security.MessageDigest;

public class MD5Utils {
    //用JAVA实现一些基本的加密算法 --- MD5摘要算法
    /**
     * 对字符串s进行加密
     */
    public static String getMD5(String s) {
        // Uses String.getBytes with the platform default charset, so the digest of non-ASCII text
        // depends on that charset.
        return getMD5(s.getBytes());
    }

    /**
     * 对byte[]数组进行加密
     */
    public static String getMD5(byte[] bytes) {
        //创建信息摘要
        char hexDigits[] = {'0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            //使用指定的字节更新摘要
            synchronized (MD5Utils.class) {
                messageDigest.update(bytes);
                bytes = messageDigest.digest();
            }
            //得到信息摘要,就是MD5用128位的2进制来表示
            char c[] = new char[32];
            //把128位的2进制循环转换成16进制  32长度 而且都是16进制 位运算
            for (int i = 0, k = 0; i < 16; i++) {
                byte b = bytes[i];
                //字节转成数值
                //&	读成 ：与
                c[k++] = hexDigits[b >>> 4 & 0xf];
                c[k++] = hexDigits[b & 0xf];
            }

            return new String(c);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

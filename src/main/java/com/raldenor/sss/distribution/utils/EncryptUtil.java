/*
 * Encrypts request parameters by sorting them into natural order, logging each one, and passing
 * the key plus the sorted values in that order to DES3.encrypt. Any exception inside is swallowed,
 * and the method then returns null.
 */
package com.raldenor.sss.distribution.utils;

import java.util.Arrays;

public class EncryptUtil {
    /**
     * 加密接口请求参数
     */
    public static <T> String getParament(String key, T... listparamament) {
        // Stays null unless one of the cases below runs and DES3.encrypt returns normally. Because
        // of the empty catch, a failure shows up only as a null return.
        String encrypted = null;
        try {
            // Sorts the varargs array in place, so a caller who passes an explicit array sees it
            // reordered. Elements must be mutually Comparable, or the ClassCastException is caught
            // below and null comes back. Sorting makes the result independent of argument order:
            // ("b", "a") and ("a", "b") both reach DES3 as "a", "b".
            Arrays.sort(listparamament);
            for (T paramament : listparamament) {
                // Calls toString on each element, so a null element throws, either in the sort or
                // here, and the method returns null.
                LogUtils.d("retrofit_log——" + " paeameter", paramament.toString());
            }
            // Only counts 0 to 10 are dispatched. Eleven or more values fall through and leave encrypted
            // null.
            switch (listparamament.length) {
                case 0:
                    encrypted = DES3.encrypt(key);
                    break;
                case 1:
                    encrypted = DES3.encrypt(key, listparamament[0]);
                    break;
                case 2:
                    encrypted = DES3.encrypt(key, listparamament[0], listparamament[1]);
                    break;
                case 3:
                    encrypted = DES3.encrypt(key, listparamament[0], listparamament[1], listparamament[2]);
                    break;
                case 4:
                    encrypted = DES3.encrypt(key, listparamament[0], listparamament[1], listparamament[2], listparamament[3]);
                    break;
                case 5:
                    encrypted = DES3.encrypt(key, listparamament[0], listparamament[1], listparamament[2], listparamament[3], listparamament[4]);
                    break;
                case 6:
                    encrypted = DES3.encrypt(key, listparamament[0], listparamament[1], listparamament[2], listparamament[3], listparamament[4], listparamament[5]);
                    break;
                case 7:
                    encrypted = DES3.encrypt(key, listparamament[0], listparamament[1], listparamament[2], listparamament[3], listparamament[4], listparamament[5], listparamament[6]);
                    break;
                case 8:
                    encrypted = DES3.encrypt(key, listparamament[0], listparamament[1], listparamament[2], listparamament[3], listparamament[4], listparamament[5], listparamament[6], listparamament[7]);
                    break;
                case 9:
                    encrypted = DES3.encrypt(key, listparamament[0], listparamament[1], listparamament[2], listparamament[3], listparamament[4], listparamament[5], listparamament[6], listparamament[7], listparamament[8]);
                    break;
                case 10:
                    encrypted = DES3.encrypt(key, listparamament[0], listparamament[1], listparamament[2], listparamament[3], listparamament[4], listparamament[5], listparamament[6], listparamament[7], listparamament[8], listparamament[9]);
                    break;
            }
        } catch (Exception e) {
        }
        return encrypted;
    }

}

/*
 * Encrypts values with Triple DES (DESede, ECB, PKCS5 padding) and returns the ciphertext as
 * Base64 with no line breaks.
 */
package com.raldenor.sss.distribution.utils;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DES3 {

    /**
     * 3DES 加密：以 key 的前 24 字节为密钥，加密依次拼接的参数值，返回 Base64
     */
    public static String encrypt(String key, Object... values) throws Exception {
        StringBuilder plain = new StringBuilder();
        for (Object value : values) {
            // Each value is appended by its string form, so a null value adds "null".
            plain.append(value);
        }
        // The UTF-8 key is cut or zero-padded to exactly 24 bytes, the key length DESede takes.
        byte[] keyBytes = Arrays.copyOf(key.getBytes("UTF-8"), 24);
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "DESede"));
        return Base64.encodeToString(cipher.doFinal(plain.toString().getBytes("UTF-8")), Base64.NO_WRAP);
    }
}

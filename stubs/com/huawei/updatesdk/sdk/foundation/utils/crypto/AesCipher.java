/*
 * Stand-in for the update SDK's AES cipher, which no registry serves: written from DeviceSession's
 * calls only.
 */
package com.huawei.updatesdk.sdk.foundation.utils.crypto;

import com.huawei.updatesdk.sdk.foundation.utils.EncodeUtil;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    public static String encrypt(String text, byte[] key, byte[] iv)
            throws GeneralSecurityException, UnsupportedEncodingException {
        return EncodeUtil.encode(cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes("UTF-8")));
    }

    /**
     * Gives back what encrypt took, or null when the text can't be decrypted.
     */
    public static String decrypt(String text, byte[] key, byte[] iv) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(EncodeUtil.decode(text)), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, byte[] key, byte[] iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}

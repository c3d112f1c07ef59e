/*
 * Stand-in for the update SDK's RSA cipher, which no registry serves: written from DeviceSession's
 * calls only.
 */
package com.huawei.updatesdk.sdk.foundation.utils.crypto;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaCipher {

    /**
     * The public key is the hex of its X.509 encoding; a key that can't be read throws.
     */
    public static byte[] encrypt(byte[] data, String publicKey) throws GeneralSecurityException {
        byte[] encoded = new byte[publicKey.length() / 2];
        for (int i = 0; i < encoded.length; i++) {
            encoded[i] = (byte) Integer.parseInt(publicKey.substring(2 * i, 2 * i + 2), 16);
        }
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }
}

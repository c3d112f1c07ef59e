/*
 * Stand-in for the update SDK's source of salts, IVs and the root key, which no registry serves:
 * written from DeviceSession's calls only.
 */
package com.huawei.updatesdk.support.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class SecureRandomSource {

    public static byte[] generateSalt() {
        return randomBytes(16);
    }

    public static byte[] generateIv() {
        return randomBytes(16);
    }

    /**
     * The same 256-bit AES key on every call and every start, so stored values stay readable.
     */
    public static byte[] getRootKey() {
        try {
            byte[] seed = "updatesdk.root.key".getBytes(StandardCharsets.UTF_8);
            return MessageDigest.getInstance("SHA-256").digest(seed);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] randomBytes(int size) {
        byte[] bytes = new byte[size];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }
}

/*
 * Stand-in for the update SDK's random key generator, which no registry serves: written from
 * DeviceSession's calls only.
 */
package com.huawei.updatesdk.sdk.foundation.utils.crypto;

import java.security.SecureRandom;

public class RandomGenerator {

    /**
     * 16 random bytes as 32 hex characters.
     */
    public static String generateRandomKey() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}

/*
 * Stand-in for the update SDK's preference store, which no registry serves: written from
 * DeviceSession's calls only.
 */
package com.huawei.updatesdk.support.storage;

import android.content.SharedPreferences;

import com.huawei.updatesdk.sdk.foundation.utils.EncodeUtil;
import com.huawei.updatesdk.sdk.foundation.utils.crypto.AesCipher;
import com.huawei.updatesdk.support.security.SecureRandomSource;

public class PreferenceStore {

    private final SharedPreferences preferences;

    PreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public SharedPreferences.Editor edit() {
        return preferences.edit();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    /**
     * Secret values are stored as "IV:cipher text", AES-encrypted under the root key.
     */
    public String getSecretString(String key, String defValue) {
        String stored = preferences.getString(key, "");
        int colon = stored.indexOf(':');
        if (colon < 0) {
            return defValue;
        }
        String value = AesCipher.decrypt(stored.substring(colon + 1), SecureRandomSource.getRootKey(),
                EncodeUtil.decode(stored.substring(0, colon)));
        return value == null ? defValue : value;
    }

    public void putSecretString(String key, String value) {
        byte[] iv = SecureRandomSource.generateIv();
        try {
            String encrypted = AesCipher.encrypt(value, SecureRandomSource.getRootKey(), iv);
            putString(key, EncodeUtil.encode(iv) + ":" + encrypted);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

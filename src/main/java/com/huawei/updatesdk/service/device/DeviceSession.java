/*
 * Keeps per-device session material for the update client: a singleton wraps one PreferenceStore
 * and lazily loads, or creates and persists, a salt, an IV, a secret key, a signing key and an
 * AES-encrypted work key. The key and IV getters share secretLock, while the singleton and the
 * salt share instanceLock, so first-time creation happens once per process. getSignSecretKey and
 * getSecretKey feed the two RSA-encrypting methods. resetEncryptKey regenerates both keys,
 * rate-limited by lastResetTime, which the getters also set when they create keys. Plain settings
 * (sign, hcrId, language, backup store URL) are written with commit and read back with
 * empty-string defaults, while sessionId lives only in memory.
 */
package com.huawei.updatesdk.service.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.updatesdk.sdk.foundation.log.core.impl.Logger;
import com.huawei.updatesdk.sdk.foundation.utils.EncodeUtil;
import com.huawei.updatesdk.sdk.foundation.utils.crypto.AesCipher;
import com.huawei.updatesdk.sdk.foundation.utils.crypto.RandomGenerator;
import com.huawei.updatesdk.sdk.foundation.utils.crypto.RsaCipher;
import com.huawei.updatesdk.sdk.service.app.ContextHolder;
import com.huawei.updatesdk.support.storage.PreferenceStore;
import com.huawei.updatesdk.support.storage.PreferenceStoreFactory;
import com.huawei.updatesdk.support.security.SecureRandomSource;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.GeneralSecurityException;

public final class DeviceSession {

    /**
     * Monitor for every key and IV getter and for resetEncryptKey; the zero-length array serves
     * only as a lock object.
     */
    private static final byte[] secretLock = new byte[0];
    private static DeviceSession instance = null;
    /**
     * Guards creation of the singleton and the lazy seed salt.
     */
    private static final Object instanceLock = new Object();
    // sessionId
    private String sessionId;

    private String seedSalt;

    private String secretKey = null;

    private String signSecretKey = null;

    private String workSecretKey = null;
    
    private String aesIv;

    /**
     * Time in ms of the last key creation or reset; 0 means none yet in this process, so the first
     * resetEncryptKey call always proceeds.
     */
    private long    lastResetTime = 0;

    private PreferenceStore store;
    private DeviceSession(Context ctx) {
        // All persisted values below live in this one named store; only sessionId and the cached
        // fields are lost when the process ends.
        store = PreferenceStoreFactory.create("DeviceSessionUpdateSDK_V1", ctx);
    }

    /**
     * Builds the instance on the first call from ContextHolder's context, so ContextHolder must
     * already hold a context by then.
     */
    public static DeviceSession getInstance() {
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new DeviceSession(ContextHolder.getInstance().getContext());
            }
            return instance;
        }
    }
    
    @SuppressLint("TrulyRandom")
    private String generateSecretKey(String key){
    	// The new key is persisted as a secret string before it is returned, so the caller's
    	// cached field and the store agree.
    	String str2store = RandomGenerator.generateRandomKey();
        store.putSecretString(key, str2store);
        return str2store;
    }

    // Event 3 carries a server URL from which the backup store URL is derived.
    public void onEvent(int event, String message) {
        if (event == 3) {
            setStoreUrl(message);
        }
    }

    public void setSignParam(String sign) {
        store.edit().putString("appstore.client.sign.param", sign).commit();
    }
    public String getSeedSalt() {
        synchronized(instanceLock) {
            // A cached value wins; otherwise the stored salt is used, and a fresh encoded random
            // salt is created and saved only when none is stored.
            if (seedSalt == null) {
                seedSalt = store.getString("appstore.seed.salt.param", null);
                if (seedSalt == null) {
                    seedSalt = EncodeUtil.encode(SecureRandomSource.generateSalt());
                    store.putString("appstore.seed.salt.param", seedSalt);
                }
            }
            return seedSalt;
        }
    }
    public void setHcrId(String value) {
        store.edit().putString("appstore.client.hcrId.param", value).commit();
    }
    
    public String getSignParam() {
        return store.getString("appstore.client.sign.param", "");
    }

    public void setLanguage(String language) {
        store.edit().putString("updatesdk.language.key.param", language).commit();
    }

    public String getHcrId() {
        return store.getString("appstore.client.hcrId.param", "");
    }

    /**
     * Held only in memory; getSessionId returns null until this is called.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getLanguage() {
        return store.getString("updatesdk.language.key.param", "");
    }

    // Saves the given server's scheme, host and port joined with the default server URL's path.
    public void setStoreUrl(String serverUrl) {

        if (TextUtils.isEmpty(serverUrl)) {
            return;
        }

        try {
            // Only the path is taken from the default server URL; scheme, host and port come from
            // serverUrl.
            String uri = ServerConfig.UrlProvider.getServerUrl();
            String path = new URL(uri).getPath();

            URL hwUrl = new URL(serverUrl);
            StringBuilder urlsb = new StringBuilder();
            urlsb.append(hwUrl.getProtocol()).append("://").append(hwUrl.getHost());
            int port = hwUrl.getPort();
            // getPort returns -1 when the URL names no port, so for example port 8443 adds ':8443'
            // before the path, while a URL without a port gets no colon at all.
            if (port > -1) {
                urlsb.append(':').append(port);
            }
            String url = urlsb.append(path).toString();

            store.edit().putString("appstore.client.storeBackupUrl.param", url).commit();
        } catch (Exception e) {
            // A malformed URL from either source leaves the stored backup URL unchanged.
            Logger.d("DeviceSession", "setStoreUrl error:" + e.toString());
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    @SuppressLint("TrulyRandom")
    public String getSignSecretKey() {
        synchronized (secretLock) {
            if (signSecretKey == null) {
                // A stored key shorter than 32 characters counts as missing.
                signSecretKey = store.getSecretString("appstore.sign.secret.key.param", "");
                if (signSecretKey == null || signSecretKey.length() < 32) {
                    // Creating a new signing key also replaces the secret key, so both are
                    // regenerated together, and it stamps lastResetTime, which blocks
                    // resetEncryptKey for the next two minutes.
                    signSecretKey = generateSecretKey("appstore.sign.secret.key.param");
                    secretKey = generateSecretKey("appstore.secret.key.param");
                    lastResetTime = System.currentTimeMillis();
                }
            }

            return signSecretKey;
        }
    }
    
    @SuppressLint("TrulyRandom")
    public String getSecretKey() {
        synchronized (secretLock) {
            if (secretKey == null) {
                // Loaded lazily; an absent or short stored key is replaced, and lastResetTime
                // records that creation.
                secretKey = store.getSecretString("appstore.secret.key.param", "");
                if (secretKey == null || secretKey.length() < 32) {
                    secretKey = generateSecretKey("appstore.secret.key.param");
                    lastResetTime = System.currentTimeMillis();
                }
            }

            return secretKey;
        }
    }

    /**
     * Regenerates both keys, at most once every two minutes.
     */
    public void resetEncryptKey() {
        try {
            synchronized (secretLock) {
                long now = System.currentTimeMillis();
                // The window is 2*60*1000 = 120000 ms: with lastResetTime 1000000 and now 1100000
                // the gap of 100000 is too small, so nothing changes.
                if ((now - lastResetTime < 2 * 60 * 1000)) {
                    return;
                } else {
                    lastResetTime = now;
                }
                // Both fields are overwritten and persisted, so callers that cached earlier key
                // strings or their encrypted forms now hold stale values.
                secretKey = generateSecretKey("appstore.secret.key.param");                
                signSecretKey = generateSecretKey("appstore.sign.secret.key.param");
            }
        } catch (Exception e) {
            Logger.d("DeviceSession", "resetEncryptKey error: ");
        }
    }
    
    public String getSignEncryptKey2() {
        try {
            // Encrypts the UTF-8 bytes of the signing key with RsaCipher using the fixed hex
            // string, then encodes the result; any failure, including one during key creation,
            // returns null.
            byte[] sign = RsaCipher.encrypt(getSignSecretKey().getBytes("UTF-8"),"30820122300D06092A864886F70D0299A824E8F5752C73CFDB34F8F03DDADBDBCE07DEFC7C9B81E89E71425DB994229C311F938121FAB698A4029411EA5184A00DAB3BAA08720D8BD8D83BC12E9D4D6D532B0272D48B280921CD740C1FFB9A725EEE39FD662BB079047C54E882700E40C27D93707825EF9D6A2DAB9281AF936CE71E87F66137C2549187AF659C5BFE05ADC04943B9DCF94E0119FBD98A1569D919E08402B193CCF9FEBC21985F0F9E7BA1FC8D35BE5D1123339EE1D07B7FF8070B7DC14E2A56FAADC310E5CA91518F950619243E3840CE75E7FB7BA5C68487AF0FC5E86DC4C7265C47B1461A7896944B572CD566139C69A47B9CAFF16784A88E15B5AD3CEC9A20774B5A98AF80BFF897F739EEFEA8A07D2330282109F5FE0430FFE5C056D056");
            return EncodeUtil.encode(sign);
        } catch (Exception e) {
            Logger.d("DeviceSession", "getSignEncryptKey() ");
            return null;

        }
    }

    public String getEncryptKey2() {
        try {
            // Same flow as getSignEncryptKey2 but for the secret key; failures are logged with the
            // exception text and yield null.
            byte[] session = getSecretKey().getBytes("UTF-8");
            byte[] encrypted = RsaCipher.encrypt(session,"30820122300D06092A864886F70D0299A824E8F5752C73CFDB34F8F03DDADBDBCE07DEFC7C9B81E89E71425DB994229C311F938121FAB698A4029411EA5184A00DAB3BAA08720D8BD8D83BC12E9D4D6D532B0272D48B280921CD740C1FFB9A725EEE39FD662BB079047C54E882700E40C27D93707825EF9D6A2DAB9281AF936CE71E87F66137C2549187AF659C5BFE05ADC04943B9DCF94E0119FBD98A1569D919E08402B193CCF9FEBC21985F0F9E7BA1FC8D35BE5D1123339EE1D07B7FF8070B7DC14E2A56FAADC310E5CA91518F950619243E3840CE75E7FB7BA5C68487AF0FC5E86DC4C7265C47B1461A7896944B572CD566139C69A47B9CAFF16784A88E15B5AD3CEC9A20774B5A98AF80BFF897F739EEFEA8A07D2330282109F5FE0430FFE5C056D056");
            return EncodeUtil.encode(encrypted);
        } catch (Exception e) {
            Logger.d("DeviceSession", "getEncryptKey() " + e.toString());
            return null;

        }
    }

    public String getAesIv() {
        synchronized (secretLock) {
            if (aesIv == null) {
                // The IV is loaded or created once and is never regenerated here, unlike the keys.
                aesIv = store.getString("appstore.aes.iv.param", null);
                if (aesIv == null) {
                    aesIv = EncodeUtil.encode(SecureRandomSource.generateIv());
                    store.putString("appstore.aes.iv.param", aesIv);
                }
            }
            return aesIv;
        }
    }

    public String getWorkSecretKey() {
        synchronized (secretLock) {
            if (workSecretKey == null) {
                // Decrypt the stored work key with its stored IV.
                String workKey_encrypted = store.getString("appstore.work.secret.key.param", null);
                String iv_encoded = store.getString("appstore.work.iv.key.param", null);
                if (workKey_encrypted != null && iv_encoded != null) {
                    workSecretKey = AesCipher.decrypt(workKey_encrypted,
                            SecureRandomSource.getRootKey(), EncodeUtil.decode(iv_encoded));
                }

                // No usable stored key: create a new one and store it encrypted with a new IV.
                if (workSecretKey == null || workSecretKey.length() < 32) {
                    // Unlike the other keys, this one is not written via putSecretString but is
                    // encrypted explicitly before storage.
                    workSecretKey = RandomGenerator.generateRandomKey();

                    // A fresh IV is made for each new work key and stored encoded next to the
                    // ciphertext, so the next load can decrypt it.
                    byte[] iv = SecureRandomSource.generateIv();
                    try {
                        workKey_encrypted = AesCipher.encrypt(workSecretKey,
                                SecureRandomSource.getRootKey(), iv);
                    } catch (GeneralSecurityException e) {
                        Logger.d("DeviceSession",
                                "getWorkSecretKey AESBaseEncrypt GeneralSecurityException error.");
                    } catch (UnsupportedEncodingException e) {
                        Logger.d("DeviceSession",
                                "getWorkSecretKey AESBaseEncrypt UnsupportedEncodingException error.");
                    }
                    store.putString("appstore.work.secret.key.param",
                            workKey_encrypted);
                    store.putString("appstore.work.iv.key.param", EncodeUtil.encode(iv));
                }
            }
            return workSecretKey;
        }
    }

    /**
     * Empty string until setStoreUrl, called directly or through onEvent with event 3, has stored
     * a value.
     */
    public String getStoreBackupUrl() {
        return store.getString("appstore.client.storeBackupUrl.param", "");
    }
}

/*
 * Robolectric tests for the DeviceSession singleton's stored values and keys. Each test gets a
 * session from newSession, which clears the static instance by reflection. A session made later in
 * a test therefore starts without in-memory state, while the preferences persist within the test.
 * The tests check setter and getter round trips, values that stay the same across instances, how
 * the backup URL is derived, and how keys behave after resetEncryptKey.
 */
package com.huawei.updatesdk.service.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.huawei.updatesdk.sdk.service.app.ContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DeviceSessionTest {

    private DeviceSession session;

    @Before
    public void setUp() throws Exception {
        ContextHolder.getInstance().setContext(RuntimeEnvironment.getApplication());
        session = newSession();
    }

    // getInstance keeps one session per process: drop it so that the next one reads the store afresh
    private static DeviceSession newSession() throws Exception {
        Field instance = DeviceSession.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return DeviceSession.getInstance();
    }

    @Test
    public void keepsValuesSaltIvAndBackupUrl() throws Exception {
        session.setSignParam("sign");
        session.setHcrId("hcr");
        session.setLanguage("zh_CN");
        session.setSessionId("session");
        assertEquals("sign", session.getSignParam());
        assertEquals("hcr", session.getHcrId());
        assertEquals("zh_CN", session.getLanguage());
        assertEquals("session", session.getSessionId());

        // The salt and IV stay fixed once made: the same salt comes back on a second call, and
        // both come back from a new instance.
        String salt = session.getSeedSalt();
        String iv = session.getAesIv();
        assertEquals(salt, session.getSeedSalt());
        DeviceSession again = newSession();
        assertEquals(salt, again.getSeedSalt());
        assertEquals(iv, again.getAesIv());

        // Only the scheme, host and port of the given URL are kept; the path and query are
        // replaced by the fixed client API path.
        again.onEvent(3, "http://backup.example:8080/other/path?x=1");
        assertEquals("http://backup.example:8080/updatesdk/clientApi", again.getStoreBackupUrl());
    }

    @Test
    public void keepsKeysWithinTwoMinutesAndReadsBackTheWorkKey() throws Exception {
        String signKey = session.getSignSecretKey();
        String key = session.getSecretKey();
        // Both keys are checked only for a minimum length of 32 characters.
        assertTrue(signKey.length() >= 32 && key.length() >= 32);
        // Calling reset right after the keys were read leaves both of them unchanged.
        session.resetEncryptKey();
        assertEquals(signKey, session.getSignSecretKey());
        assertEquals(key, session.getSecretKey());

        String workKey = session.getWorkSecretKey();
        assertTrue(workKey.length() >= 32);
        String stored = RuntimeEnvironment.getApplication()
                .getSharedPreferences("DeviceSessionUpdateSDK_V1", Context.MODE_PRIVATE)
                .getString("appstore.work.secret.key.param", null);
        // The stored entry differs from the returned work key, which also holds if the entry is
        // absent. A new instance, with no in-memory state, still returns the same key.
        assertNotEquals(workKey, stored);
        assertEquals(workKey, newSession().getWorkSecretKey());
    }
}

/*
 * Stores a push token, then launches the splash and lets it run until it starts its next screen.
 * It then looks the token up in the stub server's DeviceRegistrations table and expects UserID 0
 * for the guest.
 */
package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import com.zenderia.infinity.activities.SplashActivity;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.PrefKeys;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

/** The splash registers a guest's device with its push token (first start of the process). */
@RunWith(RobolectricTestRunner.class)
public class DeviceRegistrationTest {
    @Test
    public void guestDeviceIsRegisteredWithItsPushToken() throws Exception {
        // Set before the splash is built, since the registration row is expected to carry exactly
        // this token.
        AppPrefs.putString(PrefKeys.fcmToken(), "push-token-guest-1");
        StubServer.start();
        StubServer.reset();
        LaunchTest.onWifi(ApplicationProvider.getApplicationContext());
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        LaunchTest.runUntilNext(a, 15);
        List<Map<String, Object>> rows = StubServer.table("DeviceRegistrations");
        Map<String, Object> row = StubServer.find("DeviceRegistrations", "DeviceRegisterationID", "push-token-guest-1");
        // The whole table serves as the failure message, showing what was registered instead.
        assertNotNull(rows.toString(), row);
        // String.valueOf makes the comparison work whether the stub stores UserID as a number or
        // as a string.
        assertEquals("0", String.valueOf(row.get("UserID")));
    }
}

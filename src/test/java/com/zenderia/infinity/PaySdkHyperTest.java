/*
 * Checks three Hyper core pieces in one test without a payment page: bridge interface names, the
 * log workspace location, and the debuggable flag. The bridges receive a BridgeComponents built
 * from a plain activity and the Page helper defined in PaySdkAmazonPayTest.
 */
package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.test.core.app.ApplicationProvider;

import in.dortarix.hyper.core.BridgeComponents;
import in.dortarix.hyper.core.DortarixCoreLib;
import in.dortarix.hyperapay.APayBridge;
import in.dortarix.hyperapayupi.APayUPIBridge;
import in.dortarix.hypersdk.analytics.LogWorkspace;
import in.dortarix.hypersdk.services.Workspace;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Hyper SDK core the payment page rests on: bridges are exposed to the page's JavaScript under
 * their class names, the log workspace lives in the cache, and SDK logging follows the app's
 * debuggable flag.
 */
@RunWith(RobolectricTestRunner.class)
public class PaySdkHyperTest {
    @Test
    public void bridgesNameThemselvesLogsGoToTheCacheAndLoggingFollowsDebuggable() {
        Context context = ApplicationProvider.getApplicationContext();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PaySdkAmazonPayTest.Page page = new PaySdkAmazonPayTest.Page();
        // The host activity fills the first two slots and the single Page object fills the last
        // three.
        BridgeComponents components = new BridgeComponents(host, host, page, page, page);
        assertEquals("APayBridge", new APayBridge(components).getInterfaceName());
        assertEquals("APayUPIBridge", new APayUPIBridge(components).getInterfaceName());

        LogWorkspace logs = new LogWorkspace(new Workspace(context));
        // The log directory is the cache directory plus "dortarix_logs", and it already exists as
        // a directory once LogWorkspace is constructed.
        assertEquals(new File(context.getCacheDir(), "dortarix_logs"), logs.logsDir);
        assertTrue(logs.logsDir.isDirectory());
        assertEquals(logs.logsDir, logs.getRoot());

        // The application context is registered first, and the answer is compared with the flag
        // read from that same context.
        DortarixCoreLib.setApplicationContext(context);
        // The expected value is computed rather than hard-coded, so the test holds for both
        // debuggable and non-debuggable builds.
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        assertEquals(debuggable, DortarixCoreLib.isAppDebuggable());
    }
}

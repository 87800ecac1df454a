/*
 * Starts the launcher activity against the shared StubServer. One test follows it to HomeActivity
 * and checks the columns it stored in DataManager. The other stops the server so that the column
 * request fails and the splash has to stay.
 */
package com.zalderix.carbon_android;

import android.app.Activity;
import android.content.Context;

import com.zalderix.carbon_android.common.DataManager;
import com.zalderix.carbon_android.home.HomeActivity;
import com.zalderix.carbon_android.home.bean.ResColumn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch: the splash loads the user's columns and opens the home screen; an expired session sends to login. */
public class MainActivityTest extends AppTestBase {

    private Activity startSplash() {
        Context app = RuntimeEnvironment.getApplication();
        // Built with the launch intent the package manager gives, as a launcher start would
        // deliver it.
        return Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    @Test
    public void splashStoresColumnsAndOpensHome() {
        Activity splash = startSplash();
        // started keeps idling until the splash starts its next screen and no request is pending.
        assertEquals(HomeActivity.class.getName(), started(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        List<String> names = new ArrayList<>();
        for (ResColumn c : DataManager.getColumn()) {
            names.add(c.getName());
        }
        assertEquals(Arrays.asList("关注", "推荐", "要闻", "政策", "行情"), names);
    }

    @Test
    public void failedColumnRequestToastsAndStays() throws Exception {
        // The port is read before stopping so the server can come back on the same address.
        int port = java.net.URI.create(server.baseUrl()).getPort();
        server.stop();
        try {
            Activity splash = startSplash();
            waitFor(() -> toastText() != null);
            assertEquals(splash.getString(R.string.data_error_text), toastText());
            assertFalse(splash.isFinishing());
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            // All tests share the static server, and pointAtStandIn only starts one when it is
            // null, so it is restarted on the old port; the base URL and client already made for
            // it then keep working.
            server = StubServer.start(port, "stubs/server/data.json");
        }
    }
}

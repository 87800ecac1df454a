package com.zalderix.carbon_android;

import android.os.Looper;

import com.zalderix.common.network.AppConfig;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in backend once, points the app at it after App.onCreate, and waits for the app's background work. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StubServer server;

    @Before
    public void pointAtStandIn() throws Exception {
        if (server == null) {
            server = StubServer.start(0, "stubs/server/data.json");
        }
        AppConfig.get().setBaseUrl(server.baseUrl());
    }

    /** Runs what is due on the main looper (answers arrive from Rx's io threads). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, at most 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}

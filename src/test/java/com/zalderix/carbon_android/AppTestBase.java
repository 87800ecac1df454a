package com.zalderix.carbon_android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.zalderix.carbon_android.common.DataManager;
import com.zalderix.carbon_android.common.event.OnMultiClickListener;
import com.zalderix.carbon_android.login.bean.ResLogin;
import com.zalderix.carbon_android.login.bean.ResUserLogin;
import com.zalderix.common.network.ApiService;
import com.zalderix.common.network.AppConfig;
import com.zalderix.common.network.HttpFunc;
import com.zalderix.common.network.HttpMethods;
import com.zalderix.common.network.HttpResult;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in backend once, points the app at it after App.onCreate, and waits for the app's background work. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StubServer server;

    /** The app's io work (its requests) that has not yet handed its answer to the main looper. */
    private static final AtomicInteger IO_PENDING = new AtomicInteger();
    private static final ExecutorService IO_POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r);
        t.setDaemon(true);
        return t;
    });
    private static final Scheduler IO = Schedulers.from(task -> {
        IO_PENDING.incrementAndGet();
        IO_POOL.execute(() -> {
            try {
                task.run();
            } finally {
                IO_PENDING.decrementAndGet();
            }
        });
    });

    @Before
    public void pointAtStandIn() throws Exception {
        if (server == null) {
            server = StubServer.start(0, "stubs/server/data.json");
        }
        AppConfig.get().setBaseUrl(server.baseUrl());
        RxJavaPlugins.setIoSchedulerHandler(s -> IO);
    }

    /** Lets ButterKnife's click debounce re-enable clicks: left pending, it would swallow every later test's clicks. */
    @After
    public void runPendingTasks() {
        idle();
    }

    /** An office user of two offices (o1, o2) in the stand-in's data; 13900000000 is a user with none. */
    protected static final String OFFICE_PHONE = "13800000000";

    /** Logs in as the app's login screen does (SMS code, login, profile) and stores the user as it stores it. */
    protected static void loginAs(String phone) throws Exception {
        ApiService api = HttpMethods.getInstance().mApi;
        api.postBody("api/app/unauth/sendSms", "{\"phone\":\"" + phone + "\"}").blockingFirst();
        String login = api.postBody("api/auth/login", "{\"loginName\":\"" + phone + "\",\"phoneCode\":\""
                + server.lastSmsCode(phone) + "\"}").blockingFirst();
        DataManager.setUser(new HttpFunc<ResLogin>(new TypeToken<HttpResult<ResLogin>>() {
        }.getType()).apply(login));
        DataManager.setLoginUser(new HttpFunc<ResUserLogin>(new TypeToken<HttpResult<ResUserLogin>>() {
        }.getType()).apply(api.postBody("api/auth/getUser", "{}").blockingFirst()));
    }

    /** Points the app at another stand-in: its client is made once, for the base URL of its first request, so it is made anew. */
    protected static void pointAt(String baseUrl) throws Exception {
        Field client = HttpMethods.class.getDeclaredField("sInstance");
        client.setAccessible(true);
        client.set(null, null);
        AppConfig.get().setBaseUrl(baseUrl);
    }

    /** Runs what is due on the main looper (answers arrive from Rx's io threads). */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the app's requests have all been answered and the condition holds, at most 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            idle();
            if (IO_PENDING.get() == 0) {
                idle();
                if (IO_PENDING.get() == 0 && condition.getAsBoolean()) {
                    return;
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** A user's tap: lets OnMultiClickListener's one-second gate (static, it outlives a test) through, clicks, and idles
     *  (ButterKnife's debounce re-enables clicks from a main-looper post). */
    protected static void tap(View v) {
        try {
            Field last = OnMultiClickListener.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        assertTrue(v.performClick());
        idle();
    }

    /** The text of the app's latest toast (its own view, R.id.content_tip); null when none was shown. */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.content_tip)).getText().toString();
    }

    /** Taps v of a logged-out user: the login tip shows; cancels it. */
    protected static void assertLoginTip(View v) {
        ShadowDialog.reset();
        tap(v);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请先登录", ((TextView) dialog.findViewById(R.id.tv_text)).getText().toString());
        tap(dialog.findViewById(R.id.tv_cancel));
        waitFor(() -> !dialog.isShowing());
    }

    /** Waits for the next screen started from that one. */
    protected static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The class name of the next screen already started from that one. */
    protected static String nextClass(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }
}

/*
 * Drives LoginActivity under Robolectric against the shared StubServer: the helpers start the
 * screen, fill the phone and code fields and tap views, and each test then checks toasts, started
 * activities and what DataManager and AppConfig hold. The flow exercised is send a code, type it
 * back, tick the agreement, then log in, after which a profile request and a column request follow
 * before home opens. One test uses a StubServer of its own and holds the IO scheduler's tasks so
 * it can stop that server partway through a login. It always points the app back at the shared
 * server afterwards.
 */
package com.zalderix.carbon_android.login;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zalderix.carbon_android.AppTestBase;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.common.DataManager;
import com.zalderix.carbon_android.home.HomeActivity;
import com.zalderix.common.network.AppConfig;
import com.zalderix.common.network.HttpFunc;
import com.zalderix.common.network.HttpResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Log in with phone and SMS code, legal page from login. */
public class LoginActivityTest extends AppTestBase {

    private LoginActivity login;

    private void start() {
        // setup() takes the activity through create, start and resume so its views exist before
        // type and click look them up; every helper below uses the login field set here.
        login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
    }

    private void type(String phone, String code) {
        ((EditText) login.findViewById(R.id.ed_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.ed_code)).setText(code);
    }

    private void click(int id) {
        tap(login.findViewById(id));
    }

    /**
     * text is the receiver of equals, so a null toast text gives false and the wait goes on
     * instead of throwing.
     */
    private void waitForToast(String text) {
        waitFor(() -> text.equals(toastText()));
    }

    @Test
    public void sendCodeThenLogInStoresUserAndOpensHome() {
        start();
        type("13700000901", "");
        click(R.id.code_tv);
        waitForToast(login.getString(R.string.send_code_text));
        TextView codeTv = login.findViewById(R.id.code_tv);
        assertEquals("60秒后重新获取", codeTv.getText().toString());
        assertFalse(codeTv.isEnabled());

        // Types back the code the StubServer recorded for this phone when code_tv was tapped, so
        // the login carries a code the server accepts.
        type("13700000901", server.lastSmsCode("13700000901"));
        click(R.id.img_agree);
        click(R.id.btn_login);
        assertEquals(HomeActivity.class.getName(), started(login).getComponent().getClassName());
        assertEquals("Authorization", AppConfig.get().getTokenHead());
        assertTrue(AppConfig.get().getToken().startsWith("Bearer "));
        assertEquals("用户0901", DataManager.getLoginUser().getUserName());
        assertEquals(5, DataManager.getColumn().size());

        // the countdown frees the button after 60 s
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        // Idling the main looper past 61 s runs the countdown's posted steps, so the button is
        // enabled again and its hint is the input-code text.
        assertTrue(codeTv.isEnabled());
        assertEquals(login.getString(R.string.input_code_text), codeTv.getHint().toString());
    }

    /** Logs in against a stand-in of its own, which stops before the (n+1)th request of the login. */
    private void logInWithServerStoppingAfter(int n) throws Exception {
        pointAtStandIn(); // the app's requests run as usual again
        StubServer own = StubServer.start(0, "stubs/server/data.json");
        pointAt(own.baseUrl());
        try {
            start();
            type("13700000904", "");
            click(R.id.code_tv);
            waitForToast(login.getString(R.string.send_code_text));
            type("13700000904", own.lastSmsCode("13700000904"));
            click(R.id.img_agree);
            List<Runnable> held = new ArrayList<>(); // the app's requests, sent one by one
            // From here each task the app puts on the IO scheduler is only collected in held and
            // not run, so the loop below decides when each request goes out.
            RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(held::add));
            click(R.id.btn_login);
            // Runs held tasks 0..n in order, stopping the server just before task n; for example n
            // = 1 runs task 0 against a live server and task 1 after it stops. held.get(i) needs
            // task i to have been queued by the earlier steps, or it throws
            // IndexOutOfBoundsException.
            for (int i = 0; i <= n; i++) {
                if (i == n) {
                    own.stop();
                }
                held.get(i).run();
                idle();
            }
        } finally {
            // Restores the shared server's base URL even when a step throws, so later requests do
            // not go to the stopped server.
            pointAt(server.baseUrl());
        }
    }

    @Test
    public void failedProfileOrColumnsRequestIsShown() throws Exception {
        logInWithServerStoppingAfter(1); // the profile request fails: the login is not kept
        waitFor(() -> toastText().contains("网络错误"));
        assertNull(DataManager.getUser());
        logInWithServerStoppingAfter(2); // the column request fails
        waitFor(() -> toastText().contains("网络错误"));
        // No activity was started: a failed column request leaves the user on the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void checksRunInOrderBeforeAnyRequest() {
        start();
        // Each step clears only the first failing check, so the toasts show the order: empty
        // phone, empty code, unticked agreement, then a malformed phone such as 12345.
        type("", "");
        click(R.id.btn_login);
        assertEquals(login.getString(R.string.input_phone_text), toastText());
        type("12345", "");
        click(R.id.btn_login);
        assertEquals(login.getString(R.string.input_code_text), toastText());
        type("12345", "123456");
        click(R.id.btn_login);
        assertEquals(login.getString(R.string.please_agree_text), toastText());
        click(R.id.img_agree);
        click(R.id.btn_login);
        assertEquals(login.getString(R.string.phone_error_text), toastText());
        // sending a code skips the agreement
        click(R.id.img_agree);
        type("13700000902", "");
        click(R.id.code_tv);
        waitForToast(login.getString(R.string.send_code_text));
        // Sending a code alone stores no user.
        assertNull(DataManager.getUser());
    }

    @Test
    public void expiredLoginOpensLoginAndSaysSo() {
        try {
            // A body with code 401 must make HttpFunc throw with the relogin message and start
            // LoginActivity from the application context.
            new HttpFunc<Object>(HttpResult.class).apply("{\"code\":\"401\",\"message\":\"未登录或登录过期\"}");
            fail();
        } catch (Exception e) {
            assertEquals("登录失效，请重新登录", e.getMessage());
        }
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongCodeShowsServersMessageAndStoresNothing() {
        start();
        // The StubServer never issued this code; its error message becomes the toast, and no user
        // is stored and no screen started.
        type("13700000903", "000000");
        click(R.id.img_agree);
        click(R.id.btn_login);
        waitForToast("验证码错误");
        assertNull(DataManager.getUser());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}

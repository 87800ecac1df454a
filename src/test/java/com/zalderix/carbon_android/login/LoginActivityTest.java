package com.zalderix.carbon_android.login;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.zalderix.carbon_android.AppTestBase;
import com.zalderix.carbon_android.ContainerActivity;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.Servers;
import com.zalderix.carbon_android.common.DataManager;
import com.zalderix.carbon_android.home.HomeActivity;
import com.zalderix.common.network.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6 log in with phone and SMS code, J7 legal page from login. */
public class LoginActivityTest extends AppTestBase {

    private LoginActivity login;

    private void start() {
        login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
    }

    private void type(String phone, String code) {
        ((EditText) login.findViewById(R.id.ed_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.ed_code)).setText(code);
    }

    /** idles after each click: ButterKnife's click debounce re-enables clicks from the main looper */
    private void click(int id) {
        login.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.content_tip)).getText().toString();
    }

    private void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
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

        type("13700000901", server.lastSmsCode("13700000901"));
        click(R.id.img_agree);
        click(R.id.btn_login);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("Authorization", AppConfig.get().getTokenHead());
        assertTrue(AppConfig.get().getToken().startsWith("Bearer "));
        assertEquals("用户0901", DataManager.getLoginUser().getUserName());
        assertEquals(5, DataManager.getColumn().size());

        // the countdown frees the button after 60 s
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(codeTv.isEnabled());
        assertEquals(login.getString(R.string.input_code_text), codeTv.getHint().toString());
    }

    @Test
    public void checksRunInOrderBeforeAnyRequest() {
        start();
        type("", "");
        click(R.id.btn_login);
        assertEquals(login.getString(R.string.input_phone_text), toast());
        type("12345", "");
        click(R.id.btn_login);
        assertEquals(login.getString(R.string.input_code_text), toast());
        type("12345", "123456");
        click(R.id.btn_login);
        assertEquals(login.getString(R.string.please_agree_text), toast());
        click(R.id.img_agree);
        click(R.id.btn_login);
        assertEquals(login.getString(R.string.phone_error_text), toast());
        // sending a code skips the agreement
        click(R.id.img_agree);
        type("13700000902", "");
        click(R.id.code_tv);
        waitForToast(login.getString(R.string.send_code_text));
        assertNull(DataManager.getUser());
    }

    @Test
    public void wrongCodeShowsServersMessageAndStoresNothing() {
        start();
        type("13700000903", "000000");
        click(R.id.img_agree);
        click(R.id.btn_login);
        waitForToast("验证码错误");
        assertNull(DataManager.getUser());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void privacyTextOpensLegalPage() {
        start();
        click(R.id.privacy_agreement_text);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), next.getComponent().getClassName());
        WebView web = Robolectric.buildActivity(ContainerActivity.class, next).setup().get().findViewById(R.id.webview);
        assertEquals(Servers.URL_LEGAL_H5, shadowOf(web).getLastLoadedUrl());
    }
}

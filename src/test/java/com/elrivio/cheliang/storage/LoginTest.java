/*
 * Robolectric tests of the login screen. They cover sending an SMS code with its countdown, the
 * order in which empty or invalid fields are refused, a wrong code and then the code the server
 * last recorded, the user stored in shared preferences after login, and the two agreement links
 * that open a web page.
 */
package com.elrivio.cheliang.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;
import com.elrivio.cheliang.storage.constants.AppConstant;
import com.elrivio.cheliang.storage.ui.MainActivity;
import com.elrivio.cheliang.storage.ui.login.LoginActivity;
import com.elrivio.cheliang.storage.ui.personal.WebActivity;
import com.google.gson.JsonParser;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The login screen: SMS code, sign-in and the agreements. */
public class LoginTest extends AppTest {

    @Test
    public void sendCodeCountsDownThenLoginStoresUserAndOpensMain() {
        LoginActivity login = launch(LoginActivity.class);
        // With no mobile number the refusal is immediate, so the toast is read without waiting.
        click(login, R.id.login_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        String mobile = newMobile();
        type(login, R.id.edit_mobile, mobile);
        click(login, R.id.login_code);
        waitForToast("验证码已发送");
        TextView send = login.findViewById(R.id.login_code);
        // While the countdown runs, the send button cannot be clicked and shows the seconds left.
        assertFalse(send.isClickable());
        assertTrue(send.getText().toString().matches("\\d+s后发送"));

        // Chooses a code that surely differs from the one the server sent.
        type(login, R.id.edit_code, server.lastSmsCode().equals("000000") ? "111111" : "000000");
        // Ticks the agreement box, which login requires.
        click(login, R.id.iv_check);
        click(login, R.id.btn_login);
        waitForToast("验证码错误");

        type(login, R.id.edit_code, server.lastSmsCode());
        click(login, R.id.btn_login);
        follow(login, MainActivity.class);
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("storage", Context.MODE_PRIVATE);
        assertTrue(sp.getBoolean("flag_login", false));
        assertEquals(mobile, JsonParser.parseString(sp.getString("resp_user", "")).getAsJsonObject().get("mobile").getAsString());

        // Moves the looper clock 60 s ahead so that the countdown ends and the button comes back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(send.isClickable());
        assertEquals("发送验证码", send.getText().toString());
    }

    @Test
    public void loginRefusesEachMissingFieldInOrder() {
        LoginActivity login = launch(LoginActivity.class);
        // Each tap checks the fields in order: mobile missing, mobile shorter than 11 characters,
        // code missing, agreement not ticked.
        click(login, R.id.btn_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_mobile, "1390000");
        click(login, R.id.btn_login);
        assertEquals("手机号至少11位", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_mobile, "13900000000");
        click(login, R.id.btn_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_code, "123456");
        click(login, R.id.btn_login);
        assertEquals("请勾选同意", ShadowToast.getTextOfLatestToast());
        // Two taps toggle the box back to unticked, so login is still refused.
        click(login, R.id.iv_check);
        click(login, R.id.iv_check);
        click(login, R.id.btn_login);
        assertEquals("请勾选同意", ShadowToast.getTextOfLatestToast());
        idle();
        // No screen may have been started by any of the refused taps.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        LoginActivity login = launch(LoginActivity.class);
        TextView terms = login.findViewById(R.id.tv_private);
        // The terms text holds exactly two clickable spans: the service agreement first, then the
        // privacy policy.
        ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[][] expected = {{"服务协议", AppConstant.Companion.getUserProtocol()}, {"隐私政策", AppConstant.Companion.getPrivateProvision()}};
        for (int i = 0; i < 2; i++) {
            Spanned text = (Spanned) terms.getText();
            assertEquals("《" + expected[i][0] + "》", text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            // Each link must open WebActivity with the page's name as title and load the URL from
            // AppConstant.
            links[i].onClick(terms);
            WebActivity web = follow(login, WebActivity.class);
            assertEquals(expected[i][0], title(web));
            assertEquals(expected[i][1], shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
        }
    }
}

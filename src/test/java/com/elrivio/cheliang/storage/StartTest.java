/*
 * Checks the launcher start. The splash stores the OSS credentials in AppConstant and, after its
 * delay, opens the main screen. With no session, the main screen's first call sends the user to
 * login. A splash left before its delay starts nothing.
 */
package com.elrivio.cheliang.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import com.elrivio.cheliang.storage.constants.AppConstant;
import com.elrivio.cheliang.storage.ui.MainActivity;
import com.elrivio.cheliang.storage.ui.login.LoginActivity;
import com.elrivio.cheliang.storage.ui.splash.SplashActivity;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The launcher start, and an expired session. Also README's run against an outside stand-in. */
public class StartTest extends AppTest {

    @Test
    public void splashFetchesOssThenOpensMainAndExpiredSessionGoesToLogin() {
        Activity splash = launch(SplashActivity.class);
        waitFor("OSS credentials", () -> !AppConstant.Companion.getSecurityToken().isEmpty());
        assertFalse(AppConstant.Companion.getEndpoint().isEmpty());
        // Three seconds of main-looper time let the splash delay pass without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity main = follow(splash, MainActivity.class);
        // The printed lines trace which screens were reached.
        System.out.println("reached: " + main.getClass().getSimpleName());

        // no one has signed in: the first tab call is answered with code 600
        follow(main, LoginActivity.class);
        assertEquals("登录过期，请重新登录", ShadowToast.getTextOfLatestToast());
        System.out.println("reached: " + LoginActivity.class.getSimpleName());
    }

    @Test
    public void splashLeftBeforeItsDelayOpensNothing() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash is paused, stopped and destroyed right after setup, so its delay ends after
        // it is gone and must start no activity.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}

/*
 * Base class for the Robolectric UI tests, which drive the app against an HTTP server started in
 * this JVM. startServer starts that server once and writes its base URL into the storage.base_url
 * system property. launch and follow create activities and record their controllers, and tearDown
 * destroys those activities and stops Koin after each test. waitFor and settle pump the main
 * looper in real time until a condition holds, because server replies arrive on other threads. The
 * static api, signIn and publish helpers set up server data over plain HTTP before a test drives
 * the screens.
 */
package com.elrivio.cheliang.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import standin.server.StandInServer;

/** Runs the app under Robolectric against the server stand-in, started in-process on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** Null when storage.base_url names a server started outside the tests. */
    protected static StandInServer server;
    /**
     * Counter mixed with nanoTime in newMobile so that each call in a run yields a different
     * number.
     */
    private static int mobiles;
    /**
     * Controllers from launch in this test instance; tearDown walks them.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /**
     * Static server, so one start serves every test class loaded with this same class.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        // standin.inprocess marks a URL that this method wrote itself. If server is null again
        // while both properties remain, a new server is started and its URL replaces the old one.
        // A base URL given from outside, without that flag, is left untouched and no server
        // starts.
        if (server == null && (System.getProperty("storage.base_url") == null || Boolean.getBoolean("standin.inprocess"))) {
            // Port 0 leaves the choice of port to the server, so the URL is read back from
            // baseUrl() rather than built here.
            server = StandInServer.start(0);
            System.setProperty("storage.base_url", server.baseUrl());
            System.setProperty("standin.inprocess", "true");
        }
    }

    @After
    public void tearDown() {
        // Activities a test already finished and destroyed are skipped. The others go through
        // pause, stop and destroy in lifecycle order.
        for (ActivityController<?> c : controllers) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        // Stopping Koin lets the next test's application start it again without finding it already
        // running.
        org.koin.core.context.ContextFunctionsKt.stopKoin();
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        // Default intent that only names the target class.
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup() runs the create, start and resume steps before get() returns the activity. The
        // controller is kept so that tearDown can end it.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        controllers.add(c);
        return c.setup().get();
    }

    /** Waits until the app starts the expected screen (from any screen), then opens it. */
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        // One-element array so that the lambda can store the intent it finds.
        Intent[] found = new Intent[1];
        waitFor(expected.getSimpleName() + " to start", () -> {
            // Drains every intent started so far and keeps the last one aimed at the expected
            // class. Non-matching intents are consumed and lost.
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent().getClassName().equals(expected.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        // Under Robolectric a started intent is only recorded, so the screen is created here from
        // that intent.
        return launch(expected, found[0]);
    }

    protected static void idle() {
        // Runs the tasks due now on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run while the replies of the stand-in arrive, until cond holds. */
    protected static void waitFor(String what, BooleanSupplier cond) {
        // 10-second real-time limit. Each round runs due tasks, checks cond, then sleeps 10 ms so
        // that server threads can answer.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (cond.getAsBoolean()) return;
            // fail throws, which ends the loop.
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than a swallowed exception.
                throw new AssertionError(e);
            }
        }
    }

    /** waitFor, with the clock running so that lists lay out and animations end between checks. */
    protected static void settle(String what, BooleanSupplier cond) {
        waitFor(what, () -> {
            // Advances the clock 50 ms before each check, so delayed layout and animation tasks
            // run.
            frame();
            return cond.getAsBoolean();
        });
    }

    protected static void frame() {
        // Moves the looper clock forward 50 ms and runs each task scheduled within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The first view under root that shows exactly this text, or null. */
    protected static View findText(View root, String text) {
        // Depth-first and pre-order: a view is tested before its children, and children in index
        // order, so the first match in that order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View hit = findText(((ViewGroup) root).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** Waits until n picture uploads have been taken by the OSS stand-in and handed to the screen. */
    protected static void waitForUploads(int n) {
        // Counts the log entries under tag LOG_TAG whose message is UploadSuccess. The match is
        // exact, so a count above n never satisfies it.
        waitFor(n + " uploads", () -> ShadowLog.getLogsForTag("LOG_TAG").stream()
                .filter(l -> "UploadSuccess".equals(l.msg)).count() == n);
    }

    protected static void waitForToast(String text) {
        // Only the latest toast is compared, so a matching toast that a later one has replaced is
        // not seen.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The text of the title bar's middle view. */
    protected static String title(Activity a) {
        // The title bar's middle view is found by its tag titleView.
        return ((TextView) a.findViewById(R.id.title_bar).findViewWithTag("titleView")).getText().toString();
    }

    /**
     * Sets the text directly, with no key events.
     */
    protected static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    // ---- the stand-in's API, for what a test needs in place before the job it runs ----

    protected static String newMobile() {
        // Gives 139 plus 8 digits. For example, counter 1 and nanoTime % 1000 = 437 give 1 +
        // 43,700,000 = 43700001, so the result is 13943700001.
        return String.format("139%08d", ++mobiles + (int) (System.nanoTime() % 1000) * 100000);
    }

    /** Signs a new user in through the API and stores it as the app does after login. */
    protected JsonObject signIn() throws IOException {
        String mobile = newMobile();
        // The login below reads the code the server recorded for the last SMS, so this request
        // must complete first.
        api("GET", "api/sendSms?mobile=" + mobile, null, null);
        // The user object is taken from the data field of the login reply.
        JsonObject user = api("POST", "api/login", null, Map.of("mobile", mobile, "verificationCode", server.lastSmsCode()))
                .getAsJsonObject("data");
        // commit() writes synchronously, so an activity launched right after already sees the
        // login flag and the user.
        RuntimeEnvironment.getApplication().getSharedPreferences("storage", Context.MODE_PRIVATE).edit()
                .putBoolean("flag_login", true).putString("resp_user", user.toString()).commit();
        return user;
    }

    /** Runs the step with the session expired (the server answers 600) until a reply is shown and cond holds, then signs back in. */
    protected static void whileExpired(JsonObject user, Runnable step, String what, BooleanSupplier cond) {
        android.content.SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("storage", Context.MODE_PRIVATE);
        // The stored user is replaced by one whose token is "expired". Toasts are reset so that
        // only those caused by the step count.
        prefs.edit().putString("resp_user", "{\"token\":\"expired\"}").commit();
        ShadowToast.reset();
        step.run();
        settle(what, () -> ShadowToast.shownToastCount() > 0 && cond.getAsBoolean());
        // The real user is restored only after the condition holds. A timeout throws first and
        // leaves the expired user stored.
        prefs.edit().putString("resp_user", user.toString()).commit();
    }

    protected static JsonObject api(String method, String path, String token, Map<String, String> form) throws IOException {
        // Without a form, the request has no body and no content type.
        if (form == null) return call(method, path, token, null, null);
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            // Pairs are joined by '&' in the map's iteration order, each key and value
            // URL-encoded. For example, b = "x y" becomes b=x+y.
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        return call(method, path, token, "application/x-www-form-urlencoded", body.toString());
    }

    /** Publishes a product with these attribute ids (JSON body, as the stock-in screen sends it) and returns its id. */
    protected static String publish(String token, int category, String name, String price, int stock, String pictures,
                                     int... attributes) throws IOException {
        // Category and stock are sent as strings. Each attribute id becomes an entry with the
        // value "v" + id, so ids 3 and 7 give v3 and v7.
        JsonObject body = new JsonObject();
        body.addProperty("productCategoryId", String.valueOf(category));
        body.addProperty("productName", name);
        body.addProperty("price", price);
        body.addProperty("stockNum", String.valueOf(stock));
        body.addProperty("productPicture", pictures);
        JsonArray details = new JsonArray();
        for (int id : attributes) {
            JsonObject d = new JsonObject();
            d.addProperty("categoryAttributeId", id);
            d.addProperty("attributeValue", "v" + id);
            details.add(d);
        }
        body.add("commidityAttributeDetail", details);
        JsonObject r = call("POST", "product/publishProduct", token, "application/json", body.toString());
        // Code 0 means the server accepted the product. On failure the message carries the whole
        // reply.
        assertEquals(r.toString(), 0, r.get("code").getAsInt());
        // The id is taken from the first listed product of that category whose productName equals
        // name exactly.
        JsonArray list = api("GET", "product/listProductByCategory?productCategoryId=" + category + "&commodityName="
                + URLEncoder.encode(name, "UTF-8"), token, null).getAsJsonArray("data");
        for (int i = 0; i < list.size(); i++) {
            JsonObject p = list.get(i).getAsJsonObject();
            if (p.get("productName").getAsString().equals(name)) return p.get("productId").getAsString();
        }
        throw new AssertionError("published product not listed: " + name);
    }

    private static JsonObject call(String method, String path, String token, String contentType, String body) throws IOException {
        // path is appended to the base URL as given.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("token", token);
        if (body != null) {
            // Output must be enabled before getOutputStream, and the content type is only sent
            // with a body.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // For an error status, getInputStream throws IOException. The \A delimiter reads the whole
        // reply as one token, and an empty reply makes next() throw.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return new Gson().fromJson(s.useDelimiter("\\A").next(), JsonObject.class);
        }
    }
}

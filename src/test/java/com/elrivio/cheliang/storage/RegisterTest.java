/*
 * Runs company registration through the app: an SMS code from the server, then pictures chosen
 * through the chooser and uploaded to the OSS bucket under a dated post folder. After that the new
 * mobile signs in. A second test checks the order in which the register screen refuses missing
 * input. picture and media make the files and the chooser result items that the first test feeds
 * to the app.
 */
package com.elrivio.cheliang.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import com.elrivio.cheliang.storage.ui.MainActivity;
import com.elrivio.cheliang.storage.ui.login.LoginActivity;
import com.elrivio.cheliang.storage.ui.login.RegisterActivity;
import com.elrivio.cheliang.storage.ui.splash.SplashActivity;
import com.elrivio.cheliang.storage.util.TimeUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import standin.server.StandInServer;

/** Registering a company with its pictures, then signing in. */
public class RegisterTest extends AppTest {

    @Test
    public void registerUploadsPicturesThenTheUserCanSignIn() throws Exception {
        launch(SplashActivity.class);
        // The test waits until the splash has stored a non-empty security token, before any
        // picture is picked.
        waitFor("OSS credentials", () -> !com.elrivio.cheliang.storage.constants.AppConstant.Companion.getSecurityToken().isEmpty());

        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.go_register);
        RegisterActivity register = follow(login, RegisterActivity.class);
        String mobile = newMobile();
        type(register, R.id.register_mobile, mobile);
        click(register, R.id.register_code);
        waitForToast("发送成功");
        type(register, R.id.edit_code, server.lastSmsCode());
        String company = "测试汽配公司" + mobile;
        type(register, R.id.edit_company, company);

        // the "+" tile asks for the camera, opens the chooser; its result fills the grid and uploads
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RecyclerView grid = register.findViewById(R.id.choose_image);
        idle();
        // While the grid holds no picture, position 0 is the + tile. With the camera permission
        // granted it starts the chooser with request code 188.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(register).getNextStartedActivityForResult();
        assertEquals(188, chooser.requestCode);
        // Only a and b are returned now; c is made here for the second pick.
        File a = picture("front.png"), b = picture("back.png"), c = picture("side.png");
        shadowOf(register).receiveResult(chooser.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(media(a), media(b)))));
        idle();
        // Two pictures plus the + tile make 3 items.
        assertEquals(3, grid.getAdapter().getItemCount());
        // The folder is post/ plus today's date from the app's own TimeUtils, so the keys checked
        // below are built the same way as the app's.
        String folder = "post/" + TimeUtils.INSTANCE.getCurrentDate(TimeUtils.INSTANCE.getDateFormatYMDNO()) + "/";
        waitForUploads(2);
        assertNotNull(server.ossObject(StandInServer.OSS_BUCKET, folder + "back.png"));
        assertNotNull(server.ossObject(StandInServer.OSS_BUCKET, folder + "front.png"));
        // picked again, with one more: the company keeps the three, each once
        Thread.sleep(800);                                   // the chooser takes a second open within 800 ms for a double tap
        // After two pictures the + tile sits at position 2.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(register).receiveResult(shadowOf(register).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(media(a), media(b), media(c)))));
        // The count is cumulative: 2 from the first pick, plus a, b and c uploaded again, makes 5.
        waitForUploads(5);

        click(register, R.id.btn_register);
        waitForToast("注册成功");
        assertTrue(register.isFinishing());
        String base = "http://" + StandInServer.OSS_BUCKET + "." + com.elrivio.cheliang.storage.constants.AppConstant.Companion.getEndpoint() + "/";
        // Although a and b were uploaded twice, the company's picture field lists each URL once,
        // comma separated, in the order front, back, side.
        assertEquals(base + folder + "front.png," + base + folder + "back.png," + base + folder + "side.png",
                server.companyPicture(company));

        // a new code, then the registered mobile signs in
        LoginActivity again = launch(LoginActivity.class);
        type(again, R.id.edit_mobile, mobile);
        // A fresh login code is requested, and the latest code the server sent is typed in.
        click(again, R.id.login_code);
        waitForToast("验证码已发送");
        type(again, R.id.edit_code, server.lastSmsCode());
        click(again, R.id.iv_check);
        click(again, R.id.btn_login);
        follow(again, MainActivity.class);
    }

    @Test
    public void registerRefusesMissingMobileAndCode() {
        RegisterActivity register = launch(RegisterActivity.class);
        // The checks build on each other: the code button with no mobile, then register with a
        // 7-digit mobile, then register with a full mobile but no code, each with its own toast.
        click(register, R.id.register_code);
        assertEquals("请输入手机号", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        type(register, R.id.register_mobile, "1391234");
        click(register, R.id.btn_register);
        assertEquals("手机号至少11位", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        type(register, R.id.register_mobile, newMobile());
        click(register, R.id.btn_register);
        assertEquals("请输入验证码", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
    }

    static File picture(String name) throws IOException {
        // Each file gets its own temporary folder, so the same name can be made again without
        // clashing. Its content names the file, so stored objects can be told apart.
        File dir = Files.createTempDirectory("pictures").toFile();
        File f = new File(dir, name);
        Files.write(f.toPath(), ("picture " + name).getBytes());
        return f;
    }

    static LocalMedia media(File f) {
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        // The compress path is the file itself and the item is marked compressed, so either path
        // leads to the same bytes.
        m.setCompressPath(f.getPath());
        m.setCompressed(true);
        m.setMimeType("image/png");
        return m;
    }
}

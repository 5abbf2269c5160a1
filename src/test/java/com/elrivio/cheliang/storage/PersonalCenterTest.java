/*
 * Covers the personal center, reached from the warehouse title bar, along with the screens its
 * rows open, feedback and logout. It also covers the company-user list with its add and delete
 * flow. Each screen a click starts is taken up with follow, and a result between screens is handed
 * over by hand with receiveResult. The add-user checks run without signing in and read only the
 * latest toast.
 */
package com.elrivio.cheliang.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.elrivio.cheliang.storage.constants.AppConstant;
import com.elrivio.cheliang.storage.ui.MainActivity;
import com.elrivio.cheliang.storage.ui.login.LoginActivity;
import com.elrivio.cheliang.storage.ui.personal.AddCompanyUserActivity;
import com.elrivio.cheliang.storage.ui.personal.CooperateActivity;
import com.elrivio.cheliang.storage.ui.personal.FeedBackActivity;
import com.elrivio.cheliang.storage.ui.personal.ManagerPersonActivity;
import com.elrivio.cheliang.storage.ui.personal.PersonalCenterActivity;
import com.elrivio.cheliang.storage.ui.personal.WebActivity;
import com.elrivio.cheliang.storage.ui.warehouse.WareHouseFragment;
import java.io.IOException;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The personal center and the company's users. */
public class PersonalCenterTest extends AppTest {

    @Test
    public void rowsOpenTheirScreensAndLogoutSignsOut() throws IOException {
        signIn();
        MainActivity main = launch(MainActivity.class);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only the WareHouseFragment's title bar is searched for the rightView that opens the
            // personal center; the other fragments are skipped.
            if (f instanceof WareHouseFragment) f.requireView().findViewById(R.id.title_bar).findViewWithTag("rightView").performClick();
        }
        PersonalCenterActivity center = follow(main, PersonalCenterActivity.class);

        click(center, R.id.manager);
        // Only the start of ManagerPersonActivity is checked; center stays the screen that is
        // clicked next.
        follow(center, ManagerPersonActivity.class);
        click(center, R.id.cooperation);
        assertEquals("云栈合作", title(follow(center, CooperateActivity.class)));
        click(center, R.id.privacy);
        WebActivity privacy = follow(center, WebActivity.class);
        assertEquals("隐私政策", title(privacy));
        assertEquals(AppConstant.Companion.getPrivateProvision(), shadowOf((WebView) privacy.findViewById(R.id.web)).getLastLoadedUrl());

        click(center, R.id.feedback);
        FeedBackActivity feedback = follow(center, FeedBackActivity.class);
        // An empty submit shows a toast and keeps the screen open; once text is typed, the same
        // button finishes it.
        click(feedback, R.id.btn_submit);
        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        type(feedback, R.id.et_content, "出库记录希望能导出");
        click(feedback, R.id.btn_submit);
        assertTrue(feedback.isFinishing());

        click(center, R.id.btn_logout);
        View dialog = center.getWindow().getDecorView();
        assertEquals("退出登录", text(dialog, R.id.tv_dialog_title));
        dialog.findViewById(R.id.tv_confirm).performClick();
        follow(center, LoginActivity.class);
        assertTrue(center.isFinishing());
        // The default of true means this passes only if logout wrote false to flag_login, not if
        // the key is simply absent.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("storage", Context.MODE_PRIVATE)
                .getBoolean("flag_login", true));
    }

    @Test
    public void companyUsersAreListedAddedAndDeleted() throws IOException {
        signIn();
        ManagerPersonActivity manager = launch(ManagerPersonActivity.class);
        RecyclerView users = manager.findViewById(R.id.rv_manager);
        // Right after sign-in the company has one user, the signed-in one, so the counts of 2 and
        // then 1 below are measured from it.
        waitFor("the signed-in user", () -> users.getAdapter().getItemCount() == 1);

        click(manager, R.id.btn_add);
        AddCompanyUserActivity add = follow(manager, AddCompanyUserActivity.class);
        String mobile = newMobile();
        type(add, R.id.company_mobile, mobile);
        // The last code is read before the request so the wait below can tell a freshly sent code
        // from an old one.
        String before = server.lastSmsCode();
        click(add, R.id.add_code);
        waitFor("a new code", () -> !server.lastSmsCode().equals(before));
        type(add, R.id.company_code, server.lastSmsCode());
        type(add, R.id.company_name, "张三");
        click(add, R.id.btn_save);
        waitForToast("添加成功");
        assertTrue(add.isFinishing());
        // The finished add screen's result code is delivered to the manager by hand; after that
        // the list must grow to 2.
        shadowOf(manager).receiveResult(new Intent(manager, AddCompanyUserActivity.class), shadowOf(add).getResultCode(), null);
        waitFor("the added user", () -> users.getAdapter().getItemCount() == 2);
        idle();

        // The order of the two rows is not fixed, so the row showing the typed name is found
        // first; its phone is checked and it is deleted.
        int row = text(users.findViewHolderForAdapterPosition(0).itemView, R.id.manager_name).equals("张三") ? 0 : 1;
        assertEquals(mobile, text(users.findViewHolderForAdapterPosition(row).itemView, R.id.manager_phone));
        users.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.manager_delete).performClick();
        waitForToast("删除成功");
        waitFor("the list without the deleted user", () -> users.getAdapter().getItemCount() == 1);
    }

    @Test
    public void addUserChecksMobileCodeAndNameInOrder() {
        AddCompanyUserActivity add = launch(AddCompanyUserActivity.class);
        // Each step types one field and keeps the earlier ones, so each toast names the next
        // missing piece. The steps are: an empty mobile, then the 7-digit 1390001, which is under
        // 11, then a full mobile with no code, then a code with no name.
        String[][] steps = {{"company_mobile", "", "手机号不能为空"}, {"company_mobile", "1390001", "手机号至少11位"},
                {"company_mobile", "13900010001", "短信验证码不能为空"}, {"company_code", "123456", "名字不能为空"}};
        for (String[] step : steps) {
            // getIdentifier turns the id name from the table into its R.id value at run time.
            type(add, add.getResources().getIdentifier(step[0], "id", add.getPackageName()), step[1]);
            click(add, R.id.btn_save);
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }
        // No save went through, so the screen never set a result and its code stays
        // RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(add).getResultCode());
    }
}

/*
 * Runs the online shop tab end to end against the test server. Eleven listings are published
 * through the API, and the shop's third category page is opened. Its grid is then checked through
 * paging, a failed load-more, the filter drawer's name search and attribute filter, and the click
 * that starts another app. Every check reads the grid's adapter data through names, and each step
 * waits on the result of the one before it.
 */
package com.elrivio.cheliang.storage;

import static com.elrivio.cheliang.storage.BookkeepingTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrivio.cheliang.storage.ui.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** The online shop tab. */
public class OnlineShopTest extends AppTest {

    @Test
    public void listingsByCategoryPageRefreshSearchAndOpenTheOtherApp() throws IOException {
        JsonObject user = signIn();
        String token = user.get("token").getAsString();
        // % binds tighter than +, so the suffix is the nanosecond clock modulo one million. A
        // clock ending in 123456 gives the prefix L123456-, which keeps this run's listings apart
        // from any left by other runs.
        String tag = "L" + System.nanoTime() % 1_000_000 + "-";
        for (int i = 1; i <= 11; i++) {                                      // listed one after another: 11 is newest
            // Only listing 5 is published with the extra argument 3022, the value the drawer's
            // attribute filter later picks. %02d pads the index, so 1 becomes 01.
            String id = i == 5 ? publish(token, 3, tag + "05", "12", 3, "", 3022) : publish(token, 3, tag + String.format("%02d", i), "12", 3, "");
            api("PUT", "product/updateProductCount", token, Map.of("productId", id, "type", "2", "count", "1"));
        }

        MainActivity main = launch(MainActivity.class);
        click(main, R.id.fragment_online);
        // The tag f2 is looked up both here and in the shop's child manager, each time for the
        // fragment at position 2 of its own pager.
        Fragment shop = main.getSupportFragmentManager().findFragmentByTag("f2");
        TabLayout tabs = shop.requireView().findViewById(R.id.tab_category);
        settle("category tabs", () -> tabs.getTabCount() == 3);
        assertEquals("电器配件", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(2).select();
        settle("third page", () -> shop.getChildFragmentManager().findFragmentByTag("f2") != null
                && shop.getChildFragmentManager().findFragmentByTag("f2").isResumed());
        View page = shop.getChildFragmentManager().findFragmentByTag("f2").requireView();
        RecyclerView grid = page.findViewById(R.id.rv_product);
        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        // With newest first and ten per page, the first page holds listings 11 down to 02; 01 is
        // the eleventh and only arrives with load-more.
        settle("first page of listings", () -> names(grid).size() == 10);
        assertEquals(tag + "11", names(grid).get(0));
        View first = rows(grid).get(0);
        assertEquals(tag + "11", text(first, R.id.product_title));
        assertEquals("电器配件", text(first, R.id.product_brand));

        // a failed load-more ends, and the same page comes next
        whileExpired(user, refresh::autoLoadMore, "load-more ended", () -> refresh.getState() == RefreshState.None);
        // The load-more run through whileExpired must end with the layout back at
        // RefreshState.None. This plain one must then still bring the second page, whose first
        // item at index 10 is 01, so the failure did not move the page on.
        refresh.autoLoadMore();
        settle("second page appended", () -> names(grid).size() > 10);
        assertEquals(tag + "01", names(grid).get(10));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));  // the footer settles

        // the filter drawer's name search, as on the warehouse, from the first page
        shop.requireView().findViewById(R.id.filter).performClick();
        View drawer = main.getWindow().getDecorView().findViewById(R.id.input_search).getRootView();
        ((EditText) drawer.findViewById(R.id.input_search)).setText(tag + "1");
        drawer.findViewById(R.id.btn_confirm).performClick();
        // A search for the prefix plus 1 matches L123456-11 and L123456-10 but not L123456-01, so
        // exactly those two, newest first, are expected.
        settle("search hits", () -> names(grid).equals(List.of(tag + "11", tag + "10")));
        // For half a second the list is read again and again, so a late answer from an earlier
        // load that replaced the hits would fail here.
        long end = System.currentTimeMillis() + 500;                        // and no other list replaces them
        while (System.currentTimeMillis() < end) assertEquals(List.of(tag + "11", tag + "10"), names(grid));
        assertTrue(refresh.autoRefresh());
        settle("back to the first page", () -> names(grid).size() == 10);

        // the drawer's attribute filter: 成色 全新 (3022)
        shop.requireView().findViewById(R.id.filter).performClick();
        ExpandableListView options = main.getWindow().getDecorView().findViewById(R.id.expand_option);
        ((TabLayout) main.getWindow().getDecorView().findViewById(R.id.tab_popup)).getTabAt(1).select();   // 产品属性
        frame();
        // Position 1 is passed both as the view and as the flat position. The frame() calls before
        // and after let the list lay out the expanded group, so its option rows exist.
        options.performItemClick(options.getChildAt(1), 1, 0);             // the first group, after the car model row
        frame();
        ((View) findText(options, "全新").getParent()).performClick();
        main.getWindow().getDecorView().findViewById(R.id.btn_confirm).performClick();
        // Only names with this run's prefix are compared, so listings from other runs with the
        // same attribute do not matter. Listing 05, the one published with 3022, must be the only
        // one left.
        settle("filtered listings", () -> names(grid).stream().filter(n -> n.startsWith(tag)).collect(Collectors.toList()).equals(List.of(tag + "05")));

        // the other app: nothing happens until it is installed
        rows(grid).get(0).performClick();
        // No activity is registered for the other app's component yet, so the first click must
        // start nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName other = new ComponentName("com.elrivio.cheliang", "com.elrivio.cheliang.MainActivity");
        // Once the component is registered with a MAIN and LAUNCHER filter, the same click must
        // start it with the extra type 110.
        pm.addActivityIfNotPresent(other);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(other, launcher);
        rows(grid).get(0).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(other, opened.getComponent());
        assertEquals("110", opened.getStringExtra("type"));
    }

    /** The listing names the grid holds. */
    @SuppressWarnings("unchecked")
    private static List<String> names(RecyclerView grid) {
        rows(grid);
        List<com.elrivio.cheliang.storage.bean.CommodityOrderBean> data =
                ((BaseQuickAdapter<com.elrivio.cheliang.storage.bean.CommodityOrderBean, ?>) grid.getAdapter()).getData();
        // getData holds every loaded item, not only the rows on screen, so a size of 10 means the
        // whole first page arrived.
        return data.stream().map(b -> b.getCommodityName()).collect(Collectors.toList());
    }
}

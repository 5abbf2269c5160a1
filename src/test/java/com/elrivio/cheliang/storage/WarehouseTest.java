/*
 * Robolectric tests that drive the warehouse tab of MainActivity, plus CarModelsActivity and
 * CommodityDetailActivity, against a local HTTP server whose data each test seeds first through
 * publish and picture. The private helpers find fragments by the tags ViewPager2 gives them ("f"
 * plus position): the warehouse page is "f0" in the activity, and each category page is "f"+i
 * inside it. Most tests follow the same order: sign in, seed products, open the warehouse, wait
 * for a page to be ready, act on its views, then wait for the list to reach an expected state. A
 * page is not safe to read until its list and filter attributes have arrived.
 */
package com.elrivio.cheliang.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.elrivio.cheliang.storage.adapter.ProductAdapter;
import com.elrivio.cheliang.storage.bean.ProductBean;
import com.elrivio.cheliang.storage.ui.MainActivity;
import com.elrivio.cheliang.storage.ui.warehouse.CarModelsActivity;
import com.elrivio.cheliang.storage.ui.warehouse.CommodityDetailActivity;
import com.elrivio.cheliang.storage.ui.warehouse.WareProductFragment;
import com.elrivio.cheliang.storage.util.LetterUtils;
import com.elrivio.cheliang.storage.util.Segmenter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import standin.server.StandInServer;
import com.elrivio.cheliang.storage.bean.CommodityAttributeDetail;

/** Main tabs, stock by category, stock counts, filter and search, car models, product detail. */
public class WarehouseTest extends AppTest {

    // ---- preconditions through the stand-in's API ----


    /** Stores a w x h PNG in the OSS stand-in and returns its URL. */
    private static String picture(String key, int w, int h) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Only the size of the blank RGB image matters, since the list test later compares the
        // loaded bitmap's width with its height.
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", png);
        String url = server.baseUrl() + StandInServer.OSS_BUCKET + "/" + key;
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // A PUT to the bucket URL stores the PNG, and the same URL is returned so a product can
        // use it as its picture.
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(png.toByteArray());
        }
        // Any status other than 200 fails the test here, before a product points at a picture that
        // was never stored.
        assertEquals(200, c.getResponseCode());
        return url;
    }

    // ---- the screens ----

    private MainActivity openWarehouse() {
        MainActivity main = launch(MainActivity.class);
        // The tabs are filled from a server reply, so a count above zero means the categories have
        // arrived and category pages can be looked up.
        waitFor("category tabs", () -> tabs(main).getTabCount() > 0);
        return main;
    }

    private static View warehouseView(MainActivity main) {
        // Position 0 of the bottom pager is the warehouse, as bottomBarSwitchesPages shows, and
        // requireView throws if its view is not yet created.
        return main.getSupportFragmentManager().findFragmentByTag("f0").requireView();
    }

    private static TabLayout tabs(MainActivity main) {
        return warehouseView(main).findViewById(R.id.tab_category);
    }

    /** The product page of category tab i, once its first list and its filter attributes have arrived. */
    private static WareProductFragment page(MainActivity main, int i) {
        // The category pages sit in a nested pager, so the lookup goes through the warehouse
        // fragment's child manager. It is a Supplier so each poll looks again, because the
        // fragment may be created later.
        Supplier<WareProductFragment> f = () -> (WareProductFragment) main.getSupportFragmentManager()
                .findFragmentByTag("f0").getChildFragmentManager().findFragmentByTag("f" + i);
        // A null LiveData value means that reply has not arrived, so the page counts as ready only
        // when it is resumed and both values are non-null.
        waitFor("page " + i, () -> f.get() != null && f.get().isResumed()
                && f.get().getMViewModel().getProductList().getValue() != null
                && f.get().getMViewModel().getAttributesList().getValue() != null);
        return f.get();
    }

    private static RecyclerView list(WareProductFragment f) {
        return f.requireView().findViewById(R.id.rv_product);
    }

    private static List<String> names(WareProductFragment f) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data, not the visible children, so rows that are not laid out still
        // count. The cast assumes the list uses ProductAdapter.
        for (ProductBean p : ((ProductAdapter) list(f).getAdapter()).getData()) out.add(p.getProductName());
        return out;
    }

    private static SmartRefreshLayout refresh(WareProductFragment f) {
        return f.requireView().findViewById(R.id.refreshLayout);
    }

    /** Pulls up for the next page; false when the list has no more to load. */
    private static boolean loadMore(WareProductFragment f, int expectedSize) {
        // SmartRefreshLayout.autoLoadMore returns false when it does not start a load, as after
        // the list has been marked as having no more data.
        if (!refresh(f).autoLoadMore()) return false;
        // Waits for both the row count and the idle state, so the next pull does not reach the
        // layout while it is still finishing.
        settle(expectedSize + " rows", () -> names(f).size() == expectedSize && refresh(f).getState() == RefreshState.None);
        return true;
    }


    /** Clicks the clickable view that holds the text (a chip, a row). */
    private static void clickText(View root, String text) {
        View v = findText(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        idle();
    }


    // ---- main tabs ----

    @Test
    public void bottomBarSwitchesPages() throws IOException {
        signIn();
        MainActivity main = openWarehouse();
        ViewPager2 pages = main.findViewById(R.id.viewpager);
        int[] items = {R.id.fragment_bookkeeping, R.id.fragment_online, R.id.fragment_warehouse};
        // Position expected after each tap: bookkeeping 1, online 2, warehouse 0. Ending on the
        // warehouse checks the way back to the start.
        int[] expected = {1, 2, 0};
        for (int i = 0; i < items.length; i++) {
            click(main, items[i]);
            idle();
            assertEquals(expected[i], pages.getCurrentItem());
            // FragmentStateAdapter resumes only the current page, so isResumed shows that the
            // pager really moved there.
            assertTrue(main.getSupportFragmentManager().findFragmentByTag("f" + expected[i]).isResumed());
        }
    }

    // ---- stock by category ----

    @Test
    public void categoriesAsTabsWithRefreshLoadMoreAndEmptyText() throws IOException {
        String token = signIn().get("token").getAsString();
        // One wide (40x20) and one tall (20x40) picture. The row should show the first, which the
        // width > height check confirms.
        String first = picture("wide.png", 40, 20), second = picture("tall.png", 20, 40);
        // The price is "1"+i, so 件12 costs "112", matching "¥ 112元" below. Twelve products fill
        // one page of 10 plus a page of 2.
        for (int i = 1; i <= 12; i++) publish(token, 1, "件" + i, "1" + i, 5, first + "," + second);
        MainActivity main = openWarehouse();
        TabLayout tabs = tabs(main);
        assertEquals(3, tabs.getTabCount());
        assertEquals("发动机配件", tabs.getTabAt(0).getText().toString());
        assertEquals("电器配件", tabs.getTabAt(2).getText().toString());

        WareProductFragment engine = page(main, 0);
        assertEquals(10, names(engine).size());
        View row = list(engine).getChildAt(0);
        // The newest product comes first, so 件12, the last published, heads the list.
        assertEquals("件12", text(row, R.id.product_name));
        assertEquals("¥ 112元", text(row, R.id.product_price));
        assertEquals("库存5件", text(row, R.id.product_stock));
        ImageView image = row.findViewById(R.id.product_picture);
        waitFor("first picture", () -> image.getDrawable() instanceof BitmapDrawable);
        assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() > ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight());

        // The second page adds 2 rows (10+2=12). A page shorter than 10 marks the list as having
        // no more data.
        assertTrue(loadMore(engine, 12));        // a short page ends the paging
        assertFalse(refresh(engine).autoLoadMore());

        publish(token, 1, "新件", "9", 5, first);
        assertTrue(refresh(engine).autoRefresh());
        // After a refresh the list holds 10 rows again with 新件 on top, even though 13 products
        // exist, so refresh replaces the list rather than appending to it.
        settle("refreshed list", () -> names(engine).size() == 10 && names(engine).get(0).equals("新件"));

        tabs.getTabAt(2).view.performClick();
        WareProductFragment electric = page(main, 2);
        assertEquals(0, names(electric).size());
        // With no rows, the recycler's first child is the empty view, and its first child carries
        // the empty text.
        assertEquals("暂无数据", ((TextView) ((ViewGroup) list(electric).getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void loadMoreGoesOnAfterAFullPageStopsAtAnEmptyOneAndReloadsStartAtPageOne() throws IOException {
        JsonObject user = signIn();
        String token = user.get("token").getAsString();
        for (int i = 1; i <= 19; i++) publish(token, 1, "件" + i, "1", 5, "");
        // Twenty products give exactly two full pages. Only 件20 carries 1022, which the filter at
        // the end relies on.
        publish(token, 1, "件20", "1", 5, "", 1022);
        MainActivity main = openWarehouse();
        WareProductFragment engine = page(main, 0);
        // a failed load-more ends, and the same page comes next
        whileExpired(user, () -> refresh(engine).autoLoadMore(), "load-more ended", () -> refresh(engine).getState() == RefreshState.None);
        assertTrue(loadMore(engine, 20));        // a full page: more may follow
        assertTrue(loadMore(engine, 20));        // an empty page appends nothing
        assertFalse(refresh(engine).autoLoadMore());
        // Newest first across both pages, so the oldest product, 件1, ends up at index 19.
        assertEquals("件1", names(engine).get(19));

        changeCount(main, engine, R.id.add_stock, "添加入库数量", 1);   // the list starts again at page one
        // The count change acts on the top row, 件20, so its stock goes from 5 to 6, and the list
        // is back to 10 rows.
        settle("first page", () -> names(engine).size() == 10 && "库存6件".equals(text(list(engine).getChildAt(0), R.id.product_stock)));
        // Paging to 20 rows again makes the filter check meaningful: a result of exactly one row
        // shows the filtered fetch started from page one and was not appended.
        assertTrue(loadMore(engine, 20));
        View drawer = openFilter(main);
        ((TabLayout) drawer.findViewById(R.id.tab_popup)).getTabAt(1).view.performClick();
        pick(drawer, R.id.expand_option, "成色", "全新");
        drawer.findViewById(R.id.btn_confirm).performClick();
        waitFor("filtered from page one", () -> names(engine).equals(List.of("件20")));
    }

    // ---- stock counts ----

    /** Taps a row's button, checks the count popup's title, types n and confirms. */
    private static void changeCount(MainActivity main, WareProductFragment f, int button, String title, int n) {
        // Always acts on the first visible row.
        list(f).getChildAt(0).findViewById(button).performClick();
        View popup = main.getWindow().getDecorView();
        // Checking the title makes sure the button opened the popup for that action before a count
        // is typed.
        assertEquals(title, text(popup, R.id.pop_title));
        ((TextView) popup.findViewById(R.id.edit_num)).setText(String.valueOf(n));
        popup.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void countPopupsChangeStockAndReloadTheBook() throws IOException {
        String token = signIn().get("token").getAsString();
        publish(token, 1, "机油滤芯", "10", 5, "");
        MainActivity main = openWarehouse();
        WareProductFragment engine = page(main, 0);
        click(main, R.id.fragment_bookkeeping);
        // The bookkeeping total starts at 5, the stock the product was published with.
        waitFor("inbound total", () -> "5".equals(text(main, R.id.num)));
        click(main, R.id.fragment_warehouse);

        changeCount(main, engine, R.id.add_stock, "添加入库数量", 3);
        settle("stock 8", () -> "库存8件".equals(text(list(engine).getChildAt(0), R.id.product_stock)));
        // 5+3=8 in stock, and at a price of 10 the book's amount becomes 8 × 10 = "¥ 80.00".
        waitFor("book reloaded", () -> "8".equals(text(main, R.id.num)) && "¥ 80.00".equals(text(main, R.id.amount)));

        changeCount(main, engine, R.id.btn_out, "出库数量", 2);
        // 8−2=6.
        settle("stock 6", () -> "库存6件".equals(text(list(engine).getChildAt(0), R.id.product_stock)));

        changeCount(main, engine, R.id.btn_upload, "上传线上库存数量", 4);
        // The product id comes from the list data, so the server is asked about the same product
        // that was uploaded.
        String id = ((ProductAdapter) list(engine).getAdapter()).getData().get(0).getProductId();
        waitFor("listed online", () -> {
            try {
                return api("GET", "product/getOldCommodityInfo?oldCommodityId=" + id, token, null)
                        .getAsJsonObject("data").get("isUpload").getAsString().equals("1");
            } catch (IOException e) {
                // The BooleanSupplier lambda cannot throw the checked IOException, so it is
                // wrapped and the wait fails.
                throw new AssertionError(e);
            }
        });
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
    }

    // ---- filter and search ----

    private static View openFilter(MainActivity main) {
        warehouseView(main).findViewById(R.id.filter).performClick();
        idle();
        // If the drawer did not open, findViewById gives null and getRootView throws. Otherwise
        // the returned root is where the later lookups of tab_popup, btn_confirm and input_search
        // are made.
        return main.getWindow().getDecorView().findViewById(R.id.expand_option).getRootView();
    }

    /** In the open drawer (or car models list): expands the group and taps the option. */
    private static void pick(View root, int listId, String group, String option) {
        ExpandableListView groups = root.findViewById(listId);
        for (int i = 0; i < groups.getExpandableListAdapter().getGroupCount(); i++) {
            // Groups are compared with String.equals, so this only matches adapters whose group
            // objects are the title strings. Every matching group is expanded.
            if (group.equals(groups.getExpandableListAdapter().getGroup(i))) groups.expandGroup(i);
        }
        // Lets the expanded children be created before their text is searched.
        idle();
        clickText(groups, option);
    }

    @Test
    public void filterDrawerNarrowsByPickedOptionsAndByName() throws IOException {
        String token = signIn().get("token").getAsString();
        // 刹车片 and 火花塞 carry 1022, and 刹车盘 carries 1023.
        publish(token, 1, "刹车片", "1", 5, "", 1022);
        publish(token, 1, "刹车盘", "1", 5, "", 1023);
        publish(token, 1, "火花塞", "1", 5, "", 1022);
        MainActivity main = openWarehouse();
        WareProductFragment engine = page(main, 0);

        View drawer = openFilter(main);
        TabLayout tabs = drawer.findViewById(R.id.tab_popup);
        assertEquals("适用车型", tabs.getTabAt(0).getText().toString());
        ExpandableListAdapter groups = ((ExpandableListView) drawer.findViewById(R.id.expand_option)).getExpandableListAdapter();
        // With tab 0 selected, the list holds the car-model groups.
        assertEquals("奥迪", groups.getGroup(0));   // the selected tab's list
        tabs.getTabAt(1).view.performClick();
        // groups was taken before the tab switch, so this passes only if the switch changes the
        // data of that same adapter object.
        assertEquals("成色", groups.getGroup(0));
        pick(drawer, R.id.expand_option, "成色", "全新");
        drawer.findViewById(R.id.btn_confirm).performClick();
        // Only the 1022 products remain, newest first: 火花塞 was published after 刹车片.
        waitFor("picked 全新", () -> names(engine).equals(List.of("火花塞", "刹车片")));

        View named = openFilter(main);
        ((TextView) named.findViewById(R.id.input_search)).setText("刹车");
        // Exactly one fetch must follow the name search. 刹车盘 being in the result shows the earlier
        // 全新 pick no longer applies.
        assertEquals(1, fetches(engine, () -> named.findViewById(R.id.btn_confirm).performClick()));
        assertEquals(List.of("刹车盘", "刹车片"), names(engine));
    }

    @Test
    public void filterBeforeAnyCategoryHasArrivedDoesNothing() {
        // Without a category reply no filter drawer can be built, so every tap on filter below
        // must leave the window without the option list.
        MainActivity main = launch(MainActivity.class);                    // nobody signed in: no category arrives
        waitForToast("登录过期，请重新登录");
        warehouseView(main).findViewById(R.id.filter).performClick();
        click(main, R.id.fragment_online);
        waitForToast("600");
        main.getSupportFragmentManager().findFragmentByTag("f2").requireView().findViewById(R.id.filter).performClick();
        idle();
        // Neither the warehouse filter nor the online page's filter may have opened the drawer.
        assertNull(main.getWindow().getDecorView().findViewById(R.id.expand_option));
    }

    /** Runs the step and waits for every list fetch it started (each shows, then hides loading); returns their number. */
    private static int fetches(WareProductFragment f, Runnable step) {
        // Slot 0 counts loading shown (true) and slot 1 counts loading hidden (false).
        int[] shown = {0, 0};
        Observer<Boolean> counter = on -> shown[on ? 0 : 1]++;
        // observeForever needs no lifecycle owner. LiveData hands the current value to a new
        // observer at once, which is why the counts are reset on the next line.
        f.getMViewModel().getLoadingState().observeForever(counter);
        shown[0] = shown[1] = 0;
        step.run();
        // Each fetch shows and then hides loading once, so two fetches end at 2 and 2. At least
        // one fetch must have started.
        waitFor("replies", () -> shown[0] > 0 && shown[0] == shown[1]);
        // Removing the observer stops it from counting later steps.
        f.getMViewModel().getLoadingState().removeObserver(counter);
        return shown[0];
    }

    // ---- car models ----

    private static void touch(View v, int action, float y) {
        // The event is placed at the horizontal centre of the view and height y. Down and event
        // times of 0 are enough for a single dispatch.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, v.getWidth() / 2f, y, 0));
        idle();
    }

    @Test
    public void carModelsIndexJumpsToLetterAndPickReturnsTheModel() throws IOException {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarModelsActivity.class).putExtra("id", "1");
        CarModelsActivity models = launch(CarModelsActivity.class, intent);
        ExpandableListView list = models.findViewById(R.id.option_list);
        // Waits until all 5 brand groups have arrived.
        waitFor("car models", () -> list.getExpandableListAdapter().getGroupCount() == 5);
        assertEquals("大众", list.getExpandableListAdapter().getGroup(3));

        View letters = models.findViewById(R.id.letter);
        TextView hint = models.findViewById(R.id.tv_hint);
        // With the bar split into 27 equal rows, 3.5/27 of its height is the middle of row 3
        // (counting from 0), the row the assertions expect to be "D".
        touch(letters, MotionEvent.ACTION_DOWN, letters.getHeight() * 3.5f / 27);   // "D"
        assertEquals("D", hint.getText().toString());
        assertEquals(View.VISIBLE, hint.getVisibility());
        // The jump selects group 3, 大众, the group that "D" points to.
        assertEquals(3, ExpandableListView.getPackedPositionGroup(list.getSelectedPosition()));
        touch(letters, MotionEvent.ACTION_UP, letters.getHeight() * 3.5f / 27);
        // Releasing the finger hides the letter hint again.
        assertEquals(View.GONE, hint.getVisibility());

        pick(models.getWindow().getDecorView(), R.id.option_list, "大众", "迈腾");
        assertTrue(models.isFinishing());
        // Picking a model finishes the activity with the chosen attribute in the result intent's
        // "carModel" extra.
        CommodityAttributeDetail model = (CommodityAttributeDetail) shadowOf(models).getResultIntent().getSerializableExtra("carModel");
        assertEquals(1015, model.getCategoryAttributeId());
        assertEquals(1013, model.getCategoryAttributeProductId());
        assertEquals("大众", model.getAttributeName());
        assertEquals("迈腾", model.getAttributeValue());
    }

    @Test
    public void carModelFromTheDrawerHeaderJoinsThePickedOptions() throws IOException {
        String token = signIn().get("token").getAsString();
        // The first two share 1015, which the 迈腾 pick selects, and only 迈腾全新件 also carries 1022.
        publish(token, 1, "迈腾全新件", "1", 5, "", 1015, 1022);
        publish(token, 1, "迈腾旧件", "1", 5, "", 1015);
        publish(token, 1, "帕萨特全新件", "1", 5, "", 1014, 1022);
        publish(token, 1, "其它全新件", "1", 5, "", 1022);
        MainActivity main = openWarehouse();
        WareProductFragment engine = page(main, 0);

        View drawer = openFilter(main);
        // A tap on the car-model header in the drawer's list opens CarModelsActivity, which follow
        // then picks up.
        clickText(drawer.findViewById(R.id.expand_option), "适用车型");
        CarModelsActivity models = follow(main, CarModelsActivity.class);
        waitFor("car models", () -> ((ExpandableListView) models.findViewById(R.id.option_list)).getCount() > 0);
        pick(models.getWindow().getDecorView(), R.id.option_list, "大众", "迈腾");
        drawer.findViewById(R.id.btn_confirm).performClick();
        // The car model alone keeps both 1015 products, newest first.
        waitFor("car model alone", () -> names(engine).equals(List.of("迈腾旧件", "迈腾全新件")));

        drawer = openFilter(main);
        ((TabLayout) drawer.findViewById(R.id.tab_popup)).getTabAt(1).view.performClick();
        pick(drawer, R.id.expand_option, "成色", "全新");
        drawer.findViewById(R.id.btn_confirm).performClick();
        // The drawer is reopened and 全新 is added, which leaves only the product matching both.
        // This shows the car model survives reopening the drawer.
        waitFor("car model and 全新", () -> names(engine).equals(List.of("迈腾全新件")));
    }

    // ---- product detail ----

    @Test
    public void pictureTapOpensDetailWithBannerPriceAndAttributes() throws IOException {
        String token = signIn().get("token").getAsString();
        // The picture URLs are plain strings that the test never loads. Only the banner's data is
        // checked.
        publish(token, 1, "大灯", "12.5", 5, "http://p/1.jpg,http://p/2.jpg", 1002, 1022);
        MainActivity main = openWarehouse();
        list(page(main, 0)).getChildAt(0).findViewById(R.id.product_picture).performClick();
        CommodityDetailActivity detail = follow(main, CommodityDetailActivity.class);
        RecyclerView rows = detail.findViewById(R.id.rv_commodity);
        // There is one attribute row for each attribute id passed to publish, so two here.
        waitFor("attribute rows", () -> rows.getAdapter().getItemCount() == 2);
        idle();
        // The detail price shows the value as published, "12.5", without the "元" suffix the list
        // rows add.
        assertEquals("¥ 12.5", text(detail, R.id.detail_price));
        BannerAdapter<?, ?> banner = ((Banner<?, ?>) detail.findViewById(R.id.banner)).getAdapter();
        assertEquals(2, banner.getRealCount());
        assertEquals("http://p/2.jpg", banner.getData(1));
        View first = rows.getChildAt(0);
        // sLeft and sRight are the tags SuperTextView puts on its left and right text views.
        assertEquals("A4L", ((TextView) first.findViewWithTag("sLeft")).getText().toString());
        assertEquals("v1002", ((TextView) first.findViewWithTag("sRight")).getText().toString());
        assertEquals("全新", ((TextView) rows.getChildAt(1).findViewWithTag("sLeft")).getText().toString());
    }

    // ---- the A-Z letters ----

    @Test
    public void lettersOfChineseLatinDigitAndEmptyNames() {
        List<String> targets = new ArrayList<>();
        // Each Chinese character becomes its pinyin, and each Latin letter or digit stays a token
        // of its own.
        for (Segmenter.Token t : Segmenter.getInstance().get("绿车a1")) targets.add(t.getTarget());
        assertEquals(List.of("lv", "che", "a", "1"), targets);
        assertTrue(Segmenter.getInstance().get("").isEmpty());

        // The letter is the upper-cased first letter of the first character's pinyin, or of the
        // Latin letter itself ("x5" gives "X").
        assertEquals("D", LetterUtils.Companion.getLetter("大众"));
        assertEquals("L", LetterUtils.Companion.getLetter("绿"));
        assertEquals("X", LetterUtils.Companion.getLetter("x5"));
        // A leading digit, a symbol, or an empty name all fall into "#".
        assertEquals("#", LetterUtils.Companion.getLetter("3系"));
        assertEquals("#", LetterUtils.Companion.getLetter("·车"));
        assertEquals("#", LetterUtils.Companion.getLetter(""));
    }
}

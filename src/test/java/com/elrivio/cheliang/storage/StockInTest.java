/*
 * Exercises the stock-in screen, CommodityStorageActivity: picking a category, filling in product
 * details and a car model, picking pictures through the chooser, uploading them to the OSS bucket,
 * deleting and previewing them, and publishing. Robolectric does not pass results between
 * activities. Each screen a click starts is therefore taken up with follow and, once finished, its
 * result is handed back with returnResult. Widgets are found by the text they show, through find,
 * shown and tap. AppConstant holds the OSS settings statically, so a test that changes the
 * endpoint puts it back.
 */
package com.elrivio.cheliang.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.elrivio.cheliang.storage.constants.AppConstant;
import com.elrivio.cheliang.storage.ui.MainActivity;
import com.elrivio.cheliang.storage.ui.splash.SplashActivity;
import com.elrivio.cheliang.storage.ui.warehouse.CarModelsActivity;
import com.elrivio.cheliang.storage.ui.warehouse.CommodityStorageActivity;
import com.elrivio.cheliang.storage.ui.warehouse.ProductCategoryActivity;
import com.elrivio.cheliang.storage.ui.warehouse.ProductDetailActivity;
import com.elrivio.cheliang.storage.ui.warehouse.WareHouseFragment;
import com.elrivio.cheliang.storage.ui.warehouse.WareProductFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import standin.server.StandInServer;
import com.elrivio.cheliang.storage.bean.CommodityAttributeDetail;

/** Stock in (category, details, car model, publish) and its pictures (pick, upload, delete, preview). */
public class StockInTest extends AppTest {

    @Test
    public void categoryScreenReturnsTheTappedCategoryAndShowsNoDataOnError() throws Exception {
        signIn();
        Activity storage = launch(CommodityStorageActivity.class);
        pickCategory(storage, "底盘配件");
        assertEquals("底盘配件", text(storage, R.id.edit_cate));

        // a call the server refuses (expired token): the list shows its empty text
        RuntimeEnvironment.getApplication().getSharedPreferences("storage", 0).edit()
                .putString("resp_user", "{\"token\":\"expired\"}").commit();
        // The commit above writes the expired token at once, so the category screen opened next
        // already uses it.
        click(storage, R.id.edit_cate);
        Activity categories = follow(storage, ProductCategoryActivity.class);
        waitFor("empty text", () -> find(categories, "暂无数据") != null);
        // Alongside the empty text, the category picked before must be gone from the list.
        assertNull(find(categories, "底盘配件"));
    }

    @Test
    public void detailsListPickTypedValueTabAndCarModelFillTheField() throws Exception {
        signIn();
        Activity storage = launch(CommodityStorageActivity.class);
        click(storage, R.id.edit_detail);
        assertEquals("请先选择商品分类", ShadowToast.getTextOfLatestToast());
        // Without a category, the detail row only shows a toast. peekNextStartedActivity confirms
        // that nothing was started and leaves the queue as it is.
        assertNull(shadowOf(storage).peekNextStartedActivity());
        pickCategory(storage, "发动机配件");

        click(storage, R.id.edit_detail);
        Activity detail = follow(storage, ProductDetailActivity.class);
        waitFor("attribute rows", () -> find(detail, "配件编号") != null);
        // a row with options offers them as a list; picking the row again replaces its value
        tap(detail, "成色");
        shown(detail, "九成新").performClick();
        tap(detail, "成色");
        shown(detail, "全新").performClick();
        assertEquals("全新", rightText(detail, "成色"));
        // a row without options asks for a typed value, refusing an empty one
        tap(detail, "配件编号");
        // 确定 with an empty field is refused with a toast and the dialog stays open, so the value
        // can then be typed into dialog_edit.
        shown(detail, "确定").performClick();
        assertEquals("请填写属性值", ShadowToast.getTextOfLatestToast());
        ((TextView) detail.getWindow().getDecorView().findViewById(R.id.dialog_edit)).setText("E-100");
        shown(detail, "确定").performClick();
        assertEquals("E-100", rightText(detail, "配件编号"));
        // 适用车型 opens the car models and shows the pick; a second pick replaces the first
        for (String model : new String[] {"A4L", "Q5"}) {
            detail.findViewById(R.id.stv_attr).performClick();
            Activity cars = follow(detail, CarModelsActivity.class);
            waitFor("car models", () -> find(cars, "奥迪") != null);
            ((android.widget.ExpandableListView) cars.findViewById(R.id.option_list)).expandGroup(0);
            // Group 0 was just expanded and idle lays it out, so its model rows exist and can be
            // tapped by text.
            idle();
            tap(cars, model);
            returnResult(detail, cars);
        }
        assertEquals("奥迪Q5", rightText(detail, "适用车型"));
        TabLayout tabs = detail.findViewById(R.id.tab_detail);
        assertEquals("原厂", tabs.getTabAt(0).getText().toString());
        // Tab 0 is 原厂; selecting tab 1 is what the product_type of 1 below is checked against.
        tabs.getTabAt(1).select();

        // The title bar's right view confirms the details and finishes the screen with its result.
        detail.findViewById(R.id.title_bar).findViewWithTag("rightView").performClick();
        Intent result = shadowOf(detail).getResultIntent();
        assertEquals(1, result.getIntExtra("product_type", -1));
        // one entry per row and one for the car model, each with the ids the server checks
        List<?> details = (List<?>) result.getSerializableExtra("attribute_detail");
        // Each entry reads name, value, category attribute id and category attribute product id.
        // The car model entry comes first, then the rows in their order.
        assertEquals("奥迪 Q5 1004 1001 | 成色 全新 1022 0 | 配件编号 E-100 1029 0", details.stream().map(o -> {
            CommodityAttributeDetail d = (CommodityAttributeDetail) o;
            return d.getAttributeName() + " " + d.getAttributeValue() + " " + d.getCategoryAttributeId() + " " + d.getCategoryAttributeProductId();
        }).collect(Collectors.joining(" | ")));
        returnResult(storage, detail);
        // The storage screen shows only the values, comma joined: the model Q5, then 全新, then
        // E-100.
        assertEquals("Q5,全新,E-100", text(storage, R.id.edit_detail));
    }

    @Test
    public void picturesAreAskedForUploadedDeletedAndPreviewed() throws Exception {
        signIn();
        ossCredentials();
        Activity storage = launch(CommodityStorageActivity.class);
        RecyclerView grid = storage.findViewById(R.id.product_image);

        // without the camera permission the "+" tile only asks for it
        grid.getChildAt(0).performClick();
        // Robolectric records the request: CAMERA is the first permission asked, and the request
        // itself appears as a started activity with the REQUEST_PERMISSIONS action.
        assertEquals(Manifest.permission.CAMERA, shadowOf(storage).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(storage).getNextStartedActivity().getAction());

        List<LocalMedia> picked = pickPictures(storage, "front.jpg", "back.jpg");
        // Two pictures and the + tile make 3 items.
        assertEquals(3, grid.getAdapter().getItemCount());
        waitForUploads(2);
        // Each uploaded object must hold exactly its file's bytes, stored under the key that
        // objectKey works out.
        for (LocalMedia m : picked) {
            assertEquals(new String(Files.readAllBytes(new File(m.getCompressPath()).toPath())),
                    new String(server.ossObject(StandInServer.OSS_BUCKET, objectKey(m))));
        }

        // tapping a picture opens the viewer on it; paging moves with it
        grid.getChildAt(1).performClick();
        // Child 1 is the second picture, so the viewer must open on page 1 of 2.
        ImageViewerPopupView viewer = findView(storage.getWindow().getDecorView(), ImageViewerPopupView.class);
        ViewPager pager = findView(viewer, ViewPager.class);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        viewer.dismiss();

        // delete removes the tile, and the viewer then shows what is left
        grid.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        idle();
        // Deleting the first picture leaves one picture and the + tile, so the viewer opened from
        // what is left has a single page.
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.getChildAt(0).performClick();
        viewer = findView(storage.getWindow().getDecorView(), ImageViewerPopupView.class);
        assertEquals(1, findView(viewer, ViewPager.class).getAdapter().getCount());
    }

    @Test
    public void publishFromTheWarehouseListsTheProductAndReloadsTheBook() throws Exception {
        JsonObject user = signIn();
        Activity splash = launch(SplashActivity.class);   // stores the OSS credentials, as on a device
        waitFor("OSS credentials", () -> !AppConstant.Companion.getSecurityToken().isEmpty());
        // Three seconds of looper time let the splash delay pass, so the splash starts the main
        // screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        FragmentActivity main = follow(splash, MainActivity.class);
        click(main, R.id.fragment_bookkeeping);            // the book is open once, then the warehouse again
        // The book shows 0 before the publish, so a later 5 can only come from its reload.
        waitFor("book totals", () -> main.findViewById(R.id.num) != null && "0".equals(text(main, R.id.num)));
        click(main, R.id.fragment_warehouse);
        Fragment warehouse = fragment(main, WareHouseFragment.class);
        waitFor("category tabs", () -> fragment(main, WareProductFragment.class) != null);
        // The warehouse title bar's left view opens the stock-in screen.
        warehouse.requireView().findViewById(R.id.title_bar).findViewWithTag("leftView").performClick();
        Activity storage = follow(main, CommodityStorageActivity.class);

        pickCategory(storage, "发动机配件");
        click(storage, R.id.edit_detail);
        Activity detail = follow(storage, ProductDetailActivity.class);
        waitFor("attribute rows", () -> find(detail, "颜色") != null);
        tap(detail, "颜色");
        shown(detail, "黑色").performClick();
        detail.findViewById(R.id.title_bar).findViewWithTag("rightView").performClick();
        returnResult(storage, detail);
        // Stock-in is refused while pictures are still uploading, so all 3 uploads are awaited
        // before the publish.
        List<LocalMedia> picked = pickPictures(storage, "one.jpg", "two.jpg", "three.jpg");
        waitForUploads(3);
        type(storage, R.id.edit_number, "5");
        type(storage, R.id.edit_price, "12.5");

        click(storage, R.id.btn_warehouse);                 // no name: the server's refusal is shown
        waitForToast("请输入商品名称");
        assertFalse(storage.isFinishing());
        type(storage, R.id.edit_name, "机油滤芯");
        click(storage, R.id.btn_warehouse);
        waitForToast("入库成功");
        assertTrue(storage.isFinishing());

        // the server holds the product with its pictures, in pick order, and its detail
        String token = user.get("token").getAsString();
        // The first entry of page 0 for category id 1 is taken as the product just published, and
        // its id fetches the full record.
        JsonObject listed = api("GET", "product/listProductByCategory?productCategoryId=1&pageId=0", token, null)
                .getAsJsonArray("data").get(0).getAsJsonObject();
        JsonObject info = api("GET", "product/getOldCommodityInfo?oldCommodityId=" + listed.get("productId").getAsString(),
                token, null).getAsJsonObject("data");
        // The typed price 12.5 and count 5 must come back beside the name.
        assertEquals("机油滤芯 12.5 5", info.get("productName").getAsString() + " " + info.get("price").getAsString()
                + " " + info.get("stockNum").getAsString());
        String base = "http://" + StandInServer.OSS_BUCKET + "." + AppConstant.Companion.getEndpoint() + "/";
        // The picture field holds the bucket URLs of the three pictures, comma joined in pick
        // order.
        assertEquals(picked.stream().map(m -> base + objectKey(m)).collect(Collectors.joining(",")),
                info.get("productPicture").getAsString());
        JsonArray details = info.getAsJsonArray("oldCommodityDetails");
        assertEquals(1, details.size());
        // The single detail, 颜色 黑色, must come back with product attribute id 1026.
        assertEquals("颜色 黑色 1026", details.get(0).getAsJsonObject().get("attributeName").getAsString() + " "
                + details.get(0).getAsJsonObject().get("attributeValue").getAsString() + " "
                + details.get(0).getAsJsonObject().get("productAttributeId").getAsInt());

        // the book reloaded by itself; the warehouse list shows the product on a pull to refresh
        waitFor("book reload", () -> "5".equals(text(main, R.id.num)));
        View page = fragment(main, WareProductFragment.class).requireView();
        ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor("product in the list", () -> {
            // Each poll runs 100 ms of main-looper time so the work the refresh posts can finish.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return findText(page, "机油滤芯") != null;
        });
    }

    @Test
    public void onlyTheShownPicturesArePublishedAfterAPickAgainAndADelete() throws Exception {
        String token = signIn().get("token").getAsString();
        ossCredentials();
        Activity storage = launch(CommodityStorageActivity.class);
        pickCategory(storage, "发动机配件");
        List<LocalMedia> first = pickPictures(storage, "a.jpg", "b.jpg");
        waitForUploads(2);
        // picked again: the chooser returns the earlier two, a GIF it left uncompressed and a new one
        LocalMedia gif = new LocalMedia();
        // The GIF has only a path, next to a.jpg, and no compress path.
        gif.setPath(new File(first.get(0).getPath()).getParent() + "/g.gif");
        List<LocalMedia> kept = new ArrayList<>(first);
        kept.add(gif);
        pickPictures(storage, kept, "c.jpg");
        RecyclerView grid = storage.findViewById(R.id.product_image);
        // Four items: a, b, c and the + tile, since the child deleted at index 2 below is c; the
        // GIF gets no tile.
        assertEquals(4, grid.getAdapter().getItemCount());
        // Uploads are counted across the test: the first 2, then a, b and c again, make 5.
        waitForUploads(5);

        // c deleted: it leaves the chooser's selection, the GIF stays there
        grid.getChildAt(2).findViewById(R.id.iv_delete).performClick();
        idle();
        // The last tile is the + tile, so this click reopens the chooser, and its shared selection
        // can then be read.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        assertEquals(List.of("a.jpg", "b.jpg", "g.gif"), PictureSelectionConfig.getInstance().selectionMedias.stream()
                .map(m -> new File(m.getPath()).getName()).collect(Collectors.toList()));
        type(storage, R.id.edit_name, "两图件");
        type(storage, R.id.edit_number, "1");
        type(storage, R.id.edit_price, "3");
        click(storage, R.id.btn_warehouse);
        waitForToast("入库成功");
        String base = "http://" + StandInServer.OSS_BUCKET + "." + AppConstant.Companion.getEndpoint() + "/";
        // The product is found by its name, URL-encoded as UTF-8 for the query.
        JsonObject listed = api("GET", "product/listProductByCategory?productCategoryId=1&commodityName="
                + java.net.URLEncoder.encode("两图件", "UTF-8"), token, null).getAsJsonArray("data").get(0).getAsJsonObject();
        // Only a and b, the pictures still shown, are published; neither the GIF nor the deleted
        // c.
        assertEquals(base + objectKey(first.get(0)) + "," + base + objectKey(first.get(1)), listed.get("productPicture").getAsString());
    }

    @Test
    public void aFailedUploadIsToldAndStockInWaitsForThePictures() throws Exception {
        signIn();
        String endpoint = ossCredentials();
        AppConstant.Companion.setEndpoint("http://127.0.0.1:1");          // nothing listens there
        try {
            Activity storage = launch(CommodityStorageActivity.class);
            pickCategory(storage, "发动机配件");
            pickPictures(storage, "lost.jpg");
            waitForToast("图片上传失败");
            type(storage, R.id.edit_name, "无图件");
            type(storage, R.id.edit_number, "1");
            type(storage, R.id.edit_price, "3");
            click(storage, R.id.btn_warehouse);
            // The picture's upload failed, so stock-in is refused even though the name, count and
            // price are filled in.
            assertEquals("图片未上传完成", ShadowToast.getTextOfLatestToast());
            assertFalse(storage.isFinishing());
        } finally {
            // AppConstant is shared by every test in the process, so the endpoint saved from
            // ossCredentials is put back even when a check fails.
            AppConstant.Companion.setEndpoint(endpoint);
        }
    }

    // ---- helpers ----

    /**
     * Stores the credentials the splash would store, from the stand-in's getSTSInfos answer, so a test
     * needs no splash and its 3 s wait (the publish test runs the splash); returns the endpoint.
     */
    private static String ossCredentials() throws Exception {
        JsonObject sts = api("GET", "product/getSTSInfos", null, null).getAsJsonObject("data");
        AppConstant.Companion.setAccessKeyId(sts.get("AccessKeyId").getAsString());
        AppConstant.Companion.setAccessKeySecret(sts.get("AccessKeySecret").getAsString());
        AppConstant.Companion.setSecurityToken(sts.get("SecurityToken").getAsString());
        AppConstant.Companion.setEndpoint(sts.get("endpoint").getAsString());
        AppConstant.Companion.setBucketName(sts.get("bucketName").getAsString());
        // The endpoint is returned so a test that overrides it can put it back.
        return sts.get("endpoint").getAsString();
    }

    /**
     * Opens the category screen from edit_cate, waits for the named category to show and taps it.
     * The finished screen's result is then handed back to storage.
     */
    private void pickCategory(Activity storage, String name) {
        click(storage, R.id.edit_cate);
        Activity categories = follow(storage, ProductCategoryActivity.class);
        waitFor("categories", () -> find(categories, name) != null);
        tap(categories, name);
        returnResult(storage, categories);
    }

    /** Taps "+" with the camera permission granted and answers the chooser with compressed pictures. */
    private static List<LocalMedia> pickPictures(Activity a, String... names) throws Exception {
        return pickPictures(a, new ArrayList<>(), names);
    }

    /** The same, the chooser answering with the kept pictures first. */
    private static List<LocalMedia> pickPictures(Activity a, List<LocalMedia> kept, String... names) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Thread.sleep(800);                                   // the chooser takes a second open within 800 ms for a double tap
        RecyclerView grid = a.findViewById(R.id.product_image);
        // The + tile is the grid's last child, both before any picture is chosen and after.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        // With the permission granted, the tap starts the chooser directly, so the next started
        // activity must be PictureSelectorActivity.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), chooser.getComponent().getClassName());
        List<LocalMedia> media = new ArrayList<>(kept);
        for (String name : names) {
            // Each name gets its own temporary folder, and the folder name goes into the bytes.
            // Two files called a.jpg from different calls therefore differ, and their uploads can
            // be told apart.
            File dir = Files.createTempDirectory("pick").toFile();
            File f = new File(dir, name);
            Files.write(f.toPath(), ("picture " + name + " " + dir.getName()).getBytes());
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            m.setCompressPath(f.getPath());
            m.setCompressed(true);
            media.add(m);
        }
        // The kept items come first, then the new ones in the order given; idle lets the app
        // handle the result before the list is returned.
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
        idle();
        return media;
    }

    /**
     * The key is post/, then the test's own date as yyyyMMdd, then the file name from the compress
     * path.
     */
    private static String objectKey(LocalMedia m) {
        return "post/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/" + new File(m.getCompressPath()).getName();
    }

    /** Hands the result of a screen that finished back to the screen that started it. */
    private static void returnResult(Activity caller, Activity screen) {
        // Only a finished screen has its final result. Its launch intent is passed as the request,
        // with its result code and data, and idle lets the caller react.
        assertTrue(screen.isFinishing());
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        // A copy of the top-level fragments grows as each one's child fragments are appended. The
        // index loop therefore walks every level breadth first and returns the first instance of
        // cls, or null.
        List<Fragment> all = new ArrayList<>(a.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (cls.isInstance(all.get(i))) return cls.cast(all.get(i));
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        return null;
    }

    /** Taps the row (or list item) that shows text. */
    private static void tap(Activity a, String text) {
        ((View) shown(a, text).getParent()).performClick();
    }

    private static String rightText(Activity a, String rowText) {
        // The value sits in the view tagged sRight, inside the row that holds the label.
        return ((TextView) ((View) shown(a, rowText).getParent()).findViewWithTag("sRight")).getText().toString();
    }

    private static View shown(Activity a, String text) {
        View v = find(a, text);
        // Fails with the text it was looking for, rather than a null pointer later.
        assertNotNull("nothing shows " + text, v);
        return v;
    }

    private static View find(Activity a, String text) {
        // Searches from the window's decor view rather than from the content view alone.
        return findText(a.getWindow().getDecorView(), text);
    }


    private static <T extends View> T findView(View root, Class<T> cls) {
        // Depth first: the root itself is checked before its children, and the first match in
        // child order is returned, or null.
        if (cls.isInstance(root)) return cls.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = findView(((ViewGroup) root).getChildAt(i), cls);
                if (v != null) return v;
            }
        }
        return null;
    }
}

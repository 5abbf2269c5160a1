/*
 * Robolectric tests of the bookkeeping tab, a day's detail screen and the add-entry form. Each
 * test signs in a fresh user and seeds products, stock changes and book entries through the HTTP
 * API. It then opens MainActivity, switches to the tab and waits with settle until the lists show
 * the expected rows before checking their texts. The last test checks the TimeUtils formats
 * directly. The very tall screen qualifier lets every month row lay out, so rows() sees them all.
 */
package com.elrivio.cheliang.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.elrivio.cheliang.storage.event.MessageEvent;
import com.elrivio.cheliang.storage.ui.MainActivity;
import com.elrivio.cheliang.storage.ui.bookkeep.BookKeepingDetailActivity;
import com.elrivio.cheliang.storage.ui.bookkeep.InOutboundBookActivity;
import com.elrivio.cheliang.storage.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The bookkeeping tab, a day's detail and adding a book entry (a tall screen shows every month). */
@Config(qualifiers = "w400dp-h2000dp")
public class BookkeepingTest extends AppTest {
    /**
     * TODAY is read once when the class loads, and MONTH is its year, 年, the two-digit month, then
     * 月, matching the tab's month rows.
     */
    private static final LocalDate TODAY = LocalDate.now();
    private static final String MONTH = String.format("%d年%02d月", TODAY.getYear(), TODAY.getMonthValue());

    // ---- the account book on the bookkeeping tab ----

    @Test
    public void tabShowsTotalsMonthsAndDaysOfEachBookAndReloadsOnStockChange() throws IOException {
        // Inbound: 5 × 20 = 100.00 today plus 30 + 12.5 = 42.50 in March 2020, a total of 142.50
        // from 5 items. The outbound count of 2 at 20 gives 40.00.
        String token = signIn().get("token").getAsString();
        String id = publish(token, 1, "机油滤芯", "20", 5, "");                 // inbound: 5 items, 100.00 today
        book(token, 1, "2020-03-08", "30", "运费");
        book(token, 1, "2020-03-15", "12.5", "停车费");
        api("PUT", "product/updateProductCount", token, Map.of("productId", id, "type", "1", "count", "2"));

        MainActivity main = launch(MainActivity.class);
        View tab = bookTab(main);
        // Waits for both the total and the month list so that the checks below do not run on a
        // half-filled tab.
        settle("inbound totals and months", () -> text(tab, R.id.amount).equals("¥ 142.50")
                && rows(tab.findViewById(R.id.rv_bill)).size() == 2);
        assertEquals("总计入库金额", text(tab, R.id.total_amount));
        assertEquals("总计入库数量", text(tab, R.id.total_num));
        assertEquals("5", text(tab, R.id.num));
        List<View> months = rows(tab.findViewById(R.id.rv_bill));
        assertEquals(2, months.size());
        // Months are listed newest first, as are the days inside a month.
        assertRow(months.get(0), MONTH, "入库金额 ¥100.00", "入库数量5");
        assertRow(months.get(1), "2020年03月", "入库金额 ¥42.50", "入库数量0");
        List<View> days = rows(months.get(1).findViewById(R.id.rv_day));
        assertEquals(2, days.size());
        assertRow(days.get(0), "2020年03月15日", "入库金额 ¥12.50", "入库数量0");
        assertRow(days.get(1), "2020年03月08日", "入库金额 ¥30.00", "入库数量0");

        // The title bar's right view switches the tab to the outbound book.
        tab.findViewWithTag("rightView").performClick();                    // outbound book
        settle("outbound totals", () -> text(tab, R.id.total_amount).equals("总计出库金额"));
        assertEquals("¥ 40.00", text(tab, R.id.amount));
        assertEquals("总计出库数量", text(tab, R.id.total_num));
        assertEquals("2", text(tab, R.id.num));
        settle("outbound months", () -> rows(tab.findViewById(R.id.rv_bill)).size() == 1);
        View month = rows(tab.findViewById(R.id.rv_bill)).get(0);
        assertRow(month, MONTH, "出库金额 ¥40.00", "出库数量2");
        assertRow(rows(month.findViewById(R.id.rv_day)).get(0),
                MONTH + String.format("%02d日", TODAY.getDayOfMonth()), "出库金额 ¥40.00", "出库数量2");

        tab.findViewWithTag("leftView").performClick();                     // back to the inbound book
        settle("inbound again", () -> text(tab, R.id.total_amount).equals("总计入库金额")
                && text(rows(tab.findViewById(R.id.rv_bill)).get(0), R.id.out_amount).equals("入库金额 ¥100.00"));
        // stock changed elsewhere: the warehouse posts this event after a count change
        api("PUT", "product/updateProductCount", token, Map.of("productId", id, "type", "0", "count", "1"));
        EventBus.getDefault().post(new MessageEvent("bookkeeping_update"));
        // One more unit of inbound stock at 20 raises today's month to 120.00, the total to 142.50
        // + 20 = 162.50 and the count to 6.
        settle("reloaded totals and months", () -> text(tab, R.id.amount).equals("¥ 162.50") && text(tab, R.id.num).equals("6")
                && text(rows(tab.findViewById(R.id.rv_bill)).get(0), R.id.out_amount).equals("入库金额 ¥120.00"));
        assertRow(rows(tab.findViewById(R.id.rv_bill)).get(0), MONTH, "入库金额 ¥120.00", "入库数量6");
        // After the reload each month row is bound again. Its day list must still hold exactly one
        // item decoration.
        for (View m : rows(tab.findViewById(R.id.rv_bill))) {              // rebound rows keep one divider
            assertEquals(1, ((RecyclerView) m.findViewById(R.id.rv_day)).getItemDecorationCount());
        }
    }

    @Test
    public void monthTapPicksYearAndMonthAndShowsOnlyThatMonth() throws IOException {
        String token = signIn().get("token").getAsString();
        book(token, 1, "2019-11-02", "8", "快递");
        book(token, 1, "2020-03-08", "30", "运费");
        MainActivity main = launch(MainActivity.class);
        View tab = bookTab(main);
        settle("two months", () -> rows(tab.findViewById(R.id.rv_bill)).size() == 2);

        // The first month row is the newest month. Tapping its month area opens the year-month
        // picker with no day field.
        rows(tab.findViewById(R.id.rv_bill)).get(0).findViewById(R.id.month_layout).performClick();
        pickDate(2019, 11, 0);
        settle("only November 2019", () -> rows(tab.findViewById(R.id.rv_bill)).size() == 1);
        assertRow(rows(tab.findViewById(R.id.rv_bill)).get(0), "2019年11月", "入库金额 ¥8.00", "入库数量0");
    }

    // ---- a day's entries ----

    @Test
    public void dayTapOpensThatDaysEntriesAndAnEmptyDayShowsNoData() throws IOException {
        String token = signIn().get("token").getAsString();
        // Today's inbound: the product 2 × 35 = 70.00, plus the 9.00 entry booked after it.
        publish(token, 2, "刹车片", "35", 2, "");                                // today: 70.00
        book(token, 1, TODAY.toString(), "9", "搬运费");
        book(token, 1, "2020-03-08", "30", "运费");
        MainActivity main = launch(MainActivity.class);
        View tab = bookTab(main);
        settle("two months", () -> rows(tab.findViewById(R.id.rv_bill)).size() == 2);

        // a day of the first month (every month row has been bound by now)
        rows(rows(tab.findViewById(R.id.rv_bill)).get(0).findViewById(R.id.rv_day)).get(0).performClick();
        BookKeepingDetailActivity detail = follow(main, BookKeepingDetailActivity.class);
        // Book type 1 is the inbound book in which both of today's entries were recorded.
        assertEquals(1, detail.getIntent().getIntExtra("book_type", -1));
        assertEquals(TODAY.toString(), detail.getIntent().getStringExtra("book_date"));
        assertEquals("详情", ((TextView) detail.findViewById(R.id.title_bar).findViewWithTag("titleView")).getText().toString());
        settle("entries", () -> rows(detail.findViewById(R.id.rv_account)).size() == 2);
        List<View> entries = rows(detail.findViewById(R.id.rv_account));
        // The entry booked later is listed first.
        assertEquals("搬运费", text(entries.get(0), R.id.product_name));           // newest first
        assertEquals("入库金额 ¥9.00", text(entries.get(0), R.id.product_amount));
        assertEquals("刹车片", text(entries.get(1), R.id.product_name));
        assertEquals("入库金额 ¥70.00", text(entries.get(1), R.id.product_amount));
        assertEquals("入库数量2", text(entries.get(1), R.id.product_number));

        // Type 0 on a date with no outbound entries: the list shows a single row holding the
        // no-data text.
        Intent empty = new Intent(main, BookKeepingDetailActivity.class).putExtra("book_type", 0).putExtra("book_date", "2020-03-08");
        BookKeepingDetailActivity none = launch(BookKeepingDetailActivity.class, empty);
        settle("empty text", () -> {
            List<View> r = rows(none.findViewById(R.id.rv_account));
            return r.size() == 1 && findText(r.get(0), "暂无数据") != null;
        });
    }

    // ---- adding an entry ----

    @Test
    public void saveNoteAddsAnEntryOfTheCurrentBookWithPickedDate() throws IOException {
        String token = signIn().get("token").getAsString();
        MainActivity main = launch(MainActivity.class);
        View tab = bookTab(main);
        // A fresh user has no entries, so the inbound total is zero.
        settle("empty book", () -> text(tab, R.id.amount).equals("¥ 0.00"));

        tab.findViewById(R.id.save_note).performClick();
        InOutboundBookActivity form = follow(main, InOutboundBookActivity.class);
        // The form follows the tab's current book, here the inbound one.
        assertEquals("入库记账", ((TextView) form.findViewById(R.id.title_bar).findViewWithTag("titleView")).getText().toString());
        assertEquals("入库事项", text(form, R.id.storage_matter));
        // Saving without a matter shows a toast and leaves the form open.
        click(form, R.id.btn_outbound);
        waitForToast("请填写事项");
        assertFalse(form.isFinishing());

        type(form, R.id.edit_matter, "房租");
        type(form, R.id.edit_amount, "800");
        type(form, R.id.edit_remark, "六月");
        click(form, R.id.edit_date);
        pickDate(2021, 6, 9);
        assertEquals("2021-06-09", text(form, R.id.edit_date));
        // With all fields filled, saving shows a success toast and finishes the form.
        click(form, R.id.btn_outbound);
        waitForToast("记账成功");
        assertTrue(form.isFinishing());

        // Waits until the first month row is bound, that is, until its date view exists.
        settle("entry on the tab", () -> text(tab, R.id.amount).equals("¥ 800.00")
                && rows(tab.findViewById(R.id.rv_bill)).get(0).findViewById(R.id.date) != null);
        assertRow(rows(tab.findViewById(R.id.rv_bill)).get(0), "2021年06月", "入库金额 ¥800.00", "入库数量0");
        // The server stores the amount with two decimals, so 800 comes back as 800.00.
        JsonObject stored = api("GET", "product/listAccountBookByDate?bookType=1&date=2021-06-09", token, null)
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("房租", stored.get("content").getAsString());
        assertEquals("800.00", stored.get("money").getAsString());
        assertEquals("六月", stored.get("remark").getAsString());
    }

    // ---- the rules the screens rest on ----

    @Test
    public void timeConversionsForMonthsDaysAndPickedDates() {
        assertEquals("2020年03月", TimeUtils.INSTANCE.convertToCHSString("2020-03", TimeUtils.INSTANCE.getDateFormatYMCHS(), TimeUtils.INSTANCE.getDateFormatYM()));
        assertEquals("2020年03月08日", TimeUtils.INSTANCE.convertToCHSString("2020-03-08", TimeUtils.INSTANCE.getDateFormatYMDCHS(), TimeUtils.INSTANCE.getDateFormatYMD()));
        // Midnight is taken in the system zone. Adding 86,399,000 ms (23 h 59 min 59 s) lands on
        // the last second of the same day, so neither the day nor the month rolls over.
        long midnight = LocalDate.of(2021, 6, 9).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals("2021-06-09", TimeUtils.INSTANCE.convertToTime(midnight, TimeUtils.INSTANCE.getDateFormatYMD()));
        assertEquals("2021-06", TimeUtils.INSTANCE.convertToTime(midnight + 86_399_000L, TimeUtils.INSTANCE.getDateFormatYM()));
        assertEquals("2021-06-09 23:59:59", TimeUtils.INSTANCE.convertToTime(midnight + 86_399_000L, TimeUtils.INSTANCE.getDateFormatYMDHMS()));
    }

    // ---- helpers ----

    /** Opens the bookkeeping page through the bottom bar and returns its view. */
    static View bookTab(FragmentActivity main) {
        // The bottom-bar click is followed by idle so that the page switch runs before the
        // fragment is looked up.
        click(main, R.id.fragment_bookkeeping);
        idle();
        // The page fragment is found by tag f1. requireView throws if its view does not exist yet.
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("f1");
        return f.requireView();
    }

    /** Sets the pickers of the date dialog on screen (day 0: no day picker) and taps 确定. */
    static void pickDate(int year, int month, int day) {
        // Works on the latest dialog shown, whose pickers are found by their tags.
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        ((NumberPicker) root.findViewWithTag("year")).setValue(year);
        ((NumberPicker) root.findViewWithTag("month")).setValue(month);
        // A day of 0 or less asserts that the dialog has no day picker.
        if (day > 0) ((NumberPicker) root.findViewWithTag("day")).setValue(day);
        else assertNull(root.findViewWithTag("day"));
        findText(root, "确定").performClick();
        // idle runs the work queued by the confirm button before the caller checks the result.
        idle();
    }


    /**
     * Checks the date, amount and count texts that month rows, day rows and entries share.
     */
    static void assertRow(View row, String date, String amount, String number) {
        assertEquals(date, text(row, R.id.date));
        assertEquals(amount, text(row, R.id.out_amount));
        assertEquals(number, text(row, R.id.out_number));
    }

    /** The rows a RecyclerView shows, after the pending frames ran. */
    static List<View> rows(RecyclerView rv) {
        // Runs pending frames first, then returns only the attached children, that is, the rows
        // laid out on screen.
        frame();
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }



    /**
     * Type 1 adds to the inbound book, as the tab totals in the tests above show.
     */
    static void book(String token, int type, String date, String money, String content) throws IOException {
        JsonObject r = api("POST", "product/addAccountBook", token,
                Map.of("bookType", String.valueOf(type), "bookTime", date, "money", money, "content", content));
        assertEquals(r.toString(), 0, r.get("code").getAsInt());
    }

}

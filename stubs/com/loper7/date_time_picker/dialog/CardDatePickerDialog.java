// Stand-in for the DateTimePicker library (com.loper7.date_time_picker): a dialog with a NumberPicker
// for each displayed field (year, month, day), a choose button that dismisses it and hands the chosen
// date (local midnight, epoch millis) to the choose listener, and a cancel button that dismisses it
// and calls the cancel listener. Pickers carry the tags "year", "month" and "day".
package com.loper7.date_time_picker.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.loper7.date_time_picker.DateTimeConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class CardDatePickerDialog extends android.app.Dialog {
    /** The stacked-card background; the stand-in draws every model alike. */
    public static final int STACK = 2;

    public interface OnChooseListener {
        void onChoose(long millisecond);
    }

    public interface OnCancelClickListener {
        void onCancel();
    }

    private final Builder options;
    private NumberPicker yearPicker, monthPicker, dayPicker;

    private CardDatePickerDialog(Builder options) {
        super(options.context);
        this.options = options;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = options.context;
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        if (options.title != null) {
            TextView title = new TextView(context);
            title.setText(options.title);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setGravity(Gravity.CENTER);
            root.addView(title);
        }
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(options.defaultTime);
        LinearLayout pickers = new LinearLayout(context);
        pickers.setGravity(Gravity.CENTER);
        if (options.displayType.contains(DateTimeConfig.YEAR)) {
            yearPicker = addPicker(pickers, DateTimeConfig.YEAR, "year", 1900, 2100, start.get(Calendar.YEAR));
        }
        if (options.displayType.contains(DateTimeConfig.MONTH)) {
            monthPicker = addPicker(pickers, DateTimeConfig.MONTH, "month", 1, 12, start.get(Calendar.MONTH) + 1);
        }
        if (options.displayType.contains(DateTimeConfig.DAY)) {
            dayPicker = addPicker(pickers, DateTimeConfig.DAY, "day", 1, 31, start.get(Calendar.DAY_OF_MONTH));
            NumberPicker.OnValueChangeListener fitDays = (picker, oldValue, newValue) -> fitDays();
            if (yearPicker != null) yearPicker.setOnValueChangedListener(fitDays);
            if (monthPicker != null) monthPicker.setOnValueChangedListener(fitDays);
            fitDays();
        }
        root.addView(pickers);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText(options.cancelText);
        cancel.setOnClickListener(v -> {
            dismiss();
            if (options.cancelListener != null) options.cancelListener.onCancel();
        });
        buttons.addView(cancel);
        Button choose = new Button(context);
        choose.setText(options.chooseText);
        choose.setOnClickListener(v -> {
            dismiss();
            if (options.chooseListener != null) options.chooseListener.onChoose(chosenTime());
        });
        buttons.addView(choose);
        root.addView(buttons);
        setContentView(root);
        if (getWindow() != null) getWindow().setGravity(Gravity.BOTTOM);
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    private NumberPicker addPicker(LinearLayout row, int type, String tag, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setTag(tag);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(options.wrapSelectorWheel);
        row.addView(picker);
        if (type < options.labels.length) {
            TextView label = new TextView(getContext());
            label.setText(options.labels[type]);
            row.addView(label);
        }
        return picker;
    }

    /** Limits the day picker to the days of the chosen month. */
    private void fitDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(shownYear(), shownMonth(), 1);
        dayPicker.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
        dayPicker.setWrapSelectorWheel(options.wrapSelectorWheel);
    }

    /**
     * Local midnight of the shown date. A hidden field takes the default time's value when a finer
     * field is shown (e.g. the year when only month and day are), and its first value otherwise (day 1
     * when only year and month are).
     */
    private long chosenTime() {
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(shownYear(), shownMonth(), 1);
        int day = dayPicker != null ? dayPicker.getValue() : 1;
        chosen.set(Calendar.DAY_OF_MONTH, Math.min(day, chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return chosen.getTimeInMillis();
    }

    private int shownYear() {
        return yearPicker != null ? yearPicker.getValue() : defaultField(Calendar.YEAR);
    }

    /** 0 for January. */
    private int shownMonth() {
        return monthPicker != null ? monthPicker.getValue() - 1 : dayPicker != null ? defaultField(Calendar.MONTH) : 0;
    }

    private int defaultField(int field) {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(options.defaultTime);
        return start.get(field);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private List<Integer> displayType = Arrays.asList(DateTimeConfig.YEAR, DateTimeConfig.MONTH, DateTimeConfig.DAY);
        private long defaultTime = System.currentTimeMillis();
        private boolean wrapSelectorWheel = true;
        private String[] labels = {"年", "月", "日"};
        private String chooseText = "确定";
        private OnChooseListener chooseListener;
        private String cancelText = "取消";
        private OnCancelClickListener cancelListener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** Accepted; the stand-in has no back-to-today button. */
        public Builder showBackNow(boolean showBackNow) {
            return this;
        }

        /** Accepted; the stand-in has one look. */
        public Builder setBackGroundModel(int backGroundModel) {
            return this;
        }

        /** The fields shown, from DateTimeConfig (YEAR, MONTH, DAY). */
        public Builder setDisplayType(List<Integer> displayType) {
            this.displayType = new ArrayList<>(displayType);
            return this;
        }

        public Builder setDefaultTime(long millis) {
            this.defaultTime = millis;
            return this;
        }

        public Builder setWrapSelectorWheel(boolean wrapSelectorWheel) {
            this.wrapSelectorWheel = wrapSelectorWheel;
            return this;
        }

        /** Accepted; the stand-in always puts each label after its picker. */
        public Builder showDateLabel(boolean showDateLabel) {
            return this;
        }

        /** Accepted; the stand-in shows no focus info. */
        public Builder showFocusDateInfo(boolean showFocusDateInfo) {
            return this;
        }

        /** Labels by field: the first for the year, then month, then day. */
        public Builder setLabelText(String... labels) {
            this.labels = labels;
            return this;
        }

        public Builder setOnChoose(String text, OnChooseListener listener) {
            this.chooseText = text;
            this.chooseListener = listener;
            return this;
        }

        public Builder setOnCancel(String text, OnCancelClickListener listener) {
            this.cancelText = text;
            this.cancelListener = listener;
            return this;
        }

        public CardDatePickerDialog build() {
            return new CardDatePickerDialog(this);
        }
    }
}

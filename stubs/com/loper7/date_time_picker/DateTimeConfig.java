// Stand-in for the DateTimePicker library (com.loper7.date_time_picker): the date fields a picker can
// show, as passed to CardDatePickerDialog.Builder.setDisplayType.
package com.loper7.date_time_picker;

public final class DateTimeConfig {
    public static final int YEAR = 0;
    public static final int MONTH = 1;
    public static final int DAY = 2;

    private DateTimeConfig() {
    }
}

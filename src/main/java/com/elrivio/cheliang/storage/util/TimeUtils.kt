/*
 * Formats the current time and epoch timestamps, and reformats date strings, using pattern strings
 * kept in mutable properties that serve as defaults. Every method builds its formatter on each
 * call in the default locale, so no formatter state is shared between calls.
 */
package com.elrivio.cheliang.storage.util

import android.text.format.DateFormat

import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale

/**
 *  Description:时间管理工具
 */

object TimeUtils {

    /**
     *  时间格式化
     */
    var dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss"
    var dateFormatYMDHMS_f = "yyyyMMddHHmmssSSS"
    var dateFormatMDHM = "MM-dd HH:mm"
    var dateFormat = "yyyy-MM-dd HH:mm"
    var dateFormatYMDNO = "yyyyMMdd"
    var dateFormatYMD = "yyyy-MM-dd"
    var dateFormatYM = "yyyy-MM"
    var dateFormatYMDCHS = "yyyy年MM月dd日"
    var dateFormatYMCHS = "yyyy年MM月"

    fun convertToCHSString(
        date: String,
        format: String = dateFormatYMCHS,
        format2: String = dateFormatYM
    ): String {
        // The string is parsed with format2 and then printed with format, so the defaults turn a
        // year-month string into its Chinese year-month form. Input that doesn't match format2
        // throws ParseException.
        return SimpleDateFormat(format, Locale.getDefault()).format(SimpleDateFormat(format2, Locale.getDefault()).parse(date))
    }


    /**
     * A null or invalid pattern makes the constructor throw, and the catch turns that into a null
     * result.
     */
    fun getCurrentDate(format: String?) :String?{
        return try {
            val sdf = SimpleDateFormat(format, Locale.getDefault())
            sdf.format(GregorianCalendar().time)
        }catch (e:Exception){
            e.printStackTrace()
            null
        }

    }

    /**
     * 时间戳转换成字符串
     * 默认格式：yyyy-MM-dd HH:mm:ss
     */
    fun convertToTime(time: Long, format: String = dateFormatYMDHMS): String {
        // time is in epoch milliseconds and is shown in the device's time zone.
        return DateFormat.format(format, time).toString()
    }
}

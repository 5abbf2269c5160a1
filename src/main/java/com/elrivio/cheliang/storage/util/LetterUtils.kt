/*
 * Maps a name to an uppercase index letter A to Z. It returns "#" for an empty name, a leading
 * digit, or anything Segmenter cannot turn into a Latin capital. Only the first character is
 * looked up.
 */
package com.elrivio.cheliang.storage.util

import android.text.TextUtils
import java.util.Locale

class LetterUtils {
    companion object {
        //获取名字的首字母
        fun getLetter(name: String): String {
            var letter = "#"
            //获取首字母
            // 如果输入的是空串
            if (TextUtils.isEmpty(name)) {
                //  返回 #
                return letter
            }
            // 得到小写字母
            val ename = name.toLowerCase(Locale.getDefault())
            //如果输入的首字母是数字，那么给标签为#
            if (Character.isDigit(ename[0])) {
                //  返回 #
                return letter
            }
            //汉字转成了拼音
            val hanYuPinPinList =
                Segmenter.getInstance().get(name.substring(0, 1))
            // A null or empty list, or an empty target, leaves the result at "#".
            if (hanYuPinPinList != null && hanYuPinPinList.size > 0) {
                if (hanYuPinPinList[0].target.length > 0) {
                    //转大写
                    letter = hanYuPinPinList[0].target.substring(0, 1).uppercase(Locale.getDefault())
                    //如果不是大写字母
                    if (!(letter[0] >= 'A' && letter[0] <= 'Z')) {
                        //  另其变为 #
                        letter = "#"
                    }
                }
            }
           // For example, a first entry whose target is "zhang" gives "Z", while a target starting
           // with "1" gives "#".
           return letter
        }
    }
}

/*
 * Styles a TextView's text from a start index to its end, either recoloring that range from a
 * color resource or making it a clickable span. Each function wraps the string in a
 * SpannableString, sets one span over start until the string's length, and assigns the result to
 * the view's text.
 */
package com.elrivio.cheliang.storage.ext

import androidx.core.content.ContextCompat
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes

/**
 * @Name：SpannableStringExt
 * @Describe：具体的文本高亮类型
 */

/**
 * 从 start 位置起改变文字颜色
 * 比如：我的排名第<font color='red'>2</font>名
 * @param originalText 原始内容
 */
fun TextView.changeTextColor(originalText:String, start:Int, @ColorRes colorRes: Int){
   // start must lie in 0..originalText.length or setSpan throws; for example, "Rank 2" with start
   // 5 colors only "2".
   var style = SpannableString(originalText)
   // 设置字体指定选中字高亮
   style.setSpan(ForegroundColorSpan(ContextCompat.getColor(context,colorRes)),start,originalText.length,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
   //----------把样式设置上去
   text = style
}


/**
 * 设置文本从 start 位置起可点击
 */
fun TextView.onClickTextColor(originalText:String, start:Int, @ColorRes colorRes: Int){
    var style = SpannableString(originalText)
    // The span runs from start to the end of the text; with LinkMovementMethod set below, a tap
    // inside that range calls onClick.
    style.setSpan(object : ClickableSpan() {
        // 不改变文字的绘制样式
        override fun updateDrawState(ds: TextPaint) {
        }
        override fun onClick(view: View) {

        }
    },start,originalText.length,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    //----------取消点击时候的背景颜色
    highlightColor = Color.TRANSPARENT
    // 设置后点击span后才会触发点击事件
    movementMethod = LinkMovementMethod.getInstance()
    text = style
}

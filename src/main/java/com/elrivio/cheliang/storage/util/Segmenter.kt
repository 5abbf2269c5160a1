/*
 * Turns text into one Token per Unicode code point. pinyin4j supplies readings for the characters
 * it knows, and other characters stand for themselves. A single shared instance, reached through
 * getInstance, holds the output format.
 */
package com.elrivio.cheliang.storage.util

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType

/**
 * 汉字转拼音：get(text) 给 text 的每个字符一个 Token。
 * 汉字的 target 是它的拼音（小写、不带声调，多音字取 pinyin4j 给的第一个读音，ü 写成 v），
 * 其它字符的 target 就是字符本身。
 */
class Segmenter private constructor() {

    class Token(val target: String)

    private val format = HanyuPinyinOutputFormat().apply {
        toneType = HanyuPinyinToneType.WITHOUT_TONE
        caseType = HanyuPinyinCaseType.LOWERCASE
        vCharType = HanyuPinyinVCharType.WITH_V
    }

    fun get(text: String): List<Token> {
        // text.length is an upper bound on the count, since a surrogate pair yields one token
        // rather than two.
        val tokens = ArrayList<Token>(text.length)
        var i = 0
        while (i < text.length) {
            // Walking by code point keeps a surrogate pair together: both chars end up in one
            // String for its token.
            val codePoint = text.codePointAt(i)
            val char = String(Character.toChars(codePoint))
            // pinyin4j 只认 BMP 内的字符；补充平面的字符按原样返回
            val pinyin = if (Character.isBmpCodePoint(codePoint)) {
                PinyinHelper.toHanyuPinyinStringArray(codePoint.toChar(), format)?.firstOrNull()
            } else {
                null
            }
            // A missing or empty reading falls back to the character itself, so every code point
            // yields exactly one token.
            tokens.add(Token(if (pinyin.isNullOrEmpty()) char else pinyin))
            // Advances by 2 over a surrogate pair and by 1 otherwise, so i always lands on the
            // start of a code point.
            i += Character.charCount(codePoint)
        }
        return tokens
    }

    companion object {
        private val instance = Segmenter()

        @JvmStatic
        fun getInstance(): Segmenter = instance
    }
}

/*
 * Draws a vertical bar of 27 labels in equal-height cells and reports touches to one listener.
 * onTouchEvent maps the finger's y to a cell through letterIndexAt and stores it in hitIndex. It
 * then invalidates, so onDraw paints that cell in hitColor and bold. Lifting or cancelling resets
 * hitIndex to -1 and redraws. Cell height is always derived from the actual padded height, so the
 * bar adapts to whatever size the parent gives.
 */
package com.elrivio.cheliang.storage.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import kotlin.math.ceil

/**
 * 右侧A-Z索引条：从上到下画 A–Z 和 "#"。
 * 按下或滑动时把手指下的字母（变化时才回调）交给 onHit，抬起或取消时回调 onCancel。
 */
class LetterIndexView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnTouchingLetterChangedListener {
        fun onHit(letter: String?)
        fun onCancel()
    }

    private val letters: Array<String> = Array(26) { ('A' + it).toString() } + "#"
    private var listener: OnTouchingLetterChangedListener? = null
    // 当前手指下字母的下标，-1 表示没有按下
    private var hitIndex = -1

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
    }
    private val textColor = Color.parseColor("#666666")
    private val hitColor = Color.parseColor("#3F7FFF")

    fun setOnTouchingLetterChangedListener(listener: OnTouchingLetterChangedListener?) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // wrap_content: 最宽字母的宽度，每个字母 1.5 倍字高
        val textWidth = letters.maxOf { paint.measureText(it) }
        // Width is twice the widest label: a label 7.3px wide gives ceil 8 × 2 = 16px, plus
        // padding.
        val width = ceil(textWidth).toInt() * 2 + paddingLeft + paddingRight
        // With a 16px font spacing, this is ceil(27 × 16 × 1.5) = 648px, plus padding.
        val height = ceil(letters.size * paint.fontSpacing * 1.5f).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cellHeight = cellHeight()
        // Padding that leaves no height would give zero or negative cells, so nothing is drawn.
        if (cellHeight <= 0f) return
        val centerX = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val metrics = paint.fontMetrics
        // 文字基线在格子中垂直居中
        val baselineOffset = cellHeight / 2f - (metrics.ascent + metrics.descent) / 2f
        for (i in letters.indices) {
            paint.color = if (i == hitIndex) hitColor else textColor
            paint.isFakeBoldText = i == hitIndex
            canvas.drawText(letters[i], centerX, paddingTop + i * cellHeight + baselineOffset, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    // 滑动索引时不让外层（列表等）拦截
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                val index = letterIndexAt(event.y)
                // Only a change of cell calls onHit, so sliding within one letter does not repeat
                // the callback. -1 only arises when the bar has no height.
                if (index != -1 && index != hitIndex) {
                    hitIndex = index
                    listener?.onHit(letters[index])
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // onCancel fires on both a lift and a cancel; performClick runs only on a lift.
                if (event.actionMasked == MotionEvent.ACTION_UP) performClick()
                hitIndex = -1
                listener?.onCancel()
                invalidate()
            }
        }
        // Returning true for every event keeps the rest of the gesture (MOVE, UP) coming to this
        // view after DOWN.
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    /**
     * For example, 540px of padded height gives 540 / 27 = 20px cells.
     */
    private fun cellHeight(): Float = (height - paddingTop - paddingBottom).toFloat() / letters.size

    // 手指在索引条上下方时取最近的一端
    private fun letterIndexAt(y: Float): Int {
        val cellHeight = cellHeight()
        if (cellHeight <= 0f) return -1
        // With 20px cells and 10px top padding, y = 55 gives 45 / 20 → 2, which is C. y = -30
        // gives -2, which is clamped to 0, A.
        return ((y - paddingTop) / cellHeight).toInt().coerceIn(0, letters.size - 1)
    }
}

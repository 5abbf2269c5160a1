package com.elrivio.cheliang.storage.view.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Shared part of the list and grid dividers: the builder settings and the paint.
 *
 * Margins always shorten a divider along its length: a horizontal divider (the gap under a row)
 * is inset by the left/right margins, a vertical one (the gap beside a cell) by the top/bottom
 * margins. Without a colour provider only the gap is left, nothing is drawn.
 */
abstract class BaseItemDecoration(builder: Builder<*>) : RecyclerView.ItemDecoration() {

    /** Returns the colour (a colour int, not a resource id) of the divider after [position]. */
    interface DividerColorProvider {
        fun getDividerColor(position: Int, parent: RecyclerView): Int
    }

    protected val orientation: Int = builder.orientation
    protected val dividerWidth: Int = builder.dividerWidth
    protected val marginLeft: Int = builder.marginLeft
    protected val marginTop: Int = builder.marginTop
    protected val marginRight: Int = builder.marginRight
    protected val marginBottom: Int = builder.marginBottom
    protected val colorProvider: DividerColorProvider? = builder.colorProvider

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (colorProvider == null || dividerWidth == 0 || parent.layoutManager == null) return
        canvas.save()
        if (parent.clipToPadding) {
            canvas.clipRect(
                parent.paddingLeft, parent.paddingTop,
                parent.width - parent.paddingRight, parent.height - parent.paddingBottom
            )
        }
        for (i in 0 until parent.childCount) {
            drawDividers(canvas, parent, parent.getChildAt(i), state)
        }
        canvas.restore()
    }

    /** Draws the dividers that belong to [child]. */
    protected abstract fun drawDividers(canvas: Canvas, parent: RecyclerView, child: View, state: RecyclerView.State)

    /** Fills the rectangle in the colour the provider gives for [position]; empty rectangles are skipped. */
    protected fun drawDivider(
        canvas: Canvas, parent: RecyclerView, position: Int,
        left: Int, top: Int, right: Int, bottom: Int
    ) {
        val provider = colorProvider ?: return
        if (left >= right || top >= bottom) return
        paint.color = provider.getDividerColor(position, parent)
        canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
    }

    /**
     * Settings shared by [LinerItemDecoration.Builder] and [GridItemDecoration.Builder]; each setter
     * returns the concrete builder so the calls can be chained.
     */
    abstract class Builder<B : Builder<B>>(val context: Context, val orientation: Int) {
        internal var dividerWidth = 0
        internal var marginLeft = 0
        internal var marginTop = 0
        internal var marginRight = 0
        internal var marginBottom = 0
        internal var colorProvider: DividerColorProvider? = null

        fun setDividerWidthPx(width: Int): B {
            dividerWidth = width.coerceAtLeast(0)
            return self()
        }

        fun setDividerMarginPx(left: Int, top: Int, right: Int, bottom: Int): B {
            marginLeft = left
            marginTop = top
            marginRight = right
            marginBottom = bottom
            return self()
        }

        fun setDividerColorProvider(provider: DividerColorProvider): B {
            colorProvider = provider
            return self()
        }

        @Suppress("UNCHECKED_CAST")
        protected fun self(): B = this as B

        abstract fun build(): BaseItemDecoration
    }
}

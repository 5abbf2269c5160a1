package com.elrivio.cheliang.storage.view.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Divider for a LinearLayoutManager list: a gap of the divider width after each item (below it in
 * a vertical list, to its right in a horizontal one), filled in the provider's colour.
 * No gap after the last item unless showLastDivider(true).
 */
class LinerItemDecoration private constructor(builder: Builder) : BaseItemDecoration(builder) {

    private val drawByChild = builder.drawByChild
    private val showLastDivider = builder.showLastDivider
    private val bounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!hasDividerAfter(positionOf(view, parent), state.itemCount)) {
            outRect.set(0, 0, 0, 0)
        } else if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, dividerWidth)
        } else {
            outRect.set(0, 0, dividerWidth, 0)
        }
    }

    override fun drawDividers(canvas: Canvas, parent: RecyclerView, child: View, state: RecyclerView.State) {
        val position = positionOf(child, parent)
        if (!hasDividerAfter(position, state.itemCount)) return
        parent.getDecoratedBoundsWithMargins(child, bounds)
        if (orientation == RecyclerView.VERTICAL) {
            // 横向的分割线：只用左右边距
            val bottom = bounds.bottom + child.translationY.roundToInt()
            val left = if (drawByChild) child.left + child.translationX.roundToInt() else parent.paddingLeft
            val right = if (drawByChild) child.right + child.translationX.roundToInt() else parent.width - parent.paddingRight
            drawDivider(canvas, parent, position, left + marginLeft, bottom - dividerWidth, right - marginRight, bottom)
        } else {
            // 竖向的分割线：只用上下边距
            val right = bounds.right + child.translationX.roundToInt()
            val top = if (drawByChild) child.top + child.translationY.roundToInt() else parent.paddingTop
            val bottom = if (drawByChild) child.bottom + child.translationY.roundToInt() else parent.height - parent.paddingBottom
            drawDivider(canvas, parent, position, right - dividerWidth, top + marginTop, right, bottom - marginBottom)
        }
    }

    private fun hasDividerAfter(position: Int, itemCount: Int): Boolean =
        position != RecyclerView.NO_POSITION && (showLastDivider || position < itemCount - 1)

    // A child being removed has no adapter position any more; its layout position still places it.
    private fun positionOf(view: View, parent: RecyclerView): Int {
        val position = parent.getChildAdapterPosition(view)
        return if (position != RecyclerView.NO_POSITION) position else parent.getChildLayoutPosition(view)
    }

    class Builder(context: Context, orientation: Int) :
        BaseItemDecoration.Builder<LinerItemDecoration.Builder>(context, orientation) {
        internal var drawByChild = false
        internal var showLastDivider = false

        /** true: each divider spans its own item; false: it spans the whole list width (or height). */
        fun setDividerDrawByChild(drawByChild: Boolean): Builder {
            this.drawByChild = drawByChild
            return this
        }

        fun showLastDivider(show: Boolean): Builder {
            showLastDivider = show
            return this
        }

        override fun build(): LinerItemDecoration = LinerItemDecoration(this)
    }
}

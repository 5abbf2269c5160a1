package com.elrivio.cheliang.storage.view.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Divider for a GridLayoutManager: gaps of the divider width between neighbouring cells in both
 * directions (none along the outer edges), filled in the provider's colour. The span count and span
 * sizes come from the GridLayoutManager; the builder's orientation (RecyclerView.VERTICAL = 1, as
 * the grid scrolls) says which way the spans run. Any other layout manager is treated as one span.
 */
class GridItemDecoration private constructor(builder: Builder) : BaseItemDecoration(builder) {

    private val offsets = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        computeOffsets(parent.getChildAdapterPosition(view), parent, outRect)
    }

    override fun drawDividers(canvas: Canvas, parent: RecyclerView, child: View, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(child)
        computeOffsets(position, parent, offsets)
        val lp = child.layoutParams as RecyclerView.LayoutParams
        val tx = child.translationX.roundToInt()
        val ty = child.translationY.roundToInt()
        val left = child.left - lp.leftMargin + tx
        val top = child.top - lp.topMargin + ty
        val right = child.right + lp.rightMargin + tx
        val bottom = child.bottom + lp.bottomMargin + ty
        // 竖向的间隔（格子左右两边）：用上下边距
        drawDivider(canvas, parent, position, left - offsets.left, top + marginTop, left, bottom - marginBottom)
        drawDivider(canvas, parent, position, right, top + marginTop, right + offsets.right, bottom - marginBottom)
        // 横向的间隔（格子上下两边）：用左右边距，连同左右间隔一起画，交叉处不留空
        val hLeft = left - offsets.left + marginLeft
        val hRight = right + offsets.right - marginRight
        drawDivider(canvas, parent, position, hLeft, top - offsets.top, hRight, top)
        drawDivider(canvas, parent, position, hLeft, bottom, hRight, bottom + offsets.bottom)
    }

    /**
     * The gap across the spans is split so every cell gives up about the same width:
     * a cell at span index c of s spans gets c*w/s before it and w-(c+size)*w/s after it.
     * Along the scroll direction every row (column) but the first gets the whole gap before it.
     */
    private fun computeOffsets(position: Int, parent: RecyclerView, outRect: Rect) {
        outRect.set(0, 0, 0, 0)
        val itemCount = parent.adapter?.itemCount ?: 0
        if (position == RecyclerView.NO_POSITION || position >= itemCount) return
        val layoutManager = parent.layoutManager
        val spanCount: Int
        val spanIndex: Int
        val spanSize: Int
        val groupIndex: Int
        if (layoutManager is GridLayoutManager) {
            spanCount = layoutManager.spanCount
            val lookup = layoutManager.spanSizeLookup
            spanIndex = lookup.getSpanIndex(position, spanCount)
            spanSize = lookup.getSpanSize(position).coerceAtMost(spanCount)
            groupIndex = lookup.getSpanGroupIndex(position, spanCount)
        } else {
            spanCount = 1
            spanIndex = 0
            spanSize = 1
            groupIndex = position
        }
        val before = spanIndex * dividerWidth / spanCount
        val after = dividerWidth - (spanIndex + spanSize) * dividerWidth / spanCount
        val lead = if (groupIndex > 0) dividerWidth else 0
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(before, lead, after, 0)
        } else {
            outRect.set(lead, before, 0, after)
        }
    }

    class Builder(context: Context, orientation: Int) :
        BaseItemDecoration.Builder<GridItemDecoration.Builder>(context, orientation) {
        override fun build(): GridItemDecoration = GridItemDecoration(this)
    }
}

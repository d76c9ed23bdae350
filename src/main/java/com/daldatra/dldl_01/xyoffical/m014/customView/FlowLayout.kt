/*
 * onMeasure and onLayout walk the visible children in order with equivalent wrap tests, so the
 * rows counted while measuring are the rows placed while laying out, provided the final width
 * equals the measured one. Gone children take no space, and setHorizontalSpacing stores the gap
 * and asks for a new pass.
 */
package com.daldatra.dldl_01.xyoffical.m014.customView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays its children out left to right and starts a new row when the next child does not fit.
 * Children in a row are horizontalSpacing pixels apart.
 */
class FlowLayout(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    private var horizontalSpacing = 0

    fun setHorizontalSpacing(horizontalSpacing: Int) {
        this.horizontalSpacing = horizontalSpacing
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // UNSPECIFIED width means no limit, so every child stays on one row.
        val maxRowWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var rowWidth = 0
        var rowHeight = 0
        var maxWidth = 0
        var totalHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) {
                continue
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // The rowWidth > 0 test keeps a child wider than the limit alone on its row instead of
            // opening an empty one. Example: limit 300, spacing 10, widths 100, 100, 100 give a
            // row of 210, then a new row for the third child.
            if (rowWidth > 0 && rowWidth + horizontalSpacing + child.measuredWidth > maxRowWidth) {
                maxWidth = maxOf(maxWidth, rowWidth)
                totalHeight += rowHeight
                rowWidth = 0
                rowHeight = 0
            }
            rowWidth += (if (rowWidth > 0) horizontalSpacing else 0) + child.measuredWidth
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        maxWidth = maxOf(maxWidth, rowWidth)
        totalHeight += rowHeight
        setMeasuredDimension(
            resolveSize(maxWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(totalHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var left = paddingLeft
        var top = paddingTop
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) {
                continue
            }
            // left equals paddingLeft plus the row's widths and gaps so far, so this is the
            // measure test rewritten in pixels from the left edge.
            if (left > paddingLeft && left + child.measuredWidth > maxRight) {
                left = paddingLeft
                top += rowHeight
                rowHeight = 0
            }
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            left += child.measuredWidth + horizontalSpacing
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }
}

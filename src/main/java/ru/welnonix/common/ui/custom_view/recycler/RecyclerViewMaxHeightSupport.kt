/*
 * A RecyclerView whose height is capped by the maxHeight XML attribute. The attribute is read once
 * at construction, and onMeasure rewrites the height spec before RecyclerView measures. A value of
 * 0 or less leaves measuring unchanged.
 */
package ru.welnonix.common.ui.custom_view.recycler

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import ru.welnonix.R

class RecyclerViewMaxHeightSupport(
    context: Context,
    attributeSet: AttributeSet?
): RecyclerView(context, attributeSet) {

    private var maxHeight: Int = 0

    init {
        readAttributes(context, attributeSet)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RecyclerViewMaxHeight)
        // getLayoutDimension returns pixels, or -1 for match_parent and -2 for wrap_content. Those
        // negative values fail the check in onMeasure, so no cap is applied.
        maxHeight = typedArray.getLayoutDimension(
            R.styleable.RecyclerViewMaxHeight_maxHeight, maxHeight)
        typedArray.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        var updHeightSpec: Int = heightSpec

        if(maxHeight > 0) {
            // AT_MOST lets the list stay shorter than maxHeight; the parent's limit still applies
            // and an exact height is kept, capped at maxHeight.
            val mode = MeasureSpec.getMode(heightSpec)
            val size = MeasureSpec.getSize(heightSpec)
            // With maxHeight 600: AT_MOST 1000 becomes AT_MOST 600, EXACTLY 400 stays EXACTLY 400,
            // and UNSPECIFIED becomes AT_MOST 600.
            val capped = if (mode == MeasureSpec.UNSPECIFIED) maxHeight else minOf(size, maxHeight)
            updHeightSpec = MeasureSpec.makeMeasureSpec(
                capped, if (mode == MeasureSpec.EXACTLY) MeasureSpec.EXACTLY else MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthSpec, updHeightSpec)
    }
}

/*
 * A pager whose height follows one chosen page. After the normal measure, the view passed to
 * measureCurrentView is measured with an unbounded height, and the pager is measured again at
 * exactly that height, capped by any at-most limit. Until a view is given, it measures as usual.
 */
package ru.welnonix.util.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/***
 * Supports setting the view which is currently shown so that ViewPager will only wrap its content according
 * to its currently shown child's height
 */
class NonSwipeableWrappingViewPager : NonSwipeableViewPager {

    private var currentView: View? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun measureCurrentView(currentView: View) {
        // Storing the view does not start a measure itself, so the new height applies on the next
        // measure pass.
        this.currentView = currentView
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val hSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val hSpecSize = MeasureSpec.getSize(heightMeasureSpec)

        if (currentView == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // An unspecified height lets the page report its full content height at the pager's width.
        currentView!!.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        var h = currentView!!.measuredHeight
        if (h <= 0)
            h = 0

        // An at-most spec caps the height, so 800 px of content under a 600 px limit gives 600.
        // Under an exact or unspecified spec, the content height is used as is.
        if (hSpecMode == MeasureSpec.AT_MOST) {
            h = Math.min(hSpecSize, h)
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h , MeasureSpec.EXACTLY))
    }
}

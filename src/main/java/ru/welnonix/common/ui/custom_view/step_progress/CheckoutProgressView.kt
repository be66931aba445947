/*
 * Horizontal checkout step indicator built from the android:entries titles in XML. It inflates one
 * CheckoutProgressItemView per title into a container, and a decoration line runs between the
 * first and last step. Callers set the completed count and then call setCurrentPosition or
 * refreshCurrentPosition to recompute the state of each step. Setting the count alone changes
 * nothing on screen. Clicks reach the listener only for steps already marked complete.
 */
package ru.welnonix.common.ui.custom_view.step_progress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import ru.welnonix.R

class CheckoutProgressView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private lateinit var contentContainer: LinearLayout
    private lateinit var decorationLine: View

    /**
     * Steps in display order; the index in this list equals each step's position field.
     */
    private val items = mutableListOf<CheckoutProgressItemView>()
    private var stepCount: Int = 0
    private var currentPosition = 0
    private var completedCount = 0

    private var listener: ItemClickListener? = null

    init {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.cl_checkout_progress_view, this)
        decorationLine = findViewById(R.id.decoration_line)
        contentContainer = findViewById(R.id.content_container)
        attrs?.let {
            val array = context.theme.obtainStyledAttributes(attrs, R.styleable.CheckoutProgressBarView, 0, 0)
            try {
                val titles = array.getTextArray(R.styleable.CheckoutProgressBarView_android_entries)
                titles?.let {
                    stepCount = titles.size
                    items.clear()

                    for (position in 0 until stepCount) {
                        val itemView = LayoutInflater.from(context).inflate(R.layout.cl_checkout_progress_item_container, contentContainer, false)
                        val pointView = itemView.findViewById<CheckoutProgressItemView>(R.id.pointView)
                        pointView.position = position
                        pointView.bind(title = titles[position].toString(), number = position + 1)
                        // The handler lives in the companion and receives this view, reading the
                        // listener at click time, so a later setListener still applies.
                        pointView.setOnClickListener { onPointClicked(this, pointView, it) }
                        items.add(pointView)
                        contentContainer.addView(itemView)
                    }
                }
            } finally {
                // recycle runs in finally, so the TypedArray is returned even if building the
                // steps throws.
                array.recycle()
            }
        }
    }

    fun refreshCurrentPosition() {
        setCurrentPosition(currentPosition)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Places the line at the vertical center of the first step's number.
        decorationLine.y = items[0].getCenter()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (stepCount > 0) {
            val availWidth: Int = MeasureSpec.getSize(widthMeasureSpec)
            // Splits the width evenly by step count, and the line is inset by half a share on each
            // side. For example, 400 px over 4 steps gives 100 px shares and 50 px margins. This
            // is done before super.onMeasure so the new margins are measured.
            val itemWidth = availWidth / stepCount
            val margin = itemWidth/2
            (decorationLine.layoutParams as? MarginLayoutParams)?.let {
                it.setMargins(/* left = */ margin, it.topMargin, it.rightMargin, it.bottomMargin)
                // This second call keeps the left margin just set and replaces only the right one.
                it.setMargins(/* left = */ it.leftMargin, it.topMargin, /* right = */ margin, it.bottomMargin)
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Position takes priority over the completed count. For example, a count of 3 and position 1
     * give COMPLETE, CURRENT, COMPLETE, then INACTIVE from index 3 on. A position outside the list
     * leaves no step current.
     */
    fun setCurrentPosition(position: Int) {
        currentPosition = position
        val size = items.size
        for (i in 0 until size) {
            if (i == currentPosition) {
                items[i].setState(CheckoutProgressItemView.ItemState.CURRENT)
            } else if (i < completedCount) {
                items[i].setState(CheckoutProgressItemView.ItemState.COMPLETE)
            } else {
                items[i].setState(CheckoutProgressItemView.ItemState.INACTIVE)
            }
        }
    }

    /**
     * Only stores the count; step states update on the next setCurrentPosition or
     * refreshCurrentPosition.
     */
    fun setCompletedStepsCount(completedCount: Int) {
        this.completedCount = completedCount
    }

    fun setListener(listener: ItemClickListener?) {
        this.listener = listener
    }

    fun interface ItemClickListener {
        fun onItemClicked(position: Int)
    }

    companion object {
        /**
         * Does nothing without a listener and ignores clicks on steps that are not complete,
         * including the current one. The point's position indexes items, which works because the
         * list order matches each step's position.
         */
        private fun onPointClicked(
            progressView: CheckoutProgressView,
            point: CheckoutProgressItemView,
            view: View
        ) {
            progressView.listener?.let {
                if (progressView.items[point.position].isComplete()) {
                    it.onItemClicked(point.position)
                }
            }
        }
    }
}

/*
 * Draws a row of numbered checkout step cells, built from the title array given in the XML
 * attributes, with a decoration line behind them. Every constructor calls initViews, which
 * inflates one cell per title. onMeasure sets the line's side margins to half a cell width, and
 * onLayout moves the line to the vertical center of the first cell. Step states change only when
 * setCurrentPosition or updateView runs, so the completed count should be set before either call.
 * The listener is told of a click only when the clicked cell reports itself complete.
 */
package ru.welnonix.checkout.ui.custom_aux_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import ru.welnonix.R
import ru.welnonix.util.ViewUtil

class CheckoutProgressView : FrameLayout {

    /**
     * Line whose left and right margins come from onMeasure and whose y comes from onLayout.
     */
    private lateinit var decorationLine: View
    private lateinit var contentContainer: LinearLayout

    /**
     * Cells in title order, so a cell's index in this list equals its position; the click handler
     * and setCurrentPosition both rely on this.
     */
    private val items = mutableListOf<CheckoutProgressItemView>()
    private var mListener: CheckoutProgressView.ItemClickListener? = null

    /**
     * Stays 0 when there are no attributes or no titles, which makes onMeasure skip setting the
     * line's margins.
     */
    private var itemCount = 0

    constructor(context: Context) : super(context) {
        initViews(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet?) {
        // The layout is inflated into this frame, so the findViewById calls below find its
        // children.
        LayoutInflater.from(context).inflate(R.layout.checkout_progress_view, this)
        decorationLine = findViewById(R.id.checkout_progress_decorate_line)
        contentContainer = findViewById(R.id.checkout_progress_container)

        if (attrs != null) {
            val ta = context.theme.obtainStyledAttributes(
                attrs, R.styleable.CheckoutProgressBarView,
                0, 0
            )

            try {
                val titles = ta.getTextArray(R.styleable.CheckoutProgressBarView_progress_titles)
                titles?.let {
                    itemCount = titles.size
                    // Clears any earlier cells, so the list holds exactly one cell per title.
                    items.clear()
                    repeat(itemCount) { pos ->
                        val cell = (LayoutInflater.from(context))
                            .inflate(
                                R.layout.checkout_progress_cell,
                                contentContainer,
                                false
                            )
                        // Inside apply, position is the cell's own property, and the click handler
                        // reads it later to find the same cell in items.
                        val item = cell.findViewById<CheckoutProgressItemView>(R.id.progress_cell).apply {
                            position = pos
                            // The shown number is 1-based, so the title at index 0 is labelled
                            // step 1.
                            setContent("${titles[pos]}", pos + 1)
                            setOnClickListener(object : View.OnClickListener {
                                override fun onClick(p0: View) {
                                        // mListener is read at click time, so a listener set after
                                        // construction still gets clicks; with no listener or an
                                        // incomplete cell, the click is ignored.
                                        if(mListener != null) {
                                            if (items[position].isComplete()) {
                                                mListener?.onItemClicked(position)
                                            }
                                        }
                                }
                            })
                        }
                        items.add(item)
                        contentContainer.addView(cell)
                    }
                }
            } finally {
                ta.recycle()
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Without progress titles there are no cells to align the line with
        if (items.isNotEmpty()) {
            // This needs the cells to be laid out already, which super.onLayout has just done.
            decorationLine.y = items[0].getCenter()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (itemCount > 0) {
            // Example: width 900 with 3 titles gives itemWidth 300 and margin 150, so the line
            // runs from x 150 to 750, the centers of the first and last cells.
            val itemWidth = MeasureSpec.getSize(widthMeasureSpec) / itemCount
            val marigin = itemWidth / 2
            ViewUtil.setSideMargin(decorationLine, ViewUtil.Side.LEFT, marigin)
            ViewUtil.setSideMargin(decorationLine, ViewUtil.Side.RIGHT, marigin)
        }
        // The margins are set before super.onMeasure, so the children are measured with the new
        // values.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private var mCurrentPosition = 0
    private var mCompletedStepsCount = 0

    fun setCompletedStepsCount(completedStepsCount: Int){
        mCompletedStepsCount = completedStepsCount
    }

    fun setCurrentPosition(position: Int) {
        this.mCurrentPosition = position
        val len = items.size
        for (i in 0 until len) {
            // The current step wins over complete; with 2 completed steps and position 1, the
            // cells become COMPLETE, CURRENT, INACTIVE.
            if (i == this.mCurrentPosition) {
                items[i].setState(CheckoutProgressItemView.State.CURRENT)
            } else if (i < mCompletedStepsCount) {
                items[i].setState(CheckoutProgressItemView.State.COMPLETE)
            } else {
                items[i].setState(CheckoutProgressItemView.State.INACTIVE)
            }
        }
    }

    fun setListener(listener: ItemClickListener?) {
        mListener = listener
    }

    /**
     * Reapplies the stored position, for example after setCompletedStepsCount has changed.
     */
    fun updateView(){
        setCurrentPosition(mCurrentPosition)
    }

    interface ItemClickListener {
        fun onItemClicked(id: Int)
    }

    companion object {
        /**
         * Zero-based step indices in the same numbering that setCurrentPosition uses.
         */
        const val MY_ORDER_FRAGMENT_POSITION = 0
        const val DETAILS_FRAGMENT_POSITION = 1
        const val PAYMENT_FRAGMENT_POSITION = 2
    }
}

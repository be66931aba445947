/*
 * Shows a horizontal progress strip of items in a RecyclerView and shows the first item with
 * status 1 as the selected one, with its title above the strip. The strip's height animates
 * between a collapsed and an expanded size. Render and scroll requests are not run at once: each
 * waits on resumeSubject and runs only after the fragment has resumed, wrapped in busy on/off
 * calls to the host. The host activity must implement CouponConstructorListener, which receives
 * item clicks and busy state. measureCells computes both heights when the view is created, and
 * setExpanded later animates between them.
 */
package ru.welnonix.state_machine.ui

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindFloat
import butterknife.BindView
import butterknife.ButterKnife
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import ru.welnonix.R
import ru.welnonix.state_machine.ui.adapter.CouponConstructorProgressAdapter
import ru.welnonix.state_machine.ui.animation.ProgressItemAnimator
import ru.welnonix.state_machine.ui.view_interface.CouponConstructorProgressView
import ru.welnonix.state_machine.view_dto.ProgressItem
import ru.welnonix.util.Logger2
import ru.welnonix.util.RxUtil.Irrelevant
import ru.welnonix.util.ViewUtil
import kotlin.math.roundToInt

class CouponConstructorProgressFragment: Fragment(), CouponConstructorProgressView, CouponConstructorProgressAdapter.OnItemClickListener {
    companion object {
        val TAG: String = CouponConstructorProgressFragment::class.java.simpleName

        fun newInstance(): CouponConstructorProgressFragment {
            return CouponConstructorProgressFragment()
        }
    }

    /**
     * Width-to-height ratio of a collapsed cell: collapsedHeight = width / ordinaryCellRatio, so a
     * width of 360 px and a ratio of 1.5 give 240 px.
     */
    @BindFloat(R.dimen.coupon_constructor_progress_bar_cell_ratio)
    @JvmField
    var ordinaryCellRatio: Float = 0f

    @BindView(R.id.progress_bar)
    @JvmField
    var recyclerView: RecyclerView? = null

    @BindFloat(R.dimen.coupon_constructor_progress_bar_selected_cell_ratio)
    @JvmField
    var selectedCellRatio: Float = 0f

    @BindView(R.id.selected_text)
    @JvmField
    var selectedText: TextView? = null

    @BindView(R.id.selected_text_container)
    @JvmField
    var selectedTextContainer: View? = null

    /**
     * Scales the cell width for the expanded height: width 360, zoom 1.2 and selectedCellRatio 1.5
     * give 360 * 1.2 / 1.5 = 288 px.
     */
    @BindFloat(R.dimen.coupon_constructor_progress_bar_selected_width_zoom)
    @JvmField
    var selectedWidthZoom: Float = 0f

    private var listener: CouponConstructorListener? = null
    private var adapter: CouponConstructorProgressAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var collapsedHeight: Int = 0
    private var expandedHeight: Int = 0
    /**
     * Holds the state the last animation was started toward, not the current height. measureCells
     * resets it to false to match the collapsed height it sets.
     */
    private var expanded: Boolean = false
    private var heightAnimator: ValueAnimator? = null

    /**
     * A BehaviorSubject replays its last value, so a take(1) subscription made while resumed fires
     * at once. onStop swaps in an empty subject, so later requests wait until the next onResume.
     */
    private var resumeSubject: BehaviorSubject<Irrelevant> = BehaviorSubject.create<Irrelevant>()
    private val disposables = CompositeDisposable()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Fails fast if the host activity cannot receive clicks and busy state.
        if (activity !is CouponConstructorListener) {
            throw RuntimeException("$activity must implement ICouponConstructorListener")
        }
        this.listener = activity as CouponConstructorListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_coupon_constructor_progress, container, false).also { view ->
            ButterKnife.bind(this, view)
            adapter = CouponConstructorProgressAdapter(activity!!, this)
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

            with (recyclerView!!) {
                layoutManager = this@CouponConstructorProgressFragment.layoutManager
                val progressAnimator: RecyclerView.ItemAnimator = ProgressItemAnimator()
                // These 200 ms durations match the 200 ms height animation in setExpanded.
                progressAnimator.addDuration = 200L
                progressAnimator.removeDuration = 200L
                progressAnimator.moveDuration = 200L
                itemAnimator = progressAnimator
                adapter = this@CouponConstructorProgressFragment.adapter
            }

            // Must run after ButterKnife.bind, because it reads the bound dimension floats and
            // recyclerView.
            measureCells()
        }
    }

    override fun onResume() {
        super.onResume()
        resumeSubject.onNext(Irrelevant.INSTANCE)
    }

    override fun onStop() {
        super.onStop()
        // Drops the replayed resume signal so nothing queued after stopping runs while the
        // fragment is not visible.
        resumeSubject = BehaviorSubject.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        this.listener = null
        // clear() disposes pending deferred renders and scrolls but keeps the composite usable for
        // later add calls.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onPositionClicked(position: Int) {
        this.listener?.selectProgressPosition(position)
    }

    override fun renderProgress(progressItems: MutableList<@JvmSuppressWildcards ProgressItem>) {
        showBusy()
        // Busy is set now and cleared only when the deferred block runs, so it stays set until the
        // fragment is resumed.
        disposables.add(resumeSubject.take(1).subscribe(
                { _ ->
                    adapter?.let { adapter ->
                        var selectedPosition = 0
                        var selectedText = ""
                        var hasSelected = false
                        progressItems.forEachIndexed { i, item ->
                            if (!hasSelected && item.status == 1) {
                                selectedPosition = i
                                selectedText = item.title
                                hasSelected = true
                            }
                        }
                        // The adapter gets its own list, so later changes to progressItems do not
                        // reach it.
                        adapter.setData(progressItems.toMutableList())
                        showSelectedText(hasSelected, selectedText)
                        // Runs at once because the subject already holds a value, and nests its
                        // own busy on/off pair inside this one.
                        if (hasSelected) scrollToPosition(selectedPosition)
                        setExpanded(hasSelected)
                    }
                    hideBusy()
                },
                { Logger2.e(it) }
        ))
    }

    override fun scrollToPosition(position: Int) {
        showBusy()
        disposables.add(resumeSubject.take(1).subscribe(
                { _ ->
                    adapter?.let { adapter ->
                        layoutManager?.let { layoutManager ->
                            val positionShift: Int = adapter.getScrollShiftAtRealPosition(position)
                            // Converts the logical position to the adapter's real position. The
                            // offset puts the item at half the screen width minus the adapter's
                            // shift: width 1080 and shift 120 give offset 420.
                            layoutManager.scrollToPositionWithOffset(adapter.getRealItemPosition(position), Math.round((activity!!.resources.displayMetrics.widthPixels / 2).toFloat() - positionShift))
                        }
                    }
                    hideBusy()
                },
                { Logger2.e(it) }
        ))
    }

    private fun showBusy() {
        listener?.setIsBusy(true)
    }

    private fun measureCells() {
        // По высоте — у ячейки должен быть ratio из ресурсов
        // По ширине — на экран должно влезать CELLS_ON_SCREEN ячеек
        val width = ViewUtil.getScreenWidthByRatio(activity, CouponConstructorProgressAdapter.CELLS_ON_SCREEN)
        collapsedHeight = (width / ordinaryCellRatio).roundToInt()
        expandedHeight = (width * selectedWidthZoom / selectedCellRatio).roundToInt()
        recyclerView!!.layoutParams.height = collapsedHeight
        expanded = false
    }

    private fun hideBusy() {
        listener?.setIsBusy(false)
    }

    private fun setExpanded(expanded: Boolean) {
        // Does nothing when the state is unchanged, so repeated renders with the same selection
        // don't restart the animation.
        if (this.expanded != expanded) {
            // Cancels any running height animation. The new one starts from the current
            // layoutParams height, so an interrupted change continues from where it stopped.
            heightAnimator?.cancel()
            val anim = if (expanded) {
                this.selectedTextContainer!!.visibility = View.VISIBLE
                ValueAnimator.ofInt(recyclerView!!.layoutParams.height, expandedHeight)
            } else {
                this.selectedTextContainer!!.visibility = View.GONE
                ValueAnimator.ofInt(recyclerView!!.layoutParams.height, collapsedHeight)
            }
            anim.addUpdateListener { valueAnimator ->
                val h = valueAnimator.animatedValue as Int
                val layoutParams =  recyclerView!!.layoutParams
                layoutParams.height = h
                // Assigning layoutParams again is what makes the view lay itself out at the new
                // height.
                recyclerView!!.layoutParams = layoutParams
            }
            anim.duration = 200L
            heightAnimator = anim
            anim.start()
            this.expanded = expanded
        }
    }

    private fun showSelectedText(visible: Boolean, selectedText: String)  {
        // Resets the alpha to 0, then fades the text in over 500 ms. A ViewPropertyAnimator starts
        // by itself, so no start() call is needed.
        this.selectedText!!.alpha = 0f
        this.selectedText!!.text = selectedText
        this.selectedText!!.animate().alpha(1f).setDuration(500L)
    }

}

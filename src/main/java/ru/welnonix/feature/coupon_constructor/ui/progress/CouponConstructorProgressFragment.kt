/*
 * Shows the coupon constructor's progress steps in a horizontal list and smooth-scrolls to the
 * requested step. renderProgress waits on fragmentReady, which onResume feeds and onStop replaces,
 * so a list sent while the fragment is stopped is applied only after the next resume. Taps on a
 * step go through selectProgressPosition to the hosting activity, which must implement
 * CouponConstructorListener. The RecyclerView is bound by ButterKnife in onCreateView and set up
 * in onViewCreated, and the render callback relies on both having run.
 */
package ru.welnonix.feature.coupon_constructor.ui.progress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import l9.SpaceItemDecoration
import m9.CenterSnapHelper
import p6.a_2
import ru.welnonix.R
import ru.welnonix.feature.coupon_constructor.ui.CouponConstructorListener
import vb.ProgressAdapter
import vd.ErrorLogger
import wb.ProgressItem
import ru.welnonix.util.RxUtil.Irrelevant
import xb.ProgressView

class CouponConstructorProgressFragment : Fragment(), ProgressView {

    /**
     * One scroller is reused for every scroll, and its targetPosition is set again before each
     * start.
     */
    var centerSmoothScroller: CenterSmoothScroller? = null
    private val centerSnapHelper = CenterSnapHelper()
    var layoutManager: LinearLayoutManager? = null
    /**
     * The adapter hands back the clicked position, which onProgressClick forwards to the listener.
     */
    private val adapter = ProgressAdapter { onProgressClick(it) }
    private var listener: CouponConstructorListener? = null

    // Signals that the fragment is resumed; recreated on stop so rendering waits for the next resume
    private var fragmentReady: a_2<Irrelevant> = a_2.d()
    /**
     * Holds the render waiting for readiness. It starts empty, so the first dispose in
     * renderProgress has nothing to cancel.
     */
    private var renderProgressDisposable: Disposable = Disposables.empty()

    @BindView(R.id.coupon_donstructor_progress_recycler_view)
    lateinit var recyclerView: RecyclerView
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Throws a RuntimeException if the activity does not implement the listener, so a missing
        // implementation shows up here instead of as ignored clicks.
        listener = activity as? CouponConstructorListener ?: throw RuntimeException(
            activity.toString() + " must implement ICouponConstructorListener"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.coupon_constructor_fragment_progress, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        // Cancelling a pending render here keeps its callback from touching the RecyclerView after
        // the fragment leaves the activity.
        renderProgressDisposable.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Releases a render that is waiting in renderProgress.
        fragmentReady.onNext(Irrelevant)
    }

    override fun onStop() {
        super.onStop()
        // Renders requested after this point subscribe to the new instance and wait for the next
        // onResume.
        fragmentReady = a_2.d()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        centerSmoothScroller = CenterSmoothScroller(requireContext())
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and the layout is not reversed.
        layoutManager = LinearLayoutManager(requireContext(), 0, false)
        centerSnapHelper.attachToRecyclerView(recyclerView)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpaceItemDecoration(0))
    }

    override fun renderProgress(
        progressItems: List<ProgressItem>,
        position: Int
    ) {
        // Only the latest request counts, so an earlier render still waiting for readiness is
        // cancelled.
        renderProgressDisposable.dispose()
        // take(1) limits the render to a single readiness signal and then ends the subscription.
        renderProgressDisposable = fragmentReady.take(1).subscribe(
            {
                // The scroll runs in submitList's commit callback, after the diffed list is
                // applied, so the target position exists in the adapter.
                adapter.submitList(progressItems) {
                    recyclerView.let {
                        // If the list has not been laid out yet, or a layout is pending, scrolling
                        // now would use stale item positions. The scroll therefore waits for the
                        // next layout pass.
                        if (!ViewCompat.isLaidOut(it) || it.isLayoutRequested) {
                            it.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                                override fun onLayoutChange(
                                    v: View,
                                    left: Int,
                                    top: Int,
                                    right: Int,
                                    bottom: Int,
                                    oldLeft: Int,
                                    oldTop: Int,
                                    oldRight: Int,
                                    oldBottom: Int
                                ) {
                                    // The listener is removed first so the scroll runs after one
                                    // layout only, not after every later layout change.
                                    v.removeOnLayoutChangeListener(this)
                                    centerSmoothScroller?.targetPosition = position
                                    layoutManager?.startSmoothScroll(centerSmoothScroller)
                                }
                            })
                        } else {
                            // When the list is already laid out, the scroll starts at once.
                            // Example: position 3 sets the target, and the layout manager scrolls
                            // toward item 3.
                            centerSmoothScroller?.targetPosition = position
                            layoutManager?.startSmoothScroll(centerSmoothScroller)
                        }
                    }
                }
            },
            { ErrorLogger.logError(it) }
        )
    }

    private fun onProgressClick(position: Int) {
        // The listener is null after onDetach, so a click arriving late is dropped.
        listener?.selectProgressPosition(position)
    }

    companion object {

        val TAG: String = CouponConstructorProgressFragment::class.java.simpleName

        fun newInstance(): CouponConstructorProgressFragment {
            return CouponConstructorProgressFragment()
        }
    }
}

/*
 * Shows the dishes to choose from in a two-column grid and forwards taps on them to the host
 * activity, which must implement CouponConstructorListener. Goods handed to showGoods are not
 * applied at once. Each call raises the host's busy flag and then waits on goodsSubject, which
 * gets a value in onResume and is swapped for an empty subject in onStop, so the data reaches the
 * adapter only while the fragment is resumed. Pending goods waits and click-lock timers are held
 * in disposables, which onDetach clears along with the listener.
 */
package ru.welnonix.state_machine.ui

import ru.welnonix.R
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDimen
import butterknife.BindView
import butterknife.ButterKnife
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import ru.welnonix.domain.model.common.IId
import ru.welnonix.state_machine.ui.adapter.CouponConstructorListSelectAdapter
import ru.welnonix.state_machine.ui.view_interface.CouponConstructorSelectView
import ru.welnonix.state_machine.view_dto.DishDto
import ru.welnonix.util.RxUtil
import app.decoration.GridSpacingItemDecoration

class CouponConstructorSelectListFragment : Fragment(), CouponConstructorSelectView, CouponConstructorListSelectAdapter.SelectListener {

    @BindView(R.id.close_btn)
    @JvmField
    var container: ViewGroup? = null

    /**
     * Set in onActivityCreated and cleared in onDetach; while it is null, busy changes and item
     * clicks are ignored.
     */
    private var listener: CouponConstructorListener? = null

    /**
     * Gap in pixels, filled by ButterKnife.bind before onCreateView passes it to the grid
     * decoration.
     */
    @BindDimen(R.dimen.coupon_constructor_dish_space)
    @JvmField
    var interColumnSpacing: Int = 0

    /**
     * Its clickable flag is the click lock that onItemClick sets and a 300 ms timer clears.
     */
    @BindView(R.id.close_control_disabled_iv)
    @JvmField
    var listOverlay: View? = null

    @BindView(R.id.closeIv)
    @JvmField
    var recyclerView: RecyclerView? = null
    /**
     * Created in onCreateView; a showGoods wait that fires while it is still null drops the data.
     */
    private var adapter: CouponConstructorListSelectAdapter? = null
    // Emits once the fragment is resumed, so goods are only applied to a visible list
    private var goodsSubject: BehaviorSubject<RxUtil.Irrelevant> = BehaviorSubject.create()
    /**
     * Owns every showGoods wait and overlay timer, so onDetach can cancel them all at once.
     */
    private val disposables = CompositeDisposable()

    private fun showBusy() {
        listener?.setIsBusy(true)
    }

    private fun hideBusy() {
        listener?.setIsBusy(false)
    }

    override fun showGoods(goods: List<DishDto?>) {
        // Busy stays on until the subscription below applies the goods.
        showBusy()
        // take(1) runs the block once: if the fragment is already resumed, the subject replays its
        // value and the block runs immediately; otherwise it runs on the next onResume.
        disposables.add(
            goodsSubject.take(1)
            .subscribe {
                adapter?.let {
                    // Null entries are dropped, so an input of [a, null, b] reaches the adapter as
                    // [a, b].
                    adapter!!.setData(goods.filterNotNull())

                    recyclerView!!.clipToPadding = true
                    container!!.clipToPadding = true

                    // Handler() is tied to the calling thread's looper, and the scroll to the
                    // first item runs 300 ms after the data is set, not in the same pass.
                    Handler().postDelayed({
                        recyclerView!!.scrollToPosition(0)
                    }, 300)
                }

                // Busy is cleared even when the adapter is null and nothing was shown.
                hideBusy()
            }
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Fails fast with a RuntimeException when the host does not implement the listener.
        if (activity !is CouponConstructorListener) {
            throw RuntimeException("$activity must implement ICouponConstructorListener")
        }
        listener = activity as CouponConstructorListener?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_coupon_constructor_select_list, container, false)
        ButterKnife.bind(this, view)
        // activity!! needs the fragment to be attached at this point; the adapter reports taps
        // back to this fragment as its SelectListener.
        adapter = CouponConstructorListSelectAdapter(activity!!, this)
        recyclerView!!.setHasFixedSize(true)
        // The span count of 2 is also passed to the spacing decoration on the next line.
        recyclerView!!.layoutManager = GridLayoutManager(activity, 2)
        recyclerView!!.addItemDecoration(GridSpacingItemDecoration(2, interColumnSpacing, false))
        recyclerView!!.adapter = adapter
        return view
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        // clear() cancels pending waits and timers but, unlike dispose(), lets the container take
        // new ones if the fragment attaches again.
        disposables.clear()
    }

    override fun onItemClick(v: View?, dishId: IId?, code: String?, position: Int, generation: Int) {
        listener?.let {
            // Block further clicks on the list for a short while
            listOverlay!!.isClickable = true
            // Every nullable argument is asserted non-null, so a null from the adapter throws
            // NullPointerException here.
            listener!!.onItemClick(v!!, dishId!!, code!!, position, generation)
            disposables.add(
                Observable.timer(300, TimeUnit.MILLISECONDS).subscribe{
                    listOverlay?.post { listOverlay?.isClickable = false }
                }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Releases any waiting showGoods call, and the retained value lets later calls apply at
        // once.
        goodsSubject.onNext(RxUtil.Irrelevant)
    }

    override fun onStop() {
        super.onStop()
        // The new subject has no value, so showGoods calls made after this wait for the next
        // onResume.
        goodsSubject = BehaviorSubject.create()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Simple class name, also returned by tag.
         */
        val TAG = CouponConstructorSelectListFragment::class.java.simpleName

        val tag: String
            get() = TAG

        fun newInstance(): CouponConstructorSelectListFragment {
            return CouponConstructorSelectListFragment()
        }
    }
}

/*
 * Shows an upsale grid of dishes in two columns and turns the adapter's add and remove events into
 * addDish and removeDish calls on the host activity, which must implement
 * CouponConstructorListener. Goods passed to showGoods, along with their max and min limits, are
 * held back on goodsSubject until the fragment is resumed: onResume gives the subject a value and
 * onStop replaces it with an empty one. Each add or remove makes the overlay clickable for a
 * moment, and a 300 ms timer clears it again. Timers and pending goods waits are kept in
 * disposables, which onDetach clears.
 */
package ru.welnonix.state_machine.ui

import ru.welnonix.R
import android.os.Bundle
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
import ru.welnonix.state_machine.ui.adapter.CouponConstructorUpsaleAdapter
import ru.welnonix.state_machine.ui.view_interface.CouponConstructorUpsaleView
import ru.welnonix.state_machine.view_dto.DishDto
import ru.welnonix.util.RxUtil
import app.decoration.GridSpacingItemDecoration

class CouponConstructorUpsaleListFragment : Fragment(), CouponConstructorUpsaleView, CouponConstructorUpsaleAdapter.UpsaleListener{

    /**
     * Gap in pixels, passed to the grid decoration in onCreateView after ButterKnife fills it.
     */
    @BindDimen(R.dimen.coupon_constructor_dish_space)
    @JvmField
    var interColumnSpacing: Int = 0

    /**
     * Its clickable flag is the lock that onItemAdded and onItemRemoved set and a timer resets.
     */
    @BindView(R.id.coupon_constructor_upsale_list_overlay)
    @JvmField
    var listOverlay: View? = null

    @BindView(R.id.coupon_constructor_upsale_list)
    @JvmField
    var recyclerView: RecyclerView? = null
    /**
     * Built in onCreateView; until then, goods released by goodsSubject are dropped.
     */
    private var adapter: CouponConstructorUpsaleAdapter? = null
    // Emits once the fragment is resumed, so goods are only applied to a visible list
    private var goodsSubject: BehaviorSubject<RxUtil.Irrelevant> = BehaviorSubject.create()
    private val disposables = CompositeDisposable()
    /**
     * Assigned in onActivityCreated and cleared in onDetach; while it is null, adds, removes and
     * busy changes do nothing.
     */
    private var listener: CouponConstructorListener? = null


    private fun showBusy() {
        listener?.setIsBusy(true)
    }

    private fun hideBusy() {
        listener?.setIsBusy(false)
    }

    /**
     * Acts only while a listener is attached, passing goodId unchanged to removeDish.
     */
    override fun onItemRemoved(goodId: IId) {
        listener?.let {
            // Block further clicks on the list for a short while
            listOverlay!!.isClickable = true
            listener!!.removeDish(goodId)
            disposables.add(
                Observable.timer(300, TimeUnit.MILLISECONDS).subscribe{
                    listOverlay?.post { listOverlay?.isClickable = false }
                }
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity !is CouponConstructorListener) {
            // Fails fast when the host activity does not implement the listener.
            throw RuntimeException("$activity must implement ICouponConstructorListener")
        }
        listener = activity as CouponConstructorListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_coupon_constructor_upsale_list, container, false)
        ButterKnife.bind(this, view)
        // activity!! requires an attached fragment; this fragment receives the adapter's add and
        // remove events.
        adapter = CouponConstructorUpsaleAdapter(activity!!, this)
        recyclerView!!.setHasFixedSize(true)
        // The same span count of 2 is given to the spacing decoration below.
        recyclerView!!.layoutManager = GridLayoutManager(activity, 2)
        recyclerView!!.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                interColumnSpacing,
                false
            )
        )
        recyclerView!!.adapter = adapter
        return view
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        // clear() cancels pending waits and timers but keeps the container reusable after a later
        // attach, unlike dispose().
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Releases any waiting showGoods call; the retained value lets later calls apply
        // immediately.
        goodsSubject.onNext(RxUtil.Irrelevant)
    }

    override fun onStop() {
        super.onStop()
        // A fresh subject holds no value, so goods sent while stopped wait for the next onResume.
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
         * Simple class name, also exposed through tag.
         */
        val TAG = CouponConstructorUpsaleListFragment::class.java.simpleName

        val tag: String
            get() = TAG

        fun newInstance(): CouponConstructorUpsaleListFragment {
            return CouponConstructorUpsaleListFragment()
        }
    }

    override fun onItemAdded(goodId: IId, name: String, code: String) {
        listener?.let {
            listOverlay!!.isClickable = true
            // The arguments are passed in addDish's order: goodId, code, true, then name.
            listener!!.addDish(goodId, code, true, name)
            disposables.add(
                Observable.timer(300, TimeUnit.MILLISECONDS).subscribe{
                    listOverlay?.post { listOverlay?.isClickable = false }
                }
            )
        }
    }

    /**
     * The limits go to the adapter unchanged with the list; entries are not null-filtered here,
     * and the scroll back to the top is smooth and immediate.
     */
    override fun showGoods(goods: MutableList<DishDto>, maxLimit: Int, minLimit: Int) {
        showBusy()
        disposables.add(
            goodsSubject.take(1)
                .subscribe {
                    adapter?.let {
                        adapter!!.setData(goods, maxLimit, minLimit)
                        recyclerView!!.smoothScrollToPosition(0)
                    }
                    // Busy is cleared even if the adapter was null and nothing was shown.
                    hideBusy()
                }
        )
    }
}

/*
 * Shows a two-column grid of goods from which the user picks components, and forwards each add or
 * remove to the hosting activity as a component selection. showGoods holds the list back through
 * stateSubject until onResume emits; by then onViewCreated has built the adapter. The host must
 * implement CouponConstructorListener. It is set in onActivityCreated and cleared in onDetach,
 * after which taps in the adapter are ignored. onStop replaces stateSubject, so lists shown later
 * wait on the subject that the next resume feeds.
 */
package ru.welnonix.feature.coupon_constructor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import couponview.CouponConstructorMultiselectView
import decoration.GridSpacingItemDecoration
import ru.welnonix.R
import ru.welnonix.feature.coupon_constructor.CouponConstructorGoodsAdapter
import ru.welnonix.feature.coupon_constructor.view_dto.DishViewDTO
import ru.welnonix.util.extension.getDimen
import rxutil.RxDisposableHelper

class CouponConstructorMultiselectFragment : Fragment(), CouponConstructorMultiselectView {
    @BindView(R.id.recyclerViewGoods)
    @JvmField
    var recyclerView: RecyclerView? = null
    /**
     * Built in onViewCreated. If it were still null, submitList would be skipped and the goods
     * dropped without error.
     */
    private var adapter: CouponConstructorGoodsAdapter? = null
    private var listener: CouponConstructorListener? = null
    private val disposables: u5.a_2 = u5.a_2()
    private var stateSubject: p6.a_2<RxDisposableHelper.Irrelevant> = p6.a_2.d()

    override fun showGoods(
        goods: List<DishViewDTO>,
        minLimit: Int,
        maxLimit: Int,
    ) {
        disposables.b(
            // submits the goods only once the fragment has been resumed
            stateSubject.take(1).subscribe {
                adapter?.submitList(goods)
            },
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = activity
        if (activity !is CouponConstructorListener) {
            // Fails at once if the host activity cannot receive add and remove calls.
            throw RuntimeException("$activity must implement ICouponConstructorListener")
        }
        listener = activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_coupon_constructor_multiselect, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the listener turns later add and remove taps into no-ops through the safe
        // calls.
        listener = null
        disposables.d()
    }

    override fun onResume() {
        super.onResume()
        stateSubject.onNext(RxDisposableHelper.Irrelevant)
    }

    override fun onStop() {
        super.onStop()
        stateSubject = p6.a_2.d()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        adapter =
            CouponConstructorGoodsAdapter(
                {
                    // Adds are flagged as component selections and carry the dish name, unlike the
                    // plain add from the big-dish fragment.
                    listener?.addDish(it.id, it.code, isComponentSelection = true, componentName = it.name)
                },
                {
                    listener?.removeDish(it.id)
                },
            )
        // The grid's own size does not depend on its items, so changes to the list need not
        // remeasure the RecyclerView itself.
        recyclerView?.setHasFixedSize(true)
        recyclerView?.layoutManager = GridLayoutManager(requireContext(), 2)
        // The decoration's span count of 2 matches the layout manager's, so the spacing lines up
        // with the two columns.
        recyclerView?.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                getDimen(R.dimen.coupon_constructor_dish_space),
                false,
            ),
        )
        recyclerView?.adapter = adapter
    }

    companion object {
        val TAG = CouponConstructorMultiselectFragment::class.java.simpleName

        fun newInstance(): CouponConstructorMultiselectFragment {
            return CouponConstructorMultiselectFragment()
        }
    }
}

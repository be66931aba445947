/*
 * Shows coupons in a two-column grid split into a private and a common section, and lets the user
 * type a coupon number by hand. CouponsListPresenter drives the screen through setData, the
 * loading calls, showInvalidCodeMessage, openCouponDetailed and showCouponExpiredDialog, and the
 * fragment passes taps, pull-to-refresh and submitted numbers back to it. The items list is shared
 * by the adapter and the span lookup, so setData rebuilds it in place and then notifies the
 * adapter. Navigation, dialogs, login and bonus display go to the hosting activity through
 * CouponListListener, and ToolbarBonusPresenter is asked for fresh bonuses on resume and through
 * updateBonuses.
 */
package ru.welnonix.ui.fragment.coupon

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.extension.dimen
import ru.welnonix.model.api.api_interface.SourceType
import ru.welnonix.mvp.presenter.bonus_program.ToolbarBonusPresenter
import ru.welnonix.mvp.presenter.coupon.CouponsListPresenter
import ru.welnonix.mvp.view.ArrivalView
import ru.welnonix.mvp.view.ToolbarBonusView
import ru.welnonix.mvp.view.coupon.CouponsListView
import ru.welnonix.ui.adapter.coupon.CouponsListAdapter
import ru.welnonix.ui.fragment.base.BaseFragment2
import keyboard.KeyboardUtils as KeyboardUtil
import ru.welnonix.util.view.GridSpacingDecoration2

class NewCouponsListFragment : BaseFragment2(), CouponsListView, ArrivalView, ToolbarBonusView {

    /**
     * Callbacks the hosting activity implements for navigation, the expired-coupon dialog, login
     * and the bonus value.
     */
    interface CouponListListener {
        fun onCouponOpened(type: SourceType?)
        fun openMenu()
        fun showExpiredCouponDialog()
        fun onLoginRequested()
        fun onBonusUpdated(bonus: String?)
    }

    @InjectPresenter
    lateinit var presenter: CouponsListPresenter

    @InjectPresenter
    lateinit var toolbarBonusPresenter: ToolbarBonusPresenter

    /**
     * Stays null unless the activity implements CouponListListener, and then every listener?. call
     * here does nothing.
     */
    private var listener: CouponListListener? = null
    /**
     * The same list instance goes to the adapter and is read by the span lookup, so it must be
     * changed in place and not replaced, or the adapter would keep showing the old list.
     */
    private val items = mutableListOf<CouponsListAdapter.ListItem>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity is CouponListListener) {
            listener = activity as CouponListListener
        }
    }

    override fun onArrive() {
        // onArrive can come before the presenter is injected, and the isInitialized check skips
        // the call then instead of throwing UninitializedPropertyAccessException.
        if (this::presenter.isInitialized) {
            presenter.onArrive()
        }
    }

    override fun onLeave() = Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_coupon_list, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The same guard as in onArrive, so the bonus request runs only once the presenter exists.
        if (this::toolbarBonusPresenter.isInitialized) {
            toolbarBonusPresenter.onUpdateBonusesRequested()
        }
    }

    /**
     * Wires the grid, the coupon-number input and the menu button, and every lookup goes through
     * requireView, which is valid from here until the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initRecycler()
        setupListeners()

        requireView().findViewById<Button>(R.id.toMenuBtn).setOnClickListener {
            listener?.openMenu()
        }
    }

    private fun setupListeners() {
        requireView().findViewById<EditText>(R.id.couponNumberEditText).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Any edit hides a visible validation error, so the message from an empty submit
                // or from showInvalidCodeMessage disappears once the user starts typing.
                if (requireView().findViewById<TextView>(R.id.couponNumberValidationErrorView).visibility == View.VISIBLE) {
                    requireView().findViewById<TextView>(R.id.couponNumberValidationErrorView).visibility = View.GONE
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // do nothing
            }

            override fun afterTextChanged(text: Editable?) {
                // do nothing
            }
        })

        requireView().findViewById<TextView>(R.id.sendCouponNumberBtn).setOnClickListener {
            submitCouponNumber()
        }
    }

    private fun initRecycler() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).isFocusable = false
        // The adapter gets the shared items list, and a tap on a coupon passes its value to
        // presenter.onCouponSelected.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = CouponsListAdapter(items, LayoutInflater.from(context)) {
            presenter.onCouponSelected(it!!)
        }

        val layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)

        // Coupons take one column, headers and empty states span the whole row
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A position past the end of items falls back to one column, so a lookup during a
                // stale layout pass does not throw.
                if (items.size <= position) {
                    return 1
                }
                // For example, items [header, coupon, coupon, coupon, header, empty state] give
                // spans 2, 1, 1, 1, 2, 2, so the coupons pair up two per row and the third sits
                // alone.
                return when (items[position]) {
                    is CouponsListAdapter.CouponsListCouponItem -> 1
                    else -> 2
                }
            }
        }
        // The cached span indexes depend on items, and the notifyDataSetChanged in setData makes
        // GridLayoutManager drop that cache when the list changes.
        layoutManager.spanSizeLookup.isSpanIndexCacheEnabled = true
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager

        // The gaps come from dimen resources, and the decoration uses the same span count of 2 as
        // the layout manager.
        val horizontalOffset = dimen(2131165611)
        val verticalOffset = dimen(2131165610)
        val itemDecoration = GridSpacingDecoration2(2, layoutManager, horizontalOffset, verticalOffset)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(itemDecoration)

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            presenter.onRefresh()
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeColors(
            ResourcesCompat.getColor(resources, R.color.color_BK_layout, null)
        )
    }

    private fun submitCouponNumber() {
        val couponNumber = requireView().findViewById<EditText>(R.id.couponNumberEditText)
        // Only an empty string is rejected here, so a value of spaces still goes to the presenter.
        if (TextUtils.isEmpty(couponNumber.text.toString())) {
            requireView().findViewById<TextView>(R.id.couponNumberValidationErrorView).visibility = View.VISIBLE
        } else {
            presenter.onSendCouponClick(couponNumber.text.toString())
        }
    }

    /**
     * Each call clears items and rebuilds it in a fixed order: private header, private content,
     * common header, common content.
     */
    override fun setData(commonCoupons: MutableList<CouponsListView.CouponItem>, privateCoupons: MutableList<CouponsListView.CouponItem>, isAuthorized: Boolean) {
        items.clear()
        // When both lists are empty, the empty container replaces the grid and the method returns
        // without notifying, so items stay empty.
        if (privateCoupons.isEmpty() && commonCoupons.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.emptyCouponsContainer).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
            return
        }

        requireView().findViewById<LinearLayout>(R.id.emptyCouponsContainer).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE

        items.add(
            CouponsListAdapter.CouponsListHeaderItem(getString(R.string.private_coupons))
        )


        // Guests get a login prompt instead of private coupons, even when privateCoupons is not
        // empty.
        if (isAuthorized) {
            if (privateCoupons.isEmpty()) {
                items.add(CouponsListAdapter.CouponsListEmptyStateItem(
                    getString(R.string.no_coupons_look_at_menu),
                    getString(R.string.bottom_menu_menu)
                ) {
                    listener?.openMenu()
                })
            } else {
                privateCoupons.forEach {
                    items.add(CouponsListAdapter.CouponsListCouponItem(it.id, it.title, it.subtitle))
                }
            }
        } else {
            // For example, a guest with 3 common coupons gets header, login prompt, header and 3
            // coupons, which makes 6 items.
            items.add(CouponsListAdapter.CouponsListEmptyStateItem(
                getString(R.string.auth_for_private_coupons),
                getString(R.string.to_come_in)
            ) {
                listener?.onLoginRequested()
            })
        }

        items.add(
            CouponsListAdapter.CouponsListHeaderItem(getString(R.string.common_coupons))
        )

        if (commonCoupons.isEmpty()) {
            items.add(
                CouponsListAdapter.CouponsListEmptyStateItem(
                    getString(R.string.no_coupons_look_at_menu),
                    getString(R.string.bottom_menu_menu)
                ) {
                    listener?.openMenu()
                }
            )
        } else {
            commonCoupons.forEach {
                items.add(CouponsListAdapter.CouponsListCouponItem(it.id, it.title, it.subtitle))
            }
        }
        // A full refresh, because items was rebuilt from scratch.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter?.notifyDataSetChanged()
    }

    /**
     * Uses the same error view as an empty submit, and the next edit hides it again.
     */
    override fun showInvalidCodeMessage() {
        requireView().findViewById<TextView>(R.id.couponNumberValidationErrorView).visibility = View.VISIBLE
    }

    override fun showCouponExpiredDialog() {
        // Hides the keyboard before the host shows the dialog.
        KeyboardUtil.hideKeyboard(requireActivity())
        listener?.showExpiredCouponDialog()
    }

    override fun openCouponDetailed(type: SourceType?) {
        KeyboardUtil.hideKeyboard(requireActivity())
        // Clears the typed number, which also runs beforeTextChanged and hides any error still
        // visible.
        requireView().findViewById<EditText>(R.id.couponNumberEditText).setText("")
        listener?.onCouponOpened(type)
    }

    override fun showLoading() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
    }

    override fun hideLoading() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    /**
     * Errors reported by the presenters are not displayed by this view.
     */
    override fun showError(message: String, onActionCallback: (() -> Unit)?) = Unit

    override fun updateBonus(bonus: String?) {
        // The bonus value is not shown here, and it goes straight to the host.
        listener?.onBonusUpdated(bonus)
    }

    /**
     * Lets the host ask for fresh bonuses outside onResume, with the same initialization guard.
     */
    fun updateBonuses(){
        if (this::toolbarBonusPresenter.isInitialized) {
            toolbarBonusPresenter.onUpdateBonusesRequested()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Shows the list of hot coupons as a passive Moxy view: the presenter decides what to show and
 * calls the HotCouponsView methods here, while this fragment only updates widgets and forwards
 * user actions back. A deep-link coupon id is read in onCreate, and the list, buttons and
 * pull-to-refresh are wired in onViewCreated. A coupon tap goes adapter, then presenter, then
 * openCouponDetails, which starts the detail screen for a result that onActivityResult turns into
 * an alert. Every view method calls requireView(), so it only works while the fragment's view
 * exists.
 */
package ru.welnonix.feature.loyalty.hot_coupon

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.facebook.shimmer.ShimmerFrameLayout

import moxy.presenter.InjectPresenter

import ru.welnonix.R
import ru.welnonix.model.api.api_interface.SourceType
import ru.welnonix.domain.model.coupon.HotCoupon
import ru.welnonix.model.other.DeliveryOrderType
import ru.welnonix.feature.auth.AuthenticationActivity
import ru.welnonix.ui.fragment.base.BaseFragment2
import ru.welnonix.ui.activity.coupon.CouponDetailActivity
import ru.welnonix.feature.loyalty.spend_crowns.MainLoyaltyDetailedFragment
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.extension.getStatusBarHeight

import sb.CouponResultData
import ru.welnonix.feature.loyalty.hot_coupon.CouponWithRemainingTime
import ru.welnonix.feature.loyalty.hot_coupon.HotCouponsAdapter

import alerts.AlertController
import ru.welnonix.common.ui.alert.Alert
import app.deeplink.DeepLinkHandler

class HotCouponsFragment : BaseFragment2(), HotCouponsView {

    /**
     * Created in onViewCreated; until then it is null and showAlert silently shows nothing.
     */
    private var alertController: AlertController? = null
    /**
     * Built with the fragment, so the same adapter is reattached whenever the view is recreated;
     * item taps go to openCouponDetail.
     */
    private val hotCouponsAdapter = HotCouponsAdapter(::openCouponDetail)

    /**
     * Assigned by HotCouponsFragmentPresentersBinder; onCreate reads it only after super.onCreate
     * has returned.
     */
    @InjectPresenter
    lateinit var presenter: HotCouponsPresenter

    /**
     * Paired with showLoading, which disables pull-to-refresh while the shimmer placeholder covers
     * the initial load.
     */
    override fun hideLoading() {
        requireView().findViewById<ShimmerFrameLayout>(R.id.hot_coupons_shimmer).visibility = View.GONE
        requireView().findViewById<SwipeRefreshLayout>(R.id.hot_coupons_swr).isEnabled = true
    }

    override fun hideSwrLoading() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.hot_coupons_swr).isRefreshing = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10: request code of the coupon detail screen, 7: its result code for an unavailable coupon
        if (requestCode == 10 && resultCode == 7) {
            // Without the extra the generic message is used, so the alert never depends on the
            // coupon name.
            if (data != null && data.hasExtra("extra_coupon_data")) {
                val coupon = data.getSerializableExtra("extra_coupon_data") as CouponResultData
                showAlert(Alert.TextAlert(getString(R.string.coupon_unavailable_error_format, coupon.name)))
            } else {
                showAlert(Alert.TextAlert(getString(R.string.coupon_unavailable_error)))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only for a deep link whose last path segment is non-null, e.g. a link ending in
        // "/abc" passes "abc" to the presenter as the hot coupon id.
        activity?.intent?.let { intent ->
            if (DeepLinkHandler.isDeepLink(intent) && intent.data?.lastPathSegment != null) {
                activity!!.intent.data?.lastPathSegment.let {
                    presenter.setHotCouponFromDeeplinkId(it)
                }
                DeepLinkHandler.consume(intent)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_coupons_hot, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        alertController = AlertController.create(this)

        // Change animations are turned off so updated rows redraw in place instead of
        // cross-fading.
        requireView().findViewById<RecyclerView>(R.id.hot_coupons_rv).let { rv ->
            (rv.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            rv.layoutManager = LinearLayoutManager(context)
            rv.adapter = hotCouponsAdapter
        }
        requireView().findViewById<Button>(R.id.hot_coupons_empty_btn).setOnClickListener {
            presenter.handleEmptyStateButtonClick()
        }

        // The spacer view takes the status bar height so the header below it is not drawn under
        // the status bar.
        val statusBar = requireView().findViewById<View>(R.id.hot_coupons_status_bar_view)
        statusBar.layoutParams.let { layoutParams ->
            layoutParams.height = requireActivity().getStatusBarHeight()
            statusBar.layoutParams = layoutParams
        }
        requireView().findViewById<ImageView>(R.id.hot_coupons_back_btn).setOnClickListener {
            requireActivity().onBackPressed()
        }
        // The spinner stays on until the presenter calls hideSwrLoading.
        requireView().findViewById<SwipeRefreshLayout>(R.id.hot_coupons_swr).setOnRefreshListener {
            presenter.handleSwipeRefresh()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun openAuthScreen() {
        val authIntent = AuthenticationActivity.createMainForResultIntent(requireContext())
        startActivity(authIntent)
    }

    override fun openCouponDetails() {
        // Request code 10 is the value onActivityResult checks to recognise the detail screen's
        // result.
        startActivityForResult(
            Intent(context, CouponDetailActivity::class.java).apply {
                putExtra("EXTRA_SOURCE_TYPE", SourceType.BANNER)
            },
            10
        )
    }

    /**
     * If the host activity is not a MenuHost, the safe cast yields null and nothing happens.
     */
    override fun openMenu() {
        (activity as? MainLoyaltyDetailedFragment.MenuHost)?.openMenu()
    }

    override fun showError(message: String, callback: (() -> Unit)?) {
        showAlert(Alert.TextAlert(message))
    }

    override fun showAlert(alert: Alert) {
        // resource id handed to the alert controller
        alertController?.show(alert, R.id.dot)
    }

    override fun showBasketCounter(counter: Long) {
        requireView().findViewById<TextView>(R.id.cart_sum).text = ModelUtil.formatAmount(counter.toString())
    }

    override fun showBasketSum(sum: Long) {
        // The sum goes through toAmountString before formatting, while showBasketCounter formats
        // the raw counter digits.
        requireView().findViewById<TextView>(R.id.cart_sum).text = ModelUtil.formatAmount(ModelUtil.toAmountString(sum))
    }

    /**
     * For example, an empty list with isRetry true hides the list and shows the no-internet text
     * with a retry button, while isRetry false shows the no-coupons text with the collections
     * button; the button always calls handleEmptyStateButtonClick, so the presenter tells the two
     * cases apart.
     */
    override fun showHotCoupons(hotCoupons: List<CouponWithRemainingTime>, isRetry: Boolean) {
        requireView().findViewById<RecyclerView>(R.id.hot_coupons_rv).visibility =
            if (hotCoupons.isNotEmpty()) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.hot_coupons_empty_container).visibility =
            if (hotCoupons.isNotEmpty()) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.hot_coupons_empt_tv)
            .setText(if (isRetry) R.string.error_no_internet else R.string.msg_no_coupons)
        requireView().findViewById<Button>(R.id.hot_coupons_empty_btn).setText(
            if (isRetry) R.string.retry_btn else R.string.all_collections
        )
        hotCouponsAdapter.submitList(hotCoupons)
    }

    override fun showLoading() {
        requireView().findViewById<ShimmerFrameLayout>(R.id.hot_coupons_shimmer).visibility = View.VISIBLE
        requireView().findViewById<SwipeRefreshLayout>(R.id.hot_coupons_swr).isEnabled = false
    }

    override fun showSwrLoading() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.hot_coupons_swr).isRefreshing = true
    }

    /**
     * The amount shows only when the basket is both active and visible; an inactive basket is
     * dimmed to half opacity, and the icon follows the order type.
     */
    override fun updateBasketView(isActive: Boolean, isVisible: Boolean, orderType: DeliveryOrderType) {
        requireView().findViewById<TextView>(R.id.cart_sum).visibility =
            if (isActive && isVisible) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.cart_btn).setImageResource(orderType.basketIcon)
        requireView().findViewById<LinearLayout>(R.id.cart_clickable_layout).alpha = if (isActive) 1f else 0.5f
    }

    /**
     * Adapter click callback; the presenter decides whether to open details or the auth screen.
     */
    private fun openCouponDetail(coupon: HotCoupon) {
        presenter.openHotCoupon(coupon)
    }

    companion object {
        const val TAG = "HotCouponsFragment"
    }

}

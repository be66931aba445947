/*
 * Shows the bonus balance and a paged transaction history. The history is a recycler inside a
 * scroll view, with an empty state and buttons to make an order or open the rules.
 * BonusProgramPresenter drives the screen through KingClubLoyaltyView, and the fragment asks it
 * for the next page when scrolling reaches the end of the list. The host activity is reached
 * through LoyaltyHistoryHost, for the loader and menu navigation, and through
 * HostActivityCallback, for the destroy notice. onViewCreated binds views, then builds the alert
 * controller and list, then sets click listeners. The scroll listener is removed in onDestroyView.
 */
package ru.welnonix.feature.loyalty.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.core.view.ViewCompat

import butterknife.BindView
import butterknife.ButterKnife

import kotlinx.android.synthetic.main.fragment_bonus_program_2.*

import moxy.presenter.InjectPresenter

import ru.welnonix.R
import ru.welnonix.domain.model.profile.BonusCardTransaction
import ru.welnonix.ui.fragment.base.BaseFragment2
import ru.welnonix.ui.activity.base.TopNavigationListener as HostActivityCallback
import ru.welnonix.util.CameraUtils
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.extension.visibleOrInvisible
import ru.welnonix.util.extension.visibleOrGone as isVisible

import alerts.AlertController
import ru.welnonix.common.ui.alert.Alert

class KingClubLoyaltyFragment : BaseFragment2(), KingClubLoyaltyView {
    /**
     * Stays null when the activity does not implement the interface; every call is null-safe.
     */
    private var hostCallback: HostActivityCallback? = null

    private lateinit var bonusHistoryAdapter: BonusHistoryAdapter
    private lateinit var alertController: AlertController

    @InjectPresenter
    lateinit var presenter: BonusProgramPresenter
    @BindView(R.id.mainBalanceTv)
    lateinit var balanceTv: TextView

    /**
     * Kept as one instance so that the same listener object can be removed in onDestroyView.
     */
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener {
        loadNextPageIfAtEnd()
    }

    /**
     * Loads more when the list's bottom edge is inside the viewport. Example: recycler height
     * 2000, scrollY 1300, viewport 800; 700 < 800, so a page is requested. This fires on every
     * scroll change.
     */
    private fun loadNextPageIfAtEnd() {
        if (bonusHistoryRecycler != null &&
            bonusHistoryRecycler.height - scrollView.scrollY < scrollView.height) {
            presenter.loadHistoryNextPage()
        }
    }

    private fun setupHistoryList() {
        bonusHistoryAdapter = BonusHistoryAdapter(LayoutInflater.from(context))
        bonusHistoryRecycler.run {
            // Item animations are turned off, so appended pages and loader changes show up at
            // once.
            itemAnimator = null
            adapter = bonusHistoryAdapter
        }

        // Nested scrolling is off, so the outer scrollView does all the scrolling and its scrollY
        // is what the end check reads.
        ViewCompat.setNestedScrollingEnabled(bonusHistoryRecycler, false)

        scrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
    }

    /**
     * Does nothing if the activity is not a LoyaltyHistoryHost.
     */
    private fun onMakeOrderClicked(view: View) {
        (activity as? LoyaltyHistoryHost)?.openMenuScreen()
    }

    private fun onRulesLinkClicked(view: View) {
        CameraUtils.openLink(context, getString(R.string.loyalty_rules_link))
    }

    override fun setLoadingMore(loadingMore: Boolean) {
        bonusHistoryAdapter.setLoadingMore(loadingMore)
    }

    override fun showBonusHistory(items: List<BonusCardTransaction>) {
        (activity as? LoyaltyHistoryHost)?.setLoading(false)

        // Content and the empty state get opposite flags. The rules link follows the empty state
        // but uses the invisible variant rather than the gone one.
        contentViewsGroup.isVisible(items.isNotEmpty())
        rulesLinkContainer.visibleOrInvisible(items.isEmpty())
        emptyHistoryGroup.isVisible(items.isEmpty())

        bonusHistoryAdapter.setItems(items)
    }

    override fun showBalance(balance: Long) {
        balanceTv.text = ModelUtil.formatAmount(balance, false)
    }

    override fun setLoaderVisible(visible: Boolean) {
        mainLoader.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A safe cast, so an activity that does not implement the callback just leaves
        // hostCallback null.
        hostCallback = activity as? HostActivityCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bonus_program_2, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The host is told after the fragment itself is destroyed.
        hostCallback?.onFragmentDestroyed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops scroll events from reaching loadNextPageIfAtEnd after the view is gone.
        scrollView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
    }

    override fun onResume() {
        super.onResume()
        (activity as? LoyaltyHistoryHost)?.setLoading(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)

        // Created after binding and before any presenter alert can arrive through showAlert.
        alertController = AlertController.create(this, "balance_history")
        setupHistoryList()

        makeOrderBtn.setOnClickListener { onMakeOrderClicked(it) }
        rulesLinkTv.setOnClickListener { onRulesLinkClicked(it) }
    }

    override fun showAlert(alert: Alert) {
        // Alerts are shown against contentViewsGroup.
        alertController.show(alert, R.id.contentViewsGroup)
    }

    /**
     * Callbacks the host activity offers for the screen's loader and for going to the menu.
     */
    interface LoyaltyHistoryHost {
        fun setLoading(visible: Boolean)
        fun openMenuScreen()
    }

    companion object KingClubCompanion {
        val logTag: String = KingClubLoyaltyFragment::class.java.simpleName
    }
}

/*
 * Shows the loyalty-club screen with the card balance and a paged transaction history, or embeds a
 * registration fragment when no usable card is found. The Moxy-injected presenter drives it
 * through the BonusProgramView callbacks for card data, history data, loaders and errors. If the
 * hosting activity implements ClubHost, it gets loading-state changes and order-button clicks. A
 * scroll listener on scrollView asks the presenter for more history; it is attached in
 * onViewCreated through initRecycler and detached in onDestroyView.
 */
package ru.welnonix.ui.activity.bonus_program

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.core.view.ViewCompat

import butterknife.BindView
import butterknife.ButterKnife

import kotlinx.android.synthetic.main.fragment_king_club_loyalty.*

import moxy.presenter.InjectPresenter

import ru.welnonix.R
import ru.welnonix.common.ui.error.ErrorViewer
import ru.welnonix.domain.model.payment.bonuscard.BonusCard
import ru.welnonix.domain.model.payment.bonuscard.KingClubBonusCard
import ru.welnonix.domain.model.payment.bonuscard.MindBoxCard
import ru.welnonix.extension.setVisible
import ru.welnonix.model.api.api_impl.BonusCardTransaction
import ru.welnonix.domain.model.profile.BonusCardStatus
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.mvp.presenter.bonus_program.BonusProgramPresenter
import ru.welnonix.mvp.view.BonusProgramView
import ru.welnonix.ui.activity.base.TopNavigationListener
import ru.welnonix.ui.adapter.KingClubHistoryAdapter
import ru.welnonix.ui.fragment.base.BaseFragment2
import ru.welnonix.util.ModelUtil

class KingClubLoyaltyFragment : BaseFragment2(), BonusProgramView {
    /**
     * Created in onViewCreated, so showError must not be called before the view exists.
     */
    private lateinit var errorViewer: ErrorViewer

    @BindView(R.id.balanceTv)
    lateinit var balanceTv: TextView

    /**
     * Created in initRecycler; setBonusHistoryData and showHistoryPaginationLoader depend on it
     * being set first.
     */
    private lateinit var bonusHistoryAdapter: KingClubHistoryAdapter

    @InjectPresenter
    lateinit var presenter: BonusProgramPresenter

    var price: IPrice? = null

    /**
     * Null when the activity does not implement TopNavigationListener, in which case onDestroy
     * skips the reset.
     */
    private var topNavigationListener: TopNavigationListener? = null

    private fun fillSaleCardData(cardMindBox: MindBoxCard, balance: Long) {
        // Only the balance is rendered; the card argument is not read here.
        balanceTv.text = ModelUtil.formatAmount(balance, false)
    }

    private fun initRecycler() {
        val inflater = LayoutInflater.from(context)
        bonusHistoryAdapter = KingClubHistoryAdapter(inflater)
        // A null item animator turns off RecyclerView item animations when the history data
        // changes.
        bonusHistoryRecycler.itemAnimator = null
        bonusHistoryRecycler.adapter = bonusHistoryAdapter
        // The list does not scroll on its own, so it moves with scrollView and the listener's
        // scrollY reflects how far the list has scrolled.
        ViewCompat.setNestedScrollingEnabled(bonusHistoryRecycler, false)
        scrollView.viewTreeObserver.addOnScrollChangedListener(
            scrollChangeListener
        )
    }

    // Requests the next history page once the end of the list gets within one screen height
    private val scrollChangeListener =
        ViewTreeObserver.OnScrollChangedListener {
            // The synthetic view reference can be null once the view is destroyed, so late scroll
            // events do nothing.
            if (bonusHistoryRecycler != null) {
                // Example: list height 3000 and scrollY 1800 give diff 1200; with a scrollView
                // height of 1300, 1200 < 1300 and the presenter is called. This repeats on every
                // scroll event while the condition holds.
                val diff = bonusHistoryRecycler.height - scrollView.scrollY
                if (diff < scrollView.height)
                    presenter.onScrolledToPrefetchDistance()
            }
        }

    private fun showLoyaltyRegisterFragment(){
        KingClubRegisterFragment().also {
            // Allowing state loss lets the replace go through even after the fragment's state has
            // been saved.
            replaceChildFragmentAllowingStateLoss(it, R.id.registerContainer, KingClubRegisterFragment.tag)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        topNavigationListener =
            (activity as? TopNavigationListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
            = inflater.inflate(R.layout.fragment_king_club_loyalty, container, false)

    override fun onDestroy() {
        super.onDestroy()
        topNavigationListener?.resetTopNavigation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The same listener instance is removed here, so no callback stays on the observer of the
        // old view.
        scrollView.viewTreeObserver.removeOnScrollChangedListener(
            scrollChangeListener
        )
    }

    override fun onResume() {
        super.onResume()
        (activity as? ClubHost)?.setLoading(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        errorViewer = ErrorViewer(requireContext())
        // Binds balanceTv, which fillSaleCardData writes to.
        ButterKnife.bind(this,view)
        initRecycler()
        makeOrderBtn.setOnClickListener { (activity as? ClubHost)?.onMakeOrderClick() }
    }

    override fun setBonusHistoryData(items: List<BonusCardTransaction>) {
        (activity as? ClubHost)?.setLoading(false)
        // Empty items hide the label and the list, show the empty-history group and disable the
        // logo. Non-empty items do the reverse.
        recyclerLabel.setVisible(items.isEmpty().not())
        bonusHistoryRecycler.setVisible(items.isEmpty().not())
        emptyHistoryGroup.setVisible(items.isEmpty())
        kingClubLogo.isEnabled = items.isEmpty().not()
        bonusHistoryAdapter.setData(items)
    }

    override fun setCardData(cards: Collection<BonusCard>, balance: Long) {
        // Example: for [another card type, KingClubBonusCard INACTIVE, KingClubBonusCard with some
        // other status], the third card is picked.
        val card = cards.firstOrNull {
            it is KingClubBonusCard &&
                    it.status != BonusCardStatus.INACTIVE && it.status != BonusCardStatus.WAIT_ACTIVATION
        }
        if (card is KingClubBonusCard){
            fillSaleCardData(card, balance)
        } else {
            // Runs on an empty collection or when no card qualifies; each such call replaces the
            // registration fragment again.
            showLoyaltyRegisterFragment()
        }
    }

    override fun showCardLoader(show: Boolean) {
        // The main loader and the rules link are never visible at the same time.
        mainLoader.visibility = if(show) View.VISIBLE else View.GONE
        rulesLinkContainer.visibility = if(show) View.GONE else View.VISIBLE
    }

    override fun showError(message: String, callback: (() -> Unit)?) {
        if(callback == null) errorViewer.showError(message)
        else errorViewer.showError(message, ErrorDismissListener(callback))
    }

    override fun showHistoryLoader(show: Boolean) {
        bonusHistoryRecycler.visibility = if(show) View.GONE else View.VISIBLE
        bonusHistoryLoader.visibility = if(show) View.VISIBLE else View.GONE
    }

    override fun showHistoryPaginationLoader(show: Boolean) {
        bonusHistoryAdapter.setLoaderState(show)
    }

    /**
     * Contract the hosting activity implements to receive loading-state changes and order-button
     * clicks.
     */
    interface ClubHost{
        fun setLoading(loadingVisible: Boolean)
        fun onMakeOrderClick()
    }

    companion object{
        private val TAG: String = KingClubLoyaltyFragment::class.java.simpleName
        /**
         * Exposes TAG to Java callers as a static method.
         */
        @JvmStatic
        fun getTAG() = TAG
    }
}

/*
 * Shows the crown loyalty screen: a balance header that opens the operations history, a two-column
 * grid of coupons and a delivery-type widget, all redrawn from each MainLoyaltyDetailedUiState the
 * Moxy presenter pushes through setState. User actions such as coupon taps, the empty-state
 * button, swipe refresh, the QR button and the cart button go to the presenter or, through the
 * MenuHost, MainLoyaltyHost and CartOpener interfaces, to the hosting activity. Launch arguments
 * from newInstance are read in onViewCreated before the views are set up. A coupon code among them
 * is kept until the first non-empty coupon list arrives, then used once. A grade informer, shared
 * through an activity-scoped view model, slides with the app bar and collapses or expands the down
 * cart button in turn.
 */
package ru.welnonix.feature.loyalty.spend_crowns

import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.ItemList
import analytics.screen.EventSource
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.appbar.AppBarState
import app.appbar.OffsetStateDelegate
import app.appbar.observeState
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import app.deeplink.DeepLinkHandler
import javax.inject.Provider as PresenterProvider
import app.analytics.events2.CrownHistoryScreenEvent
import app.extensions.DisplayUnits
import app.insets.applyImeInsets
import javax.inject.Inject
import app.model.cost.OrderType
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import refresh.SwipeRefreshHelper
import ru.welnonix.R
import ru.welnonix.common.analytics.event.OpenPopupEvent
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.common.ui.inset.applyInsetPadding
import app.ui.binding.MainScreenBinding2 as FragmentMainLoyaltyDetailedBinding
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.feature.auth.AuthenticationActivity
import ru.welnonix.feature.base.BaseFragment
import ru.welnonix.feature.base.down.cart.button.updatePaddingForDownCartBtn as updatePaddingForDownCartBtnView
import ru.welnonix.feature.cart.CartOpener
import ru.welnonix.feature.delivery.widget.WidgetTab
import ru.welnonix.feature.delivery.widget.grades.informer.GradeInformerClickHandler
import ru.welnonix.feature.delivery.widget.grades.informer.GradeInformerVm
import ru.welnonix.feature.loyalty.history.OperationsHistorySlideDownDialog
import ru.welnonix.feature.loyalty.spend_crowns.controller.CouponLoyaltyEmptyStateController
import ru.welnonix.feature.loyalty.spend_crowns.controller.CouponLoyaltyItemController
import ru.welnonix.feature.loyalty.spend_crowns.controller.SpendCrownsController
import ru.welnonix.util.ModelUtil

@AndroidEntryPoint(BaseFragment::class)
class MainLoyaltyDetailedFragment : Hilt_MainLoyaltyDetailedFragment(), LoyaltyDetailedView {
    /**
     * Implemented by the activity; openMenu casts with as?, so the call is silently skipped if the
     * activity does not implement it.
     */
    interface MenuHost {
        fun openMenu()
    }

    /**
     * Implemented by the activity for QR scanning and coupon details; every call site casts with
     * as?, so a host that does not implement it turns those actions into no-ops.
     */
    interface MainLoyaltyHost {
        fun onQrCodeScanBtnClicked()
        fun showCouponDetail(
            couponSource: SourceType?,
            inBundlePosition: String?,
            positionInCategory: String?,
            coupon: IDish?,
            isItemAddClick: Boolean,
            sourceScreen: EventSource?,
        )
    }

    @Inject
    lateinit var presenterProvider: PresenterProvider<MainScreenLoyaltyDetailedPresenter>

    @InjectPresenter
    lateinit var presenter: MainScreenLoyaltyDetailedPresenter

    /**
     * Activity-scoped, so the same grade informer state is shared with other fragments of the
     * activity; setState reads its orderType.
     */
    private val gradeInformerViewModel: GradeInformerVm by activityViewModels()

    @Inject
    lateinit var messageController: MessageController

    private val deepLinkManager: DeepLinkHandler by lazy { DeepLinkHandler() }

    private val binding by viewBinding(FragmentMainLoyaltyDetailedBinding::bind)

    private val easyAdapter = EasyAdapter()
    /**
     * Forwards each coupon tap, with the coupon's UI id and whether it is active, to the
     * presenter.
     */
    private val couponLoyaltyItemController =
        CouponLoyaltyItemController { couponUiId, isCouponActive ->
            presenter.onCouponSelected(couponUiId, isCouponActive)
        }
    /**
     * Supplies the loading placeholder item that fillCoupons shows while coupons are loading and
     * none are present yet.
     */
    private val couponLoyaltyShimmerController = SpendCrownsController()
    private val couponLoyaltyEmptyStateController =
        CouponLoyaltyEmptyStateController(
            onClickListener = { presenter.handleEmptyStateButtonClick() },
        )
    /**
     * Starts false, so the first time the app bar reaches offset 0 calls setCannotBeDisplayed on
     * the informer once; later visits to offset 0 only slide it down.
     */
    private var gradeInformerCanBeDisplayed = false
    private var isFromCart = false

    companion object {
        const val ORDER_TYPE_TO_CHANGE_EXTRA =
            "MainLoyaltyDetailedFragment.ORDER_TYPE_TO_CHANGE_EXTRA"

        const val COUPON_CODE = "MainLoyaltyDetailedFragment.COUPON_CODE_BUNDLE"
        const val IS_FROM_CART = "MainLoyaltyDetailedFragment.IS_FROM_CART"
        const val REQUEST_KEY_CROWNS_LOYALTY_CLOSED = "REQUEST_KEY_CROWNS_LOYALTY_CLOSED"

        private val SWIPE_REFRESH_INDICATOR_START_OFFSET = DisplayUnits.dpToPxRounded(18)
        private val SWIPE_REFRESH_INDICATOR_END_OFFSET = DisplayUnits.dpToPxRounded(32)

        /**
         * Bottom padding for the list while the down cart button is visible; defaultRvPadding is
         * used otherwise.
         */
        private val downCartBtnPadding = DisplayUnits.dpToPxRounded(80)
        private val defaultRvPadding = DisplayUnits.dpToPxRounded(16)

        private const val KEY_EVENT_SOURCE = "event_source"

        /**
         * With a two-span grid, coupon items take one span each and so sit two per row, while
         * every other item fills the whole row.
         */
        const val LOYALTY_DETAILED_SPAN_SIZE_FOR_DISH_ITEM = 1
        const val DEFAULT_LOYALTY_DETAILED_SPAN_SIZE = 2

        const val TAG = "MainLoyaltyDetailedFragment"

        /**
         * The values go into the arguments bundle and are read back in onViewCreated; a null
         * coupon code means no coupon is scrolled to, and a null order type means the order type
         * is left unchanged.
         */
        fun newInstance(
            isFromCart: Boolean,
            couponCode: String? = null,
            sourceScreen: EventSource = EventSource.EMPTY,
            orderTypeToChange: DeliveryOrderType? = null,
        ): MainLoyaltyDetailedFragment {
            return MainLoyaltyDetailedFragment().apply {
                arguments =
                    Bundle().apply {
                        putBoolean(IS_FROM_CART, isFromCart)
                        putString(COUPON_CODE, couponCode)
                        putSerializable(KEY_EVENT_SOURCE, sourceScreen)
                        putSerializable(ORDER_TYPE_TO_CHANGE_EXTRA, orderTypeToChange)
                    }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an activity or intent there is no deep link to read, so creation ends here.
        val activity = activity ?: return
        val intent = activity.intent ?: return
        // A coupon deep link carries the coupon id as its last path segment
        val lastPathSegment = intent.data?.lastPathSegment
        if (deepLinkManager.isKingClubCoupon(intent) && lastPathSegment != null) {
            presenter.setKingClubCouponFromDeeplinkId(lastPathSegment)
            // Clearing the data consumes the deep link, so a later onCreate against the same
            // activity intent does not apply the coupon again.
            intent.data = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.main_screen2, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Arguments are read before the init calls below, because applyInsets depends on
        // isFromCart being set already.
        arguments?.run {
            isFromCart = getBoolean(IS_FROM_CART, false)
            couponCode = getString(COUPON_CODE)
            if (isFromCart) binding.cartButton.hideButton()

            val eventSource =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getSerializable(KEY_EVENT_SOURCE, EventSource::class.java)
                } else {
                    getSerializable(KEY_EVENT_SOURCE) as? EventSource
                }
            eventSource?.let {
                presenter.sendSpendCrownsScreenOpenEvent(it)
            }
            val orderTypeToChange =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getSerializable(
                        ORDER_TYPE_TO_CHANGE_EXTRA,
                        DeliveryOrderType::class.java,
                    )
                } else {
                    getSerializable(ORDER_TYPE_TO_CHANGE_EXTRA) as? DeliveryOrderType
                }
            // Only a passed order type triggers the change, which the presenter pairs with a
            // scroll to the top.
            orderTypeToChange?.let { presenter.changeOrderTypeAndScrollToTop(it) }
        }
        initToolbar()
        initListeners()
        initRecyclerView()
        initSwipeRefreshLayout()
        applyInsets()

        val gradeInformer = binding.gradeInformer

        GradeInformerClickHandler(
            gradeInformerView = gradeInformer,
            viewModel = gradeInformerViewModel,
            activityProvider = ::requireActivity,
        )

        // The isAdded check keeps slide callbacks that arrive after the fragment is detached from
        // touching the cart button.
        gradeInformer.setOnSlideUpAction {
            if (gradeInformer.isVisible && isAdded) {
                binding.cartButton.collapse()
            }
        }

        gradeInformer.setOnSlideDownAction {
            if (gradeInformer.isVisible && isAdded) {
                binding.cartButton.expand()
            }
        }

        // Hidden at start, after its handlers are attached; the app bar and scroll listeners below
        // decide when it may appear.
        gradeInformer.isGone = true
    }

    private fun applyInsets() {
        // Keyboard insets become root padding only when the screen was opened from the cart.
        if (isFromCart) {
            binding.root.applyInsetPadding { applyImeInsets(this) }
        }
    }

    /**
     * Rebuilds the whole adapter list on every state: the placeholder appears only while loading
     * with no coupons, the empty-state item gets isAuthorized passed along with it, and coupon
     * items appear only for an authorized user.
     */
    private fun fillCoupons(viewState: MainLoyaltyDetailedUiState) {
        val adapterBuilder =
            ItemList.create()
                .addIf(viewState.isLoading && viewState.coupons.isEmpty(), couponLoyaltyShimmerController)
                .addIf(viewState.isEmptyState, viewState.isAuthorized, couponLoyaltyEmptyStateController)
                .addAllIf(
                    viewState.isAuthorized,
                    viewState.couponsUi,
                    couponLoyaltyItemController,
                )

        easyAdapter.setItems(adapterBuilder)
    }

    /**
     * Builds the header label as number, button text and plural crown word, with only the plural
     * word shrunk to 71 percent; for a balance of 5 the span starts just after the button text and
     * runs to the end.
     */
    private fun formatBalanceButtonText(balance: Long): SpannedString {
        val text = SpannableStringBuilder()

        text.append(ModelUtil.getThousandsSeparatedString(balance.toDouble(), false))
        text.append(getString(R.string.loyalty_crowns_exchange_button))
        val sizeSpan = RelativeSizeSpan(0.71f)
        val beginSpan = text.length

        // The plural form is chosen from the same balance, so the word agrees with the number
        // shown before it.
        text.append(resources.getQuantityString(R.plurals.plurals_crown, balance.toInt()))
        text.setSpan(sizeSpan, beginSpan, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        return SpannedString(text)
    }

    private fun initListeners() {
        binding.run {
            // Both analytics sources are saved before the history dialog opens, so the events it
            // sends can report this screen as their source.
            innerBinding.root.setOnClickListener {
                presenter.saveAnalyticSource(
                    CrownHistoryScreenEvent::class,
                    EventSource.SPEND_CROWNS,
                )
                presenter.saveAnalyticSource(
                    OpenPopupEvent::class,
                    EventSource.SPEND_CROWNS,
                )
                openOperationsHistory()
            }

            appBar.addOnOffsetChangedListener(
                AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                    when (verticalOffset) {
                        0 -> {
                            if (!gradeInformerCanBeDisplayed) {
                                gradeInformer.setCannotBeDisplayed()
                                gradeInformerCanBeDisplayed = true
                            }
                            gradeInformer.slideDown()
                        }
                        else -> gradeInformer.setCanBeDisplayed()
                    }
                },
            )

            // Only the fully expanded and fully collapsed states move the informer; intermediate
            // states are ignored.
            appBar.observeState(OffsetStateDelegate()) { _, state ->
                when (state) {
                    AppBarState.EXPANDED -> gradeInformer.slideUp()
                    AppBarState.COLLAPSED -> gradeInformer.slideDown()
                    else -> Unit
                }
            }

            cartButton.setOnCartClickListener {
                presenter.logDownCartButtonClick()
                (activity as? CartOpener)?.tryOpenCart(
                    EventSource.SPEND_CROWNS,
                )
            }
        }
    }

    private fun initRecyclerView() {
        binding.run {
            recyclerView.run {
                layoutManager =
                    GridLayoutManager(requireContext(), DEFAULT_LOYALTY_DETAILED_SPAN_SIZE).apply {
                        spanSizeLookup = prepareMenuSpanSizeLookup()
                    }
                adapter = easyAdapter
                setHasFixedSize(true)
                // A smaller scrollY than before means the user scrolled up, which lets the
                // informer show again.
                setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                    if (scrollY < oldScrollY) {
                        binding.gradeInformer.setCanBeDisplayed(true)
                    }
                }
            }
        }
    }

    /**
     * Span size is chosen per position from the adapter's view type, so it stays right after each
     * setItems.
     */
    private fun prepareMenuSpanSizeLookup() =
        object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (easyAdapter.getItemViewType(position) ==
                    couponLoyaltyItemController.viewType()
                ) {
                    LOYALTY_DETAILED_SPAN_SIZE_FOR_DISH_ITEM
                } else {
                    DEFAULT_LOYALTY_DETAILED_SPAN_SIZE
                }
        }

    private fun initSwipeRefreshLayout() {
        binding.run {
            refreshLayout.run {
                setOnRefreshListener {
                    presenter.handleSwipeRefresh()
                }
                setColorSchemeResources(R.color.colorPrimary)
                // The true flag scales the indicator as it appears, and it moves between the 18 dp
                // and 32 dp offsets from the companion.
                setProgressViewOffset(
                    true,
                    SWIPE_REFRESH_INDICATOR_START_OFFSET,
                    SWIPE_REFRESH_INDICATOR_END_OFFSET,
                )
            }
        }
    }

    private fun initToolbar() {
        binding.toolbar.setOnQrCodeClickListener {
            (activity as? MainLoyaltyHost)?.onQrCodeScanBtnClicked()
            presenter.logQrCodeScanBthClick()
        }
    }

    private fun openOperationsHistory() {
        OperationsHistorySlideDownDialog.apply {
            newInstance().show(childFragmentManager, getTAG())
        }
    }

    /**
     * Each call adds a fresh CouponScrollListener before the smooth scroll starts, so the listener
     * sees the scroll it triggered.
     */
    private fun scrollTo(index: Int) {
        binding.run {
            recyclerView.addOnScrollListener(CouponScrollListener(binding))

            recyclerView.layoutManager?.startSmoothScroll(createSmoothScroller(index))
        }
    }

    private fun createSmoothScroller(index: Int): LinearSmoothScroller {
        return CouponSmoothScroller(context).apply {
            targetPosition = index
        }
    }

    private var couponCode: String? = null

    /**
     * indexOfFirst returns -1 when no coupon has the code, which equals RecyclerView.NO_POSITION,
     * so the info message is shown instead of scrolling.
     */
    private fun tryScrollToCoupon(coupons: List<KingClubCouponDishUiItem>) {
        couponCode?.let { code ->
            val couponPos = coupons.indexOfFirst { it.code == code }

            if (couponPos != RecyclerView.NO_POSITION) {
                scrollTo(couponPos)
            } else {
                messageController.showInfoMessage(
                    Message(getString(R.string.coupon_loyal_not_active)),
                )
            }

            // The code is cleared whether or not it was found, so later state updates neither
            // scroll again nor repeat the message.
            couponCode = null
        }
    }

    override fun blockScreen() {
        binding.separator.visibility = View.VISIBLE
    }

    override fun unblockScreen() {
        binding.separator.visibility = View.GONE
    }

    override fun openMenu() {
        (activity as? MenuHost)?.openMenu()
    }

    /**
     * Resets both the list and the collapsing header, so the top of the content is fully in view.
     */
    override fun scrollToTop() {
        binding.run {
            recyclerView.scrollToPosition(0)
            appBar.setExpanded(true)
        }
    }

    @ProvidePresenter
    fun providePresenter(): MainScreenLoyaltyDetailedPresenter {
        return presenterProvider.get() as MainScreenLoyaltyDetailedPresenter
    }

    override fun openAuthScreen() {
        // The auth activity is started with this screen as its analytics source.
        AuthenticationActivity.createMainForResultIntent(requireContext(), EventSource.SPEND_CROWNS)
            .let(::startActivity)
    }

    override fun openCouponScreen(
        coupon: IDish,
        isItemAddClick: Boolean,
    ) {
        // The source is saved before the host shows the coupon detail, so the detail screen can
        // read it.
        presenter.saveSourceForReplacementScreen()
        (activity as? MainLoyaltyHost)?.run {
            this.showCouponDetail(
                couponSource = SourceType.LOYALTY_PROGRAM,
                inBundlePosition = null,
                positionInCategory = null,
                coupon = coupon,
                isItemAddClick = isItemAddClick,
                sourceScreen = EventSource.SPEND_CROWNS,
            )
        }
    }

    override fun setState(couponsState: MainLoyaltyDetailedUiState) {
        binding.run {
            // Pull to refresh only works for an authorized user.
            refreshLayout.isEnabled = couponsState.isAuthorized

            deliveryTypeWidget.visibility =
                if (couponsState.isAuthorized && (!isFromCart || !couponsState.isNewCartEnabled)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            SwipeRefreshHelper.updateRefreshing(refreshLayout, couponsState.isRefreshing)
            innerBinding.root.visibility =
                if (couponsState.isAuthorized) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            // The balance label is set even when the header is hidden, so it is already current
            // when the user authorizes.
            innerBinding.label.text = formatBalanceButtonText(couponsState.balance)
            fillCoupons(couponsState)

            // tryScrollToCoupon runs only for a non-empty list, so a pending coupon code survives
            // loading and empty states.
            if ((couponsState.couponsUi).isNotEmpty()) {
                tryScrollToCoupon(couponsState.couponsUi)
            }
            // Only restaurant orders force the cart button open here; other order types leave it
            // as it is.
            if (gradeInformerViewModel.state.orderType == OrderType.Restaurant) {
                cartButton.expand()
            }
        }
    }

    /**
     * The source screen is cleared on pause and set again on resume, so the widget carries this
     * tab only while the screen is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        binding.deliveryTypeWidget.clearSourceScreen()
    }

    override fun onResume() {
        super.onResume()
        binding.run {
            deliveryTypeWidget.setSourceScreen(WidgetTab.SPEND_CROWNS)
            deliveryTypeWidget.updateDeliveryInfoWithTimer()
        }
        // Refreshed on every resume, because the cart button may have appeared or vanished while
        // the screen was away.
        updatePaddingForDownCartBtn()
    }

    override fun onDetach() {
        // Sends an empty bundle under this key so a listener on the fragment manager learns the
        // screen has closed; the result is sent before super.onDetach.
        setFragmentResult(REQUEST_KEY_CROWNS_LOYALTY_CLOSED, bundleOf())

        super.onDetach()
    }

    override fun updatePaddingForDownCartBtn() {
        binding.run {
            // cartButton visibility is read when the posted action runs, 150 ms later, not when
            // this method is called.
            recyclerView.postDelayed(
                {
                    // The list gets 80 dp of bottom padding when the button is visible and 16 dp
                    // otherwise, so the last items are not hidden behind it.
                    updatePaddingForDownCartBtnView(
                        recyclerView,
                        downCartBtnPadding = downCartBtnPadding,
                        defaultPadding = defaultRvPadding,
                        isBtnVisible = cartButton.isVisible,
                    )
                },
                150L,
            )
        }
    }
}

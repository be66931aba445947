/*
 * Runs the coupons tab: it loads all coupons through the coupon interactor, splits them into
 * personal and common lists, and keeps those two lists as the state that display, lookup by id and
 * name search all read. A load starts on first attach, on every coupon update event, on arrival at
 * a tab that is still empty, and on pull to refresh, while the isLoading flag keeps two loads from
 * overlapping. A typed code is looked up on the server separately, with the screen blocked until
 * the answer comes. Screen views, code entries and cart button taps are logged to analytics.
 */
package ru.welnonix.feature.coupon.list

import analytics.events2.CouponNumberEnterErrorEvent
import analytics.events2.CouponNumberEnterSuccessEvent
import analytics.events2.CouponsScreenViewEvent
import analytics.screen.EventSource
import app.analytics3.AnalyticsLogger
import app.feature.interactor.AuthSessionInteractor
import app.feature.interactor.CouponInteractor
import javax.inject.Inject
import moxy.InjectViewState
import ordertype.GetCurrentOrderTypeUseCase
import repository.UserProfileRepository2
import ru.welnonix.common.analytics.event.cart.CartOpenClickEvent
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.coupon.CouponType
import ru.welnonix.domain.model.coupon.ICouponDish
import ru.welnonix.feature.base.BasePresenter
import rx.observeOnMain
import rx.subscribeOnIo

/**
 * The coupons tab: the user's personal coupons above the common ones, search by name among them,
 * and a coupon found by the code the user types in.
 */
@InjectViewState
class CouponsListPresenter @Inject constructor(
    private val couponInteractor: CouponInteractor,
    private val authSessionInteractor: AuthSessionInteractor,
    private val userProfileRepository: UserProfileRepository2,
    private val cartInteractor: CartInteractor,
    private val getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
    private val analytics: AnalyticsLogger,
    private val errorHandler: ErrorHandler,
) : BasePresenter<CouponListView>() {

    /**
     * Both lists are replaced whole only on a successful load; a failed load leaves them, so
     * earlier coupons stay on screen.
     */
    private var commonCoupons: List<ICouponDish> = emptyList()
    private var privateCoupons: List<ICouponDish> = emptyList()
    /**
     * Set from the start of a load until its doFinally; a load asked for meanwhile is dropped, not
     * queued.
     */
    private var isLoading = false

    private val isAuthorized: Boolean
        get() = authSessionInteractor.isAuthorized()

    /**
     * Empty when the user is not signed in or the profile cache holds none.
     */
    private val userName: String
        get() = if (isAuthorized) userProfileRepository.userProfileFromCache?.name.orEmpty() else ""

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showSkeleton(isAuthorized, userName)
        // Each update event reloads the list; an error here is reported quietly and ends this
        // subscription, so later updates are no longer heard.
        couponInteractor.observeCouponUpdates()
            .observeOnMain()
            .subscribe({ loadCoupons() }, { errorHandler.onErrorQuiet(it) })
            .connect()
        loadCoupons()
    }

    fun onViewCreated() {
        viewState.updatePaddingForDownCartBtn()
    }

    fun onResume() {
        viewState.updatePaddingForDownCartBtn()
    }

    /**
     * The tab became the visible one: the screen view is counted and an empty list is asked for
     * again, since the user may have signed in meanwhile.
     */
    fun onArrive() {
        analytics.logOrder(CouponsScreenViewEvent(getCurrentOrderTypeUseCase()))
        if (commonCoupons.isEmpty() && privateCoupons.isEmpty()) {
            loadCoupons()
        }
    }

    /**
     * If a load is already running, loadCoupons returns at once and that running load's doFinally
     * turns the spinner off.
     */
    fun onRefresh() {
        viewState.setSwipeRefreshState(true)
        couponInteractor.refreshCoupons()
        loadCoupons()
    }

    private fun loadCoupons() {
        if (isLoading) return
        isLoading = true
        couponInteractor.fetchCoupons()
            .subscribeOnIo()
            .observeOnMain()
            .doFinally {
                // doFinally runs after success and after error alike, so the refresh spinner
                // always stops.
                isLoading = false
                viewState.setSwipeRefreshState(false)
            }
            .subscribe({ coupons ->
                privateCoupons = coupons.filter { it.type == CouponType.PRIVATE }
                // Every type other than PRIVATE lands in the common list.
                commonCoupons = coupons.filter { it.type != CouponType.PRIVATE }
                showCoupons()
            }, { error ->
                errorHandler.onError(error)
                viewState.hideSkeleton()
                // The empty state is shown only when no earlier load brought anything.
                if (commonCoupons.isEmpty() && privateCoupons.isEmpty()) {
                    viewState.showEmptyState()
                }
            })
            .connect()
    }

    private fun showCoupons() {
        viewState.hideSkeleton()
        viewState.setData(
            commonCoupons.map { it.toViewItem() },
            privateCoupons.map { it.toViewItem() },
            isAuthorized,
            userName
        )
    }

    private fun ICouponDish.toViewItem() = CouponListView.CouponViewItem(
        id = couponId(),
        title = name,
        price = price,
        imgUrl = imageUrl,
        expireAt = expireAt
    )

    /**
     * Numeric ids convert directly, others are parsed from their text, and anything else becomes
     * 0. For example "15" gives 15, while "abc" gives 0, so several such coupons share id 0 and
     * the lookups below reach only the first of them.
     */
    private fun ICouponDish.couponId(): Long = (id.value as? Number)?.toLong() ?: id.value.toString().toLongOrNull() ?: 0L

    /**
     * Personal coupons are searched first, so when ids repeat the personal coupon wins.
     */
    private fun findCoupon(id: Long): ICouponDish? =
        (privateCoupons + commonCoupons).firstOrNull { it.couponId() == id }

    fun onCouponSelected(id: Long) {
        findCoupon(id)?.let { viewState.openCouponDetailed(SourceType.COUPONS, it) }
    }

    fun onSearchCouponSelected(id: Long) {
        findCoupon(id)?.let { viewState.openCouponDetailed(SourceType.SEARCH, it) }
    }

    /**
     * Coupons whose name contains the query (at least two characters), each with the matched parts
     * to highlight; personal coupons come first.
     */
    fun searchCoupons(query: String) {
        // An empty or one-character query changes nothing, so the previous results stay shown.
        if (query.length <= 1) return
        val found = (privateCoupons + commonCoupons).mapNotNull { coupon ->
            val matches = findMatches(coupon.name, query)
            if (matches.isEmpty()) {
                null
            } else {
                CouponSearchItemUi.CouponSearchCommonItemUi(
                    onItemId = coupon.couponId(),
                    title = coupon.name,
                    price = coupon.price,
                    imageUrl = coupon.imageUrl,
                    foundSubstrings = matches,
                    expirationDate = coupon.expireAt
                )
            }
        }
        // The header is added only when at least one coupon matched.
        viewState.showSearchResults(if (found.isEmpty()) found else listOf(CouponSearchItemUi.HeaderItem()) + found)
    }

    private fun findMatches(text: String, query: String): List<IntRange> {
        val result = mutableListOf<IntRange>()
        // Matching ignores case, and each next search starts after the end of the last match, so
        // matches never overlap: "aaaa" with query "aa" gives 0..1 and 2..3, and "aaa" gives only
        // 0..1.
        var start = text.indexOf(query, 0, ignoreCase = true)
        while (start >= 0) {
            result.add(start until start + query.length)
            start = text.indexOf(query, start + query.length, ignoreCase = true)
        }
        return result
    }

    /**
     * Looks the typed code up on the server. A coupon that can no longer be shown gets the
     * expired dialog; an unknown code marks the input as wrong.
     */
    fun onSendCouponClick(couponCode: String) {
        // A code that is not a plain number is logged as 0; the server still gets the trimmed
        // text.
        val couponNumber = couponCode.trim().toIntOrNull() ?: 0
        viewState.blockScreen()
        couponInteractor.findDishByCode(couponCode.trim())
            .subscribeOnIo()
            .observeOnMain()
            .doFinally { viewState.unblockScreen() }
            .subscribe({ coupon ->
                analytics.logOrder(CouponNumberEnterSuccessEvent(couponNumber))
                if (coupon.canShowDetails) {
                    viewState.openCouponDetailed(SourceType.FIND_BY_CODE, coupon)
                } else {
                    viewState.showCouponExpiredDialog()
                }
            }, { error ->
                analytics.logOrder(CouponNumberEnterErrorEvent(couponNumber, error.message))
                // Every failure, whatever its cause, is shown as a wrong code.
                viewState.showCouponError()
            })
            .connect()
    }

    /**
     * A coupon was opened from this tab: the list scrolls back to the top for the return.
     */
    fun selectCouponEvent() {
        viewState.scrollToTop()
    }

    fun logDownCartButtonClick() {
        // Revenue is the cart's current actual total; delivery price and service type are sent as
        // null from this tab.
        analytics.logOrder(
            CartOpenClickEvent(
                source = EventSource.COUPONS,
                orderType = getCurrentOrderTypeUseCase(),
                revenue = cartInteractor.totalCartPrice.actualPriceAsLong,
                deliveryPrice = null,
                deliveryServiceType = null
            )
        )
    }
}

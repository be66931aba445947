/*
 * Runs the menu screen: it listens to NewMenuManager for menu updates, turns the loaded categories
 * and promo info into an ordered list of MenuBlock items, and pushes that list to MenuView only
 * when it differs from the last one shown. The per-category GoodViewItem lists built during that
 * pass are kept in goodsViewItemsAndCategories, which is the data that search() filters. Basket
 * changes come in on a separate stream and update dish counts in place or raise limit alerts
 * without rebuilding the blocks. Delivery-address handlers choose between the add, edit and picker
 * screens based on authorization and the stored addresses. Analytics and coupon handlers are
 * called by the view and report to AnalyticsTracker.
 */
package ru.welnonix.feature.menu.list

import android.annotation.SuppressLint
import android.text.TextUtils
import a8.BurgerConf
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import moxy.InjectViewState
import na.ECommerceAnalyticsInteractor
import na.EventPerSessionInteractor
import na.MenuDeliveryInteractor
import ru.welnonix.domain.interactor.UserInteractor
import ra.MainMenuInteractor
import ra.OrdersInteractor
import q8.Alert
import ru.welnonix.mvp.model.model_impl.ResourceManager
import z7.AnalyticsTracker
import z9.CouponGroup
import repository.CouponRepository
import z9.UserRepository
import w7.AnalyticsEventBuilder
import w7.CategoryScrollEvent
import wd.RxUtil
import qc.SearchCategoryViewHolder
import rc.GoodViewItem
import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.common.error.handler.AppErrorHandler
import ru.welnonix.common.error.handler.ErrorArgsConverter
import ru.welnonix.data.repository.repository_impl.NewMenuManager
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository
import ru.welnonix.domain.interactor.basket.BasketInteractor
import ru.welnonix.domain.interactor.payment.LoyaltyBonusInteractor
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.IDishCategory
import ru.welnonix.domain.model.menu.MenuPromosInfo
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.order.basket.BasketChangeResultStatus
import ru.welnonix.domain.model.profile.BonusCardStatus
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.feature.delivery.widget.ChangeDeliveryWidgetInteractor
import ru.welnonix.feature.menu.search.SearchDishViewHolder

@InjectViewState
class NewMenuPresenter : BasePresenter<MenuView>() {
    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var prefsRepository: CouponGroup

    @Inject
    lateinit var resourceManager: ResourceManager

    @Inject
    lateinit var basketInteractor: BasketInteractor

    @Inject
    lateinit var changeDeliveryWidgetInteractor: ChangeDeliveryWidgetInteractor

    @Inject
    lateinit var mainMenuInteractor: MainMenuInteractor

    @Inject
    lateinit var errorHandler: AppErrorHandler

    @Inject
    lateinit var errorArgsConverter: ErrorArgsConverter

    @Inject
    lateinit var newRestaurantRepository: NewRestaurantRepository

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var loyaltyBonusInteractor: LoyaltyBonusInteractor

    @Inject
    lateinit var eCommerceAnalyticsInteractor: ECommerceAnalyticsInteractor

    @Inject
    lateinit var menuDeliveryInteractor: MenuDeliveryInteractor

    @Inject
    lateinit var couponRepository: CouponRepository

    @Inject
    lateinit var userInteractor: UserInteractor

    @Inject
    lateinit var eventPerSessionInteractor: EventPerSessionInteractor

    @Inject
    lateinit var ordersInteractor: OrdersInteractor

    @Inject
    lateinit var newMenuManager: NewMenuManager

    /**
     * Receives an emission each time a view attaches, after isViewAttached is set.
     */
    private val attachWatcher = p6.b_2.d<RxUtil.Irrelevant>()

    /**
     * Reused by every search() call: it is cleared and refilled, and the same list instance is
     * passed to the view.
     */
    private val searchResult = arrayListOf<Any>()

    private var searchHighlightColor: Int? = null

    /**
     * Rebuilt from scratch on each setMenuData call, so search() only sees categories from the
     * latest menu load that had goods or subcategories.
     */
    val goodsViewItemsAndCategories = hashMapOf<IDishCategory, ArrayList<GoodViewItem>>()

    /**
     * Last category list passed to setMenuData; calculateMenuChanged compares against it, and it
     * is null until the first load.
     */
    private var oldMenuData: List<IDishCategory>? = null
    /**
     * Blocks last produced by setMenuData; they are compared with the next result to skip
     * redundant setBlocks calls.
     */
    private var oldBlocks: List<MenuBlock>? = null

    private var isViewAttached = false

    init {
        // Injection must come first, because the lateinit fields used on the next lines and in
        // initObservers would throw if read before they are set.
        App.C().inject(this)
        searchHighlightColor = resourceManager.getColor(R.color.searchHighlight)
        viewState.initSearch()

        initObservers()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Runs once per presenter; the menu itself reaches the view later through
        // menuUpdateObservable, which initObservers subscribes to.
        newMenuManager.updateMenu(true)
    }

    override fun attachView(view: MenuView) {
        super.attachView(view)
        errorHandler.attachView(view)

        isViewAttached = true
        attachWatcher.onNext(RxUtil.Irrelevant)

        checkKingoGame()
        showKingClubBlockIfNeeded()
    }

    override fun detachView(view: MenuView?) {
        super.detachView(view)
        if (view != null) {
            errorHandler.detachView(view)
        }
        isViewAttached = false
    }

    fun onResume() {
        analytics.trackScreen("menu")
        // currentCategory stays null until logMenuScrollEvent runs, so a resume before any scroll
        // logs no category title.
        eCommerceAnalyticsInteractor.logScreenView(MENU_SCREEN_NAME, currentCategory?.categoryTitle)
    }

    fun onPause() {}

    fun onRefresh() {
        changeDeliveryWidgetInteractor.refresh()
        mainMenuInteractor.refreshMenu()
    }

    fun onArrive() {}

    /// Fill ///

    private fun checkKingoGame() {
        viewState.setGameButtonVisibility(BurgerConf.getInstance().isKingoGameEnabled())
    }

    @SuppressLint("CheckResult")
    private fun fillMenuDataNew(changed: Boolean) {
        // singleOrError makes this fail unless getMenuCategories emits exactly one item; that
        // failure goes to errorHandler and no blocks are set.
        val convertToSectionsObservable =
            mainMenuInteractor.getMenuCategories()
                .concatMapSingle {
                    mainMenuInteractor.convertToSections(it)
                }
                .singleOrError()

        // A missing restaurant id is passed as 0L, and any promo error is replaced by the empty
        // info, so a promo failure never blocks the menu itself.
        val promoDataObservable =
            mainMenuInteractor.getMenuPromosInfo(
                newMenuManager.getRestaurantIdByMenuMode() ?: 0L,
                newMenuManager.isDeliveryMode(),
            )
                .onErrorReturn { MenuPromosInfo.MENU_PROMOS_INFO_EMPTY }

        val subscription =
            Single.zip(convertToSectionsObservable, promoDataObservable, { sections, promoData ->
                Pair(sections, promoData)
            })
                .observeOn(s5.a_2.a())
                .subscribe(
                    { setMenuData(it.first, it.second, changed) },
                    { errorHandler.onError(it) },
                )

        connect(subscription)
    }

    /**
     * The parameter named oldMenuData holds the newly converted categories; the field of the same
     * name is still the previous list until it is overwritten below.
     */
    private fun setMenuData(
        oldMenuData: List<IDishCategory>,
        info: MenuPromosInfo?,
        changed: Boolean,
    ) {
        // This has to run before the field is overwritten on the next line; otherwise the menu
        // would always be compared with itself.
        val menuChanged = calculateMenuChanged(oldMenuData, changed)

        this.oldMenuData = oldMenuData

        goodsViewItemsAndCategories.clear()

        val blocks = arrayListOf<MenuBlock>()
        val basketItems = mainMenuInteractor.getBasketItems()

        for (category in oldMenuData) {
            // Categories with neither goods nor subcategories get no block and no entry in
            // goodsViewItemsAndCategories.
            if (category.includedGoods.isNotEmpty() || category.subCategories.isNotEmpty()) {
                val goodViews = arrayListOf<GoodViewItem>()
                category.includedGoods.forEach { dish ->
                    var dishCount = 0
                    // A dish not found in the basket keeps count 0; if several basket items match,
                    // find takes the first.
                    basketItems.find { it.rootCommodity.publicId.toLong() == dish.publicId.value }
                        ?.let {
                            dishCount = it.count
                        }
                    goodViews.add(
                        GoodViewItem(
                            dish,
                            dishCount,
                            newMenuManager.isDefaultMenu(),
                        ),
                    )
                }
                if (goodViews.size > 1) {
                    // Booleans sort false before true, so unrestricted dishes come first; sortWith
                    // is stable, so the original order holds within each group.
                    goodViews.sortWith(compareBy { it.dish.isRestricted })
                }
                goodsViewItemsAndCategories[category] = goodViews
                blocks.add(CategoryBlock(category))
            }
        }

        // Promo blocks are inserted in this fixed order: coupons, big coupon, big action, actions,
        // stories. Each insertion sees the blocks added before it, so blocks that share a parent
        // are ordered by their index. A block whose parent category is missing gets position -1
        // and is dropped. first marks a block inserted at the very top.
        info?.coupons?.run {
            val data = this.data
            if (data != null) {
                val position = findPositionInBlocks(blocks, parentId, index)
                if (position >= 0) {
                    blocks.add(position, CouponsFeedBlock(data, index).apply { first = position == 0 })
                }
            }
        }

        info?.bigCoupon?.run {
            val data = this.data
            if (data != null) {
                val position = findPositionInBlocks(blocks, parentId, index)
                if (position >= 0) {
                    blocks.add(position, CouponBlock(data, index).apply { first = position == 0 })
                }
            }
        }

        info?.bigAction?.run {
            val data = this.data
            if (data != null) {
                val position = findPositionInBlocks(blocks, parentId, index)
                if (position >= 0) {
                    blocks.add(position, PromoBlock(data, index).apply { first = position == 0 })
                }
            }
        }
        info?.actions?.run {
            val data = this.data
            if (data != null) {
                val position = findPositionInBlocks(blocks, parentId, index)
                if (position >= 0) {
                    blocks.add(position, PromosFeedBlock(data, index).apply { first = position == 0 })
                }
            }
        }

        info?.stories?.run {
            val data = this.data
            if (data != null) {
                val position = findPositionInBlocks(blocks, parentId, index)
                if (position >= 0) {
                    blocks.add(position, StoriesFeedBlock(data, index).apply { first = position == 0 })
                }
            }
        }

        // The two checks below are lambdas, so the || at the if only evaluates them when the
        // cheaper conditions are false.
        val blocksHaveSameData = {
            blocks.toTypedArray().contentEquals((oldBlocks ?: emptyList()).toTypedArray())
        }
        // Every old block must match the new block at the same position
        val blocksHaveSamePlace = {
            var samePlace = false
            val previousBlocks = oldBlocks
            if (previousBlocks != null && previousBlocks.size == blocks.size) {
                samePlace = true
                blocks.forEachIndexed { i, block ->
                    if (!previousBlocks[i].sameAs(block)) {
                        samePlace = false
                    }
                }
            }
            samePlace
        }
        // Example: a refresh with the same categories, changed=false and blocks equal in data and
        // place skips setBlocks; a null oldBlocks, as on the first load, always sends them.
        if (oldBlocks == null || menuChanged || !blocksHaveSameData() || !blocksHaveSamePlace()) {
            viewState.setBlocks(blocks, newMenuManager.isDefaultMenu())
        }

        // Updated even when setBlocks was skipped, so the next comparison uses this result.
        oldBlocks = blocks
    }

    /**
     * Returns true when there is no previous menu or the caller reports a change; otherwise it
     * compares element by element with equals. Example: previous [A, B] and new [A, B] with
     * menuDataChanged=false gives false.
     */
    private fun calculateMenuChanged(
        menuData: List<IDishCategory>,
        menuDataChanged: Boolean,
    ): Boolean {
        return oldMenuData?.let {
            if (!menuDataChanged) {
                !it.toTypedArray().contentEquals(menuData.toTypedArray())
            } else {
                true
            }
        } ?: true
    }

    /**
     * Builds the same GoodViewItem list that setMenuData builds per category, but reads the basket
     * again for each dish. A null list gives an empty result.
     */
    fun convertToGoodViews(includedDishes: List<IDish>?): List<GoodViewItem> {
        val goodViewItems = arrayListOf<GoodViewItem>()

        includedDishes?.forEach { dish ->
            var dishCount = 0
            mainMenuInteractor.getBasketItems().find { it.rootCommodity.publicId.toLong() == dish.publicId.value }
                ?.let {
                    dishCount = it.count
                }
            goodViewItems.add(
                GoodViewItem(
                    dish,
                    dishCount,
                    newMenuManager.isDefaultMenu(),
                ),
            )
        }

        if (goodViewItems.size > 1) {
            goodViewItems.sortWith(compareBy { it.dish.isRestricted })
        }
        return goodViewItems
    }

    fun limitItemsAmount(viewItems: List<GoodViewItem>): List<GoodViewItem> {
        // take keeps the first N items in the given order, so any restricted-last sort done
        // earlier decides which dishes stay.
        return viewItems.take(BurgerConf.getInstance().getMenuItemsLimit())
    }

    /**
     * Returns where to insert a promo block. A parentId of 0 means the top (0). Otherwise the
     * result is the slot right after the matching CategoryBlock, moved past the following
     * non-category blocks whose index is lower. If no category matches, it returns -1. Example:
     * blocks [Cat id 5, Coupon index 1, Cat id 7] with parentId 5 and index 2 give position 1,
     * then 2 after counting the coupon, so the block lands just before Cat id 7.
     */
    private fun findPositionInBlocks(
        blocks: List<MenuBlock>,
        parentId: Long,
        index: Int,
    ): Int {
        if (parentId == 0L) {
            return 0
        }
        var position = 0
        // position is incremented before the check, so it already points one past the matching
        // category when that category is found.
        blocks.forEach { block ->
            position++
            if (block is CategoryBlock && parentId == block.category.id) {
                var countBlocks = position
                for (i1 in position until blocks.size) {
                    if (blocks[i1] is CategoryBlock) {
                        break
                    }
                    // Blocks with an equal or higher index are not counted, so the new block goes
                    // before them.
                    if (blocks[i1].index < index) {
                        countBlocks++
                    }
                }
                return countBlocks
            }
        }
        return -1
    }

    /// Delivery ///

    private fun showAddressPickerOrAddAddress() {
        val subscription = menuDeliveryInteractor.getDeliveryAddresses()
            .toObservable()
            .subscribeOn(o6.a_2.b())
            .observeOn(s5.a_2.a())
            .subscribe({ listAddresses ->
                if (listAddresses.isEmpty() || listAddresses.none { it.isActive }) {
                    viewState.showAddDeliveryAddress()
                } else {
                    viewState.showAddressPickerPopup()
                }
            }, { errorHandler.onError(it) })

        connect(subscription)
    }

    fun onEditDeliveryAddressesClick() {
        // Guests have no saved-address list: an auto-detected address opens the edit screen, and
        // without one the add screen opens.
        if (!userInteractor.isAuthorized) {
            if (userRepository.autoDetectAddress == null) {
                viewState.showAddDeliveryAddress()
            } else {
                viewState.showEditDeliveryAddress()
            }
        } else {
            showAddressPickerOrAddAddress()
        }
    }

    /**
     * Does nothing if the user came back from auth still unauthorized.
     */
    fun onResultAuthToAddAddress() {
        if (userInteractor.isAuthorized) {
            showAddressPickerOrAddAddress()
        }
    }

    @SuppressLint("CheckResult")
    private fun initObservers() {
        // Each basket change either updates counts on screen or produces an alert text; the empty
        // string means no alert.
        val basketSubscription = basketInteractor.updateBasketQuantitiesSubject
            .observeOn(s5.a_2.a())
            .subscribe(
                { basketChangeAction ->
                    val errorMessage =
                        if (BasketChangeResultStatus.isChanged(basketChangeAction.changeStatus) ||
                            basketChangeAction.changeStatus == BasketChangeResultStatus.REMOVED
                        ) {
                            val quantityMap = hashMapOf<IPublicId, Int>()
                            // Counts are re-read from the basket for each updated id, so the view
                            // gets the current totals rather than the change amounts.
                            basketChangeAction.quantityUpdatedElements.forEach { publicId ->
                                quantityMap[publicId] =
                                    mainMenuInteractor.getDishCountInBasket(LongId(publicId.toLong()))
                            }
                            viewState.updateGoodsQuantities(quantityMap)
                            ""
                        } else if (basketChangeAction.changeStatus ==
                            BasketChangeResultStatus.RULE_MAX_PRICE_EXCEEDED
                        ) {
                            // The price limit comes from BurgerConf and is formatted into the
                            // alert text.
                            val priceText =
                                GeneralPrice(BurgerConf.getInstance().getMaxBasketPrice()).getFormattedActualPriceAsString(
                                    false,
                                )
                            resourceManager.getFormattedString(R.string.dish_limit_price_exceeded, priceText)
                        } else if (basketChangeAction.changeStatus ==
                            BasketChangeResultStatus.RULE_MAX_COUNT_EXCEEDED
                        ) {
                            resourceManager.getString(R.string.dish_limit_count_exceeded)
                        } else {
                            ""
                        }

                    if (!TextUtils.isEmpty(errorMessage)) {
                        viewState.showAlert(Alert.TextAlert(errorMessage))
                    }
                },
                { errorHandler.onError(it) },
            )
        connect(basketSubscription)

        val menuUpdateSubscription = newMenuManager.menuUpdateObservable
            .observeOn(s5.a_2.a())
            .subscribe(
                { update ->
                    if (update.isSuccessUpdate()) {
                        // A null changed flag counts as false, so setMenuData then decides by
                        // comparing the data.
                        fillMenuDataNew(update.changed == true)
                    } else {
                        val errorArgs = errorArgsConverter.getErrorArgs(
                            update.error,
                            defaultAlert = Alert.Error(resourceManager.getString(R.string.menu_update_error)),
                        )
                        viewState.showAlert(errorArgs.alert)
                    }
                },
                { errorHandler.onErrorQuiet(it) },
            )
        connect(menuUpdateSubscription)

        // The loader is hidden with a delay, shown at once
        val loadingSubscription = newMenuManager.menuUpdateStatusObservable
            .flatMap { isLoading ->
                if (!isLoading) {
                    // Example: false emitted at t=0 reaches hideLoading at t=500 ms, while true
                    // reaches showLoading at once.
                    Observable.just(isLoading).delay(SWR_LOADER_HIDE_DELAY_MS, TimeUnit.MILLISECONDS)
                } else {
                    Observable.just(isLoading)
                }
            }
            .subscribeOn(s5.a_2.a())
            .observeOn(s5.a_2.a())
            .subscribe { isLoading ->
                if (isLoading) {
                    viewState.showLoading()
                } else {
                    viewState.hideLoading()
                }
            }
        connect(loadingSubscription)
    }

    /// Logging, Analytics ///

    fun selectGoodEvent(
        dish: IDish,
        sourceType: SourceType,
    ) {
        // The same dish is stored both as the selected dish and as the selected lunch before the
        // dish screen opens.
        mainMenuInteractor.setSelectedDish(dish)
        mainMenuInteractor.setSelectedLunch(dish)

        viewState.openSelectedDish(sourceType)
    }

    /**
     * Set only by logMenuScrollEvent and read by onResume for screen-view analytics.
     */
    private var currentCategory: IDishCategory? = null
    fun logMenuScrollEvent(category: IDishCategory) {
        currentCategory = category
        val event = CategoryScrollEvent(category)
        analytics.trackEvent(event)
    }

    fun logClickEvent(name: String) {
        // Each click event is passed to both trackEvent and sendEvent on the same tracker.
        val event = AnalyticsEventBuilder().build(name = name)
        analytics.trackEvent(event)
        analytics.sendEvent(event)
    }

    fun logOnAddAddressClicked() {
        val event = AnalyticsEventBuilder().build(name = "menu_add_new_address")
        analytics.trackEvent(event)
        analytics.sendEvent(event)
    }

    fun onCouponSelected(
        dishId: Long,
        couponCode: String,
        single: Boolean,
    ) {
        // Only the first coupon matching both id and code is selected; if none matches, nothing is
        // shown or logged.
        for (coupon in couponRepository.couponList) {
            if (coupon.publicId.value == dishId && coupon.code == couponCode) {
                couponRepository.setSelectedCoupon(coupon)
                viewState.showCouponDetails()
                // single picks which click analytics are sent, in addition to the coupon-details
                // screen.
                if (single) {
                    analytics.trackSingleCouponClick(true)
                    logClickEvent("menu_1coupon_clicked")
                } else {
                    analytics.trackCouponsClick(true)
                    logClickEvent("menu_coupons_clicked")
                }
                break
            }
        }
    }

    fun search(searchText: String) {
        searchResult.clear()
        // goodsViewItemsAndCategories is a HashMap, so the order of categories in the results
        // follows its iteration order, not the menu order.
        goodsViewItemsAndCategories.forEach { elem ->
            var dishConstructed = false
            // A header is added first and removed below if none of its dishes match, so empty
            // categories leave no header.
            searchResult.add(SearchCategoryViewHolder.SearchCategoryViewItem(elem.key.categoryTitle))
            elem.value.forEach {
                // The match is case-insensitive; its start and the query length are passed on for
                // highlighting. Example: searching "burg" in "Big Burger" gives start 4 and length
                // 4.
                val startIndex =
                    it.dish.name.indexOf(searchText, startIndex = 0, ignoreCase = true)
                if (startIndex != -1) {
                    searchResult.add(
                        SearchDishViewHolder.DishViewItem(
                            it.dish,
                            newMenuManager.isDefaultMenu(),
                            startIndex,
                            searchText.length,
                            searchHighlightColor,
                        ),
                    )
                    dishConstructed = true
                }
            }
            if (!dishConstructed) {
                searchResult.removeAt(searchResult.size - 1)
            }
        }

        // The placeholder item is added only when no category matched.
        if (searchResult.isEmpty()) {
            searchResult.add(SearchDishViewHolder.NothingFoundItem)
        }
        viewState.showSearchResults(searchResult)
    }

    private fun showKingClubBlockIfNeeded() {
        if (userInteractor.isAuthorized) {
            // The loyalty block is hidden only for an authorized user with an ACTIVE card; guests
            // and users with a missing or inactive card see it.
            if (loyaltyBonusInteractor.kingClubCard == null ||
                loyaltyBonusInteractor.kingClubCard?.status != BonusCardStatus.ACTIVE
            ) {
                viewState.showKingClubLoyaltyBlock()
            } else {
                viewState.hideKingClubLoyaltyBlock()
            }
        } else {
            viewState.showKingClubLoyaltyBlock()
        }
    }

    /**
     * Returns whether the click was handled; for guests it returns false and opens nothing.
     */
    fun onPromoDeliveryAddressClick(): Boolean {
        return if (userInteractor.isAuthorized) {
            onEditDeliveryAddressesClick()
            true
        } else {
            false
        }
    }

    companion object {
        private val TAG = NewMenuPresenter::class.java.simpleName

        private const val MENU_SCREEN_NAME = "menuScreen"
        /**
         * Delay in milliseconds before a loading=false status reaches hideLoading.
         */
        private const val SWR_LOADER_HIDE_DELAY_MS = 500L
    }

    fun onDeliveryDeepLink() {
        // Switches NewMenuManager to delivery mode.
        newMenuManager.setMenuMode(NewMenuManager.MenuMode(DeliveryOrderType.DELIVERY))
    }
}

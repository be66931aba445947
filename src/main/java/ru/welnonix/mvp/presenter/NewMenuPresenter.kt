/*
 * Drives the menu screen: it loads dish categories together with promo data, turns them into an
 * ordered list of menu blocks, and pushes that list to the view only when it differs from the last
 * one pushed. The init block injects dependencies and subscribes to the restaurant,
 * basket-quantity, menu-update, menu-mode and selected-address streams. A successful menu update
 * calls fillMenuDataNew, which zips categories with promos and hands both to setMenuData. Several
 * paths share state: the last menu data and blocks used for change detection, the category-to-dish
 * map that search reads, and the attach flag and attachWatcher subject that let an error wait for
 * a view. Each Rx subscription is handed to connect.
 */
package ru.welnonix.mvp.presenter

import android.graphics.Color
import android.text.TextUtils
import com.facebook.appevents.AppEventsLogger
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import moxy.InjectViewState
import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.common.menu.BaseDishItem
import ru.welnonix.common.menu.CouponBlock
import ru.welnonix.common.menu.CouponsFeedBlock
import ru.welnonix.common.menu.GoodCategoryBlock
import ru.welnonix.common.menu.MenuBlock
import ru.welnonix.common.menu.PromoBlock
import ru.welnonix.common.menu.PromosFeedBlock
import ru.welnonix.common.menu.StoriesFeedBlock
import ru.welnonix.data.repository.repository_impl.NewMenuManager
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository
import ru.welnonix.data.repository.repository_interface.CouponRepository
import ru.welnonix.data.repository.repository_interface.PrefsRepository
import ru.welnonix.data.repository.repository_interface.UserRepository
import ru.welnonix.domain.interactor.MenuDeliveryInteractor
import ru.welnonix.domain.interactor.payment.LoyalityBonusInteractor
import ru.welnonix.domain.model.menu.MenuUpdate as MenuAvailabilityUpdate
import ru.welnonix.model.analytics.analytics_impl.FacebookAnalyticsHelper
import ru.welnonix.model.analytics.analytics_impl.event.ClickEvent
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsEvent
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.model.api.api_impl.MenuPromosInfo
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.domain.model.profile.BonusCardStatus
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.model.api.api_interface.IDishCategory
import ru.welnonix.model.api.api_interface.IMyOrders
import ru.welnonix.model.api.api_interface.IRestaurant
import ru.welnonix.model.api.api_interface.SourceType
import ru.welnonix.model.configuration.configuration_impl.BurgerConf
import ru.welnonix.model.other.DeliveryOrderType
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.model.model_interface.MainMenuModel
import ru.welnonix.mvp.model.model_interface.OrdersModel
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.mvp.model.model_impl.UserModel
import ru.welnonix.mvp.view.MenuView
import ru.welnonix.presentation.error.handler.AppErrorHandler
import ru.welnonix.refactor.interactor.BasketInteractor
import ru.welnonix.refactor.tmp.IPublicId
import ru.welnonix.refactor.tmp.order.BasketChangeResultStatus
import ru.welnonix.refactor.tmp.order.IBasketItem
import ru.welnonix.refactor.tmp.order.BasketChangeContentPublic as UpdateQuantityResult
import ru.welnonix.ui.holder.menu.SearchCategoryViewHolder
import ru.welnonix.ui.holder.menu.SearchDishViewHolder
import ru.welnonix.util.NetworkUtils
import ru.welnonix.util.Optional
import ru.welnonix.util.RxUtil

/**
 * Calls on viewState go through the view-state object that NewMenuPresenter$$ViewStateProvider
 * creates.
 */
@InjectViewState
class NewMenuPresenter : BasePresenter<MenuView>() {

    companion object {
        private val TAG: String = NewMenuPresenter::class.java.simpleName
    }

    /**
     * These lateinit fields are filled by the inject call at the start of init; reading one before
     * that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analytics: IAnalyticsCommander

    @Inject
    lateinit var basketInteractor: BasketInteractor

    @Inject
    lateinit var mainMenuModel: MainMenuModel

    @Inject
    lateinit var ordersModel: OrdersModel

    @Inject
    lateinit var couponRepository: CouponRepository

    @Inject
    lateinit var errorHandler: AppErrorHandler

    @Inject
    lateinit var facebookAnalytics: AppEventsLogger

    @Inject
    lateinit var userModel: UserModel

    @Inject
    lateinit var loyalityBonusInteractor: LoyalityBonusInteractor

    @Inject
    lateinit var resourceManager: ResourceManager

    @Inject
    lateinit var newMenuManager: NewMenuManager

    @Inject
    lateinit var newRestaurantRepository: NewRestaurantRepository

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var menuDeliveryInteractor: MenuDeliveryInteractor

    @Inject
    lateinit var prefsRepository: PrefsRepository

    /**
     * Emits once per attachView. PublishSubject does not replay, so a deferredError zip only sees
     * attaches that happen after it subscribed.
     */
    private val attachWatcher = PublishSubject.create<RxUtil.Irrelevant>()
    /**
     * True from attachView until detachView; the basket observer uses it to choose between showing
     * an error now and deferring it.
     */
    private var isViewAttached = false

    /**
     * The same list instance is given to the view in initSearch and again in showSearchResults;
     * search clears and refills it in place.
     */
    private val searchResult: ArrayList<Any> = ArrayList()
    /**
     * Rebuilt by setMenuData and read by search. Being a HashMap, its iteration order, and so the
     * order of search results, is not the menu order.
     */
    val goodsViewItemsAndCategories = HashMap<IDishCategory, ArrayList<BaseDishItem>>()
    /**
     * Null until the first setMenuData, which forces the first push of blocks to the view.
     */
    private var oldBlocks: List<MenuBlock>? = null
    /**
     * The previous category list, compared with the new one in calculateMenuChanged.
     */
    private var oldMenuData: List<IDishCategory>? = null
    /**
     * Resolved once here and passed to every search hit for highlighting.
     */
    private var searchHighlightColor: Int? = null

    /**
     * Injection has to run first, because every later line in this block reads an injected field.
     */
    init {
        App.getAppComponent().inject(this)
        searchHighlightColor = resourceManager.getColor(R.color.menu_search_text_highlight)

        viewState.initSearch(searchResult)
        viewState.setMenuMode(
            newMenuManager.getCorrectedOrderTypeForRestaurant()
        )
        initObservers()

        // In pickup mode the restaurant title is shown at once, but only when the restaurant has a
        // correct long id. Delivery mode gets its address text from the menu-mode observer.
        if (!newMenuManager.isDeliveryMode()) {
            if (newRestaurantRepository.getCurrentRestaurant().hasCorrectLongId()) {
                setRestaurantTitleInMenu(newRestaurantRepository.getCurrentRestaurant())
            }
        }
    }

    /**
     * Returns true on the first call, when oldMenuData is null, or when the caller already reports
     * a change. Otherwise it compares the two lists element by element with equals. Example: old
     * [A, B], new [A, B], menuChanged false gives false.
     */
    private fun calculateMenuChanged(menuData: List<IDishCategory>, menuChanged: Boolean): Boolean {
        var result = true
        if (oldMenuData != null && !menuChanged) {
            result = !oldMenuData!!.toTypedArray().contentEquals(menuData.toTypedArray())
        }
        return result
    }

    /**
     * This runs on every attach, so the config value is read again each time a view attaches.
     */
    private fun checkKingoGame() {
        viewState.setGameButtonVisibility(BurgerConf.get().isGameEnabled)
    }

    // Shows the message as soon as a view is attached.
    private fun deferredError(errorMessage: String) {
        // zip pairs the single just item with the first attachWatcher emission after subscription.
        // The handler therefore runs once, on the next attach, and the zip then completes because
        // just has no second item.
        val appErrorHandlerDisposable =
            Observable.zip(
                Observable.just(errorMessage),
                attachWatcher,
                BiFunction<String, RxUtil.Irrelevant, Unit> { message, _ ->
                    errorHandler.onError(message, null)
                }
            )
                .subscribe()

        connect(appErrorHandlerDisposable)
    }

    /**
     * The loader is shown here and hidden in doFinally, whether the zipped load succeeds or fails.
     */
    private fun fillMenuDataNew(menuChanged: Boolean) {
        viewState.showLoading()
        // singleOrError requires observeCategories to emit exactly one list and complete. With no
        // emission or with more than one, the Single fails and the error goes to errorHandler.
        val menuSingle =
            mainMenuModel.observeCategories()
                .concatMapSingle { categories: List<IDishCategory> ->
                    mainMenuModel.buildMenu(
                        categories
                    )
                }
                .singleOrError()

        // If the manager has no restaurant id, 0L is sent to the promos request.
        val restaurantId = newMenuManager.getRestaurantIdByMenuMode() ?: 0L
        val mode = newMenuManager.isDeliveryMode()
        // A failed promo request becomes MENU_PROMOS_INFO_EMPTY, so the menu still loads, only
        // without promo blocks.
        val promosInfoSingle = mainMenuModel.getMenuPromos(restaurantId, mode)
            .onErrorReturn { MenuPromosInfo.MENU_PROMOS_INFO_EMPTY }

        // zip waits for both sources. The result is observed on the main thread because
        // setMenuData touches viewState.
        val zippedMenuSingle = Single.zip(
            menuSingle,
            promosInfoSingle,
            BiFunction<List<IDishCategory>, MenuPromosInfo, Pair<List<IDishCategory>, MenuPromosInfo>> // Need to assign the types
            { t1, t2 -> Pair(t1, t2) }
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { viewState.hideLoading() }
            .subscribe({ pair: Pair<List<IDishCategory>, MenuPromosInfo> ->
                setMenuData(pair.first, pair.second, menuChanged)
            }) { error -> errorHandler.onError(error) }
        connect(zippedMenuSingle)
    }

    // Returns blocks index or 0 if parent is 0, or -1 if block#parent is not found.
    private fun findPositionInBlocks(
        blocks: List<MenuBlock>,
        parent: Long,
        index: Int
    ): Int {
        var pos = 0
        if (parent == 0L) {
            return 0
        }
        // pos is the index of the current block. After a category matches, the while loop starts
        // just past it and only counts the non-category blocks of that category whose position is
        // below index.
        for (block in blocks) {
            if (block is GoodCategoryBlock) {
                if (parent == block.category.id) {
                    pos++
                    var i = pos
                    val size = blocks.size
                    while (i < size) {
                        if (blocks[i] is GoodCategoryBlock) return pos else if (blocks[i].position < index) pos++
                        i++
                    }
                    return pos
                }
            }
            pos++
        }
        return -1 // Parent not found
    }

    /**
     * Shows the title of the selected delivery address. A null address taken from the Optional
     * becomes a null title, and a stream error also sets the text to null.
     */
    private fun getAndSetCurrentDeliveryAddress() {
        connect(
            menuDeliveryInteractor.getSelectedDeliveryAddressObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { userDeliveryAddressOptional: Optional<UserDeliveryAddress> ->
                        val userDeliveryAddress =
                            userDeliveryAddressOptional.get()
                        viewState.setDeliveryAddressText(
                            userDeliveryAddress?.title
                        )
                    }
                ) { e: Throwable ->
                    e.printStackTrace()
                    viewState.setDeliveryAddressText(null)
                }
        )
    }

    private fun initObservers() {
        // Only restaurants with a correct long id update the title. Other emissions leave the
        // current title unchanged.
        connect(
            newRestaurantRepository.getCurrentRestaurantObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { error -> errorHandler.onError(error) }
                .subscribe { restaurant: IRestaurant ->
                    if (restaurant.hasCorrectLongId()) {
                        setRestaurantTitleInMenu(restaurant)
                    }
                }
        )
        // On success or REMOVED, each affected dish's quantity is read again from mainMenuModel
        // and sent to the view. The two rule violations produce a message. Any other status leaves
        // error empty, so nothing is shown.
        connect(
            basketInteractor.updateBasketQuantitiesSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ updatedQuantities: UpdateQuantityResult ->
                    var error = ""
                    if (BasketChangeResultStatus.isSuccessful(updatedQuantities.status) ||
                        updatedQuantities.status == BasketChangeResultStatus.REMOVED
                    ) {
                        val updatedGoodQuantities =
                            HashMap<IPublicId, Int>()
                        // The map is keyed by the original IPublicId, while the lookup uses a
                        // LongId built from its long value.
                        for (dishId in updatedQuantities.itemIds) {
                            updatedGoodQuantities[dishId] =
                                mainMenuModel.getQuantityInBasket(LongId(dishId.toLong()))
                        }
                        viewState.updateGoodsQuantities(
                            updatedGoodQuantities
                        )
                    } else if (updatedQuantities.status == BasketChangeResultStatus.RULE_MAX_PRICE_EXCEEDED) {
                        // The limit in the message comes from the config's maxOrderCost, formatted
                        // through GeneralPrice.
                        error = resourceManager.getString(
                            R.string.order_summary_send_error_max_price_exceeded,
                            GeneralPrice(BurgerConf.get().maxOrderCost)
                                .getFormattedActualPriceAsString(false)
                        )
                    } else if (updatedQuantities.status == BasketChangeResultStatus.RULE_MAX_COUNT_EXCEEDED) {
                        error = resourceManager.getString(R.string.order_summary_send_error_max_count_exceeded)
                    }
                    // With no view attached, deferredError holds the message until the next
                    // attachView emits on attachWatcher.
                    if (!TextUtils.isEmpty(error)) {
                        if (isViewAttached) {
                            errorHandler.onError(error, null)
                        } else {
                            deferredError(error)
                        }
                    }
                }) { throwable -> errorHandler.onError(throwable) }
        )
        connect(
            newMenuManager.menuUpdateObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { menuAvailabilityUpdate: MenuAvailabilityUpdate ->
                        if (menuAvailabilityUpdate.isSuccessUpdate) {
                            // Only a changed value of true forces the blocks to be pushed.
                            // Otherwise setMenuData decides by comparing the new data with the
                            // previous data.
                            fillMenuDataNew(menuAvailabilityUpdate.changed == true)
                        } else {
                            // fillMenuDataNew is not called on this path, so the loader must be
                            // hidden here.
                            viewState.showError(
                                resourceManager.getString(R.string.error_get_menu_unauthorized)
                            )
                            viewState.hideLoading()
                        }
                    },
                    { e: Throwable -> errorHandler.onErrorQuiet(e); viewState.hideLoading() }
                )
        )
        // Each mode switch updates the view's mode. Delivery mode then loads the address text, and
        // any other mode shows the current restaurant's title.
        connect(
            newMenuManager.menuModeObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { menuModeUpdate: NewMenuManager.MenuModeUpdate ->
                        viewState.setMenuMode(
                            menuModeUpdate.deliveryOrderType
                        )
                        if (menuModeUpdate.deliveryOrderType == DeliveryOrderType.DELIVERY) {
                            getAndSetCurrentDeliveryAddress()
                        } else {
                            setRestaurantTitleInMenu(
                                newRestaurantRepository.getCurrentRestaurant()
                            )
                        }
                    },
                    { e -> errorHandler.onErrorQuiet(e) }
                )
        )
        connect(
            userRepository.selectedAddressObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { userDeliveryAddressOptional: Optional<UserDeliveryAddress> ->
                    if (menuDeliveryInteractor.isDeliveryMode()) {
                        val userDeliveryAddress = userDeliveryAddressOptional.get()
                        viewState.setDeliveryAddressText(userDeliveryAddress?.title)
                    }
                }
        )
    }

    /**
     * Runs on every attach. It calls getMyOrders with arguments (1, 1) and offers the first order
     * returned. The view gets null when the list is empty or the user is not authorized.
     */
    private fun prepareLastOrderForRepeat() {
        if (userModel.isAuthorized) {
            connect(
                ordersModel.getMyOrders(1, 1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { orders: IMyOrders ->
                            if (orders.myOrders.isEmpty()) {
                                viewState.showOrderToRepeatFrom(null)
                            } else {
                                viewState.showOrderToRepeatFrom(
                                    orders.myOrders[0]
                                )
                            }
                        }
                    ) { th -> errorHandler.onErrorQuiet(th) }
            )
        } else {
            viewState.showOrderToRepeatFrom(null)
        }
    }

    /**
     * Builds one GoodCategoryBlock per non-empty category and then inserts the promo blocks. It
     * pushes the blocks to the view only if something changed, and it records the new state in
     * both cases.
     */
    private fun setMenuData(
        menuData: List<IDishCategory>,
        promosInfo: MenuPromosInfo?,
        menuChanged: Boolean
    ) {
        // This has to run before oldMenuData is overwritten on the next line, or the comparison
        // would be made against the new data.
        val someDataChanged = calculateMenuChanged(menuData, menuChanged)
        oldMenuData = menuData
        // Cleared so that categories from a previous menu do not stay searchable.
        goodsViewItemsAndCategories.clear()
        val menuItems: MutableList<MenuBlock> = ArrayList()
        val basketItems: Collection<IBasketItem> =
            mainMenuModel.getBasketItems()
        for (menuItem in menuData) {
            val dishes = menuItem.includedGoods
            // A category with neither dishes nor subcategories gets no block and no search entry.
            // Promos whose parent is that category then find no parent and are skipped.
            if (dishes.isEmpty() && menuItem.subCategories.isEmpty()) {
                continue
            }
            val dishItems = ArrayList<BaseDishItem>()
            for (dish in dishes) {
                var quantity = 0
                // The quantity comes from the first basket item with the same public id, or is 0
                // if the dish is not in the basket. The cast requires dish.publicId.value to be a
                // Long and throws otherwise.
                for (basketItem in basketItems) {
                    if (basketItem.commodity.publicId.toLong() == dish.publicId.value as Long) {
                        quantity = basketItem.count
                        break
                    }
                }
                dishItems.add(BaseDishItem(dish, quantity))
            }
            if (dishItems.size > 1) {
                // Sorting by a Boolean puts false first, and sortBy is stable. Example:
                // [restricted R, U1, U2] becomes [U1, U2, R].
                dishItems.sortBy { it.dish.isRestricted }
            }
            goodsViewItemsAndCategories[menuItem] = dishItems
            // At this point the list holds only category blocks in menu order. Promo blocks are
            // inserted into it below.
            menuItems.add(GoodCategoryBlock(menuItem))
        }

        // Merge the promos.
        if (promosInfo != null) {
            // Each promo position is computed against the list as it stands, including promos
            // already inserted. If several promos have parent 0, all go to index 0, and the one
            // inserted later ends up earlier: stories, then actions, bigAction, bigCoupon,
            // coupons.
            if (promosInfo.coupons?.data != null) {
                val pos = findPositionInBlocks(
                    menuItems,
                    promosInfo.coupons.parentId,
                    promosInfo.coupons.index
                )
                // -1 means the parent category is not in the list, so this promo is left out.
                if (pos >= 0) {
                    val couponsFeedItems: MenuBlock = CouponsFeedBlock(
                        promosInfo.coupons.data,
                        promosInfo.coupons.index
                    )
                    couponsFeedItems.setIsFirst(pos == 0)
                    menuItems.add(pos, couponsFeedItems)
                }
            }
            if (promosInfo.bigCoupon?.data != null) {
                val pos = findPositionInBlocks(
                    menuItems,
                    promosInfo.bigCoupon.parentId,
                    promosInfo.bigCoupon.index
                )
                if (pos >= 0) {
                    val promoCouponItem: MenuBlock = CouponBlock(
                        promosInfo.bigCoupon.data,
                        promosInfo.bigCoupon.index
                    )
                    promoCouponItem.setIsFirst(pos == 0)
                    menuItems.add(pos, promoCouponItem)
                }
            }
            if (promosInfo.bigAction?.data != null) {
                val pos = findPositionInBlocks(
                    menuItems,
                    promosInfo.bigAction.parentId,
                    promosInfo.bigAction.index
                )
                if (pos >= 0) {
                    val promoActionItem: MenuBlock = PromoBlock(
                        promosInfo.bigAction.data,
                        promosInfo.bigAction.index
                    )
                    promoActionItem.setIsFirst(pos == 0)
                    menuItems.add(pos, promoActionItem)
                }
            }
            if (promosInfo.actions?.data != null) {
                val pos = findPositionInBlocks(
                    menuItems,
                    promosInfo.actions.parentId,
                    promosInfo.actions.index
                )
                if (pos >= 0) {
                    val promosFeedItems: MenuBlock = PromosFeedBlock(
                        promosInfo.actions.data,
                        promosInfo.actions.index
                    )
                    promosFeedItems.setIsFirst(pos == 0)
                    menuItems.add(pos, promosFeedItems)
                }
            }
            // Stories are inserted last, so with parent 0 they end up at the very top of the list.
            if (promosInfo.stories?.data != null) {
                val pos = findPositionInBlocks(
                    menuItems,
                    promosInfo.stories.parentId,
                    promosInfo.stories.index
                )
                if (pos >= 0) {
                    val storiesFeedItems: MenuBlock = StoriesFeedBlock(
                        promosInfo.stories.data,
                        promosInfo.stories.index
                    )
                    storiesFeedItems.setIsFirst(pos == 0)
                    menuItems.add(pos, storiesFeedItems)
                }
            }
        }

        // Heavy object comparison
        fun blocksHaveSameData(): Boolean =
            menuItems.toTypedArray().contentEquals(
                (oldBlocks
                    ?: emptyList()).toTypedArray()
            )

        // True only when old blocks exist, the sizes match, and every pair at the same index
        // passes isSameAs. Two empty lists count as the same.
        fun blocksHaveSamePlace(): Boolean {
            var sameAll = false
            if (oldBlocks != null && oldBlocks!!.size == menuItems.size) {
                sameAll = true
                var i = 0
                for (item in menuItems) {
                    if (!oldBlocks!![i].isSameAs(item)) sameAll = false
                    i++
                }
            }
            return sameAll
        }
        // The first build, reported or detected data changes, different block contents, or any
        // block out of place each trigger a push. The oldBlocks null check comes first, so neither
        // nested function runs on the first build.
        if (oldBlocks == null || someDataChanged || !blocksHaveSameData() || !blocksHaveSamePlace()) { // Don't update if the menu hasn't changed
            viewState.setBlocks(menuItems)
        }
        // Stored even when nothing was pushed, so the next call compares against this build.
        oldBlocks = menuItems
    }

    /**
     * The default name is used when the restaurant is null, has an empty name or lacks a correct
     * long id. It is also used when the network is unavailable, even for a valid restaurant.
     */
    private fun setRestaurantTitleInMenu(restaurant: IRestaurant?) {
        if (restaurant == null || TextUtils.isEmpty(restaurant.name) || !restaurant.hasCorrectLongId()) {
            viewState.setRestaurantName(
                resourceManager.getString(
                    R.string.menu_expanded_shops_name_default
                )
            )
        } else {
            val isNetworkAvailable =
                NetworkUtils.isNetworkAvailable(resourceManager.context)
            viewState.setRestaurantName(
                if (isNetworkAvailable) restaurant.name else resourceManager.getString(
                    R.string.menu_expanded_shops_name_default
                )
            )
        }
    }

    /**
     * The view shows the add-address screen when the user has no addresses or none of them is
     * active. Otherwise it shows the address picker.
     */
    private fun showAddressPickerOrAddAddress() {
        connect(
            menuDeliveryInteractor.getDeliveryAddresses2().toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { userDeliveryAddresses: List<UserDeliveryAddress> ->
                    if (userDeliveryAddresses.isEmpty()
                        || !userDeliveryAddresses.any { it.isActive }
                    ) {
                        viewState.showAddDeliveryAddress()
                    } else {
                        viewState.showAddressPickerPopup()
                    }
                }
        )
    }

    /**
     * The block is hidden only for an authorized user whose card exists and has ACTIVE status.
     * Every other case shows it.
     */
    private fun showKingClubBlockIfNeeded() {
        if (userModel.isAuthorized) {
            val kingClubCard =
                if (loyalityBonusInteractor.kingClubCard != null) loyalityBonusInteractor.kingClubCard else null
            if (kingClubCard != null && kingClubCard.status === BonusCardStatus.ACTIVE) {
                viewState.hideKingClubLoyaltyBlock()
            } else {
                viewState.showKingClubLoyaltyBlock()
            }
        } else {
            viewState.showKingClubLoyaltyBlock()
        }
    }

    /**
     * Uses the same quantity lookup and restricted-last ordering as setMenuData, but fetches the
     * basket items again for each dish. A null list gives an empty result.
     */
    fun convertToGoodViews(includedDishes: List<IDish>?): List<BaseDishItem> {
        val result = ArrayList<BaseDishItem>()
        if (includedDishes != null) {
            for (dish in includedDishes) {
                var quantity = 0
                for (basketItem in mainMenuModel.getBasketItems()) {
                    if (basketItem.commodity.publicId.toLong() == dish.publicId.value as Long) {
                        quantity = basketItem.count
                        break
                    }
                }
                result.add(BaseDishItem(dish, quantity))
                if (result.size > 1) {
                    result.sortBy { it.dish.isRestricted }
                }
            }
        }
        return result
    }

    /**
     * The given name goes only to the AppsFlyer event. AppMetrica and Amplitude both receive a
     * click event named "search_menu".
     */
    fun logClickEvent(name: String) {
        var event = analytics.event(name)
        analytics.logAppsFlyerEvent(event)
        event = ClickEvent().name("search_menu")
        analytics.logAppMetricaEvent(event)
        analytics.logAmplitudeEvent(event)
    }

    fun onAddNewAddressClicked() {
        val analyticsEvent: IAnalyticsEvent = ClickEvent().name("menu_add_new_address")
        analytics.logAppMetricaEvent(analyticsEvent)
        analytics.logAmplitudeEvent(analyticsEvent)
    }

    fun onArrive() {
        FacebookAnalyticsHelper.logMenuOpen(facebookAnalytics)
    }

    /**
     * Only the first coupon dish that matches both id and code is selected. If none matches,
     * nothing happens. The source flag is set before logClickEvent runs.
     */
    fun onCouponSelected(couponId: Long, couponCode: String, isBigCouponClicked: Boolean) {
        for (couponDish in couponRepository.getCouponDishes()) {
            if (couponDish.publicId.value == couponId && couponDish.code == couponCode) {
                couponRepository.selectCouponDish(couponDish)
                viewState.showCouponDetails()
                if (isBigCouponClicked) {
                    analytics.isFromBigCoupon = true
                    logClickEvent("menu_1coupon_clicked")
                } else {
                    analytics.isFromCoupons = true
                    logClickEvent("menu_coupons_clicked")
                }
                break
            }
        }
    }

    /**
     * Switches the menu to delivery through the manager, marking the change as system-initiated.
     */
    fun onDeliveryDeepLink() {
        newMenuManager.menuMode =
            NewMenuManager.MenuModeUpdate(
                DeliveryOrderType.DELIVERY,
                NewMenuManager.MenuModeChangeReason.SystemInitiated()
            )
    }

    /**
     * Unauthorized users are asked to sign in first. onResultAuthToAddAddress continues the flow
     * after that.
     */
    fun onEditDeliveryAddressesClick() {
        if (!userModel.isAuthorized) {
            viewState.showAuthToAddAddress()
        } else {
            showAddressPickerOrAddAddress()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The first load passes true, so its blocks are pushed regardless of comparison.
        fillMenuDataNew(true)
    }

    fun onPause() {
    }

    /**
     * Returns true only when the click was handled, which requires an authorized user.
     */
    fun onPromoDeliveryAddressClick(): Boolean {
        if (userModel.isAuthorized) {
            onEditDeliveryAddressesClick()
            return true
        }
        return false
    }

    fun onRefresh() {
        mainMenuModel.refresh()
    }

    fun onResultAuthToAddAddress() {
        if (userModel.isAuthorized) {
            showAddressPickerOrAddAddress()
        }
    }

    /**
     * Resets the dish source on every resume, because selectGoodEvent is not the only place that
     * sets it.
     */
    fun onResume() {
        analytics.amplitudeDishSourceFrom = "menu"
    }

    /**
     * Matching is a case-insensitive substring search on dish names. An empty query matches every
     * dish at position 0. Example: "che" in "Cheeseburger" gives start 0 and length 3 for
     * highlighting.
     */
    fun search(query: String) {
        searchResult.clear()
        for ((key, value) in goodsViewItemsAndCategories) {
            val cat = key
            val goods = value
            // Color.parseColor throws IllegalArgumentException if categoryColor is not a color
            // string it can parse.
            searchResult.add(
                SearchCategoryViewHolder.SearchCategoryItem(
                    cat.categoryTitle,
                    Color.parseColor(cat.categoryColor)
                )
            )
            var catAdded = false
            for (good in goods) {
                val startPos =
                    good.dish.name.indexOf(
                        query,
                        0,
                        true
                    )
                if (startPos != -1) {
                    searchResult.add(
                        SearchDishViewHolder.SearchDishViewItem(
                            good.dish,
                            startPos, query.length, searchHighlightColor
                        )
                    )
                    catAdded = true
                }
            }
            // The header added for this category is the last element, so it is removed when no
            // dish matched.
            if (!catAdded)
                searchResult.removeAt(searchResult.size - 1)
        }
        viewState.showSearchResults(searchResult)
    }

    /**
     * The dish is stored in mainMenuModel first. Combo goods open the coupon constructor if the
     * basket is enabled and show an error if not. All other dishes open the detail screen.
     */
    fun selectGoodEvent(dish: IDish, sourceType: SourceType) {
        mainMenuModel.selectDish(dish)
        mainMenuModel.onDishSelected(dish)
        if (dish.comboInGood != null) {
            if (basketInteractor.isBasketEnabled) {
                couponRepository.setConstructorVisible(true)
                viewState.showCouponConstructor()
            } else {
                viewState.showError(
                    resourceManager.getString(R.string.bottom_basket_disabled)
                )
            }
        } else {
            analytics.amplitudeDishSourceFrom = "menu"
            viewState.showDishDetail(sourceType)
        }
    }

    /**
     * errorHandler gets the view before attachWatcher emits, so deferred messages reach this view.
     * The game button, the loyalty block and the repeat-order offer are refreshed on every attach.
     */
    override fun attachView(view: MenuView) {
        super.attachView(view)
        errorHandler.attachView(view)
        isViewAttached = true
        attachWatcher.onNext(RxUtil.Irrelevant)
        checkKingoGame()
        showKingClubBlockIfNeeded()
        prepareLastOrderForRepeat()
    }

    /**
     * Clearing the flag makes basket errors raised while detached go through deferredError.
     */
    override fun detachView(view: MenuView?) {
        super.detachView(view)
        if (view != null) {
            errorHandler.detachView(view)
        }
        isViewAttached = false
    }
}

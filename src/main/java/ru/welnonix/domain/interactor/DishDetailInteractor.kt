/*
 * Holds the state of a dish detail screen and moves it into the basket: the dish being viewed, an
 * optional selected upsale dish, a quantity counter and an editable basket item. A non-null
 * selectedUpsaleDish switches the class into upsale mode, which changes which counter and which
 * default quantity apply. Modifier data comes from the repository cache or the API and is attached
 * to the current dish, and createBasketItem must run before saveGoodWithCountToBasket or
 * saveChangedGoodWithModifiers, which dereference basketItem with !!. Upsales are collected
 * through addUpsale and removeUpsale, then saveUpsalesToBasket logs them to analytics and adds
 * each to the basket.
 */
package ru.welnonix.domain.interactor

import android.util.Pair

import persistence.PersistenceManager

import io.reactivex.Completable
import io.reactivex.Observable

import analytics.AppsflyerCartEventInteractor
import analytics.ECommerceAnalyticsInteractor

import ru.welnonix.data.repository.repository_impl.NewMenuManager
import ru.welnonix.domain.interactor.basket.BasketInteractor
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.common.ILocalId
import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.IDishCategory
import ru.welnonix.model.api.api_interface.IDishInfo
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.refactor.tmp.group.CommodityGroupType
import ru.welnonix.domain.model.menu.group.INestedGroup
import ru.welnonix.domain.model.menu.modifier.IModifier
import ru.welnonix.domain.model.menu.modifier.IModifierData
import ru.welnonix.domain.model.order.basket.BasketChangeResultStatus
import ru.welnonix.domain.model.order.basket.BasketEditableItem
import ru.welnonix.domain.model.order.basket.IBasketEditableItem
import ru.welnonix.util.CollectionUtils

import ru.welnonix.model.api.api_interface.ApiService

import commodity.CommodityFactory

import repository.CouponRepository
import repository.MainMenuRepository

import storage.Storage

class DishDetailInteractor(
    private val apiService: ApiService,
    private val mainMenuRepository: MainMenuRepository,
    private val persistenceManager: PersistenceManager,
    private val storage: Storage,
    private val basketInteractor: BasketInteractor,
    private val couponRepository: CouponRepository,
    private val newMenuManager: NewMenuManager,
    private val appsflyerCartEventInteractor: AppsflyerCartEventInteractor,
    private val eCommerceAnalyticsInteractor: ECommerceAnalyticsInteractor
) {

    /**
     * Also written by setUpsaleWithModifier, which sets it to the number of matching entries
     * already in upsaleDishes.
     */
    var upsaleGoodCalculatorCount: Int = 0
    private var goodCalculatorCount: Int = 0
    val upsaleDishes: MutableList<IDish> = mutableListOf()

    var selectedDish: IDish? = null
    var selectedUpsaleDish: IDish? = null
    var basketItem: IBasketEditableItem? = null

    companion object {
        private const val DEFAULT_DISH_QUANTITY_UPSALE_MODE = 0
        private const val DEFAULT_DISH_QUANTITY = 1
    }

    /**
     * This is the lower bound for decrementCount and isMinMaxLimitReached, and the reset value for
     * clearCalculatorCount.
     */
    private val defaultDishQuantity: Int
        get() = if (upsaleGoodMode) DEFAULT_DISH_QUANTITY_UPSALE_MODE else DEFAULT_DISH_QUANTITY

    /**
     * Reads and writes go to one of two counters depending on the mode, so setting or clearing
     * selectedUpsaleDish swaps the counter in use without losing the other one's value.
     */
    var calculatorCount: Int
        get() = if (upsaleGoodMode) upsaleGoodCalculatorCount else goodCalculatorCount
        set(value) {
            if (upsaleGoodMode) {
                upsaleGoodCalculatorCount = value
            } else {
                goodCalculatorCount = value
            }
        }

    /**
     * Throws if no current dish resolves.
     */
    val currentGoodQuantityInBasket: Int
        get() = basketInteractor.getCommodityCount(currentDish!!.publicId)

    /**
     * Resolution order: an explicit selectedDish wins, then the upsale dish in upsale mode, then
     * the repository's dish. The setter writes only selectedDish, so assigning null falls back to
     * the other two.
     */
    var currentDish: IDish?
        get() = selectedDish ?: if (upsaleGoodMode) selectedUpsaleDish else mainMenuRepository.currentDish
        set(good) {
            selectedDish = good
        }

    private val upsaleGoodMode: Boolean
        get() = selectedUpsaleDish != null

    /**
     * Every list entry is added, so a dish added twice counts twice, and an empty list yields a
     * fresh GeneralPrice.
     */
    val upsalesPrice: IPrice
        get() {
            val price = GeneralPrice()
            for (dish in upsaleDishes) {
                price.addPrice(dish.price)
            }
            return price
        }

    /**
     * For each modifier, every nested group of the given type is scanned and the first commodity
     * whose public id matches gets modifier.count added. The break leaves only the commodity loop,
     * so several groups of the same type can each be incremented. Nothing happens while basketItem
     * is null.
     */
    fun saveModifiers(type: CommodityGroupType?, modifiers: List<IModifier>) {
        basketItem?.let { basketItem ->
            val nestedGroups = basketItem.rootCommodity.nestedGroups

            for (modifier in modifiers) {
                for (nestedGroup: INestedGroup in nestedGroups) {
                    if (nestedGroup.type == type) {
                        val commodities = nestedGroup.commodities
                        for (commodity in commodities) {
                            if (commodity.publicId.isEqualsToOldIId(modifier.id)) {
                                basketItem.incrementByAddress(commodity.address, modifier.count)
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    fun createBasketItem(modifierData: IModifierData?, itemId: Int) {
        val commodityGroups = modifierData?.nestedCommodityGroups ?: emptyList()
        val commodity = CommodityFactory.createCommodity(currentDish, commodityGroups)

        // itemId is used only when a basket item already exists; a first call always gets 1. For
        // example, a first call with itemId 5 gives id 1, and a repeat call gives 5. A null
        // modifierData builds the commodity with no nested groups.
        basketItem =
            basketItem?.let { BasketEditableItem(commodity, true, itemId) } ?: BasketEditableItem(commodity, true, 1)
    }

    fun createBasketItemWithLocalId(modifierData: IModifierData?, localIId: ILocalId?, itemId: Int) {
        createBasketItem(modifierData, itemId)
        basketItem?.replaceLocalId(localIId)
    }

    fun setModifiers(modifiers: List<IModifier>?) {
        currentDish!!.setModifiers(modifiers)
    }

    fun saveGoodWithCountToBasket(sourceType: SourceType?): BasketChangeResultStatus {
        // Hands the basket the immutableClone rather than the editable item; throws if
        // createBasketItem was never called.
        val immutableItem = basketItem!!.immutableClone
        return basketInteractor.addOrderItem(immutableItem, sourceType)
    }

    fun saveChangedGoodWithModifiers(): BasketChangeResultStatus {
        return basketInteractor.addEditedOrderItem(basketItem!!)
    }

    fun incrementCount(): Int {
        val oldCount = calculatorCount
        // The cap is checked by equality. With maxCount 3, a count of 3 returns 3 unchanged, while
        // a count of 2 becomes 3 and the basket item gains one.
        if (oldCount == currentDish!!.maxCount) {
            return currentDish!!.maxCount
        }
        calculatorCount++
        basketItem?.increment(1)
        return calculatorCount
    }

    fun decrementCount(): Int {
        // The floor is 0 in upsale mode and 1 otherwise, and the basket item shrinks in step with
        // the counter.
        if (calculatorCount == defaultDishQuantity) {
            return defaultDishQuantity
        }
        calculatorCount--
        basketItem?.decrement(1)
        return calculatorCount
    }

    fun getAllGoodsByCategory(category: IDishCategory?): Observable<List<IDish>> {
        return persistenceManager.getAllGoodsByCategory(category)
    }

    fun getGoodById(id: Long): Observable<IDish> {
        return persistenceManager.getAvailableGood(LongId(id))
    }

    fun getDishModifier(modifierId: IId, parentId: IId): Observable<IModifierData> {
        // A cached entry for parentId skips the network. Otherwise the API is queried for the
        // restaurant of the current menu mode, and each result is cached under parentId.
        val savedModifierData = mainMenuRepository.getModifierData(parentId)
        val modifierDataObservable = savedModifierData?.let {
            Observable.just(savedModifierData)
        } ?: apiService.getDishModifier(
            modifierId.value,
            newMenuManager.restaurantIdByMenuMode,
            parentId
        ).doOnNext { modifierData: IModifierData? ->

            mainMenuRepository.saveModifierData(
                parentId,
                modifierData
            )
        }
        // Both sources pass through this step, so currentDish must resolve when data is emitted.
        return modifierDataObservable
            .doOnNext { data: IModifierData -> currentDish!!.setNestedCommodityGroups(data.nestedCommodityGroups) }
    }

    /**
     * The first value means the count sits at the floor, the second at maxCount. In normal mode a
     * count of 1 with maxCount 1 gives (true, true).
     */
    fun isMinMaxLimitReached(): Pair<Boolean, Boolean> {
        val minPair = (calculatorCount == defaultDishQuantity)
        val maxPair = (calculatorCount == currentDish!!.maxCount)
        return Pair(minPair, maxPair)
    }

    fun saveUpsalesToBasket(upsaleParentCode: String) {
        // Logging runs before zero counts are raised to 1, so the selected upsale dish can be
        // logged with count 0.
        logAddUpsaleEvent(upsaleDishes, selectedUpsaleDish)
        for (dish in upsaleDishes) {
            // This mutates the dish itself, so a zero count stays at 1 afterwards.
            if (dish.count == 0) dish.count = 1
            basketInteractor.saveOldAdaptedGood(dish, dish.count, upsaleParentCode)
        }
        selectedUpsaleDish?.let { selectedUpsaleDish ->
            if (selectedUpsaleDish.count == 0) selectedUpsaleDish.count = 1
            basketInteractor.saveOldAdaptedGood(selectedUpsaleDish, selectedUpsaleDish.count, upsaleParentCode)
        }
    }

    private fun logAddUpsaleEvent(upsaleDishes: List<IDish>, selectedUpsaleDish: IDish?) {
        // Upsale entries are grouped by publicId and logged with the number of occurrences, not
        // dish.count. For example, [A, A, B] logs A twice and B once.
        val dishGroups = upsaleDishes.groupBy { it.publicId }
            .filter { it.value.isNotEmpty() }
        for ((_, value: List<IDish>) in dishGroups) {
            val dish = value[0]
            val dishCount = value.size
            appsflyerCartEventInteractor.logAddToCart(dish, dishCount)
            eCommerceAnalyticsInteractor.logAddToCart(dish, dishCount)
        }
        selectedUpsaleDish?.let {
            appsflyerCartEventInteractor.logAddToCart(it, it.count)
            eCommerceAnalyticsInteractor.logAddToCart(it, it.count)
        }
    }

    fun getUpsalesCount(dish: IDish): Int {
        var count = 0
        for (upsaleDish in upsaleDishes) {
            // Matches on id, while logAddUpsaleEvent groups by publicId.
            if (upsaleDish.id == dish.id) {
                count++
            }
        }
        return count
    }

    fun replaceUpsaleChainForCurrentGood(selectedDish: IDish, upsaleChain: List<IDishCategory>) {
        mainMenuRepository.replaceUpsaleChain(selectedDish, upsaleChain)
    }

    fun setUpsaleWithModifier(goodId: IId) {
        // If the repository returns null, upsale mode turns off and the upsale counter keeps its
        // old value.
        selectedUpsaleDish = mainMenuRepository.getUpsaleWithModifier(goodId)
        selectedUpsaleDish?.let { upsaleDish ->
            upsaleGoodCalculatorCount = getUpsalesCount(upsaleDish)
        }
    }

    fun addUpsale(upsale: IDish) {
        upsaleDishes.add(upsale)
    }

    fun removeUpsale(upsale: IDish?) {
        // MutableList.remove drops only the first equal entry, so one duplicate stays.
        upsale?.let { upsaleDishes.remove(it) }
    }

    fun getUpsaleChain(upsaleId: IId?): List<IDishCategory> {
        // A null id and a missing chain both give an empty list.
        return upsaleId?.let { id ->
            mainMenuRepository.getUpsaleChain(id) ?: listOf()
        } ?: listOf()
    }

    fun hasUpsales(upsaleId: IId): Boolean {
        return !CollectionUtils.isEmpty(getUpsaleChain(upsaleId))
    }

    fun clearModifiers() {
        mainMenuRepository.cleanModifiersData()
    }

    fun clearCalculatorCount() {
        // Resets only the counter of the current mode.
        calculatorCount = defaultDishQuantity
    }

    fun clearUpsales() {
        upsaleDishes.clear()
        // Also drops the repository's cached modifier data, as clearModifiers does.
        mainMenuRepository.cleanModifiersData()
    }

    // DISHES FROM THE OLD MENU
    fun getOldGoodByCommodityPublicId(publicId: IPublicId): Observable<IDish> {
        // The public id is converted to a Long for the persistence lookup.
        return persistenceManager.getGoodById(LongId(publicId.toLong()))
    }

    fun getDishInfo(dish: IDish?): Observable<IDishInfo> {
        return apiService.getDishInfo(dish)
    }

    fun selectCouponGood(dish: IDish?) {
        couponRepository.setSelectedLunch(dish)
    }

    fun checkSelectedGoodAvailability(): Completable {
        // Deferred so that currentDish is read at subscription, not at creation. On success, the
        // fetched dish replaces both the local and the repository current dish. On error, both are
        // cleared; in normal mode currentDish then resolves to null, and in upsale mode to
        // selectedUpsaleDish.
        return Completable.defer {
            storage.getDish(currentDish?.id)
                .doOnNext { dish: IDish? ->
                    currentDish = dish
                    mainMenuRepository.currentDish = dish
                }
                .doOnError {
                    currentDish = null
                    mainMenuRepository.currentDish = null
                }
                .flatMapCompletable { Completable.complete() }
                .q()
                ?: Completable.complete()
        }
    }
}

/*
 * Holds the state behind a dish detail screen: the dish shown, a quantity counter, an editable
 * basket item and a list of extra upsale dishes. Two counters are kept, and whether
 * selectedUpsaleDish is set decides which counter the counter methods read and write and which
 * lower bound applies. Callers build basketItem with createBasketItem before either save method,
 * since both assert it is non-null. Modifier data comes from the repository cache or the API and
 * is then copied onto the current dish.
 */
package ru.welnonix.mvp.model.model_impl

import android.util.Pair
import io.reactivex.Observable
import ru.welnonix.data.repository.repository_impl.NewMenuManager
import ru.welnonix.data.repository.repository_interface.CouponRepository
import ru.welnonix.data.repository.repository_interface.MainMenuRepository
import ru.welnonix.data.room_db.processing_service.service_impl.PersistenceManager
import ru.welnonix.mapping.commodity.CommodityFactory
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.model.api.api_interface.ApiService
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.model.api.api_interface.IDishCategory
import ru.welnonix.model.api.api_interface.IDishInfo
import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.model.api.api_interface.SourceType
import ru.welnonix.model.api.api_interface.modifier.IModifier
import ru.welnonix.model.api.api_interface.modifier.IModifierData
import ru.welnonix.refactor.interactor.BasketInteractor
import ru.welnonix.refactor.tmp.ILocalId
import ru.welnonix.refactor.tmp.IPublicId
import ru.welnonix.refactor.tmp.group.CommodityGroupType
import ru.welnonix.refactor.tmp.order.BasketChangeResultStatus
import ru.welnonix.refactor.tmp.order.BasketCommodityItem
import ru.welnonix.refactor.tmp.order.EditableBasketItem
import ru.welnonix.util.CollectionUtils

class DishDetailModel(
    private val apiService: ApiService,
    private val mainMenuRepository: MainMenuRepository,
    private val persistenceManager: PersistenceManager,
    private val basketInteractor: BasketInteractor,
    private val couponRepository: CouponRepository,
    private val newMenuManager: NewMenuManager,
) {
    var selectedDish: IDish? = null

    /**
     * Counter for the main dish; it stays 0 until setCalculatorCount or clearCalculatorCount runs.
     */
    private var goodCalculatorCount = 0
    var upsaleGoodCalculatorCount = 0

    var selectedUpsaleDish: IDish? = null

    private val upsaleDishesList: ArrayList<IDish> = ArrayList()

    var basketItem: EditableBasketItem? = null

    /**
     * Writes only the counter for the active mode, so switching modes never disturbs the other
     * counter.
     */
    fun setCalculatorCount(value: Int) {
        if (upsaleGoodMode) {
            upsaleGoodCalculatorCount = value
        } else {
            goodCalculatorCount = value
        }
    }

    fun clearCalculatorCount() {
        setCalculatorCount(defaultDishQuantity)
    }

    /**
     * Stops at the dish's max count and keeps basketItem's count in step. With max 5, a counter at
     * 5 returns 5 unchanged, and a counter at 3 becomes 4 while the basket item grows by one.
     */
    fun incrementCount(): Int {
        if (calculatorCount == currentDish!!.getMaxCount()) {
            return currentDish!!.getMaxCount()
        }
        setCalculatorCount(calculatorCount + 1)
        basketItem?.increaseCount(1)
        return calculatorCount
    }

    fun decrementCount(): Int {
        // The floor is defaultDishQuantity, which is 1 normally and 0 in upsale mode.
        if (calculatorCount == defaultDishQuantity) {
            return defaultDishQuantity
        }
        setCalculatorCount(calculatorCount - 1)
        basketItem?.decreaseCount(1)
        return calculatorCount
    }

    val calculatorCount: Int
        get() = if (upsaleGoodMode) upsaleGoodCalculatorCount else goodCalculatorCount

    /**
     * A non-null selectedDish wins even in upsale mode; without it, upsale mode shows the upsale
     * dish and normal mode shows the repository's current dish.
     */
    val currentDish: IDish?
        get() = selectedDish ?: if (upsaleGoodMode) selectedUpsaleDish else mainMenuRepository.getCurrentDish()

    fun setCurrentDish(good: IDish?) {
        selectedDish = good
    }

    fun getAllGoodsByCategory(category: IDishCategory?): Observable<List<IDish>> =
        persistenceManager.getDishes(category)

    fun getDishInfo(dish: IDish?): Observable<IDishInfo> =
        apiService.getDishInfo(dish)

    fun createBasketItem(modifierData: IModifierData?, count: Int) {
        // Null modifier data gives a commodity with no nested groups.
        val commodity = CommodityFactory.createCommodity(
            currentDish!!,
            if (modifierData == null) emptyList() else modifierData.nestedCommodityGroups
        )
        // The new basket item takes the given count.
        basketItem = if (basketItem != null) {
            BasketCommodityItem(commodity, true, count)
        } else {
            BasketCommodityItem(commodity, true, count)
        }
    }

    fun createBasketItemWithLocalId(
        modifierData: IModifierData?,
        localId: ILocalId?,
        count: Int
    ) {
        // The local id is set after creation so it lands on the newly built item.
        createBasketItem(modifierData, count)
        basketItem?.setLocalId(localId)
    }

    fun selectCouponGood(dish: IDish?) {
        couponRepository.selectGood(dish)
    }

    /**
     * A cached entry for parentId is emitted as is; otherwise the modifier is fetched for the
     * restaurant of the current menu mode and cached under parentId. modifierId.value must be a
     * Long or the cast throws.
     */
    fun getDishModifier(modifierId: IId, parentId: IId) =
        (mainMenuRepository.getModifierData(parentId)?.let { Observable.just(it) }
            ?: apiService.getModifier(
                modifierId.value as Long,
                newMenuManager.getRestaurantIdByMenuMode(),
                parentId
            ).doOnNext { mainMenuRepository.saveModifierData(parentId, it) })
            .doOnNext {
                // Runs on both paths, so the current dish gets the nested groups whether they were
                // cached or fetched.
                currentDish!!.setNestedCommodityGroups(it.nestedCommodityGroups)
            }

    fun clearModifiers() {
        mainMenuRepository.cleanModifiersData()
    }

    fun setModifiers(selectedModifiers: List<IModifier>?) {
        currentDish!!.setModifiers(selectedModifiers)
    }

    fun saveChangedGoodWithModifiers(): BasketChangeResultStatus =
        basketInteractor.addEditedOrderItem(basketItem!!)

    /**
     * Passes the clone from getImmutableClone rather than the editable item itself.
     */
    fun saveGoodWithCountToBasket(sourceType: SourceType?): BasketChangeResultStatus =
        basketInteractor.addOrderItem(basketItem!!.getImmutableClone(), sourceType)

    /**
     * For each modifier, every group of the given type is searched, and within each group only the
     * first commodity whose public id matches gets the modifier's count. Modifiers with no match
     * change nothing.
     */
    fun saveModifiers(groupType: CommodityGroupType?, modifiers: List<IModifier>) {
        basketItem?.let { basketItem ->
            val groups = basketItem.getCommodity().getNestedGroups()
            modifiers.forEach { modifier ->
                groups.forEach { group ->
                    if (group.getType() == groupType) {
                        for (commodity in group.getCommodities()) {
                            if (commodity.getPublicId().isEqualsToOldIId(modifier.getId())) {
                                basketItem.changeCommodityCount(commodity.getAddress(), modifier.getCount())
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Setting selectedUpsaleDish switches to upsale mode. The counter starts one above how often
     * this dish is already in the upsale list: two earlier additions give 3. If the repository
     * returns null, the mode and counter stay as they were.
     */
    fun setUpsaleWithModifier(goodId: IId) {
        selectedUpsaleDish = mainMenuRepository.getUpsaleWithModifier(goodId)
        selectedUpsaleDish?.let {
            upsaleGoodCalculatorCount = getUpsalesCount(it) + 1
        }
    }

    val upsaleChain: List<IDishCategory>
        get() = getUpsaleChain(currentDish!!)

    private fun getUpsaleChain(dish: IDish): List<IDishCategory> {
        return mainMenuRepository.getUpsaleChain(dish) ?: emptyList()
    }

    fun hasUpsales(): Boolean {
        return !CollectionUtils.isEmpty(getUpsaleChain(currentDish!!))
    }

    fun addUpsale(dish: IDish) {
        upsaleDishesList.add(dish)
    }

    fun removeUpsale(upsaleDish: IDish?) {
        if (upsaleDish != null) {
            upsaleDishesList.remove(upsaleDish)
        }
    }

    fun replaceUpsaleChainForCurrentGood() {
        // The chain is replaced only when the dish has a non-empty recommended list.
        if (currentDish == null) return
        if (!CollectionUtils.isEmpty(currentDish!!.getRecommendedCategoryList())) {
            mainMenuRepository.replaceUpsaleChain(currentDish, currentDish!!.getRecommendedCategoryList())
        }
    }

    /**
     * Compares by id, so each duplicate entry of the same dish adds one.
     */
    fun getUpsalesCount(dish: IDish): Int {
        var count = 0
        for (good in this.upsaleDishes) {
            if (good.getId() == dish.getId()) {
                count++
            }
        }
        return count
    }

    val upsaleDishes: List<IDish>
        get() = upsaleDishesList

    /**
     * Sums the prices of all listed upsale dishes; an empty list returns a fresh GeneralPrice.
     */
    val upsalesPrice: IPrice
        get() {
            val generalPrice = GeneralPrice()
            for (dish in this.upsaleDishes) {
                generalPrice.addPrice(dish.getPrice())
            }
            return generalPrice
        }

    fun getGoodById(goodId: Long): Observable<IDish> =
        persistenceManager.getDishById(LongId(goodId))

    fun getOldGoodByCommodityPublicId(id: IPublicId): Observable<IDish> =
        persistenceManager.getDishByKey(LongId(id.toLong()))

    /**
     * Any dish with count 0 is raised to 1 before saving. The selected upsale dish is saved after
     * the list, as a separate entry.
     */
    fun saveUpsalesToBasket() {
        upsaleDishes.forEach {
            if (it.getCount() == 0) {
                it.setCount(1)
            }
            basketInteractor.saveOldAdaptedGood(it, it.getCount())
        }
        selectedUpsaleDish?.let {
            if (it.getCount() == 0) {
                it.setCount(1)
            }
            basketInteractor.saveOldAdaptedGood(it, it.getCount())
        }
    }

    val currentGoodQuantityInBasket: Int
        get() = basketInteractor.getCommodityCount(currentDish!!.getPublicId())

    // In upsale mode the counter may go down to zero
    private val defaultDishQuantity: Int
        get() = if (upsaleGoodMode) DEFAULT_DISH_QUANTITY_UPSALE_MODE else DEFAULT_DISH_QUANTITY

    private val upsaleGoodMode: Boolean
        get() = selectedUpsaleDish != null

    /**
     * The first flag means the counter is at its floor and the second that it is at the max. In
     * normal mode a counter of 1 gives true for the first flag.
     */
    fun isMinMaxLimitReached(): Pair<Boolean, Boolean> =
        Pair.create(
            calculatorCount == defaultDishQuantity,
            calculatorCount == currentDish!!.getMaxCount()
        )

    /**
     * Also drops cached modifier data, not only the upsale list.
     */
    fun clearUpsales() {
        upsaleDishesList.clear()
        mainMenuRepository.cleanModifiersData()
    }

    companion object {
        private const val DEFAULT_DISH_QUANTITY = 1
        private const val DEFAULT_DISH_QUANTITY_UPSALE_MODE = 0
    }
}

package ru.welnonix.feature.menu.dish

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import moxy.InjectViewState
import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.ui.alert.Alert
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.common.IId
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.model.api.api_interface.modifier.IModifier
import ru.welnonix.model.api.api_interface.modifier.IModifierData
import ru.welnonix.mvp.model.model_impl.DishDetailModel
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.refactor.interactor.BasketInteractor
import ru.welnonix.refactor.tmp.group.CommodityGroupType
import ru.welnonix.util.ModelUtil
import ru.welnonix.model.api.api_interface.SourceType as DishSourceType

/**
 * Loads the dish the screen was opened for (from a push, by id for the id-carrying modes, else the
 * menu's current dish), its modifiers and info, keeps the count and the total, and carries out the
 * bottom button of the current [DishDetailButtonMode].
 */
@InjectViewState
class DishDetailPresenter : BasePresenter<DishDetailView>() {

    @Inject
    lateinit var dishDetailModel: DishDetailModel
    @Inject
    lateinit var basketInteractor: BasketInteractor
    @Inject
    lateinit var resourceManager: ResourceManager

    val analytics = DishDetailAnalytics()

    private var buttonMode: DishDetailButtonMode? = null
    private var sourceType: DishSourceType? = null
    private var dishIdFromPush: Long = 0

    // Сумма выбранных дополнительных модификаторов за одну порцию.
    private var modifierTotalPrice: IPrice? = null

    /**
     * True while a save runs, so a second tap on the button is ignored.
     */
    private var isDishSaving = false

    init {
        App.getAppComponent().inject(this)

        // Чистим модель от данных прошлого экрана.
        dishDetailModel.setCurrentDish(null)
        dishDetailModel.clearCalculatorCount()
    }

    /**
     * The model keeps its own source list, so the screen's source is matched by its wire name.
     */
    fun setSourceType(sourceType: SourceType?) {
        this.sourceType = sourceType?.let { DishSourceType.getBy(it.source) }
    }

    fun setDishIdFromPush(id: Long) {
        dishIdFromPush = id
    }

    /**
     * Called on every resume. The first call starts loading; later calls only show the mode again,
     * re-checked against the selected address.
     */
    fun applyButtonMode(mode: DishDetailButtonMode) {
        val isFirstApply = buttonMode == null
        buttonMode = mode
        viewState.setDishDetailMode(resolveButtonMode(mode))
        if (isFirstApply) loadDish(mode)
    }

    fun onRestaurantOrAddressSelected() {
        buttonMode?.let { viewState.setDishDetailMode(resolveButtonMode(it)) }
    }

    /**
     * Adding to the basket for delivery needs an address first.
     */
    private fun resolveButtonMode(mode: DishDetailButtonMode): DishDetailButtonMode =
        if (mode == DishDetailButtonMode.AddToBasketMode && basketInteractor.isDelivery() && basketInteractor.deliveryAddressId <= 0) {
            DishDetailButtonMode.SelectAddressMode
        } else {
            mode
        }

    private fun loadDish(mode: DishDetailButtonMode) {
        val dishId = when {
            dishIdFromPush > 0 -> dishIdFromPush
            mode is DishDetailButtonMode.InfoMode -> mode.id.toLong()
            mode is DishDetailButtonMode.SimpleMode -> mode.id.toLong()
            mode is DishDetailButtonMode.BackMode -> mode.id.toLong()
            else -> null
        }
        if (dishId == null) {
            showCurrentDish()
            return
        }
        dishDetailModel.getGoodById(dishId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ dish: IDish ->
                // A coupon dish opened from a push goes to the coupon constructor instead.
                if (dishIdFromPush > 0 && dish.comboInGood != null) {
                    if (basketInteractor.isBasketEnabled) {
                        dishDetailModel.selectCouponGood(dish)
                        viewState.showCouponConstructor()
                    }
                    viewState.close(false)
                } else {
                    dishDetailModel.setCurrentDish(dish)
                    showCurrentDish()
                }
            }) { throwable: Throwable ->
                Logger.e(throwable)
                viewState.closeScreenDishUnavailable("")
            }
            .connect()
    }

    private fun IId.toLong(): Long? = (this as? LongId)?.id ?: (value as? Number)?.toLong()

    private fun showCurrentDish() {
        val dish = dishDetailModel.currentDish
        if (dish == null) {
            viewState.close(false)
            return
        }
        // A dish priced at zero can't be added.
        viewState.setSwipeButtonEnabled(!dish.price.isZeroValue)
        viewState.fillDishData(dish)

        val modifierId = dish.modifierId
        if (modifierId is LongId) {
            dishDetailModel.getDishModifier(modifierId, dish.publicId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { viewState.showLoading() }
                .doFinally { viewState.hideLoading() }
                .subscribe({ modifierData: IModifierData ->
                    viewState.fillModifierData(modifierData, dish)
                    dishDetailModel.createBasketItem(modifierData, dishDetailModel.calculatorCount)
                }) { throwable: Throwable ->
                    Logger.e(throwable)
                    dishDetailModel.createBasketItem(null, dishDetailModel.calculatorCount)
                }
                .connect()
        } else {
            dishDetailModel.createBasketItem(null, dishDetailModel.calculatorCount)
        }

        showCountAndPrice()

        if (dish.hasDetail()) {
            dishDetailModel.getDishInfo(dish)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ dishInfo -> viewState.fillDishInfo(dishInfo, dish) }) { throwable: Throwable ->
                    Logger.e(throwable)
                }
                .connect()
        }
    }

    private fun showCountAndPrice() {
        viewState.setDishCount(dishDetailModel.calculatorCount)
        viewState.setMinMaxLimitState(dishDetailModel.isMinMaxLimitReached())
        viewState.setTotalPrice(totalPrice)
    }

    /**
     * (dish + chosen additions) × count; empty when both prices are zero.
     */
    private val totalPrice: String?
        get() {
            val dish = dishDetailModel.currentDish ?: return null
            val onePortion = (dish.price?.actualPriceAsLong ?: 0L) + (modifierTotalPrice?.actualPriceAsLong ?: 0L)
            if (onePortion == 0L) return null
            return ModelUtil.formatPrice(onePortion * dishDetailModel.calculatorCount)
        }

    fun onIncrementClicked() {
        dishDetailModel.incrementCount()
        showCountAndPrice()
    }

    fun onDecrementClicked() {
        dishDetailModel.decrementCount()
        showCountAndPrice()
    }

    fun onSelectedModifiersChanged(modifiersPrice: IPrice) {
        modifierTotalPrice = modifiersPrice
        viewState.setTotalPrice(totalPrice)
    }

    fun saveSelectedModifiers(type: CommodityGroupType, modifiers: List<IModifier>) {
        dishDetailModel.saveModifiers(type, modifiers)
    }

    /**
     * SimpleMode returns the dish to the caller's list; InfoMode keeps the chosen modifiers on the
     * dish and confirms.
     */
    fun onSimpleButtonClicked(modifiers: List<IModifier>) {
        val dish = dishDetailModel.currentDish ?: return
        when (buttonMode) {
            is DishDetailButtonMode.SimpleMode -> viewState.emitDishResult(dish.id, dishDetailModel.calculatorCount, modifiers)
            else -> {
                dishDetailModel.setModifiers(modifiers)
                viewState.close(true)
            }
        }
    }

    fun onAddToBasketClicked(modifiers: List<IModifier>) {
        val dish = dishDetailModel.currentDish ?: return
        if (isDishSaving) return
        if (buttonMode is DishDetailButtonMode.BackMode) {
            viewState.emitDishResult(dish.id, dishDetailModel.calculatorCount, modifiers)
            return
        }
        if (!basketInteractor.isBasketEnabled) {
            viewState.showAlert(Alert.Error(resourceManager.getString(R.string.dish_detail_basket_disabled_error_disabled_basket_text)))
            return
        }
        isDishSaving = true
        dishDetailModel.setModifiers(modifiers)
        val status = dishDetailModel.saveGoodWithCountToBasket(sourceType)
        dishDetailModel.replaceUpsaleChainForCurrentGood()
        when {
            status.isBreakRules -> viewState.close(false)
            dishDetailModel.hasUpsales() -> viewState.showUpsaleActivity(dish.code, dish.id)
            else -> viewState.close(true)
        }
        dishDetailModel.clearModifiers()
        isDishSaving = false
    }

    fun onSelectRestaurantClicked() {
        dishDetailModel.currentDish?.let { viewState.showRestaurantsMap(it.id) }
    }

    fun closeScreen(isBasketUpdated: Boolean) {
        analytics.onDishClosed(isBasketUpdated)
        viewState.close(isBasketUpdated)
    }

    fun onBackClicked() {
        // Назад выбрасывает выбранные модификаторы.
        dishDetailModel.clearModifiers()
    }

    /**
     * Emits whether the basket holds anything, now and after every change of its content.
     */
    fun observeBasketState(): Observable<Boolean?> =
        basketInteractor.updateBasketQuantitiesSubject
            .map<Boolean?> { !basketInteractor.isBasketEmpty }
            .startWith(!basketInteractor.isBasketEmpty)
            .observeOn(AndroidSchedulers.mainThread())

    fun getBasketCount(): Int = basketInteractor.getBasketSize()

    fun onViewDestroyed() {
        // The chosen upsale dish belongs to this screen only.
        dishDetailModel.selectedUpsaleDish = null
    }
}

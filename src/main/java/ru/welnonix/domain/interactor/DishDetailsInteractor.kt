/*
 * The class backs a dish-details screen. It loads the selected dish together with its modifier
 * data and extra info, computes the dish's price, and adds the dish to the basket in a way that
 * depends on the mode. A size-parent dish expands into its cached option dishes, and each option
 * is enriched in turn. Every other dish yields a single result. Modifier loading writes results
 * into the dish object itself and falls back to the unchanged dish on error. Info loading turns
 * failures into Error results. The basket check runs inside Completable.create, so a thrown
 * exception reaches subscribers as an error.
 */
package ru.welnonix.domain.interactor

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter

import ordertype.CurrentOrderTypeInteractor

import ru.welnonix.domain.interactor.prefs.CouponAssemblyInteractor
import m5.DishDetailsInteraction
import m5.DishModifierInteractor
import m5.SelectedDishInteractor

import ru.welnonix.data.repository.repository_impl.CurrentRestaurantRepository
import ru.welnonix.data.repository.repository_impl.DishRepository

import L3.BasketDisabledException
import L3.DeliveryUnavailableException
import L3.NoSelectedDishException

import ru.welnonix.domain.interactor.basket.BasketInteractor
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.menu.DishOptionType
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.domain.model.menu.dish_details.DishDetailInteractorMode
import ru.welnonix.domain.model.menu.dish_details.DishWithInfoResult
import ru.welnonix.domain.model.menu.dish_details.DishWithOptionsResult
import ru.welnonix.domain.model.menu.dish_details.FullDish

class DishDetailsInteractor(
    private val selectedDishInteractor: SelectedDishInteractor,
    private val basketInteractor: BasketInteractor,
    private val dishRepository: DishRepository,
    private val dishOptionsInteractor: DishOptionsInteractor,
    private val dishModifierInteractor: DishModifierInteractor,
    private val couponAssemblyInteractor: CouponAssemblyInteractor,
    private val currentOrderTypeInteractor: CurrentOrderTypeInteractor,
    private val currentRestaurantRepository: CurrentRestaurantRepository
    ) : DishDetailsInteraction {

    /**
     * Fails at once with NoSelectedDishException when nothing is selected. Otherwise it wraps the
     * one or many per-dish results in a single DishWithOptionsResult.
     */
    override fun loadSelectedDishWithOptions(): Single<DishWithOptionsResult> {
        val selectedDish = selectedDishInteractor.selectedDish ?: return Single.error(NoSelectedDishException())

        return loadDishWithOptionsOrModifiers(selectedDish)
            .map { DishWithOptionsResult(it) }
    }

    override fun getSelectedDishName(): String? = selectedDishInteractor.selectedDish?.name

    /**
     * The limit is inclusive, so count 3 with maxCount 3 already counts as reached.
     */
    override fun isMaxCountReached(dish: IDish): Boolean = dish.count >= dish.maxCount

    /**
     * The result is (base price + each modifier price times its count) times the dish count. For
     * example, base 100 with one modifier of 20 at count 2 and a dish count of 3 gives (100 + 40)
     * * 3 = 420.
     */
    override fun calculateDishPrice(dish: IDish): IPrice {
        val zero = 0.toLong()
        val price = GeneralPrice(zero)
        val modifiersPriceIntegrated = GeneralPrice(zero)
        for (modifier in dish.selectedModifiers) {
            modifiersPriceIntegrated.addPrice(GeneralPrice.multiply(modifier.price, modifier.count))
        }
        // The parts are added only when either one is nonzero. When both are zero, the zero
        // GeneralPrice created above is what gets multiplied.
        if (!dish.price?.isZeroValue!! || !modifiersPriceIntegrated.isZeroValue) {
            price.addPrice(dish.price)
            price.addPrice(modifiersPriceIntegrated)
        }

        return GeneralPrice.multiply(price, dish.count)
    }

    /**
     * Single.create runs the mode dispatch on each subscription and emits the return value of the
     * chosen basket or coupon call.
     */
    override fun addDishToBasket(dish: IDish, source: SourceType, mode: DishDetailInteractorMode): Single<Any> =
        Single.create { emitter -> addDishToBasketByMode(mode, this, dish, source, emitter) }

    /**
     * Unlike loadDishWithInfo, errors from getDishInfo propagate here rather than becoming an
     * Error result. publicId must be a LongId, or the cast throws.
     */
    override fun loadFullDish(dish: IDish): Single<FullDish> =
        loadDishWithModifiers(dish)
            .flatMap { d -> dishRepository.getDishInfo((d.publicId as LongId).id).map { FullDish(d, it) } }

    override fun isSelectedDishAvailable() = selectedDishInteractor.selectedDish?.isAvailable ?: false

    // Loads modifier data only when the dish has a modifier id but no data yet; errors fall back to the dish as is
    private fun loadDishWithModifiers(dish: IDish): Single<IDish> =
        if (dish.modifierId != null && dish.modifierData == null)
            dishModifierInteractor.loadModifierData(dish.modifierId!!, dish.publicId!!)
                .map { result ->
                    dish.modifierData = result
                    // Nested groups from the loaded data fill in only when the dish has none, so
                    // groups it already holds are kept.
                    if (dish.nestedCommodityGroups.isNullOrEmpty()) {
                        dish.nestedCommodityGroups = result.nestedCommodityGroups
                    }
                    dish
                }
                .onErrorReturn { dish }
        else
            Single.just(dish)

    /**
     * A failure from getDishInfo becomes an Error result that carries the dish with null info, so
     * the surrounding stream still completes.
     */
    private fun loadDishWithInfo(dish: IDish): Single<DishWithInfoResult> =
        dishRepository.getDishInfo((dish.publicId as LongId).id)
            .map<DishWithInfoResult> { DishWithInfoResult.Success(FullDish(dish, it)) }
            .onErrorReturn { dishWithInfoError(dish, it) }

    private fun loadDishWithOptionsOrModifiers(dish: IDish): Single<List<DishWithInfoResult>> =
        if (dish.dishOptionType == DishOptionType.SIZE_PARENT) {
            loadSizeParentDish(dish)
        } else {
            loadDishWithModifiers(dish)
                .flatMap { loadDishWithInfo(it).map { result -> listOf(result) } }
        }

    private fun dishWithInfoError(dish: IDish, error: Throwable): DishWithInfoResult.Error =
        DishWithInfoResult.Error(FullDish(dish, null), error)

    /**
     * concatMapSingle processes option dishes one at a time, so the result list follows dishList
     * order. An empty dishList gives an empty list.
     */
    private fun loadSizeParentDish(dish: IDish): Single<List<DishWithInfoResult>> =
        dishOptionsInteractor.getCachedDishOptionsDto(dish)
            .flattenAsObservable { dishOptions -> dishOptions.dishList.map { it.toDish() } }
            .concatMapSingle { optionDish ->
                loadDishWithModifiers(optionDish)
                    .flatMap { loadDishWithInfo(it) }
            }
            .toList()

    private fun addDishToBasketByMode(
        mode: DishDetailInteractorMode,
        interactor: DishDetailsInteractor,
        dish: IDish,
        source: SourceType,
        emitter: SingleEmitter<Any>
    ) {
        // Coupon mode hands over dish.copy() rather than the dish itself. Edit and Normal modes
        // pass the dish and the source to the basket interactor.
        when(mode) {
            is DishDetailInteractorMode.CouponConstructor -> emitter.onSuccess(interactor.couponAssemblyInteractor.selectModifiedDishForReplaceInCoupon(dish.copy()))
            is DishDetailInteractorMode.Edit -> emitter.onSuccess(interactor.basketInteractor.editBasketItemAndAdd(dish, source))
            is DishDetailInteractorMode.Normal -> emitter.onSuccess(interactor.basketInteractor.createBasketItemAndAdd(dish, source))
        }
    }

    override fun validateBasketAvailability(): Completable = Completable.create { emitter ->
        checkBasketAvailable(this, emitter)
    }

    private fun checkBasketAvailable(interactor: DishDetailsInteractor, emitter: CompletableEmitter) {
        // Checks run top to bottom, and the first one that fails decides the exception. Only when
        // all pass does the Completable complete.
        when {
            // This fires only when the order type is not delivery and the current restaurant is
            // not mobile. If either condition holds, the check passes.
            !interactor.currentOrderTypeInteractor.isDeliveryOrderType() && !interactor.currentRestaurantRepository.currentRestaurant.isMobile ->
                throw DeliveryUnavailableException()
            interactor.selectedDishInteractor.selectedDish == null ->
                throw NoSelectedDishException()
            interactor.basketInteractor.isBasketEnabled.not() ->
                throw BasketDisabledException()
            else ->
                emitter.onComplete()
        }
    }
}

/*
 * Keeps the shopping cart in step with the server price check and the order flow. Cart changes
 * (add, increment, decrement, edit, clear, repeat from history) go to CartService. After each one,
 * a CartChangeContentPublic goes out on updateCartQuantitiesSubject and the cached CartCost in
 * cartCostRelay is refreshed from repository values. A price check answer passes through
 * handleCartPrice, which writes item results, delivery data and service fees back into the
 * repository and turns the result bit masks into button, promocode and CDP states published on
 * subjects and relays. State shared between calls includes editedItem, the queue of repeated
 * history items and the delivery offer maps.
 */
package ru.welnonix.domain.interactor.cart

import app.analytics.DishAnalytics
import app.analytics.EcommerceTracker
import app.analytics3.AnalyticsLogger
import analytics.screen.EventSource
import analytics.screen.PaymentMethodType2 as PaymentMethodType
import android.text.SpannableStringBuilder
import android.text.SpannedString
import auth.GetAuthTokenUseCase
import app.usercar.FeatureFlags
import app.callbacks2.ItemsProvider
import app.callbacks2.ListProvider
import app.cart.storage.CartService
import cart.CartItemUi
import com.jakewharton.rxrelay2.BehaviorRelay
import app.interactor.CartAddressesInteractor
import images.ImageNameFormatter
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import app.analytics.promotion.PromotionUnavailableEvent
import app.loyalty.mapping.CheckPriceMapper
import app.loyalty.mapping.OrderRequestMapper
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import usecase.RequestUpdateMyOrdersOnCheckoutUseCase
import app.analytics.error.ErrorPaymentNotificationEvent
import peldanor.CartItemPriceHistoryUseCase
import callbacks.Action
import callbacks.CartChangeListener
import callbacks.CartPayment
import callbacks.PromocodeConsumer
import callbacks.PromocodeProvider
import callbacks.ResultCallback
import callbacks.Trigger
import promocode.Callback
import app.cart.usecase.GetRecommendedItemByIdUseCase
import app.cart.usecase.SetCurrentRecommendedItemsUseCase
import repository.DishAvailabilityRepository2
import repository.DishRepository2
import repository.OrdersRepository
import restaurant.GetCurrentRestaurantUseCase
import restaurant.GetRestaurantIdBySelectedOrderTypeUseCase
import ru.welnonix.common.configuration.PaymentMethod
import ru.welnonix.common.error.exception.cart.EditedDishNotFound
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.logging.remote.RemoteLogger
import ru.welnonix.data.network.exception.NetworkException
import ru.welnonix.refactor.json.response.CheckPriceResponseJson
import ru.welnonix.data.network.model.order.OrderDishJson
import ru.welnonix.data.repository.repository_impl.cart.PromocodeRepository as CartPromocodeRepository
import ru.welnonix.domain.interactor.AnalyticsStorageInteractor
import ru.welnonix.domain.mapper.CartItemToDishMapper
import ru.welnonix.domain.mapper.DishToCartItemMapper
import ru.welnonix.domain.mapper.DishToCommodityMapper
import ru.welnonix.domain.model.CartCost
import ru.welnonix.domain.model.CartServiceFeeBundle
import ru.welnonix.domain.model.address.Address
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.cart.Promotion
import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.domain.model.common.LocalId
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.common.PublicId
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.domain.model.menu.commodity.ICommodity
import ru.welnonix.domain.model.menu.modifier.IModifier
import ru.welnonix.domain.model.offers.DeliveryOfferType
import ru.welnonix.domain.model.order.DeliveryData
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.order.HistoryProcessingResult
import ru.welnonix.domain.model.order.IMyOrder
import ru.welnonix.domain.model.order.OrderPackingType
import ru.welnonix.domain.model.order.OrderPickupType
import ru.welnonix.model.other.ToParkingDeliveryType
import ru.welnonix.domain.model.order.cart.Availability
import ru.welnonix.domain.model.order.cart.CartChangeContentLocal
import ru.welnonix.domain.model.order.cart.CartChangeContentPublic
import ru.welnonix.domain.model.order.cart.CartChangeResultStatus
import ru.welnonix.domain.model.order.cart.CartDeliveryOfferItem
import ru.welnonix.domain.model.order.cart.CartDeliveryState
import ru.welnonix.domain.model.order.cart.CartItem
import ru.welnonix.domain.model.order.cart.ICartCommonItem
import ru.welnonix.domain.model.order.cart.ICartItem
import ru.welnonix.domain.model.payment.IPaymentMethod
import ru.welnonix.domain.model.payment.OrderPayment
import ru.welnonix.domain.model.payment.TelnoTiaPaymentMethod
import ru.welnonix.domain.model.payment.sbp.SbpBank
import ru.welnonix.domain.model.profile.BonusType
import ru.welnonix.model.api.api_interface.IRestaurant
import ru.welnonix.feature.cart.my_order.data.CartItemToUiMapper
import ru.welnonix.util.rx.applyObservableSchedulers
import ru.welnonix.util.rx.applySingleSchedulers
import rx.subscribeOnIo as prepareSingle
import usecase.GetSelectedSbpBankUseCase
import app.feature.interactor.LaunchSessionInteractor

/**
 * Several collaborators are invoked straight as functions (getUserPromocodeUseCase(),
 * clearPromocodeUseCase(), getCartItemsUseCase() and others) or through their single method, so
 * each call site, more than the interface type, shows which step it performs.
 */
class CartInteractor(
    private val analytics: AnalyticsLogger,
    private val cartRepository: CartService,
    private val dishRepository: DishRepository2,
    private val ordersRepository: OrdersRepository,
    private val analyticsStorageInteractor: AnalyticsStorageInteractor,
    private val appsflyerCartEventInteractor: DishAnalytics,
    private val eCommerceAnalyticsInteractor: EcommerceTracker,
    private val deliveryAddressInteractor: CartAddressesInteractor,
    private val launchSessionInteractor: LaunchSessionInteractor,

    private val getSelectedSbpBankUseCase: GetSelectedSbpBankUseCase,
    private val getAuthTokenUseCase: GetAuthTokenUseCase,

    private val dishAvailabilityRepository: DishAvailabilityRepository2,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
    private val getRestaurantIdBySelectedOrderTypeUseCase: GetRestaurantIdBySelectedOrderTypeUseCase,
    private val trackCartItemPriceUseCase: CartItemPriceHistoryUseCase,
    private val setCurrentRecommendedItemsUseCase: SetCurrentRecommendedItemsUseCase,
    private val getRecommendedItemByIdUseCase: GetRecommendedItemByIdUseCase,
    private val requestUpdateMyOrdersOnCheckoutUseCase: RequestUpdateMyOrdersOnCheckoutUseCase,
    private val getUserPromocodeUseCase: PromocodeProvider,
    private val setUserPromocodeUseCase: PromocodeConsumer,
    private val clearPromocodeUseCase: Trigger,
    private val cancelUserPromocodeUseCase: Action,
    private val convertAndSetResultToUserPromocodeErrorStatusUseCase: CartPayment,
    private val convertAndSetOrderCreateErrorToUserPromocodeErrorStatusUseCase: ResultCallback,
    private val setPromocodeOrderCheckErrorStatusUseCase: CartChangeListener,
    private val getAvailableCartItemsUseCase: ListProvider,
    private val getCartItemsUseCase: ItemsProvider,
    private val tryToSaveCarFromCommentUseCase: FeatureFlags,
) {

    // Holds the subscriptions of checkPriceForCartAsync and checkCartPriceAsync until onDestroy.
    // Once a CompositeDisposable is disposed, it disposes anything added to it at once, so a price
    // check started after onDestroy is cancelled immediately.
    private val disposable = CompositeDisposable()
    // The one-shot watcher created by updateCartQuantitiesWithChangingCart. At most one exists,
    // since each new call disposes the previous one before replacing it.
    private var cartCostSubscription: Disposable? = null
    // Filled only by handleCartPrice and read through observeDeliveryData. As a PublishSubject it
    // keeps no value, so a subscriber sees only checks that finish after it subscribes.
    private val updateCartDeliverySubject: PublishSubject<DeliveryData> = PublishSubject.create()
    // Receives a CartChangeContentPublic after cart changes. It is sent at once for add, edit,
    // clear and history save, and deferred until the next cost publish for increment and
    // decrement. It replays nothing to late subscribers.
    val updateCartQuantitiesSubject: PublishSubject<CartChangeContentPublic> =
        PublishSubject.create()

    // Carries MenuCheckProcessState: 0 when checkPriceForCartAsync subscribes, 1 near the end of
    // handleCartPrice just before the cost publish, and -1 with the error when the async check
    // fails.
    @Deprecated("В будущем будет перенесен в репозиторий. Не использовать напрямую - только через IUpdateOrderCheckStatusUseCase и IObserveOrderCheckStatusUseCase")
    val updateMenuCheckProcessSubject: PublishSubject<MenuCheckProcessState> =
        PublishSubject.create()

    // Gets the cart UI wrappers and not-applied delivery offers after each handled check, the
    // single edited item after addEditedOrderItem, and the repriced items from
    // resetOldPricesToNew, which may be an empty list.
    @Deprecated("В будущем будет перенесен в репозиторий. Не использовать напрямую - только через IObserveCartItemStatusOnMenuCheckUseCase")
    val updateCartItemStatusSubjectOnMenuCheck: PublishSubject<List<ICartCommonItem>> =
        PublishSubject.create()

    // Gets exactly one NextButtonBlockReason per handled price check, chosen by
    // handleResultToBlockNextBtn.
    @Deprecated("В будущем будет перенесен в репозиторий. Не использовать напрямую - только через IObserveOrderCheckBlockStatusUseCase")
    val updateNextBtnStateSubject: PublishSubject<NextButtonBlockReason> =
        PublishSubject.create()
    // Starts at false and is set to true after each successful checkPriceForCartAsync. Nothing in
    // this class sets it back to false, so after the first success it stays true.
    private val isOrderCheckUpdatedRelay: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
    // Holds the value a fresh cartCostSubscription receives at once from the relay, so the watcher
    // can tell that replayed value apart from the next real emission.
    private var lastCartCost: CartCost? = null

    // Queue of history items accepted by checkHistoryAvailability, both available ones and those
    // with component errors. It is cleared at the start of every history check and drained and
    // cleared by saveOrderHistoryToCart.
    private var orderRepeatedHistoryItems: MutableList<ICartItem> = ArrayList()
    // Local id stored by prepareSelectedDish when that item exists in the cart. getItemForEdit
    // resolves it, and editCartItemAndAdd sets it back to null before saving the edit.
    private var editedItem: LocalId? = null

    @Deprecated("Только в старой корзине")
    var userTableNumber: String? = null

    @Deprecated("Только в старой корзине")
    var userParkingInfo: String? = null
    var deliveryOrderType: DeliveryOrderType? = null

    @Deprecated("Только в старой корзине")
    var parkingDeliveryType: ToParkingDeliveryType? = null
    // Set from the delivery data of the last handled check, or null when that check carried none.
    var minOrderSumMenuCheck: Long? = null

    @Deprecated("Только в старой корзине")
    var userCarColor = ""

    // A data class, so two entries are equal when both id and count match. Sets of these let
    // haveSameNestedGroups compare nested choices regardless of order and duplicates.
    private data class NestedItemData(val id: Long, val count: Int)

    // Published on updateNextBtnStateSubject. NO_BLOCK and BLOCK_BY_CDP_EXCEPTION come from the
    // per-dish check; the other values come from bits of the overall check result.
    enum class NextButtonBlockReason {
        NO_BLOCK,
        BLOCK_BY_ADDRESS,
        BLOCK_BY_RESTAURANT_PICKUP,
        BLOCK_BY_RESTAURANT,
        BLOCK_BY_MIN_ORDER_PRICE,
        BLOCK_BY_EXCEPTION,
        BLOCK_BY_CDP_EXCEPTION
    }

    // The latest value lives in cdpOrderCheckErrorStatusRelay, set by handleCdpErrorStatus after
    // each handled check.
    enum class CdpErrorStatus {
        NOT_ENOUGH_BALANCE,
        E_SERVICE_NOT_AVAILABLE,
        NO_ERROR
    }

    // state: 0 - in progress, 1 - success, -1 - error
    class MenuCheckProcessState(
        val state: Int,
        val error: Throwable?
    ) {

        /**
         * Used for the in-progress (0) and success (1) states, where no error is attached.
         */
        constructor(state: Int) : this(state, null)

        companion object
    }

    // Dish ids the user dismissed with setOfferRemovedPerSession. They stay hidden from the offer
    // list, and their cart wrappers are dropped from the handleCartPrice output, for the life of
    // this instance, as nothing here clears the list.
    private val offersRemoved = mutableListOf<Long>()
    // Last built offer per dish id, kept so an offer keeps the same LocalId across checks.
    // offerItemsMap below is the read-only view that the lookups use.
    private val _offerItemsMap = mutableMapOf<Long, CartDeliveryOfferItem>()
    private val offerItemsMap: Map<Long, CartDeliveryOfferItem> = _offerItemsMap
    // Per offer dish id, whether the unavailable event has already been logged. False means the
    // next logEventOfferUnavailable call may log it.
    private val _offersLogged = mutableMapOf<Long, Boolean>()
    // A single flag for all offers. It is written both while building offers from a check and in
    // logEventOfferUnavailable, so with several offers it holds the availability of the last one
    // processed.
    private var wasOfferAvailable = true

    // Starts with a default CartCost, so subscribers always get a value at once. Every publish
    // copies the previous value, so fields not named in a copy survive.
    private val cartCostRelay: BehaviorRelay<CartCost> = BehaviorRelay.createDefault(CartCost())
    // Created empty, so observers get nothing until the first check has been handled.
    private val cdpOrderCheckErrorStatusRelay: BehaviorRelay<CdpErrorStatus> =
        BehaviorRelay.create()

    // Reads the cached relay value, which can trail the repository total (totalCartPrice) until
    // the next publish.
    @Deprecated("Только в старой корзине")
    fun getTotalCartPrice(): IPrice = (cartCostRelay.value ?: CartCost()).totalSum

    // Sends the whole cart with the current promocode and the optional payment method. On success
    // the answer is applied by handleCartPrice, then handlePromocode, then the updated flag is
    // raised. On failure the process state goes to -1, the promocode status becomes REQUEST_ERROR
    // and the cost is republished from repository values.
    fun checkPriceForCartAsync(paymentMethod: PaymentMethod? = null) {
        disposable.add(
            checkPrice(cartRepository.getOrderItems(), getUserPromocodeUseCase().value, paymentMethod)
                .applySingleSchedulers()
                .prepareSingle()
                .doOnSubscribe { updateMenuCheckProcessSubject.onNext(MenuCheckProcessState(0)) }
                .doFinally {
                    // doFinally runs after success, error or dispose, so the promocode's
                    // isCanceled flag is cleared whenever the check ends. This happens after
                    // handlePromocode has already read that flag.
                    setUserPromocodeUseCase.onPromocodeApplied(
                        getUserPromocodeUseCase().copy(isCanceled = false)
                    )
                }
                .subscribe(
                    { data: CheckPriceResponseJson ->
                        handleCartPrice(data)
                        // Runs after handleCartPrice, so the promocode state is updated from the
                        // same answer that set the prices.
                        handlePromocode(data)
                        isOrderCheckUpdatedRelay.accept(true)
                    },
                    { err: Throwable ->
                        updateMenuCheckProcessSubject.onNext(
                            MenuCheckProcessState(
                                -1,
                                err
                            )
                        )
                        setPromocodeOrderCheckErrorStatusUseCase.onCartChanged(CartPromocodeRepository.PromocodeStatus.REQUEST_ERROR)

                        // Refreshes only the repository-backed sums. cartCost,
                        // cartCostWithDiscount and totalCartCost keep the values from the last
                        // successful check.
                        val cur = cartCostRelay.value ?: CartCost()
                        cartCostRelay.accept(
                            cur.copy(
                                totalSum = totalCartPrice,
                                totalSumWithFees = totalCartPriceWithFees,
                                deliveryCost = deliveryCost,
                                deliveryCostWithDiscount = deliveryCostWithDiscount,
                                serviceFeeBundle = serviceFeeBundle,
                            )
                        )
                        Logger.e(err)
                    }
                )
        )
    }

    // Subscribes to a caller-built check with no handlers, so only the side effects inside that
    // Single run. An error goes to RxJavaPlugins' global handler because no error consumer is
    // given.
    fun checkCartPriceAsync(checkPriceSingle: Single<CheckPriceResponseJson>) {
        disposable.add(checkPriceSingle.applySingleSchedulers().subscribe())
    }

    // Flattens every nested scheme list of the item's orderSchemeClone into (commodityId,
    // rootCommodityCount) pairs, skipping null lists and null entries. A missing clone or scheme
    // map gives an empty set. Example: commodities 5 (count 1) and 7 (count 2), with 5 listed
    // twice, give {(5,1),(7,2)}.
    private fun getNestedItemsFor(item: ICartItem): Set<NestedItemData> {
        return (item.orderSchemeClone?.nestedSchemes?.values ?: emptyList())
            .asSequence()
            .filterNotNull()
            .flatten()
            .filterNotNull()
            .map { commodityScheme ->
                NestedItemData(
                    id = commodityScheme.commodityId.toLong(),
                    count = commodityScheme.rootCommodityCount
                )
            }
            .toSet()
    }

    // Keeps only delivery-first offers that are not applied and have a dish id, code and
    // availability. Each is given a stable LocalId and stored in _offerItemsMap. Only available
    // offers not dismissed this session are returned, and a null promo list gives an empty result.
    private fun getNotAppliedDeliveryOfferItems(response: CheckPriceResponseJson): List<ICartCommonItem> {
        val offerItems = response.promo
            ?.filter { promo ->
                promo.applied == false
                        && promo.dishId != null
                        && promo.code != null
                        && promo.available != null
                        && promo.offerType == DeliveryOfferType.DELIVERY_FIRST_OFFER.stringValue
            }
            ?.map {
                // The empty LocalId here is a placeholder, replaced in the next step.
                CartDeliveryOfferItem(
                    localId = LocalId(""),
                    id = it.dishId ?: 0L,
                    code = it.code ?: 0L,
                    title = it.title ?: "",
                    image = ImageNameFormatter.formatImageName(it.image?.name),
                    isAvailable = it.available ?: false,
                    minOrderSum = it.minOrderSum ?: 0L,
                    isMinSumReached = it.isMinSumLimitReached ?: false,
                    remainingOrderSum = it.remainingOrderSum ?: 0L,
                    isApplied = false
                )
            }
            ?.map {
                // Reuses the LocalId from the previous check for the same dish id, so the UI keeps
                // the same item. A new dish id takes one from
                // LocalId.SequentialIdGenerator().next().
                val updatedCartDeliveryOffer = offerItemsMap[it.id]
                val localId = updatedCartDeliveryOffer?.localId ?: LocalId.SequentialIdGenerator().next()

                // an offer that just became unavailable has to be logged again
                if (wasOfferAvailable && !it.isAvailable) {
                    _offersLogged[it.id] = false
                }
                // Updated for each offer in turn, so after the loop it reflects the last offer in
                // the response.
                wasOfferAvailable = it.isAvailable

                // Stored before the availability filter below, so unavailable and dismissed offers
                // still keep their LocalId for later checks.
                it.copy(localId = localId).apply {
                    _offerItemsMap[it.id] = this
                }
            }
            ?.filter { it.isAvailable && !offersRemoved.contains(it.id) }

        return offerItems ?: emptyList()
    }

    // Same filter as for not-applied offers, but with applied == true. These get an empty LocalId
    // and are not stored in _offerItemsMap, as they are only matched to cart items by dish id.
    private fun getAppliedDeliveryOfferItems(response: CheckPriceResponseJson): List<CartDeliveryOfferItem> {
        val offerItems = response.promo
            ?.filter { promo ->
                promo.applied == true
                        && promo.dishId != null
                        && promo.code != null
                        && promo.available != null
                        && promo.offerType == DeliveryOfferType.DELIVERY_FIRST_OFFER.stringValue
            }
            ?.map {
                CartDeliveryOfferItem(
                    localId = LocalId(""),
                    id = it.dishId ?: 0L,
                    code = it.code ?: 0L,
                    title = it.title ?: "",
                    image = ImageNameFormatter.formatImageName(it.image?.name),
                    isAvailable = it.available ?: false,
                    minOrderSum = it.minOrderSum ?: 0L,
                    isMinSumReached = it.isMinSumLimitReached ?: false,
                    remainingOrderSum = it.remainingOrderSum ?: 0L,
                    isApplied = true
                )
            }
        return offerItems ?: emptyList()
    }

    // Applies a price check answer in a fixed order: item results and offers, button block reason,
    // promocode status, CDP status, delivery data, service fees, then state 1 and the cost
    // publish. Delivery cost and service fees are written to the repository before updateCartCost
    // reads them back, so moving the cost publish earlier would publish stale sums.
    fun handleCartPrice(response: CheckPriceResponseJson) {
        val appliedDeliveryOfferItems = getAppliedDeliveryOfferItems(response)

        // setCartCheckPriceResult stores the per-item results and returns entries whose localId is
        // looked up again here; an id no longer in the cart is dropped by mapNotNull. Each found
        // item gets the applied offer whose id equals its root commodity public id, e.g. offer id
        // 42 matches an item whose root public id is 42.
        val itemsWithErrors = cartRepository.setCartCheckPriceResult(
            CheckPriceMapper.toCheckPriceResults(response)
        ).mapNotNull {
            val orderItem = cartRepository.getOrderItem(it.localId)
            val matchingOfferItem =
                appliedDeliveryOfferItems.firstOrNull { offerItem ->
                    orderItem?.rootCommodity?.publicId?.let { publicId ->
                        offerItem.id == publicId.toLong()
                    } ?: false
                }

            // Assigning null when nothing matches clears an offer attached by an earlier check.
            orderItem?.deliveryOfferItem = matchingOfferItem
            orderItem?.let { CartItemToUiMapper.getCartUIWrapper(it) }
        }.toMutableList<ICartCommonItem>()

        // Not-applied offers are appended after the cart items in the same list.
        itemsWithErrors.addAll(getNotAppliedDeliveryOfferItems(response))
        // Drops cart wrappers whose root dish id was dismissed with setOfferRemovedPerSession.
        // Offer entries are a different type and were already filtered.
        itemsWithErrors.removeAll { it is CartItemUi && offersRemoved.contains(it.rootDish.publicId.toLong()) }
        updateCartItemStatusSubjectOnMenuCheck.onNext(itemsWithErrors)

        handleResultToBlockNextBtn(response)
        convertAndSetResultToUserPromocodeErrorStatusUseCase.onPaymentError(response.result)
        handleCdpErrorStatus(response.result)

        // With no delivery data, the min sum is cleared, both delivery costs are set to zero and
        // an empty DeliveryData is emitted, so a cost from an earlier check does not linger.
        CheckPriceMapper.toDeliveryData(response.deliveryJson)?.apply {
            minOrderSumMenuCheck = minOrderPrice
            updateDeliveryCost(amount)
            updateDeliveryCostWithDiscount(amountWithDiscount)
            updateCartDeliverySubject.onNext(this)
        } ?: run {
            minOrderSumMenuCheck = null
            updateDeliveryCost(GeneralPrice(0L))
            updateDeliveryCostWithDiscount(GeneralPrice(0L))
            updateCartDeliverySubject.onNext(DeliveryData())
        }

        // Must run before updateCartCost, which reads the fee bundle back from the repository.
        updateServiceFeeBundle(response)

        updateMenuCheckProcessSubject.onNext(
            MenuCheckProcessState(1)
        )
        updateCartCost(response)
    }

    // maps the check result bit mask to a CDP error status
    private fun handleCdpErrorStatus(result: Int) {
        // The first branch needs both bits 0x2 and 0x400; otherwise bit 0x8000 decides. Examples:
        // 0x402 gives NOT_ENOUGH_BALANCE; 0x8400 gives E_SERVICE_NOT_AVAILABLE because 0x2 is
        // missing; 0x8402 gives NOT_ENOUGH_BALANCE because the first branch wins; 0x400 alone
        // gives NO_ERROR.
        val res = when {
            (result and 0x2) == 0x2 && (result and 0x400) == 0x400 ->
                CdpErrorStatus.NOT_ENOUGH_BALANCE
            (result and 0x8000) == 0x8000 ->
                CdpErrorStatus.E_SERVICE_NOT_AVAILABLE
            else ->
                CdpErrorStatus.NO_ERROR
        }

        // The relay keeps the latest status for late subscribers.
        cdpOrderCheckErrorStatusRelay.accept(res)
    }

    /**
     * Blocks the next button when every dish has a CDP error flag
     */
    private fun handleCdpResultToBlockNextBtn(orderDishes: List<OrderDishJson>) = orderDishes
        .filter {
            (it.result and 0x400) != 0x400
                    && (it.result and 0x8000) != 0x8000
        }
        .let {
            // Only dishes with neither 0x400 nor 0x8000 set survive the filter, and if none
            // survive the button is blocked. Examples: results [0x400, 0x8000] block, [0x400, 0x0]
            // do not, and an empty dish list also blocks.
            if (it.isEmpty()) NextButtonBlockReason.BLOCK_BY_CDP_EXCEPTION
            else NextButtonBlockReason.NO_BLOCK
        }


    // result is a bit mask of check errors
    private fun handleResultToBlockNextBtn(response: CheckPriceResponseJson) {
        val result = response.result
        // Branches are tried top to bottom and the first set bit wins: 0x80, 0x2000, 0x1, 0x800,
        // 0x4000. Example: result 0x81 gives BLOCK_BY_ADDRESS even though 0x1 is set. Only when
        // none of these bits is set does the per-dish check decide.
        val blockReason = when {
            (result and 0x80) == 0x80 -> {
                NextButtonBlockReason.BLOCK_BY_ADDRESS
            }

            (result and 0x2000) == 0x2000 -> {
                NextButtonBlockReason.BLOCK_BY_EXCEPTION
            }

            (result and 0x1) == 0x1 -> {
                NextButtonBlockReason.BLOCK_BY_RESTAURANT
            }

            (result and 0x800) == 0x800 -> {
                NextButtonBlockReason.BLOCK_BY_RESTAURANT_PICKUP
            }

            (result and 0x4000) == 0x4000 -> {
                NextButtonBlockReason.BLOCK_BY_MIN_ORDER_PRICE
            }

            else -> {
                handleCdpResultToBlockNextBtn(response.dishes)
            }
        }
        // One reason is emitted per handled check, NO_BLOCK included.
        updateNextBtnStateSubject.onNext(blockReason)
    }

    // Decides whether history items can be priced. For delivery, the current or last address must
    // exist, be active and have a non-null, non-zero id; otherwise the current restaurant must
    // pass hasCorrectLongId. If so, a check without promocode or payment writes each item's result
    // by localId and records the id in processedIds. If not, or if the request fails, the same
    // list is returned.
    private fun checkHistoryPrice(currRestaurant: IRestaurant, checkableItems: List<ICartItem>, processedIds: MutableList<LocalId>): Single<List<ICartItem>> {
        val isCheckable = if (isDeliveryOrderTypeSelectedUseCase()) {
            // blockingGet holds the calling thread until the address Single finishes, and throws
            // if that Single fails.
            val deliveryAddress = deliveryAddressInteractor.getCurrentOrLastDeliveryAddress()
                .blockingGet()
                .orElse(null)
            deliveryAddress != null && deliveryAddress.isActive && deliveryAddress.id != null && deliveryAddress.id != 0L
        } else {
            currRestaurant.hasCorrectLongId()
        }

        return if (isCheckable) {
            checkPrice(checkableItems, null, null)
                .map { checkPriceData ->
                    checkableItems.forEach {
                        it.setCheckPriceResult(CheckPriceMapper.toCheckPriceResults(checkPriceData)[it.localId])
                        processedIds.add(it.localId)
                    }
                    checkableItems
                }
                .onErrorReturn { checkableItems }

        } else {
            Single.just(checkableItems)
        }
    }

    // Prices the given items for the restaurant of the selected order type, falling back to 4L
    // when the use case gives null. It also passes the delivery flag, auth token, promocode and
    // payment server name. Used by the async cart check, checkPriceForCart and the history check.
    @Deprecated("Только в старой корзине")
    private fun checkPrice(
        dishes: List<ICartItem>,
        promocode: String?,
        paymentMethod: PaymentMethod?
    ): Single<CheckPriceResponseJson> {
        if (dishes.isEmpty()) {
            // An empty list is only reported to the remote logger; the request is still sent.
            val ex = Exception("9469: order/check called with empty dishes")

            RemoteLogger.recordException(ex)
        }
        // The map casts each answer to CheckPriceResponseJson, so a value of another type fails
        // the Single with ClassCastException.
        return Single.wrap(cartRepository.checkPrice(
            dishes,
            getRestaurantIdBySelectedOrderTypeUseCase() ?: 4L,
            isDeliveryOrderTypeSelectedUseCase(),
            getAuthTokenUseCase(),
            promocode,
            paymentMethod?.serverName,
        )).map { it as CheckPriceResponseJson }
    }

    // Writes the promocode state only when the answer names a promocode or the current one is
    // marked canceled, and only the first entry is used. Example: no promocode in the answer with
    // isCanceled true gives an empty description and code, isApplied false and isCanceled false.
    // No promocode and not canceled leaves the state untouched.
    fun handlePromocode(response: CheckPriceResponseJson) {
        val promocode = response.promocode?.firstOrNull()
        if (promocode != null || getUserPromocodeUseCase().isCanceled) {
            setUserPromocodeUseCase.onPromocodeApplied(
                getUserPromocodeUseCase().copy(
                    description = promocode?.title ?: "",
                    code = promocode?.promocodeName ?: "",
                    isApplied = promocode?.applied ?: false,
                    isCanceled = false
                )
            )
        }
    }

    // Same request as the async check, but returned unscheduled to the caller. Only
    // handlePromocode runs on success, so prices, offers and statuses are not applied here.
    @Deprecated("Только в старой корзине")
    fun checkPriceForCart(): Single<CheckPriceResponseJson> {
        return checkPrice(
            cartRepository.getOrderItems(),
            getUserPromocodeUseCase().value,
            null
        ).doOnSuccess { data ->
            handlePromocode(data)
        }
    }

    // Rebuilds cart items from a past order into allHistoryItems, prices them and sorts them by
    // availability. The caller's lists are filled as side effects: processedIds gets every priced
    // item, successIds every available one, and orderRepeatedHistoryItems the items that may be
    // saved. getOrderItems emits one list, so firstOrError yields that single result.
    fun checkItemsFromHistory(
        historyOrder: IMyOrder,
        allHistoryItems: MutableList<ICartItem>,
        processedIds: MutableList<LocalId>,
        successIds: MutableList<LocalId>
    ): Single<List<ICartItem>> {

        orderRepeatedHistoryItems.clear()

        return getOrderItems(historyOrder, allHistoryItems)
            .applyObservableSchedulers()
            .flatMapSingle {
                checkHistoryPrice(
                    currRestaurant = getCurrentRestaurantUseCase(),
                    checkableItems = allHistoryItems,
                    processedIds = processedIds
                ).applySingleSchedulers()
            }.map { checkedItems ->
                checkHistoryAvailability(checkedItems, successIds)
            }
            .firstOrError()
    }

    // AVAILABLE items count as success and are queued. COMPONENT_ERROR and
    // COMPONENT_REQUIRED_ERROR items are queued but not counted as success, and are later saved
    // with unavailable modifiers stripped. Any other availability is neither. The input list is
    // returned as is.
    private fun checkHistoryAvailability(checkableItems: List<ICartItem>, successIds: MutableList<LocalId>) = checkableItems.map { item ->
        when (item.availability) {
            Availability.AVAILABLE -> {
                successIds.add(item.localId)
                orderRepeatedHistoryItems.add(item)
            }
            Availability.COMPONENT_ERROR -> {
                orderRepeatedHistoryItems.add(item)
            }
            Availability.COMPONENT_REQUIRED_ERROR -> {
                orderRepeatedHistoryItems.add(item)
            }
            else -> {
                // skip
            }
        }
        item
    }

    // Classifies each item by precedence: in successIds first, then in processedIds, else not
    // processed. Example: an item priced with COMPONENT_ERROR is in processedIds but not
    // successIds, so it lands in the not-success group together with its UI wrapper.
    private fun getHistoryProcessingResult(allHistoryItems: List<ICartItem>, processedIds: List<LocalId>, successIds: List<LocalId>): HistoryProcessingResult {
        return HistoryProcessingResult().let { result ->
            allHistoryItems.forEach {
                when (it.localId) {
                    in successIds -> result.addSuccessNotSaved(it)
                    in processedIds -> {
                        result.addNotSuccess(it)
                        result.addNotSuccessUiWrapper(CartItemToUiMapper.getCartUIWrapper(it))
                    }
                    else -> result.addNotProcessed(it)
                }
            }

            result
        }
    }

    // Converts the past order to cart items and loads each root dish; the result selector pairs
    // each item with its dish. Each item is corrected and a copy appended to allHistoryItems.
    // last(allHistoryItems) emits the accumulated list once, or that empty list when the order has
    // no items.
    private fun getOrderItems(historyOrder: IMyOrder, allHistoryItems: MutableList<ICartItem>): Observable<List<ICartItem>> =
        DishToCartItemMapper.getCartItemsFromHistory(historyOrder)
            .subscribeOn(Schedulers.io())
            .flatMap({
                         dishRepository.getDishByIdWithCategoryRequired(
                                 LongId(it.rootCommodity.publicId.toLong())
                             ).toObservable()
                     },
                { cartItem, dishOptional ->
                    Pair(cartItem, dishOptional)
                })
            .map<List<ICartItem>> { pair ->
                val item = pair.first
                val dishOptional = pair.second
                // Clears modifierId when the loaded dish is not an ICatalogDish or has no
                // modifierId. When no dish was found, the item keeps its modifierId.
                if (dishOptional.isPresent) {
                    val catalogDish = dishOptional.get() as? ICatalogDish
                    if (catalogDish?.modifierId == null) {
                        item.modifierId = null
                    }
                }
                // item.copy() is appended rather than item, and the shared list itself is emitted
                // each time; last keeps only the final emission.
                allHistoryItems.add(item.copy())
                allHistoryItems
            }
            .last(allHistoryItems)
            .toObservable()

    // Increments in the repository, then reports to both trackers whatever the status. The
    // quantity notice is not sent now. When the item changed or was removed and is still found,
    // the notice goes to updateCartQuantitiesWithChangingCart and is sent on the next cost
    // publish; otherwise no notice is sent. id must be non-null, as setLocalId uses id!! after the
    // repository call.
    fun incrementCartItem(id: LocalId?, count: Int): CartChangeContentLocal {
        val updateStatus = cartRepository.incrementItem(id, count)
        val changeContentLocal = CartChangeContentLocal()
        changeContentLocal.changeStatus = updateStatus
        changeContentLocal.setLocalId(id!!)
        val changeContentPublic = CartChangeContentPublic()
        changeContentPublic.changeStatus = updateStatus
        val cartItem = cartRepository.getOrderItem(id)
        appsflyerCartEventInteractor.trackCartItem(cartItem)
        eCommerceAnalyticsInteractor.trackCartAdd(cartItem)
        if ((CartChangeResultStatus.isChanged(updateStatus) || updateStatus === CartChangeResultStatus.REMOVED)
            && cartItem != null
        ) {
            changeContentPublic.quantityUpdatedElements =
                ArrayList(cartItem.summaryCommodityCount.keys.filterNotNull())
            updateCartQuantitiesWithChangingCart(changeContentPublic)
        }
        return changeContentLocal
    }

    // Captures the item's commodity ids before decrementing, because a decrement that removes the
    // item leaves nothing to read them from. Trackers get the item as it was before the change,
    // with count. The notice is always deferred through updateCartQuantitiesWithChangingCart and
    // carries the ids only for OK or REMOVED. id must be non-null because of id!!.
    fun decrementCartItem(id: LocalId?, count: Int): CartChangeContentLocal {
        val orderItem = cartRepository.getOrderItem(id)

        val keys = orderItem?.let {
            val item = cartRepository.getOrderItem(id)!!
            ArrayList(
                item.summaryCommodityCount.keys.filterNotNull()
            )
        }

        val updateStatus = cartRepository.decrementItem(id, count)
        val changeContentLocal = CartChangeContentLocal()
        changeContentLocal.changeStatus = updateStatus
        changeContentLocal.setLocalId(id!!)
        val changeContentPublic = CartChangeContentPublic()
        changeContentPublic.changeStatus = updateStatus

        // Unlike incrementCartItem, only OK and REMOVED are accepted here, not every isChanged
        // status.
        if ((updateStatus === CartChangeResultStatus.OK
                    || updateStatus === CartChangeResultStatus.REMOVED)
            && keys != null
        ) {
            changeContentPublic.quantityUpdatedElements = keys
        }
        appsflyerCartEventInteractor.trackCartItemPrice(orderItem, count)
        eCommerceAnalyticsInteractor.trackCartRemove(orderItem, count)
        updateCartQuantitiesWithChangingCart(changeContentPublic)
        return changeContentLocal
    }

    // With a sourceType, the item inherits the sourceType of an existing cart item with the same
    // root public id and equal nested choices, else takes the given one. With null, the item's own
    // sourceType is kept. The notice goes out at once and the cost relay is refreshed from
    // repository sums, keeping response-derived fields.
    fun addOrderItem(
        item: ICartItem,
        sourceType: SourceType?
    ): CartChangeResultStatus {
        if (sourceType != null) {
            val oldCartItem = getCartItemsUseCase().firstOrNull {
                // Example: the same dish with nested {(5,1)} in the cart and {(5,2)} in the new
                // item is not a match, so the passed sourceType is used.
                it.rootCommodity.publicId.toLong() == item.rootCommodity.publicId.toLong() && haveSameNestedGroups(it, item)
            }
            val oldItemSourceType = oldCartItem?.sourceType ?: sourceType
            item.sourceType = oldItemSourceType
        }
        trackCartItemPriceUseCase.trackCartItem(item)
        val contentLocal = cartRepository.addOrderItem(item)
        val changeContentPublic = CartChangeContentPublic()
        changeContentPublic.changeStatus = contentLocal.changeStatus

        if (CartChangeResultStatus.isChanged(contentLocal.changeStatus)
            || contentLocal.changeStatus === CartChangeResultStatus.REMOVED
        ) {
            changeContentPublic.quantityUpdatedElements =
                ArrayList(item.summaryCommodityCount.keys.filterNotNull())
        }
        updateCartQuantitiesSubject.onNext(changeContentPublic)

        val cur = cartCostRelay.value ?: CartCost()
        cartCostRelay.accept(
            cur.copy(
                totalSum = totalCartPrice,
                totalSumWithFees = totalCartPriceWithFees,
                deliveryCost = deliveryCost,
                deliveryCostWithDiscount = deliveryCostWithDiscount,
                serviceFeeBundle = serviceFeeBundle,
            )
        )

        return contentLocal.changeStatus
    }

    // Replaces the stored item, and on a change emits the refreshed item's UI wrapper. A new async
    // price check is started before the quantity notice, but its result arrives later on the
    // subjects it feeds.
    fun addEditedOrderItem(item: ICartItem): CartChangeResultStatus {
        val contentLocal = cartRepository.updateOrderItem(item)
        val changeContentPublic = CartChangeContentPublic()
        changeContentPublic.changeStatus = contentLocal.changeStatus
        if (CartChangeResultStatus.isChanged(contentLocal.changeStatus)
            || contentLocal.changeStatus === CartChangeResultStatus.REMOVED
        ) {
            changeContentPublic.quantityUpdatedElements =
                ArrayList(item.summaryCommodityCount.keys.filterNotNull())
            val orderItem = cartRepository.getOrderItem(item.localId)

            val cartUIWrapper =
                orderItem?.let { CartItemToUiMapper.getCartUIWrapper(orderItem) }
            cartUIWrapper?.let { updateCartItemStatusSubjectOnMenuCheck.onNext(listOf(cartUIWrapper)) }
        }
        checkPriceForCartAsync()
        updateCartQuantitiesSubject.onNext(changeContentPublic)
        return contentLocal.changeStatus
    }

    /**
     * Removes from [userViewItem] the modifiers of [cartItem] that are unavailable
     */
    private fun removeNotAvailableModifiers(cartItem: ICartItem, orderItem: ICommodity, userViewItem: ICartItem) {
        // Walks nested groups depth first, so a modifier's own nested modifiers are handled before
        // the modifier itself. Counts and check results are read from cartItem while removals go
        // to userViewItem, so the item being traversed is not changed during the walk.
        orderItem.nestedGroups?.forEach { nestedGroup ->
            nestedGroup.commodities?.forEach { modifierDish ->
                removeNotAvailableModifiers(cartItem, modifierDish, userViewItem)

                // A modifier with a positive count is removed when its own check-price result is
                // AVAILABLE_ERROR.
                val isNestedGroupNotAvailable = cartItem.orderSchemeClone?.getCheckPriceElement(modifierDish.address)?.availability == Availability.AVAILABLE_ERROR
                if (cartItem.getCommodityCount(modifierDish.address) > 0 && isNestedGroupNotAvailable) {
                    userViewItem.removeByAddress(modifierDish.address)
                }
            }
        }
    }

    /**
     * Добавит ранее выбранные пользователем модификаторы к переданному
     */
    private fun addSelectedModifiers(
        parentDish: ICartItem,
        selectedModifiers: List<IModifier>
    ) {
        // чистим группы
        parentDish.rootCommodity?.nestedGroups?.forEach { nestedGroup ->
            nestedGroup.commodities.forEach { modifier ->
                parentDish.removeByAddress(modifier.address)
            }
        }
        // обновляем группы верными от пользовательского выбора значениями
        selectedModifiers.forEach { modifier ->
            val modifierGroup = parentDish.rootCommodity?.nestedGroups?.firstOrNull { group ->
                group.publicId.toLong() == modifier.historyGroupId
            }
            // A modifier whose historyGroupId matches no group gets an Address with a null group.
            // The cast of modifier.id to LongId throws ClassCastException for any other IId type.
            parentDish.incrementByAddress(
                Address(
                    modifierGroup,
                    PublicId((modifier.id as LongId).id)
                ),
                modifier.count
            )
        }
    }

    // null until prepareSelectedDish has stored an id, and again after editCartItemAndAdd has
    // cleared it.
    fun getItemForEdit(): ICartItem? {
        return editedItem?.let { cartRepository.getOrderItemForEdit(it) }
    }

    // Builds a CartItem from the dish; a non-catalog dish gets no nested groups, modifier id or
    // taste. Previously chosen modifiers are applied, then a copy goes through addOrderItem with
    // the given source.
    fun createCartItemAndAdd(dish: IDish, source: SourceType): CartChangeResultStatus {
        val catalogDish = dish as? ICatalogDish
        val nestedCommodityGroups = catalogDish?.modifierData?.nestedCommodityGroups ?: emptyList()
        val commodity = DishToCommodityMapper.getCommodity(dish, nestedCommodityGroups)
        val item = CartItem(
            commodity,
            true,
            catalogDish?.modifierId,
            catalogDish?.taste,
            dish.count
        )
        addSelectedModifiers(
            parentDish = item,
            selectedModifiers = catalogDish?.selectedModifiers
                ?.filterNotNull()
                ?: emptyList()
        )
        return addOrderItem(item.copy(), source)
    }

    // Same order creation as doCheckout, but without a pre-order id and without the pending-order,
    // selected-order and car-saving steps after the order arrives.
    @Deprecated("Только в старой корзине для SamsungPay")
    fun createOrder(
        deferTime: Long,
        paymentMethod: IPaymentMethod?,
        analyticsPaymentName: PaymentMethodType,
        bonusType: BonusType,
        bonusValue: Long,
        serviceFeeTotal: Int,
    ): Observable<IMyOrder> {
        return createOrderObservable(
            deferTime,
            null,
            paymentMethod,
            analyticsPaymentName,
            bonusType,
            bonusValue,
            serviceFeeTotal,
        )
    }

    // For each created order, marks it pending and selected and asks for the my-orders refresh.
    // For TO_THE_PARKING pickup it runs the car-saving call with the delivery comment before
    // passing the order on. pickupType is read when the order arrives, not when doCheckout is
    // called.
    @Deprecated("Только в старой корзине")
    fun doCheckout(
        deferTime: Long,
        preOrderId: Long?,
        paymentMethod: IPaymentMethod?,
        analyticsPaymentName: PaymentMethodType,
        bonusType: BonusType,
        bonusValue: Long,
        serviceFeeTotal: Int,
    ): Observable<IMyOrder> {
        return createOrderObservable(
            deferTime = deferTime,
            preOrderId = preOrderId,
            paymentMethod = paymentMethod,
            analyticsPaymentName = analyticsPaymentName,
            bonusType = bonusType,
            bonusValue = bonusValue,
            serviceFeeTotal = serviceFeeTotal,
        ).flatMap { order ->
            ordersRepository.setPendingActiveOrder(order)
            ordersRepository.selectedOrder = order
            requestUpdateMyOrdersOnCheckoutUseCase()

            if (pickupType == OrderPickupType.TO_THE_PARKING) {
                tryToSaveCarFromCommentUseCase(deliveryComment).andThen(
                    Observable.just(order)
                )
            } else {
                Observable.just(order)
            }
        }
    }

    @Deprecated("Только в старой корзине")
    private fun createOrderObservable(
        deferTime: Long,
        preOrderId: Long?,
        paymentMethod: IPaymentMethod?,
        analyticsPaymentName: PaymentMethodType,
        bonusType: BonusType,
        bonusValue: Long,
        serviceFeeTotal: Int,
    ): Observable<IMyOrder> {
        // Without a payment method the stream fails at once and nothing is sent.
        if (paymentMethod == null) {
            return Observable.error(IllegalStateException("no payment selected"))
        }

        // Only a method whose serviceName is "sbp" looks up the selected bank. Its bankId becomes
        // a string, or null when no bank is returned.
        val selectedSbpBank: SbpBank? = if (paymentMethod.serviceName == "sbp") {
            getSelectedSbpBankUseCase.invoke()
        } else {
            null
        }
        val id = selectedSbpBank?.bankId?.toString()

        // The charged amount is the cart total with fees less the bonus, e.g.
        // totalCartCostWithFeesLong() of 1500 and bonusValue 200 give 1300. It is computed when
        // createOrderObservable is called.
        val orderPayment = OrderPayment(
            method = paymentMethod,
            amount = getCartCost().totalCartCostWithFeesLong() - bonusValue,
            bonus = bonusValue,
            bonusType = bonusType,
            sbpBankId = id,
        )

        // The extra fee is sent only for TelnoTiaPaymentMethod on delivery orders, and is null
        // otherwise.
        val additionalPaymentServiceFee = if (paymentMethod is TelnoTiaPaymentMethod && isDeliveryOrderTypeSelectedUseCase()) {
            serviceFeeTotal
        } else {
            null
        }

        // Observable.just evaluates getCurrentRestaurantUseCase() when createOrderObservable is
        // called, not at subscription. The address, cart items, costs and promocode are read
        // inside flatMap at subscription.
        return Observable.just(getCurrentRestaurantUseCase())
            .flatMap { restaurant ->
                val deliveryAddressId = deliveryAddressInteractor.getCurrentAddressId() ?: 0L

                val isDeliveryOrderTypeSelected = isDeliveryOrderTypeSelectedUseCase()

                val order = OrderRequestMapper.toOrderRequestWithPayment(
                    restaurant.getId().toLong(),
                    getAvailableCartItemsUseCase().filterIsInstance<ICartItem>(),
                    orderPayment,
                    isDeliveryOrderTypeSelected,
                    if (isDeliveryOrderTypeSelected) deliveryAddressId else 0L,
                    deliveryComment,
                    deferTime,
                    pickupType,
                    getCartCost().deliveryCost.getActualPriceAsLong(),
                    packingType.intValue,
                    preOrderId,
                    getCartCost().getFeeCost().getActualPriceAsLong(),
                    getUserPromocodeUseCase().value,
                    additionalPaymentServiceFee
                )

                ordersRepository.createNewOrder(order, getAuthTokenUseCase().orEmpty())
                    .doOnNext {
                        launchSessionInteractor.clearSessions()
                        eCommerceAnalyticsInteractor.trackPurchaseOrder(getCartItemsUseCase())
                    }
                    .doOnError { error ->
                        if (error is Callback) {
                            cancelUserPromocodeUseCase()
                            checkPriceForCartAsync()
                            convertAndSetOrderCreateErrorToUserPromocodeErrorStatusUseCase.onResult(error)
                        }
                        if (error is NetworkException) {
                            val notificationMessage = if (
                                !error.additionalErrorMessage
                                    .isNullOrEmpty()
                            ) {
                                SpannedString(
                                    SpannableStringBuilder()
                                        .append(
                                            error.errorMessage
                                        )
                                        .append("\n")
                                        .append(
                                            error.additionalErrorMessage
                                        )
                                )
                                    .toString()
                            } else {
                                error.errorMessage
                            }
                            analytics.log(ErrorPaymentNotificationEvent(notificationMessage, analyticsPaymentName))
                        }
                    }
            }
    }

    // Read straight from the repository on each access; doCheckout and checkForErrorState rely on
    // it.
    @get:Deprecated("Только в старой корзине")
    val deliveryComment: String?
        get() = cartRepository.getDeliveryComment()

    @Deprecated("Только в старой корзине")
    fun setDeliveryComment(deliveryComment: String?) {
        cartRepository.setDeliveryComment(deliveryComment)
    }

    // Collects the commodity ids of every item before clearing, since afterwards they are gone; an
    // id used by several items appears several times. It then clears, resets the completed steps
    // to 0, sends the notice at once and republishes the cost from repository sums.
    fun clearCart() {
        val allCommoditiesInCart: MutableList<IPublicId> = ArrayList()
        cartRepository.getOrderItems().forEach {
            allCommoditiesInCart.addAll(
                it.summaryCommodityCount.keys
                    .mapNotNull { address -> address }
            )
        }
        val updateStatus = cartRepository.clearCart()
        val changeContentPublic = CartChangeContentPublic()
        changeContentPublic.changeStatus = updateStatus
        changeContentPublic.quantityUpdatedElements = allCommoditiesInCart
        cartRepository.setCompletedStepsCount(0)
        updateCartQuantitiesSubject.onNext(changeContentPublic)

        val cur = cartCostRelay.value ?: CartCost()
        cartCostRelay.accept(
            cur.copy(
                totalSum = totalCartPrice,
                totalSumWithFees = totalCartPriceWithFees,
                deliveryCost = deliveryCost,
                deliveryCostWithDiscount = deliveryCostWithDiscount,
                serviceFeeBundle = serviceFeeBundle,
            )
        )
    }

    // Clears the promocode, then the cart with its notice, then the saved cart data.
    fun clearCartSavedState() {
        clearPromocodeUseCase()
        clearCart()
        cartRepository.clearCartSavedData()
    }

    // The doOnNext runs once per subscriber: with two subscribers each value is stored twice, and
    // with none it is never stored. hide keeps callers from casting back to the subject.
    @Deprecated("Использовать IObserveDeliveryDataUseCase")
    fun observeDeliveryData(): Observable<DeliveryData> {
        return updateCartDeliverySubject
            .doOnNext { data: DeliveryData ->
                cartRepository.setDeliveryData(data)
            }
            .hide()
    }

    // Returns the relay itself, so callers can also push values into it.
    fun isOrderCheckUpdatedRelay(): BehaviorRelay<Boolean> {
        return isOrderCheckUpdatedRelay
    }

    // Ends pending async checks and any deferred quantity notice. Async checks added to the
    // disposed container later are cancelled at once.
    fun onDestroy() {
        disposable.dispose()
        cartCostSubscription?.dispose()
    }

    // For an unknown id it fails with EditedDishNotFound and leaves editedItem unchanged.
    // Otherwise editedItem is set at call time, before subscription, and the cart item is merged
    // with the locally available dish into an IDish for editing.
    fun prepareSelectedDish(localId: LocalId): Observable<IDish> {
        val orderItem = cartRepository.getOrderItem(localId)

        if (orderItem == null) {
            return Observable.error(EditedDishNotFound(localId))
        } else {
            editedItem = localId
        }

        return dishAvailabilityRepository
            .getLocalAvailableDishByIdObservable(
                LongId(orderItem.rootCommodity.publicId.toLong())
            ).map { dish ->
                CartItemToDishMapper.toDish(orderItem, dish)
            }
    }

    // Merges the cached value with repository sums at call time. totalSumWithFees is not refreshed
    // here and keeps the last published value.
    fun getCartCost(): CartCost {
        val cur = cartCostRelay.value ?: CartCost()
        return cur.copy(
            totalSum = totalCartPrice,
            deliveryCost = deliveryCost,
            serviceFeeBundle = serviceFeeBundle,
            deliveryCostWithDiscount = deliveryCostWithDiscount,
        )
    }

    // fromCallable defers the read to subscription time.
    fun getCartCostSingle(): Single<CartCost> {
        return Single.fromCallable { getCartCost() }
    }

    // Replays the latest cost on subscribe; hide keeps the relay type away from callers.
    fun observeCartCostChanges(): Observable<CartCost> {
        return cartCostRelay.hide()
    }

    fun observeCdpOrderCheckErrorStatusChanges(): Observable<CdpErrorStatus> = cdpOrderCheckErrorStatusRelay.hide()

    fun readSavedDataFromPref() {
        // When readCartDataFromPref returns false, the cart, promocode and saved data are all
        // wiped.
        if (!cartRepository.readCartDataFromPref()) {
            clearCartSavedState()
        }
    }

    fun saveDataToPref() {
        cartRepository.saveCartDataToPref()
    }

    // Only LongId is handled: LongId(12) looks up PublicId(12), and any other IId or null gives 0.
    fun getCommodityCount(id: IId?): Int {
        return if (id is LongId) cartRepository.getCountOfGood(PublicId(id.id)) else 0
    }

    fun isCartEmpty(): Boolean {
        return cartRepository.isCartEmpty()
    }

    @get:Deprecated("Только в старой корзине")
    val pickupType: OrderPickupType?
        get() = cartRepository.getPickupState()

    @Deprecated("Только в старой корзине")
    fun setPickupType(orderPickupType: OrderPickupType?) {
        cartRepository.setPickupState(orderPickupType)
    }

    @get:Deprecated("Только в старой корзине")
    val packingType: OrderPackingType
        get() = cartRepository.getPackingType()

    @Deprecated("Только в старой корзине")
    fun setPackingType(orderPackingType: OrderPackingType) {
        cartRepository.setPackingType(orderPackingType)
    }

    // Negative counts become 0 via Math.max, so -3 increments by 0. The notice goes out at once,
    // but neither the cost relay nor a price check is touched here.
    fun saveOldAdaptedGood(dish: IDish?, count: Int, upsaleParentCode: String, isFromRecommends: Boolean = false): CartChangeResultStatus {
        val item = DishToCartItemMapper.convertAdaptedDishToCartItem(dish, upsaleParentCode)
        item.increment(Math.max(0, count))
        item.isFromRecommends = isFromRecommends
        trackCartItemPriceUseCase.trackCartItem(item)

        val contentLocal = cartRepository.addOrderItem(item)
        val changePublic = CartChangeContentPublic()
        changePublic.changeStatus = contentLocal.changeStatus
        if (CartChangeResultStatus.isChanged(contentLocal.changeStatus)
            || contentLocal.changeStatus === CartChangeResultStatus.REMOVED
        ) {
            changePublic.quantityUpdatedElements = ArrayList(item.summaryCommodityCount.keys.filterNotNull())
        }
        updateCartQuantitiesSubject.onNext(changePublic)
        return contentLocal.changeStatus
    }

    // Looks up the recommended item by the wrapper's localId. If found, the item is added when
    // that localId is not in the cart and incremented by 1 when it is, and the notice goes out at
    // once. sourceType comes from a cart item with the same root public id, without comparing
    // nested choices, even when that value is null; otherwise it comes from the argument. Trackers
    // and the async check run even when nothing is found.
    fun addRecommendedGood(
        good: CartItemUi,
        sourceType: SourceType? = null,
        paymentMethod: PaymentMethod? = null
    ): CartChangeContentLocal {
        var changeLocal = CartChangeContentLocal()
        val item = getRecommendedItemByIdUseCase.getRecommendedItem(good.localId)
        if (item != null) {
            val keys: MutableList<IPublicId> = ArrayList()
            val oldCartItem = getCartItemsUseCase().firstOrNull {
                it.rootCommodity.publicId.toLong() == good.rootDish.publicId.toLong()
            }
            val oldItemSourceType = if (oldCartItem != null) oldCartItem.sourceType else sourceType
            item.sourceType = oldItemSourceType
            item.isFromRecommends = good.isFromRecommends
            trackCartItemPriceUseCase.trackCartItem(item)
            if (cartRepository.getOrderItem(good.localId) == null) {
                changeLocal = cartRepository.addOrderItem(item)
            } else {
                changeLocal.changeStatus = cartRepository.incrementItem(good.localId, 1)
                changeLocal.setLocalId(good.localId)
            }
            val changePublic = CartChangeContentPublic()
            changePublic.changeStatus = changeLocal.changeStatus
            if (CartChangeResultStatus.isChanged(changeLocal.changeStatus) || changeLocal.changeStatus === CartChangeResultStatus.REMOVED) {
                keys.addAll(item.summaryCommodityCount.keys.filterNotNull())
                changePublic.quantityUpdatedElements = keys
            }
            updateCartQuantitiesSubject.onNext(changePublic)
        }
        sendAddToCartEvent(item)
        checkPriceForCartAsync(paymentMethod)
        return changeLocal
    }

    // Lists locally available recommended dishes not yet in the cart as CartItems and removes
    // equal duplicates. The full list is stored as current recommendations, so addRecommendedGood
    // can find any of them, while at most 10 are shown. Example: 14 candidates are shuffled and
    // the first 10 shown, while 7 are shown in their original order. Each shown wrapper has count
    // 0.
    @Deprecated("Используй [IGetDefaultRecommendationsUseCase]")
    fun getDefaultRecommends(): Observable<List<CartItemUi>> {
        return dishAvailabilityRepository
            .getLocalAvailableRecommendDishes()
            .flattenAsObservable { dish -> dish }
            .filter { dishEntity ->
                !cartRepository.contains(PublicId(dishEntity.id))
            }
            .map { dishEntity ->
                CartItem(
                    commodity = DishToCommodityMapper.getCommodity(dishEntity),
                    isMergeAllowed = true,
                    modifierId = dishEntity.modificationId,
                    dishTaste = null
                )
            }
            .distinct()
            .toList()
            .map { recommendations ->
                setCurrentRecommendedItemsUseCase(recommendations)

                val resultList: MutableList<CartItemUi> = ArrayList()
                val shownRecommendations = recommendations.toMutableList()
                var resultSize = recommendations.size

                // at most 10 recommendations are shown, picked at random
                if (resultSize > 10) {
                    shownRecommendations.shuffle()
                    resultSize = 10
                }

                (0 until resultSize).forEach {
                    val cartItemUiWrapper = CartItemToUiMapper.getCartUIWrapper(shownRecommendations[it])
                    cartItemUiWrapper.rootDish.count = 0
                    resultList.add(cartItemUiWrapper)
                }

                resultList.toList()
            }
            .toObservable()
    }

    // Returns the same relay as isOrderCheckUpdatedRelay(), only typed as Observable; as a
    // BehaviorRelay it replays the current flag.
    fun observeOrderCheckUpdatedRelay(): Observable<Boolean> {
        return isOrderCheckUpdatedRelay
    }

    // Republishes the cost with fresh repository sums while keeping response-derived fields.
    @Deprecated("В будущем будет перенесен в репозиторий. Не использовать напрямую - только через INotifyCartCostChangedUseCase")
    fun notifyCartCostChanged() {
        val cur = cartCostRelay.value ?: CartCost()
        cartCostRelay.accept(
            cur.copy(
                totalSum = totalCartPrice,
                totalSumWithFees = totalCartPriceWithFees,
                deliveryCost = deliveryCost,
                deliveryCostWithDiscount = deliveryCostWithDiscount,
                serviceFeeBundle = serviceFeeBundle,
            )
        )
    }

    fun getCartMaxPriceLimit(): IPrice {
        return cartRepository.getCartLimitRules().getCartMaxPriceLimit()
    }

    // The only publish that takes cartCost, cartCostWithDiscount and totalCartCost from a check
    // answer; every other publish keeps the values set here.
    fun updateCartCost(response: CheckPriceResponseJson) {
        val cur = cartCostRelay.value ?: CartCost()
        cartCostRelay.accept(
            cur.copy(
                totalSum = totalCartPrice,
                totalSumWithFees = totalCartPriceWithFees,
                deliveryCost = deliveryCost,
                deliveryCostWithDiscount = deliveryCostWithDiscount,
                serviceFeeBundle = serviceFeeBundle,
                cartCost = response.cartCost,
                cartCostWithDiscount = response.cartCostDiscount,
                totalCartCost = response.totalCartCost,
            )
        )
    }

    // Accepts null, which addRecommendedGood passes when the recommended item is missing.
    private fun sendAddToCartEvent(dish: ICartItem?) {
        appsflyerCartEventInteractor.trackCartItem(dish)
        eCommerceAnalyticsInteractor.trackCartAdd(dish)
    }

    // Defers a quantity notice until the cost relay emits again. Subscribing to the BehaviorRelay
    // delivers the current cost at once, and that value is only stored. The next emission, e.g.
    // from updateCartCost after a check, sends the notice and ends the subscription. A second call
    // before then disposes the first watcher and drops its notice, and if the relay never emits
    // again nothing is sent.
    private fun updateCartQuantitiesWithChangingCart(cartChangeContentPublic: CartChangeContentPublic) {
        cartCostSubscription?.dispose()
        lastCartCost = null
        cartCostSubscription = cartCostRelay.subscribe { newCartCost: CartCost ->
            run {
                if (lastCartCost == null) {
                    lastCartCost = newCartCost
                } else {
                    updateCartQuantitiesSubject.onNext(cartChangeContentPublic)
                    lastCartCost = null
                    cartCostSubscription?.dispose()
                    cartCostSubscription = null
                }
            }
        }
    }

    fun getCartSize(): Int {
        return cartRepository.getOrderSize()
    }

    // JvmName avoids a JVM signature clash with getTotalCartPrice() declared above; Java callers
    // see getTotalCartSum().
    val totalCartPrice: IPrice
        @JvmName("getTotalCartSum")
        get() = cartRepository.getTotalSum()

    // The sum depends on the order type selected at the moment it is read.
    val totalCartPriceWithFees: IPrice
        get() = cartRepository.getTotalSumWithFees(isDeliveryOrderTypeSelectedUseCase())

    private fun updateDeliveryCostWithDiscount(deliveryCostDiscount: IPrice) {
        cartRepository.setDeliveryCostWithDiscount(deliveryCostDiscount)
    }

    private val deliveryCostWithDiscount: IPrice
        get() = cartRepository.getDeliveryCostWithDiscount()

    val deliveryCost: IPrice
        get() = cartRepository.getDeliveryCost()

    fun updateDeliveryCost(deliveryCost: IPrice) {
        cartRepository.setDeliveryCost(deliveryCost)
    }

    // Packs the delivery service fee, the first payment's method fee and the total service fee;
    // any part missing from the answer is null.
    private fun updateServiceFeeBundle(response: CheckPriceResponseJson) {
        cartRepository.setServiceFeeBundle(
            CartServiceFeeBundle(
                response.deliveryJson?.serviceFee,
                response.payments?.firstOrNull()?.paymentMethodServiceFee?.toLong(),
                response.serviceFeeTotal?.toLong()
            )
        )
    }

    private val serviceFeeBundle: CartServiceFeeBundle
        get() = cartRepository.getServiceFeeBundle()

    // Only items whose resetOldPriceToNew returns true are emitted, and the list is emitted even
    // when empty.
    fun resetOldPricesToNew() {
        val updatedItems: MutableList<ICartCommonItem> = ArrayList()
        cartRepository.getOrderItems().forEach {
            if (it.resetOldPriceToNew()) {
                updatedItems.add(CartItemToUiMapper.getCartUIWrapper(it))
            }
        }
        updateCartItemStatusSubjectOnMenuCheck.onNext(updatedItems)
    }

    // Saves each queued history item with source LAST_ORDER, so it is meant to run after
    // checkItemsFromHistory has filled the queue. Items with component errors are copied, stripped
    // of unavailable modifiers using the original item's check results, and copied again before
    // adding. A notice is sent only for isChanged statuses, not for REMOVED, and the queue is
    // emptied at the end.
    fun saveOrderHistoryToCart() {
        for (cartItem in orderRepeatedHistoryItems) {
            var updateCartItem = cartItem
            // The queued item itself is changed, as updateCartItem starts as the same reference.
            updateCartItem.sourceType = SourceType.LAST_ORDER
            if (updateCartItem.availability == Availability.COMPONENT_ERROR
                || updateCartItem.availability == Availability.COMPONENT_REQUIRED_ERROR
            ) {
                val forEditingCartItem = updateCartItem.copy(true)
                removeNotAvailableModifiers(
                    updateCartItem,
                    updateCartItem.rootCommodity,
                    forEditingCartItem
                )
                updateCartItem = forEditingCartItem.copy()
            }

            val cartChangeContentLocal = cartRepository.addOrderItem(updateCartItem)
            sendAddToCartEvent(updateCartItem)
            if (CartChangeResultStatus.isChanged(cartChangeContentLocal.changeStatus)) {
                val cartChangeContentPublic = CartChangeContentPublic()
                cartChangeContentPublic.changeStatus = cartChangeContentLocal.changeStatus
                updateCartQuantitiesSubject.onNext(cartChangeContentPublic)
            }
        }
        orderRepeatedHistoryItems.clear()
    }

    // Needs a prior successful prepareSelectedDish; without one it throws EditedDishNotFound.
    // Nested groups are initialised from the dish only when it has some, then modifiers, taste,
    // count and source are applied. editedItem is cleared before saving, so a second call without
    // a new prepareSelectedDish throws, and addEditedOrderItem receives a copy.
    @Throws(EditedDishNotFound::class)
    fun editCartItemAndAdd(dish: IDish, source: SourceType): CartChangeResultStatus {
        val editedItem = getItemForEdit() ?: throw EditedDishNotFound(editedItem)
        dish.nestedCommodityGroups?.takeIf { it.isNotEmpty() }?.let {
            editedItem.initNestedGroupsIfNeeded(dish.nestedCommodityGroups)
        }
        addSelectedModifiers(
            parentDish = editedItem,
            selectedModifiers = (dish as? ICatalogDish)?.selectedModifiers
                ?.filterNotNull()
                ?: emptyList()
        )
        editedItem.taste = (dish as? ICatalogDish)?.taste
        editedItem.setCountIfChanged(dish.count)
        editedItem.sourceType = source
        this.editedItem = null
        return addEditedOrderItem(editedItem.copy())
    }

    fun getPromotions(): List<Promotion> {
        return analyticsStorageInteractor.getPromotions()
    }

    fun savePromotionsWithAddedCoupons() {
        analyticsStorageInteractor.savePromotionsWithAddedCoupons(getCartItemsUseCase())
    }

    fun savePromotionViewedByUser(promotion: Promotion) {
        analyticsStorageInteractor.savePromotionViewedByUser(promotion)
    }

    fun clearPromotions() {
        analyticsStorageInteractor.clearPromotions()
    }

    // Uses fresh lists per call, so results of earlier calls do not mix in. saveOrderHistoryToCart
    // runs here only when result.isFullySuccess is true; otherwise the accepted items stay queued
    // in orderRepeatedHistoryItems for a later saveOrderHistoryToCart call.
    fun createItemsFromHistory(historyOrder: IMyOrder): Observable<HistoryProcessingResult> {
        val allHistoryItems = mutableListOf<ICartItem>()
        val processedHistoryIds: MutableList<LocalId> = ArrayList()
        val successFullyReplacedHistoryIds: MutableList<LocalId> = ArrayList()

        orderRepeatedHistoryItems.clear()

        return checkItemsFromHistory(
            historyOrder, allHistoryItems, processedHistoryIds, successFullyReplacedHistoryIds
        )
            .map { getHistoryProcessingResult(allHistoryItems, processedHistoryIds, successFullyReplacedHistoryIds) }
            .toObservable()
            .doOnNext { result ->
                if (result.isFullySuccess) saveOrderHistoryToCart()
            }
    }

    // Compares the two sets through containsAll in both directions. Example: {(5,1),(7,2)} and
    // {(7,2),(5,1)} match, {(5,1)} and {(5,2)} do not, and two items with no nested schemes match
    // as two empty sets.
    private fun haveSameNestedGroups(existingItem: ICartItem, item: ICartItem): Boolean {
        val existingItemNestedGroups = getNestedItemsFor(existingItem)
        val itemNestedGroups = getNestedItemsFor(item)

        return existingItemNestedGroups.containsAll(itemNestedGroups) && itemNestedGroups.containsAll(existingItemNestedGroups)
    }

    fun setCompletedStepsCount(count: Int) {
        cartRepository.setCompletedStepsCount(count)
    }

    fun getCompletedStepsCount() = cartRepository.getCompletedStepsCount()

    // id!! throws for null, unlike the IId overload, which returns 0.
    fun getCommodityCount(id: IPublicId?) = cartRepository.getCountOfGood(id!!)

    // Hides the offer for the rest of this instance's life and forgets whether its unavailability
    // was logged. Adding the same id twice stores it twice.
    fun setOfferRemovedPerSession(dishId: Long) {
        offersRemoved.add(dishId)
        _offersLogged.remove(dishId)
    }

    // Table and parking pickups are ready only with a non-empty delivery comment; every other
    // pickup type, null included, is ready at once.
    fun checkDeliveryInformationReady(): CartDeliveryState {
        return when (pickupType) {
            OrderPickupType.TO_THE_TABLE -> checkForErrorState(CartDeliveryState.CartToTableDeliveryError())
            OrderPickupType.TO_THE_PARKING -> {
                checkForErrorState(CartDeliveryState.CartToParkingDeliveryError())
            }
            else -> CartDeliveryState.CartDeliveryInfoReady
        }
    }

    private fun checkForErrorState(cartDeliveryError: CartDeliveryState): CartDeliveryState {
        return if (deliveryComment.isNullOrEmpty().not()) CartDeliveryState.CartDeliveryInfoReady
        else cartDeliveryError
    }

    // Logs the unavailable event only when the shared flag goes from available to unavailable. The
    // stored flag is !wasOfferAvailable || isAvailable, so it is false only when the previous
    // state was available and the offer now is not, e.g. an available dish in a blocked wrapper.
    // Then the event is sent and the flag set to true; a second call with the same unavailable
    // offer stores true and sends nothing.
    fun logEventOfferUnavailable(offerItem: CartItemUi, errorText: String) {
        val offerItemId = offerItem.rootDish.publicId.toLong()
        val isAvailable = offerItem.rootDish.isAvailable && !offerItem.isBlocked()
        _offersLogged[offerItemId] = !wasOfferAvailable || isAvailable

        wasOfferAvailable = isAvailable

        if (_offersLogged[offerItemId] == null || _offersLogged[offerItemId] == false) {
            analytics.log(PromotionUnavailableEvent(
                offerItem.rootDish.name,
                EventSource.CART_STEP_1,
                errorText
            ))
            _offersLogged[offerItemId] = true
        }
    }
}

/*
 * Turns user actions on the cart screen into analytics events and sends them through the injected
 * AnalyticsLogger. Most methods build one event, attach a fixed or mapped EventSource and call
 * logEvent. Some fill in data read at call time from the injected use cases, the delivery address
 * interactor, string resources or the promocode error mapper. Money and bonus amounts are divided
 * by 100f before logging. The save methods at the end log nothing: they store a source for an
 * event class through setCartEvent. The class holds no mutable state, so its methods can be called
 * in any order.
 */
package ru.welnonix.feature.cartV2.analytics

import app.analytics.address.AddressDeleteEvent
import app.analytics.address.AddressResultEvent
import app.analytics.address.AddressSelectEvent
import app.analytics.address.AddressUnavailableEvent
import app.analytics.events.AddressSelectPopupViewEvent
import app.analytics.events.AuthAndPayClickEvent
import app.analytics.events.ChangeCardClickEvent
import app.analytics.events.ChangePaymentClickEvent
import app.analytics.events.DeliveryMinPriceScreenEvent
import app.analytics.events.OrderMethodClickEvent
import app.analytics.events.PaymentAdCloseEvent
import app.analytics.events.PaymentAdClickEvent
import app.analytics.events.PaymentButtonFirstClickEvent
import app.analytics.events.PaymentButtonSecondClickEvent
import app.analytics.events.PaymentChoiceClickEvent
import app.analytics.events.PaymentPopupClickEvent
import app.analytics.events.PaymentTypeClickEvent
import app.analytics.events.PurchaseButtonDisplayEvent
import app.analytics.events.SyrovelSpendPopupClickEvent
import app.analytics.events.SyrovelSpendPopupViewEvent
import app.analytics.events.WelcomeDishPopupCloseEvent
import app.analytics.events.WelcomeDishPopupViewEvent
import app.analytics.events5.AuthStartScreenViewEvent
import app.analytics.promocode.PromoInputReason
import app.analytics.promocode.PromocodeDeleteDetailedEvent
import app.analytics.promocode.PromocodeOpenClickEvent
import app.analytics.promocode.PromocodePopupEvent
import app.analytics.promocode.PromocodeResultEvent
import app.analytics.promotion.PromotionDishBannerClickEvent
import app.analytics.promotion.PromotionUnavailableCloseEvent
import app.analytics.card.CardDeleteEvent
import analytics.upsale.UpsaleAddEvent
import analytics.upsale.UpsaleDeleteEvent
import app.webview.WebViewScreenViewEvent
import restaurantevents.ChangeRestaurantClickEvent
import analytics.auth.AuthYandexSelectEvent
import analytics.bankcard.BankCardAddClickEvent
import analytics.bankcard.BankCardAddErrorEvent
import analytics.bankcard.BankCardAddSuccessEvent
import analytics.events.AllBankScreenViewEvent
import analytics.events.BankSelectEvent
import analytics.events.RouteCreateClickEvent
import analytics.screen.EventSource
import address.trackAddressChange
import app.interactor.CartAddressesInteractor
import app.resources.StringResources
import app.analytics3.AnalyticsLogger
import app.payment3.PaymentMethodState
import cart.CartItemUi
import restaurant.GetCurrentRestaurantUseCase
import ordertype.GetCurrentOrderTypeUseCase
import tasteanalytics.GetOrderDishIdToTasteListUseCase2 as GetOrderDishIdToTasteListUseCase
import ru.welnonix.R
import ru.welnonix.common.analytics.event.cart_v2.CartScreenViewV2Event
import ru.welnonix.common.analytics.event.DishesForCrownsAddEvent
import ru.welnonix.common.analytics.event.ItemsCountEditEvent
import ru.welnonix.common.analytics.event.GeolocationDialogViewEvent
import ru.welnonix.common.configuration.PaymentMethod
import ru.welnonix.common.error.exception.delivery.DeliveryAddressUnavailableException
import ru.welnonix.domain.model.cartV2.SpecifyPaymentMethodNavigationSource
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto
import ru.welnonix.domain.model.cartV2_take_out.TakeOutOption
import ru.welnonix.domain.model.loyalty.KingClubCouponDish
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.order.cart.ICartItem
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.feature.cartV2.CartState
import ru.welnonix.feature.cartV2.promocode.PromocodeErrorMapper
import ru.welnonix.feature.cartV2.promocode.PromocodeError
import ru.welnonix.data.repository.repository_impl.cart.PromocodeRepository.PromocodeStatus
import kotlin.reflect.KClass
import javax.inject.Inject

/**
 * Логирование аналитики экрана "Корзина".
 */
class CartAnalyticsLogger @Inject constructor(
    private val analytics: AnalyticsLogger,
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
    private val promocodeErrorMapper: PromocodeErrorMapper,
    private val getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
    private val resourceManager: StringResources,
    private val deliveryAddressInteractor: CartAddressesInteractor,
    private val getOrderDishIdToTasteListUseCase: GetOrderDishIdToTasteListUseCase,
) {

    // =========================================================================
    // Вспомогательные методы
    // =========================================================================

    private fun getPromocodeResultErrorText(status: PromocodeStatus): String {
        // Any status other than NO_ERROR is wrapped as an order-check error. NO_ERROR still goes
        // through the mapper, so the text for a successful result also comes from the mapper.
        val error = if (status != PromocodeStatus.NO_ERROR) {
            PromocodeError.OrderCheck(status)
        } else {
            PromocodeError.NoError
        }
        // The second argument is true only when the current order type, read from the use case at
        // call time rather than from CartState, is DELIVERY.
        return promocodeErrorMapper.getPromocodeErrorText(
            error,
            getCurrentOrderTypeUseCase() == DeliveryOrderType.DELIVERY,
        )
    }

    /**
     * Logs nothing; it stores the source against the event class in AnalyticsLogger, and the three
     * save methods at the end of the class call it.
     */
    private fun saveSourceByEventClass(eventClass: KClass<*>, source: EventSource) {
        analytics.setCartEvent(eventClass, source)
    }

    /**
     * Конвертация SpecifyPaymentMethodNavigationSource в EventSource для аналитики.
     */
    private fun SpecifyPaymentMethodNavigationSource.toEventSource(): EventSource {
        // Only SPECIFY_PAYMENT_METHOD_BLOCK maps to CART_V2_PAYMENT_TYPE. Every other navigation
        // source, including any value added to the enum later, falls into the else branch and maps
        // to CART_V2_PAYMENT_TYPE_NOT_SELECTED.
        return when (this) {
            SpecifyPaymentMethodNavigationSource.SPECIFY_PAYMENT_METHOD_BLOCK ->
                EventSource.CART_V2_PAYMENT_TYPE

            else ->
                EventSource.CART_V2_PAYMENT_TYPE_NOT_SELECTED
        }
    }

    // =========================================================================
    // Основные экраны
    // =========================================================================

    fun logCartScreenViewEvent(
        state: CartState,
        cartPrice: Long,
        deliveryPrice: Long,
    ) {
        // The restaurant comes from the use case at call time, not from CartState, and its id is
        // forced non-null when the event is built.
        val restaurantId = getCurrentRestaurantUseCase().id

        // Each entry is destructured and its key dropped, so only the names of non-null tastes
        // remain. Two dishes with the same taste produce that name twice.
        val tasteNames = getOrderDishIdToTasteListUseCase.invoke().mapNotNull { (_, taste) -> taste?.name }

        // Counts units, not cart lines: two lines with counts 2 and 3 give a quantity of 5.
        val quantity = state.dishes.sumOf { it.rootDish.count }
        // The cart price is scaled by 100, so 12990 is logged as 129.9.
        val price = cartPrice / 100f

        // Counts the same units but only on lines whose root dish is not a discount. With a
        // discounted line of 2 and a regular line of 3, the result is 3.
        val nonDiscountQuantity = state.dishes
            .filter { !it.rootDish.isDiscount() }
            .sumOf { it.rootDish.count }

        // deliveryPrice is passed as received, without the division by 100 that is applied to
        // cartPrice.
        val analyticsEvent = CartScreenViewV2Event(
            quantity,
            price,
            restaurantId!!,
            nonDiscountQuantity,
            state.orderType,
            state.isPromocodeApplied,
            deliveryPrice,
            state.deliveryData.deliveryLogistType,
            tasteNames,
        )

        analytics.logEvent(analyticsEvent)
    }

    fun logDeliveryMinPriceScreenViewEvent() {
        analytics.logEvent(DeliveryMinPriceScreenEvent())
    }

    /**
     * The caller chooses the source, and the view and close methods pass it through unchanged.
     */
    fun logWelcomeDishPopupViewEvent(source: EventSource) {
        analytics.logEvent(WelcomeDishPopupViewEvent(source))
    }

    fun logWelcomeDishPopupCloseEvent(source: EventSource) {
        analytics.logEvent(WelcomeDishPopupCloseEvent(source = source))
    }

    /**
     * The navigation source is translated by toEventSource, so any value other than the
     * payment-method block is logged as CART_V2_PAYMENT_TYPE_NOT_SELECTED.
     */
    fun logWebViewScreenViewEvent(source: SpecifyPaymentMethodNavigationSource) {
        analytics.logEvent(WebViewScreenViewEvent(source.toEventSource()))
    }

    // =========================================================================
    // Действия с блюдами
    // =========================================================================

    fun logDishCountEditEvent(cartItem: CartItemUi, countType: ItemsCountEditEvent.CountType) {
        // When the root dish has no price, the event is logged with a null price instead of being
        // skipped.
        val itemPrice = cartItem.rootDish.price
        analytics.logEvent(
            ItemsCountEditEvent(
                countType = countType,
                name = cartItem.rootDish.name,
                price = if (itemPrice != null) {
                    // The price is divided by the line count in integer arithmetic before the
                    // float division by 100. For example, 35000 for 2 units gives 17500 and then
                    // 175.0, while 1000 for 3 units gives 333 and then 3.33.
                    itemPrice.actualPriceAsLong / cartItem.rootDish.count / 100f
                } else {
                    null
                },
                source = EventSource.CART_V2,
            ),
        )
    }

    /**
     * The upsale name and price are taken from the cart line's root dish, and the price is scaled
     * by 100 like the other amounts.
     */
    fun logUpsaleAddEvent(cartItem: CartItemUi) {
        analytics.logEvent(
            UpsaleAddEvent(
                dishName = "",
                source = EventSource.CART_V2,
                upsaleName = cartItem.rootDish.name,
                upsalePrice = cartItem.rootDish.price.actualPriceAsLong / 100f,
            ),
        )
    }

    /**
     * Mirrors logUpsaleAddEvent with the same field mapping, so add and delete events for one line
     * carry identical name and price.
     */
    fun logUpsaleDeleteEvent(cartItem: CartItemUi) {
        analytics.logEvent(
            UpsaleDeleteEvent(
                dishName = "",
                source = EventSource.CART_V2,
                upsaleName = cartItem.rootDish.name,
                upsalePrice = cartItem.rootDish.price.actualPriceAsLong / 100f,
            ),
        )
    }

    /**
     * The coupon's crown price is converted with toInt because the event field takes an Int.
     */
    fun logDishesForCrownsAddEvent(coupon: KingClubCouponDish) {
        analytics.logEvent(
            DishesForCrownsAddEvent(
                dishesForCrowns = coupon.name,
                crowns = coupon.coronasPrice.toInt(),
                source = EventSource.CART_V2,
            ),
        )
    }

    /**
     * The button name is resolved from the ym_source_delivery string resource at call time. The
     * order type comes from the use case rather than from a parameter.
     */
    fun logClickDeliveryOfferEvent(dishName: String) {
        analytics.logEvent(
            PromotionDishBannerClickEvent(
                promotionDishName = dishName,
                buttonName = resourceManager.getString(R.string.ym_source_delivery),
                source = EventSource.CART_V2,
                orderType = getCurrentOrderTypeUseCase(),
            ),
        )
    }

    /**
     * The button name comes from the ym_source_available_marathon string resource, and the source
     * is fixed to CART_V2.
     */
    fun logPromotionUnavailableCloseEvent() {
        analytics.logEvent(
            PromotionUnavailableCloseEvent(
                source = EventSource.CART_V2,
                buttonName = resourceManager.getString(R.string.ym_source_available_marathon),
            ),
        )
    }

    // =========================================================================
    // Промокод
    // =========================================================================

    fun logPromocodeOpenClickEvent() {
        analytics.logEvent(PromocodeOpenClickEvent())
    }

    fun logPromocodePopupEvent() {
        analytics.logEvent(PromocodePopupEvent())
    }

    /**
     * The status is sent as it is, together with the mapped text. A blank mapped text is replaced
     * with null by takeUnless, so the event carries error text only when the mapper returns
     * something non-blank.
     */
    fun logPromocodeResultEvent(status: PromocodeStatus) {
        analytics.logEvent(
            PromocodeResultEvent(
                promocodeErrorStatus = status,
                errorText = getPromocodeResultErrorText(status).takeUnless { it.isBlank() },
                source = EventSource.CART_V2,
            ),
        )
    }

    /**
     * The delete reason is passed straight through, and no source is attached here.
     */
    fun logPromocodeDeleteEvent(deleteReason: PromoInputReason) {
        analytics.logEvent(PromocodeDeleteDetailedEvent(deleteReason))
    }

    // =========================================================================
    // Оплата
    // =========================================================================

    fun logPaymentPopupClickEvent(
        buttonName: String,
        orderType: DeliveryOrderType,
        paymentMethod: PaymentMethod?,
    ) {
        // The button name, order type and method all come from the caller; only the source is
        // fixed to CART_V2.
        analytics.logEvent(
            PaymentPopupClickEvent(
                buttonName = buttonName,
                orderType = orderType,
                method = paymentMethod,
                source = EventSource.CART_V2,
            ),
        )
    }

    fun logPaymentButtonFirstClickEvent(
        orderType: DeliveryOrderType?,
        paymentMethod: PaymentMethod?,
        dishes: List<CartItemUi>,
        sberSyrovelToggle: Boolean = false,
    ) {
        // Only discounted dishes are kept, and each is reduced to its publicId parsed with toLong.
        // An id that is not a valid number makes toLong throw, and then no event is logged.
        val syrovelDishes = dishes
            .filter { it.rootDish.isDiscount() }
            .map { it.rootDish.publicId.toLong() }

        analytics.logEvent(
            PaymentButtonFirstClickEvent(
                type = orderType,
                method = paymentMethod,
                dishes = syrovelDishes,
                source = EventSource.CART_V2,
                sberspasiboToggle = sberSyrovelToggle,
            ),
        )
    }

    fun logPaymentButtonSecondClickEvent(
        orderType: DeliveryOrderType?,
        paymentMethod: PaymentMethod?,
        dishes: List<ICartItem>,
    ) {
        // Unlike the first click, every item is included with no discount filter, and ids come
        // from rootCommodity instead of rootDish.
        val syrovelDishes = dishes.map { it.rootCommodity.publicId.toLong() }

        analytics.logEvent(
            PaymentButtonSecondClickEvent(
                type = orderType,
                method = paymentMethod,
                dishes = syrovelDishes,
                source = EventSource.CART_V2,
            ),
        )
    }

    fun logPaymentTypeClickEvent(
        paymentMethod: PaymentMethod?,
        source: SpecifyPaymentMethodNavigationSource,
    ) {
        // A null payment method ends the call without logging anything.
        paymentMethod ?: return

        analytics.logEvent(
            PaymentTypeClickEvent(
                paymentMethod = paymentMethod,
                source = source.toEventSource(),
            ),
        )
    }

    fun logPaymentAdClick() {
        analytics.logEvent(PaymentAdClickEvent())
    }

    fun logPaymentAdClose() {
        analytics.logEvent(PaymentAdCloseEvent())
    }

    fun logPurchaseButtonDisplayEvent() {
        analytics.logEvent(PurchaseButtonDisplayEvent())
    }

    fun logPaymentMethodClick(isPaymentTypeSelected: Boolean) {
        // When a payment type is already selected, a change-payment event is logged; otherwise a
        // payment-choice event is logged.
        analytics.logEvent(
            if (isPaymentTypeSelected) {
                ChangePaymentClickEvent()
            } else {
                PaymentChoiceClickEvent()
            },
        )
    }

    // =========================================================================
    // СБП
    // =========================================================================

    fun logSbpBanksScreenOpenEvent() {
        // The source is fixed to CART_V2 for both the bank-list view and the bank selection.
        analytics.logEvent(AllBankScreenViewEvent(source = EventSource.CART_V2))
    }

    fun logSelectSbpBankEvent(bankName: String) {
        analytics.logEvent(
            BankSelectEvent(
                bankName = bankName,
                source = EventSource.CART_V2,
            ),
        )
    }

    // =========================================================================
    // Банковская карта
    // =========================================================================

    fun logBankCardAddClickEvent(source: SpecifyPaymentMethodNavigationSource) {
        analytics.logEvent(BankCardAddClickEvent(source = source.toEventSource()))
    }

    /**
     * A null errorText is passed on as null, and the source is mapped through toEventSource.
     */
    fun logBankCardAddErrorEvent(errorText: String?, source: SpecifyPaymentMethodNavigationSource) {
        analytics.logEvent(
            BankCardAddErrorEvent(
                source = source.toEventSource(),
                errorText = errorText,
            ),
        )
    }

    fun logBankCardAddSuccessEvent(
        items: List<PaymentMethodState>,
        source: SpecifyPaymentMethodNavigationSource,
    ) {
        // Takes the first item whose DTO is marked selected. Items with a null DTO fail the ==
        // true check and are skipped.
        val selectedPaymentMethod = items
            .firstOrNull { it.paymentMethodDto?.isSelected == true }
            ?.paymentMethodDto

        // A name is found only when the selected method is an added card with a non-null card and
        // serviceName. No selection, any other method type, or a missing value falls back to an
        // empty name.
        val bankCardName = (selectedPaymentMethod as? PaymentMethodDto.Card.Added)
            ?.card
            ?.serviceName
            ?: ""

        analytics.logEvent(
            BankCardAddSuccessEvent(
                source = source.toEventSource(),
                serviceName = bankCardName,
            ),
        )
    }

    fun logCardDeleteEvent() {
        // The source is fixed to CART_V2_PAYMENT_TYPE, not CART_V2.
        analytics.logEvent(CardDeleteEvent(EventSource.CART_V2_PAYMENT_TYPE))
    }

    // =========================================================================
    // Доставка
    // =========================================================================

    fun logAddressSelectEvent(source: EventSource) {
        analytics.logEvent(AddressSelectEvent(source = source))
    }

    fun logAddressSelectPopupView() {
        // The order type is read from the use case at the moment the popup is logged.
        analytics.logEvent(AddressSelectPopupViewEvent(getCurrentOrderTypeUseCase()))
    }

    fun logAddressDeleteEvent() {
        // The source is fixed to DELIVERY_ADDRESSES.
        analytics.logEvent(AddressDeleteEvent(source = EventSource.DELIVERY_ADDRESSES))
    }

    fun logAddressUnavailableEvent(address: UserDeliveryAddress? = null, source: EventSource? = null) {
        // An explicitly passed address wins over the interactor's current delivery address. If
        // both are null, the method returns and logs nothing.
        val addressData = address ?: deliveryAddressInteractor.getCurrentDeliveryAddress() ?: return

        // The source defaults to CART_V2, and missing coordinates leave lat and lon null. The
        // reason is the string for the address's own unavailability reason if it has one,
        // otherwise the ym_error_address_is_out_of_zone string.
        analytics.logEvent(
            AddressUnavailableEvent(
                source = source ?: EventSource.CART_V2,
                addressId = addressData.id,
                lat = addressData.coords?.latitude,
                lon = addressData.coords?.longitude,
                reason = resourceManager.getString(
                    addressData.deliveryUnavailabilityReason?.toAnalyticsReason()
                        ?: R.string.ym_error_address_is_out_of_zone,
                ),
            ),
        )
    }

    /**
     * Only inactive addresses are logged, one event each, with source DELIVERY_ADDRESSES. An empty
     * list or a list with no inactive address logs nothing.
     */
    fun logAddressUnavailableEvents(addresses: List<UserDeliveryAddress>) {
        addresses
            .filter { it.isInactive }
            .forEach {
                logAddressUnavailableEvent(it, EventSource.DELIVERY_ADDRESSES)
            }
    }

    fun logAddressResultEvent(
        address: UserDeliveryAddress?,
        deliveryAddress: UserDeliveryAddress?,
        throwable: Throwable?,
    ) {
        // A null throwable maps to "success", a DeliveryAddressUnavailableException to
        // "no_delivery", and any other throwable to "fail_request".
        val result = when (throwable) {
            null -> "success"
            is DeliveryAddressUnavailableException -> "no_delivery"
            else -> "fail_request"
        }
        // The DELIVERY_ADDRESSES source is stored for AddressResultEvent before trackAddressChange
        // runs, and this call has no source parameter to override it.
        saveSourceForAddressResultEvent(EventSource.DELIVERY_ADDRESSES)
        // Both addresses and the result string are passed to the trackAddressChange extension on
        // the logger.
        analytics.trackAddressChange(address, deliveryAddress, result)
    }

    fun logRouteCreateClickEvent() {
        analytics.logEvent(RouteCreateClickEvent(source = EventSource.CART_V2))
    }

    fun logOrderMethodClickEvent(takeOutOption: TakeOutOption) {
        // The chosen take-out option is passed as given, with the source fixed to CART_V2.
        analytics.logEvent(OrderMethodClickEvent(takeOutOption = takeOutOption, source = EventSource.CART_V2))
    }

    fun logChangeCartClickEvent() {
        analytics.logEvent(ChangeCardClickEvent())
    }

    /**
     * The bonus count is scaled by 100, so 2500f is logged as 25.0.
     */
    fun logSyrovelSpendPopupViewEvent(bonusCount: Float, source: EventSource) {
        analytics.logEvent(
            SyrovelSpendPopupViewEvent(
                bonusCount = bonusCount / 100f,
                source = source,
            ),
        )
    }

    fun logSyrovelSpendPopupClickEvent(
        bonusName: String,
        bonusCount: Float,
        bonusSpent: Float,
        source: EventSource,
    ) {
        // Both the bonus count and the amount spent are divided by 100. For example, 3000f and
        // 1500f become 30.0 and 15.0.
        analytics.logEvent(
            SyrovelSpendPopupClickEvent(
                buttonName = bonusName,
                bonusCount = bonusCount / 100f,
                bonusSpent = bonusSpent / 100f,
                source = source,
            ),
        )
    }

    fun logRestaurantSelectEvent() {
        // The source is CHOOSE_REST_OR_ADDRESS rather than CART_V2.
        analytics.logEvent(
            ChangeRestaurantClickEvent(
                EventSource.CHOOSE_REST_OR_ADDRESS,
            ),
        )
    }

    fun logAuthStartScreenViewEvent() {
        // The auth start screen view is tagged with CART_V2, and the auth-and-pay click carries no
        // source.
        analytics.logEvent(AuthStartScreenViewEvent(EventSource.CART_V2))
    }

    fun logAuthAndPayClickEvent() {
        analytics.logEvent(AuthAndPayClickEvent())
    }

    // =========================================================================
    // Аналитика: сохранение источника для последующих событий
    // =========================================================================

    /**
     * Подготавливает AnalyticsLogger к отправке события AddressResultEvent.
     */
    fun saveSourceForAddressResultEvent(source: EventSource) {
        // Only stores the source for AddressResultEvent; the event itself is not sent by this
        // method.
        saveSourceByEventClass(AddressResultEvent::class, source)
    }

    /**
     * Сохраняет источник события AuthYandexSelectEvent для последующего логирования.
     */
    fun saveSourceForAuthByYandexSelectedEvent() {
        // The source stored for AuthYandexSelectEvent is fixed to CART_V2.
        saveSourceByEventClass(AuthYandexSelectEvent::class, EventSource.CART_V2)
    }

    /**
     * Сохраняет источник события GeolocationDialogViewEvent.
     *
     * @param source Источник события
     */
    fun saveSourceForGeolocationDialogViewEvent(source: EventSource) {
        // Stores the caller's source for GeolocationDialogViewEvent without logging anything.
        saveSourceByEventClass(GeolocationDialogViewEvent::class, source)
    }
}

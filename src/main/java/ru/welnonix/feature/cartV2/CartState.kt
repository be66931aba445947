/*
 * Immutable cart screen state: the constructor fields hold loaded data and UI flags, and every
 * getter derives visibility, enablement or totals from them on each read. Getters build on one
 * another: address drives isDelivery, takeOutOptionUiItems drives selectedTakeOutOption, and
 * paymentMethodDto drives sberbankBankCard, which gates the Sber Syrovel block and the bonus
 * deduction in cartEntireCost. As a data class implementing ViewState, it is updated through copy,
 * and the derived values follow the new fields automatically.
 */
package ru.welnonix.feature.cartV2

import analytics.screen.EventSource
import app.dish.crowns.CrownsDish
import app.orderdetails.OrderDetailsUiItem
import app.payment3.PaymentMethodState
import app.result.LoadState
import app.takeout2.TakeOutOptionUiItem
import java.math.BigDecimal
import ru.welnonix.common.ui.custom_view.delivery_grades.DeliveryGradeCartUi
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.CartCost
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto
import ru.welnonix.domain.model.cartV2_payment.SberSbasiboState
import ru.welnonix.domain.model.cartV2_payment.hasSberSyrovel
import ru.welnonix.domain.model.cartV2_payment.sberSyrovelBalance
import ru.welnonix.domain.model.cartV2_payment.sberbankBankCard
import ru.welnonix.domain.model.cartV2_take_out.TakeOutOption
import ru.welnonix.domain.model.loyalty.KingClubCouponDish
import ru.welnonix.domain.model.order.DeliveryData
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.order.cart.CartDeliveryOfferItem
import ru.welnonix.domain.model.payment.sberbank.SberbankBankCard
import ru.welnonix.feature.cartV2.controllers.address.AddressModel
import ru.welnonix.feature.cartV2.controllers.notification.NotificationData
import ru.welnonix.feature.cartV2.controllers.offer.WelcomeOfferData
import ru.welnonix.feature.cartV2.controllers.promocode.PromocodeUiItem
import ru.welnonix.feature.cartV2.cooking_delay_picker.CookingDelayItem
import ru.welnonix.feature.cartV2.promocode.PromocodeError
import cart.CartItemUi
import state.ViewState

/**
 * isUpsaleLoading and isCrownDishesLoading default to true, so the upsale and crowns blocks count
 * as present before any data arrives. For crownDishes, null means no list at all, while an empty
 * list still keeps the spend-crowns block eligible.
 */
data class CartState(
    val source: EventSource? = null,
    val isAuthorized: Boolean = false,
    val orderType: DeliveryOrderType? = null,
    val address: AddressModel = AddressModel.None,
    val dishes: List<CartItemUi> = emptyList(),
    val crownDishesFull: List<KingClubCouponDish> = emptyList(),
    val crownDishes: List<CrownsDish>? = null,
    val crownBalance: Long = 0,
    val takeOutOptionUiItems: List<TakeOutOptionUiItem> = emptyList(),
    val offer: CartDeliveryOfferItem? = null,
    val isPromocodeApplied: Boolean = false,
    val cookingDelay: CookingDelayItem? = null,
    val telnoTiaCashbackPercentage: Int? = null,

    val paymentMethodDto: PaymentMethodDto? = null,
    val paymentMethodUiItem: PaymentMethodState? = null,
    val sberSbasiboState: SberSbasiboState = SberSbasiboState(),
    val promocode: PromocodeUiItem? = null,
    val orderDetailsUiItem: OrderDetailsUiItem? = null,
    val isPromocodeAvailable: Boolean = false,
    val isPromocodePopupOpened: Boolean = false,
    val cartCost: CartCost = CartCost(),
    val crownsAmount: Long = 0,
    val isYandexPlusBonusesAvailable: Boolean = false,
    val checkPriceBlockStatus: CartInteractor.NextButtonBlockReason = CartInteractor.NextButtonBlockReason.NO_BLOCK,
    val deliveryData: DeliveryData = DeliveryData(),
    val deliveryGradesUi: List<DeliveryGradeCartUi> = emptyList(),
    val minOrderPrice: Long? = null,
    val sberSyrovelMinOrderPrice: Long = 0L,
    val sberSyrovelMinBonusesToPay: Long = 0L,
    val isSberSyrovelMinOrderPriceReached: Boolean = false,
    val orderCheckUiState: LoadState = LoadState.Undefined,
    val welcomeOfferData: WelcomeOfferData? = null,
    val isWelcomeOfferDataLoading: Boolean = false,
    val promocodeErrorType: PromocodeError = PromocodeError.NoError,
    val upsales: List<CartItemUi> = emptyList(),
    val showUpsaleDown: Boolean = false,
    val showCrownDishesUp: Boolean = false,
    val isUpsaleLoading: Boolean = true,
    val isCrownDishesLoading: Boolean = true,
    val isGeoPositionAllowed: Boolean = false,
    val notificationData: NotificationData? = null,
    val isCartButtonVisible: Boolean = false,
    val wasSberSyrovelPopupShown: Boolean = false,
) : ViewState {

    // Only AddressModel.Delivery counts as delivery; None and every other address model are
    // treated as pickup by the getters below.
    val isDelivery: Boolean
        get() = address is AddressModel.Delivery

    // Both conditions must hold, and a balance equal to the minimum is enough: a balance of 500
    // with a minimum of 500 gives true.
    val hasEnoughSberSyrovelToPay: Boolean
        get() = paymentMethodDto.hasSberSyrovel &&
                paymentMethodDto.sberSyrovelBalance >= sberSyrovelMinBonusesToPay

    val isTelnoTiaSelected: Boolean
        get() = paymentMethodDto is PaymentMethodDto.TelnoTia

    val showWelcomeOfferLoading: Boolean
        get() = isWelcomeOfferDataLoading || isOrderCheckInProgress

    // An applied promocode with no discounted cart cost is read as a promocode acting on delivery
    // rather than on the cart.
    val isDeliveryPromocodeApplied: Boolean
        get() = isPromocodeApplied && cartCost.cartCostWithDiscount == null

    // Only the min-order-price block reason makes this false; any other block reason, including
    // NO_BLOCK, leaves it true.
    val isMinOrderPriceReached: Boolean
        get() = checkPriceBlockStatus != CartInteractor.NextButtonBlockReason.BLOCK_BY_MIN_ORDER_PRICE

    val isOrderCheckInProgress: Boolean
        get() = orderCheckUiState is LoadState.Loading

    val isOrderCheckFailed: Boolean
        get() = orderCheckUiState is LoadState.Error

    val yaPayBadgeSum: BigDecimal
        get() = BigDecimal.valueOf(cartCost.totalCartAmount.toLong())

    val isYaPayBadgeVisible: Boolean
        get() = isAuthorized && isTelnoTiaSelected && isYandexPlusBonusesAvailable

    // A single grade is not shown as a choice: at least two entries are needed, and the block also
    // hides after a failed order check.
    val isDeliveryGradesVisible: Boolean
        get() = deliveryGradesUi.size > 1 && !isOrderCheckFailed

    // The up and down upsale getters are mutually exclusive through showUpsaleDown, and both stay
    // true while loading even with an empty list.
    val isUpsaleBlockUp: Boolean
        get() = !showUpsaleDown && (upsales.isNotEmpty() || isUpsaleLoading)

    val isUpsaleBlockDown: Boolean
        get() = showUpsaleDown && (upsales.isNotEmpty() || isUpsaleLoading)

    // The same null-or-loading rule applies to the crowns blocks, with showCrownDishesUp choosing
    // the position; both require authorization.
    val isSpendCrownsBlockUp: Boolean
        get() = showCrownDishesUp && (crownDishes != null || isCrownDishesLoading) && isAuthorized

    val isSpendCrownsBlockDown: Boolean
        get() = !showCrownDishesUp && (crownDishes != null || isCrownDishesLoading) && isAuthorized

    val isAddressBlockedByMenuCheck: Boolean
        get() {
            // Pickup is blocked only by the two restaurant reasons and delivery only by
            // BLOCK_BY_ADDRESS, so a pickup cart with BLOCK_BY_ADDRESS gives false.
            if (!isDelivery && (checkPriceBlockStatus == CartInteractor.NextButtonBlockReason.BLOCK_BY_RESTAURANT ||
                        checkPriceBlockStatus == CartInteractor.NextButtonBlockReason.BLOCK_BY_RESTAURANT_PICKUP)
            ) {
                return true
            }
            return isDelivery && checkPriceBlockStatus == CartInteractor.NextButtonBlockReason.BLOCK_BY_ADDRESS
        }

    val isNotificationVisible: Boolean
        get() = notificationData != null

    // The delay is hidden only for pickup with a Parking option; pickup with no selected option
    // still shows it, because null is not Parking.
    val isCookingDelayVisible: Boolean
        get() = cookingDelay != null && (isDelivery || selectedTakeOutOption !is TakeOutOption.Parking)

    val isTakeOutOptionGeoPositionToggleVisible: Boolean
        get() = isTakeOutOptionsVisible && selectedTakeOutOption is TakeOutOption.Parking

    val isTakeOutOptionInfoVisible: Boolean
        get() {
            // A parking option counts as filled in when either a car is set or the comment is
            // non-empty.
            val hasCar = (selectedTakeOutOption as? TakeOutOption.Parking)?.let {
                it.car != null || !it.comment.isNullOrEmpty()
            } ?: false
            val hasTableNumber = (selectedTakeOutOption as? TakeOutOption.Table)?.let {
                !it.tableNumber.isNullOrEmpty()
            } ?: false
            return isTakeOutOptionsVisible && (hasCar || hasTableNumber)
        }

    // This gates both the geo-position toggle and the option info, so neither appears for
    // delivery, guests or an empty option list.
    val isTakeOutOptionsVisible: Boolean
        get() = isAuthorized && !isDelivery && takeOutOptionUiItems.isNotEmpty()

    val isSberSyrovelBlockVisible: Boolean
        get() = isAuthorized && sberbankBankCard != null

    val isPromocodeItemVisible: Boolean
        get() = promocode != null

    val isWelcomeOfferAvailable: Boolean
        get() = welcomeOfferData != null

    val isOfferAvailable: Boolean
        get() = offer != null

    val isPaymentMethodBlockVisible: Boolean
        get() = isAuthorized && paymentMethodUiItem != null

    val sberbankBankCard: SberbankBankCard?
        get() = paymentMethodDto.sberbankBankCard

    val isOrderDetailsBlockVisible: Boolean
        get() = orderDetailsUiItem != null

    // A zero percentage hides the block just like a missing one.
    val isTelnoTiaBlockVisible: Boolean
        get() = telnoTiaCashbackPercentage != null && telnoTiaCashbackPercentage > 0

    val isCrownsAmountVisible: Boolean
        get() = isAuthorized && crownsAmount > 0

    val isCartBtnEnabled: Boolean
        get() {
            // One available dish is enough to enable the button.
            for (dish in dishes) {
                if (dish.rootDish.isAvailable) {
                    return true
                }
            }
            // With no available dish, including an empty cart, the button stays enabled only for
            // guests: an authorized user with two unavailable dishes gets false.
            return !isAuthorized
        }

    // Sber Syrovel bonuses are subtracted only when they can actually be spent on this order
    val cartEntireCost: Long
        get() {
            // The total includes fees and is the base from which entered bonuses may be
            // subtracted.
            val totalCartCostWithFeesLong = cartCost.totalCartCostWithFeesLong()
            val bonusesEnteredAmount = sberSbasiboState.withdrawAmount

            // Every condition must hold. A promocode excludes bonuses, and the strict comparison
            // means bonuses equal to or above the total are not subtracted at all.
            val bonuses = if (isSberSyrovelBlockVisible &&
                sberSbasiboState.useBonuses &&
                isSberSyrovelMinOrderPriceReached &&
                !isPromocodeApplied &&
                totalCartCostWithFeesLong > bonusesEnteredAmount
            ) {
                bonusesEnteredAmount
            } else {
                0L
            }

            // For a total of 1000 and 300 entered bonuses with all conditions met, the result is
            // 700; with 1000 entered bonuses, it stays 1000.
            return totalCartCostWithFeesLong - bonuses
        }

    val selectedTakeOutOptionUiItem: TakeOutOptionUiItem?
        get() {
            // If several items are flagged as selected, the first one in list order wins; with
            // none flagged, the result is null.
            return takeOutOptionUiItems.firstOrNull { it.isSelected }
        }

    val selectedTakeOutOption: TakeOutOption?
        get() {
            return selectedTakeOutOptionUiItem?.takeOutOption
        }
}

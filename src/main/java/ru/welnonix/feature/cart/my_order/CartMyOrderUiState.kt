package ru.welnonix.feature.cart.my_order

import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.CartCost
import ru.welnonix.feature.cart.common.DeliveryGradesState

/**
 * Стейт для моего заказа
 * @param cartDeliveryUiState стейт выбора адреса в блоке заказа
 * @param isPromocodeActive состояние показа промокода
 * @param isDelivery признак что заказ на доставку
 * @param isAuthorised признак что пользователь авторизоваван
 * @param isActionButtonStateEnabled состояние кнопки "Оформить заказ"
 * @param isActionButtonStateLoading состояние загрузки кнопки "Оформить заказ"
 * @param isOrderCheckUpdated состояние загрузки расчета стоимости заказа
 * @param cartCost информация о стоимости всей корзины
 * @param checkPriceBtnState причины по которой кнопка "Оформить заказ" блокируется
 * @param isPriceLoading признак вывода анимации загрузки для суммы или скелетона
 */
data class CartMyOrderUiState(
    val cartDeliveryUiState: DeliveryGradesState = DeliveryGradesState.Empty,
    val isPromocodeActive: Boolean = false,
    val isDelivery: Boolean = false,
    val isAuthorised: Boolean = false,
    val isActionButtonStateEnabled: Boolean = true,
    val isActionButtonStateLoading: Boolean = false,
    val isOrderCheckUpdated: Boolean = false,
    val cartCost: CartCost = CartCost(),
    val checkPriceBtnState: CartInteractor.NextButtonBlockReason = CartInteractor.NextButtonBlockReason.NO_BLOCK,
    val isPriceLoading: Boolean = false,
) {
    /**
     * Computed once at construction, so copy() recomputes it. The button is enabled only when the
     * flag is on and the block reason is NO_BLOCK; either one alone disables it.
     */
    val isActionButtonEnabled: Boolean =
        isActionButtonStateEnabled && checkPriceBtnState == CartInteractor.NextButtonBlockReason.NO_BLOCK
    /**
     * True when a promocode is active but the cost carries no discounted total
     * (cartCostWithDiscount is null).
     */
    val isPromocodeWithoutDiscount: Boolean = isPromocodeActive && cartCost.cartCostWithDiscount == null
}

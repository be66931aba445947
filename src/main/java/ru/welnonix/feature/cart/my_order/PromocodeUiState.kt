package ru.welnonix.feature.cart.my_order

/**
 * Стейт для отображения промокода
 * @param isEnabled флаг доступности полей
 * @param isAvailable признак доступности ввода
 * @param isAuthorised признак что пользователь авторизоваван
 * @param isLoading выводить ли анимацию загрузки
 * @param isApplied признак применения промокода
 * @param isOrderCheckPassed признак пройденного чека
 * @param couponText значение промокода
 * @param descriptionText текст применения/не применения промокода
 * @param errorText текст ошибки
 * @param buttonState стиль кнопки
 */
data class PromocodeUiState(
    val isEnabled: Boolean = true,
    val isAvailable: Boolean = false,
    val isAuthorised: Boolean = false,
    val isLoading: Boolean = false,
    val isApplied: Boolean = false,
    val isOrderCheckPassed: Boolean = false,
    val couponText: String = "",
    val descriptionText: String = "",
    val errorText: String = "",
    val buttonState: CartButtonStyle = CartButtonStyle.FillStyle.instance,
) {
    /**
     * Alias of isApplied, read on every access, so it always matches the current copy.
     */
    val isPromocodeApplied: Boolean
        get() = isApplied

    /**
     * Alias of couponText; an empty string means no code has been entered.
     */
    val couponTextValue: String
        get() = couponText
}

package ru.welnonix.domain.model.payment

/**
 * Типы способов оплаты.
 */
enum class PaymentType {
    /**
     * Способы оплаты.
     */
    PAYMENT,

    /**
     * Методы, для которых можно произвести вычет стоимости заказа.
     */
    DISCOUNT
}

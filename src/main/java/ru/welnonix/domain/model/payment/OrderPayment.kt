package ru.welnonix.domain.model.payment

import ru.welnonix.domain.model.profile.BonusType

/**
 * Zero defaults let a payment be built from its method alone. bonusType and sbpBankId stay null
 * unless set.
 */
data class OrderPayment(
    /**
     * Используемый способ оплаты.
     */
    val method: IPaymentMethod,
    /**
     * Сумма оплаты при помощи вышеуказанного метода.
     */
    val amount: Long = 0,
    /**
     * Используемая сумма бонусов.
     */
    val bonus: Long = 0,
    /**
     * Тип используемых бонусов.
     */
    val bonusType: BonusType? = null,
    /**
     * id банка, если к оплате по СБП
     */
    val sbpBankId: String? = null
)

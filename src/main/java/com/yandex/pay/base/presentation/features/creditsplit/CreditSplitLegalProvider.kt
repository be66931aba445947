package com.yandex.pay.base.presentation.features.creditsplit

/**
 * Интерфейс, предоставляющий текст кредитной оферты
 */
interface CreditSplitLegalProvider {

    /**
     * Read as a property, so an implementation may compute it on each access.
     */
    val creditSplitLegalText: String
}

package ru.welnonix.domain.model.order

import org.joda.time.DateTime

/**
 * Extra order settings: scheduled cooking time and take-away flag.
 */
interface IOrderAuxProperty {
    /**
     * Время приготовления.
     */
    var cookingTime: DateTime?

    /**
     * Самовывоз.
     */
    var isTakeAwayStatus: Boolean

    /**
     * Получить количество секунд до заказанного предзаказа.
     */
    val cookingDelaySecondsFromNow: Long
}

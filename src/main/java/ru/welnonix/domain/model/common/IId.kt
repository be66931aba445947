package ru.welnonix.domain.model.common

import java.io.Serializable

/**
 * Интерфейс для всех идентификаторов.
 */
interface IId : Serializable, Comparable<IId> {
    /**
     * Получить значение идентификатора.
     */
    val value: Any

    /**
     * Вес идентификатора.
     */
    val weight: Int
}

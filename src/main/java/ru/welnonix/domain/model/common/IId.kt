package ru.welnonix.domain.model.common

import java.io.Serializable

/**
 * Интерфейс для всех идентификаторов.
 */
interface IId : Serializable, Comparable<IId> {
    /**
     * Получить значение идентификатора.
     */
    fun getValue(): Any

    /**
     * Вес идентификатора.
     */
    fun getWeight(): Int
}

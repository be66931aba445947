package ru.welnonix.domain.model.common

import java.io.Serializable

/**
 * Public identifier that can be compared with an IId and converted to Long.
 */
interface IPublicId : Comparable<IPublicId>, Serializable {

    /**
     * Сравнение с идентификатором типа [IId].
     */
    fun isEqualsToOldIId(id: IId?): Boolean

    /**
     * Получение идентификатора в Long-представлении.
     */
    fun toLong(): Long
}

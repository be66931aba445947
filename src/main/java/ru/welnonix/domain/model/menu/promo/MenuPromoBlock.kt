package ru.welnonix.domain.model.menu.promo

/**
 * A promo block of the menu: its content [data] and where it stands, after the category
 * [parentId] at position [index].
 */
open class MenuPromoBlock<T>(
    val parentId: Long = 0L,
    val index: Int = 0,
    val data: T? = null,
)

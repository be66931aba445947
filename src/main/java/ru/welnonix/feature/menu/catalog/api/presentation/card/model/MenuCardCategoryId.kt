package ru.welnonix.feature.menu.catalog.api.presentation.card.model

import android.os.Parcelable

/**
 * Sealed and Parcelable, so each subclass supplies its own CREATOR.
 */
sealed class MenuCardCategoryId(
    // Id категории
    @JvmField val id: Long,
) : Parcelable {
    // Возвращает id категории
    open fun getId(): Long = id
}

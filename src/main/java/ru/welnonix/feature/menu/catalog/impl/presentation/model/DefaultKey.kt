/*
 * A key for generic menu items; as a data class, its equality compares the key string.
 */
package ru.welnonix.feature.menu.catalog.impl.presentation.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class DefaultKey(override val key: String) : MenuItemKey(key)

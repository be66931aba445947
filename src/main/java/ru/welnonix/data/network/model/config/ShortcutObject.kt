/*
 * Plain holder for an optional shortcut title and URL.
 */
package ru.welnonix.data.network.model.config

import kotlin.jvm.JvmField

data class ShortcutObject(
    @JvmField val title: String? = null,
    @JvmField val url: String? = null
)

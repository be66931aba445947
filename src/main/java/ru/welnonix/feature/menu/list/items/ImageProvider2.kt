package ru.welnonix.feature.menu.list.items

import androidx.annotation.DrawableRes

/**
 * Where a category tab takes its icon from.
 */
sealed class ImageProvider2 {

    data object NoImageProvider : ImageProvider2()

    data class UrlImageProvider(val url: String) : ImageProvider2()

    data class ResourceImageProvider(@DrawableRes val resourceId: Int) : ImageProvider2()
}

package ru.welnonix.common.menu

import ru.welnonix.model.api.api_impl.MenuPromosInfo.MenuPromoStory

/**
 * A horizontal feed of stories.
 */
data class StoriesFeedBlock(val stories: List<MenuPromoStory>, val index: Int) : MenuBlock(index)

package ru.welnonix.feature.basket.common.cardpicker

/**
 * How the card picker of the basket's pay step is titled: DefaultMode keeps the layout's title,
 * SubtitleMode also shows the subtitle, and SyrovelMode lets pay only with a card that takes
 * Syrovel bonuses.
 */
sealed class FragmentMode {
    object DefaultMode : FragmentMode()
    object StandardMode : FragmentMode()
    object SyrovelMode : FragmentMode()
    object SubtitleMode : FragmentMode()
}

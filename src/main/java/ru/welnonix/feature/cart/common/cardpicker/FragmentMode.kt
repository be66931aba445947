package ru.welnonix.feature.cart.common.cardpicker

/**
 * NoneMode shows an empty subtitle, and SyrovelMode gates paying on cards that can use bonuses.
 */
sealed class FragmentMode {
    object PaymentMode : FragmentMode()
    object NoneMode : FragmentMode()
    object SyrovelMode : FragmentMode()
}

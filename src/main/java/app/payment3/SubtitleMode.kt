package app.payment3

/**
 * What the second line of a payment method row shows: nothing (Empty, None), the "attached" label
 * (Default), the bonus points of a card (Bonus, Points), the service fee or a price, or a
 * processing status text.
 */
sealed class SubtitleMode {
    data object Empty : SubtitleMode()
    data object Default : SubtitleMode()
    data object None : SubtitleMode()
    data class Bonus(val count: Long) : SubtitleMode()
    data class Points(val count: Long) : SubtitleMode()
    data class ServiceFee(val fee: Int) : SubtitleMode()
    data class Price(val price: Long) : SubtitleMode()
    data class Text(val text: String) : SubtitleMode()
}

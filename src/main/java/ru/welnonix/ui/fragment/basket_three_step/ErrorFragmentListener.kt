package ru.welnonix.ui.fragment.basket_three_step

/**
 * Host of an [ErrorFragment]: told when the user taps the error.
 */
interface ErrorFragmentListener {

    fun onErrorFragmentClick()
}

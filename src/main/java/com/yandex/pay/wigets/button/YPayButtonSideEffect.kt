package com.yandex.pay.wigets.button

/**
 * One-off events of the pay button's store, delivered to the button apart from its state.
 */
interface YPayButtonSideEffect

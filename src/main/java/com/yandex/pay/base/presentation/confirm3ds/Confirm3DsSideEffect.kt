package com.yandex.pay.base.presentation.confirm3ds

/**
 * One-off events of a 3DS confirmation screen.
 */
internal interface Confirm3DsSideEffect

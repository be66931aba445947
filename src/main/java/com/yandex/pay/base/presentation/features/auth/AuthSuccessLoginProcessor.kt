package com.yandex.pay.base.presentation.features.auth

/**
 * Continues the payment after the user signs in, from the screen its flow starts with.
 */
internal interface AuthSuccessLoginProcessor {

    fun onSuccessLogin()
}

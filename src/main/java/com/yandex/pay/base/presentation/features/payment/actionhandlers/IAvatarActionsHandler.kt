package com.yandex.pay.base.presentation.features.payment.actionhandlers

internal interface IAvatarActionsHandler {
    /**
     * The user avatar was tapped: shows the user's settings, or signs in when nobody is signed in.
     */
    fun selectUser()
}

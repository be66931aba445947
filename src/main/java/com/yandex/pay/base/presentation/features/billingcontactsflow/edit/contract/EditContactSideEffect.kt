package com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract

import androidx.annotation.StringRes

internal sealed interface EditContactSideEffect {

    /**
     * Asks to confirm removing the contact.
     */
    object RemoveDialog : EditContactSideEffect

    /**
     * The contact was saved.
     */
    object Success : EditContactSideEffect

    /**
     * A text for screen readers to announce.
     */
    data class AccessibilityAnnouncement(@StringRes val resId: Int) : EditContactSideEffect
}

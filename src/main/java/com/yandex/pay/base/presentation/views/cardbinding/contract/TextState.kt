/*
 * Lists two display states for text, regular and masked.
 */
package com.yandex.pay.base.presentation.views.cardbinding.contract

enum class TextState {
    REGULAR,
    MASKED,
}

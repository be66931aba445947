/*
 * Names three kinds of animated change: removal, update and addition.
 */
package com.yandex.pay.feature.splitview.anim

internal enum class AnimationAction {
    REMOVE,
    UPDATE,
    ADD,
}

/*
 * Turns off change animations if the RecyclerView's animator is a SimpleItemAnimator; otherwise
 * does nothing.
 */
package com.yandex.pay.core.widgets.recycler

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

fun RecyclerView.disableUpdatesAnimation() {
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}

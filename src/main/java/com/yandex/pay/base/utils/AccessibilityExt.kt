/*
 * Accessibility helpers for views: moving accessibility focus, replacing a view's accessibility
 * delegate so its node info reports a given class name or is edited by a callback, locking a view
 * while keeping it non-clickable, and spacing out a string's characters.
 */
package com.yandex.pay.base.utils

import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.yandex.pay.core.design.extensions.setLocked

/**
 * Returns the same view for chaining; it requests accessibility focus and then sends a selection
 * event.
 */
internal fun View.accessibilityFocus(): View = apply {
    performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null)
    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
}

internal fun View.setAccessibilityNodeClass(clazz: Class<out View>) {
    // Replaces any existing delegate, so if this and setAccessibilityNodeClassInfo are both called
    // on one view, only the last call takes effect.
    ViewCompat.setAccessibilityDelegate(this, object: AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.setClassName(clazz.name)
        }
    })
}

internal fun View.setAccessibilityNodeClassInfo(infoFun: (AccessibilityNodeInfoCompat) -> Unit) {
    ViewCompat.setAccessibilityDelegate(this, object: AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            infoFun(info)
        }
    })
}

internal fun View.setLockedButAlwaysDisableIsClickable(isLocked: Boolean) {
    setLocked(isLocked)

    // the view stays non-clickable whatever the locked state
    isClickable = false
}

/**
 * For example, "1234" becomes "1 2 3 4"; an empty string stays empty.
 */
internal fun String.spellOut(): String = toList().joinToString(" ")

/*
 * Adjusts how views appear to accessibility services. The two node-info helpers each replace the
 * view's AccessibilityDelegate, so only the last one called takes effect; both apply the default
 * node setup first and then override it. The rest move accessibility focus to a view and space out
 * a string's characters.
 */
package com.yandex.pay.core.design.extensions

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

public fun View.setLockedButAlwaysDisableIsClickable(isLocked: Boolean) {
    this.isLocked = isLocked
    // Clickability is cleared whatever lock state is set.
    isClickable = false
}

public fun View.setAccessibilityNodeClass(clazz: Class<out View>) {
    ViewCompat.setAccessibilityDelegate(
        this,
        object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.className = clazz.name
            }
        }
    )
}

public fun View.setAccessibilityNodeClassInfo(infoFun: AccessibilityNodeInfoCompat.() -> Unit) {
    ViewCompat.setAccessibilityDelegate(
        this,
        object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.run(infoFun)
            }
        }
    )
}

/**
 * Returns the same view so calls can be chained.
 */
public fun View.accessibilityFocus(): View {
    performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
    return this
}

public fun String.spellOut(): String {
    // Example: "123" becomes "1 2 3"; an empty string stays empty.
    return toList().joinToString(separator = " ")
}

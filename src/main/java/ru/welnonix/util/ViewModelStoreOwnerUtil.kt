package ru.welnonix.util

import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

/**
 * The owner of the view models this view shares with its screen: the one set on the view tree,
 * else the activity that hosts the view.
 */
fun View.findViewModelStoreOwner(): ViewModelStoreOwner {
    findViewTreeViewModelStoreOwner()?.let { return it }
    var context = context
    while (context !is ViewModelStoreOwner && context is ContextWrapper) {
        context = context.baseContext
    }
    return checkNotNull(context as? ViewModelStoreOwner) { "View is not attached to a ViewModelStoreOwner" }
}

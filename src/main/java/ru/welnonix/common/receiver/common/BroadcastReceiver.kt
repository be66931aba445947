/*
 * Ties a broadcast receiver's registration to a lifecycle owner. The builder fills a
 * BroadcastActionRegistry once, and its filter and handler list are kept. The receiver registers
 * on start, unregisters on stop and stops observing on destroy.
 */
package ru.welnonix.common.receiver.common

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.broadcast.BroadcastActionRegistry
import app.broadcast.IntentActionHandler

class BroadcastReceiver<T>(
    private val context: T,
    private val exported: Boolean,
    builder: BroadcastActionRegistry.() -> Unit
) : android.content.BroadcastReceiver(), DefaultLifecycleObserver, LifecycleObserver where T : Context, T : LifecycleOwner {

    private val filter: IntentFilter
    private val executors: List<IntentActionHandler>

    init {
        val registry = BroadcastActionRegistry()
        builder(registry)
        filter = registry.filter
        executors = registry.handlers
        // Lifecycle replays the missed events to a new observer, so if the owner is already
        // started, onStart runs right away and registers the receiver.
        context.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        context.lifecycle.removeObserver(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Only the first handler whose matches accepts the intent runs. An intent that no handler
        // matches is dropped.
        executors.firstOrNull { it.matches(intent) }?.execution?.invoke(intent)
    }

    override fun onStart(owner: LifecycleOwner) {
        ContextCompat.registerReceiver(
            context,
            this,
            filter,
            if (exported) ContextCompat.RECEIVER_EXPORTED else ContextCompat.RECEIVER_NOT_EXPORTED,
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // This undoes the registration made in onStart, so the receiver is registered only while
        // the owner is started.
        context.unregisterReceiver(this)
    }
}

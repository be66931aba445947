package ru.welnonix.util.rx

import io.reactivex.disposables.Disposable

/**
 * Delayed refreshes of a screen, and the signal the screen sends once it is ready to show them.
 */
object RxDelay {

    /**
     * Sent by a screen once it has resumed.
     */
    object Ready

    /**
     * Runs [action] on the main thread once [delayMillis] have passed; disposing the result
     * cancels it.
     */
    fun schedule(action: () -> Unit, delayMillis: Long): Disposable =
        RxEvents.runAfterDelay({ action() }, delayMillis)
}

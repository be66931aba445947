package rxutils

import io.reactivex.Completable
import io.reactivex.disposables.Disposable

/**
 * Subscribes and runs [action] once this completes; an error is dropped.
 */
fun Completable.subscribeAndRun(action: () -> Unit): Disposable = subscribe({ action() }, {})

/*
 * Shared helpers for constraint-tracking workers that complete a settable future with a
 * WorkManager failure or retry result, plus a prefixed log tag.
 */
package work.constraints

import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.utils.futures.SettableFuture

internal val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

/**
 * SettableFuture.set returns false if the future is already complete, and the future then keeps
 * its first result.
 */
internal fun failFuture(future: SettableFuture<ListenableWorker.Result>) = setFailure(future)

internal fun retryFuture(future: SettableFuture<ListenableWorker.Result>) = setRetry(future)

private fun setFailure(future: SettableFuture<ListenableWorker.Result>) = future.set(ListenableWorker.Result.failure())

private fun setRetry(future: SettableFuture<ListenableWorker.Result>) = future.set(ListenableWorker.Result.retry())

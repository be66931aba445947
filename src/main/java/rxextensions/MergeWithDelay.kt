package rxextensions

import io.reactivex.Completable
import java.util.concurrent.TimeUnit

/**
 * Completes when [source] has completed and at least [minDurationMs] have passed since the
 * subscription, so a fast source still takes the minimum time. An error of [source] ends it at
 * once.
 */
fun mergeWithDelay(source: Completable, minDurationMs: Long): Completable =
    Completable.mergeArray(source, Completable.timer(minDurationMs, TimeUnit.MILLISECONDS))

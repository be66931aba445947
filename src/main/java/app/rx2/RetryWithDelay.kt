/*
 * Supplies a retryWhen handler. Each upstream error either schedules a resubscription after a
 * fixed delay or passes the error on once the attempt budget runs out.
 */
package app.rx2

import io.reactivex.functions.Function
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

internal class RetryWithDelay(
    private val maxRetries: Int,
    private val delaySeconds: Long,
    private val scheduler: Scheduler,
) : Function<Any, ObservableSource<*>> {
    /**
     * This counter lives for the whole instance and is never reset. Reusing one instance on
     * several streams drains a single shared budget.
     */
    private val remainingAttempts = AtomicInteger(maxRetries)

    @Throws(Exception::class)
    override fun apply(v: Any) = retryOnErrors(v as Observable<Throwable>)

    fun retryOnErrors(throwableObservable: Observable<Throwable>) =
        throwableObservable.flatMap { throwable -> resolveRetry(throwable) }

    private fun resolveRetry(throwable: Throwable): ObservableSource<*> =
        if (remainingAttempts.decrementAndGet() <= 0) {
            Observable.error<Any>(throwable)
        } else {
            // The timer's single emission is what makes retryWhen resubscribe to the source.
            Observable.timer(this.delaySeconds, TimeUnit.SECONDS, scheduler)
        }
}

/*
 * Builds RxJava timers that deliver to the main thread. One is a periodic counter that skips ticks
 * while a shared flag is set. The other runs a delayed one-shot action.
 */
package app.rx2

import schedulers.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import rx.android.scheduler.MainThreadSchedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

object PausableTimer {
    /**
     * The flag is read on every tick, so a caller can pause and resume without resubscribing.
     * Skipped ticks do not advance the count: if ticks 3 and 4 are paused, the emitted values are
     * 0, 1, 2 and then 3 on tick 5.
     */
    fun intervalUnlessPaused(isPaused: AtomicBoolean, period: Long, timeUnit: TimeUnit = TimeUnit.MILLISECONDS): Observable<Long> {
        // Created once per call, so every subscriber to the returned Observable shares and
        // advances this one counter.
        val time = AtomicLong()
        return RxUtils.observeOnMainObservable(
            RxUtils.subscribeOnIoObservable(
                Observable.interval(period, timeUnit)
            )
        )
            .filter { !isPaused.get() }
            .map { time.getAndIncrement() }
    }

    /**
     * Disposing the result before the delay elapses stops the action from running.
     */
    @JvmStatic
    fun scheduleDelayed(action: Runnable, millis: Long): Disposable =
        Observable.timer(millis, TimeUnit.MILLISECONDS)
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribeOn(SchedulerProvider.computation())
            .subscribe { action.run() }

    enum class Singleton {
        INSTANCE
    }
}

package schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The Rx schedulers the app subscribes and observes on.
 */
object SchedulerProvider {

    /**
     * Blocking work: network, database, files.
     */
    @JvmStatic
    fun io(): Scheduler = Schedulers.io()

    @JvmStatic
    fun ioScheduler(): Scheduler = io()

    /**
     * Work that must not run on the main thread; it may block, so it shares the io pool.
     */
    @JvmStatic
    fun background(): Scheduler = Schedulers.io()

    @JvmStatic
    fun backgroundScheduler(): Scheduler = background()

    @JvmStatic
    fun computation(): Scheduler = Schedulers.computation()

    @JvmStatic
    fun newThread(): Scheduler = Schedulers.newThread()

    @JvmStatic
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun ui(): Scheduler = mainThread()
}

package schedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * Background work off the main thread: network, database, files.
 */
object BackgroundScheduler {

    @JvmStatic
    fun get(): Scheduler = Schedulers.io()

    @JvmStatic
    fun background(): Scheduler = get()

    @JvmStatic
    fun io(): Scheduler = get()

    @JvmStatic
    fun scheduler(): Scheduler = get()
}

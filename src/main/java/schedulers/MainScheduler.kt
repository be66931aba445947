package schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The Android main thread, where results are observed for the UI.
 */
object MainScheduler {

    @JvmStatic
    fun get(): Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun main(): Scheduler = get()

    @JvmStatic
    fun mainThread(): Scheduler = get()
}

/*
 * Provides an RxJava scheduler whose workers run a task in place when it is scheduled from the
 * Android main thread and post it to the main-thread scheduler otherwise. Each worker pairs a
 * trampoline worker with a main-thread worker.
 */
package app.concurrency

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ru.welnonix.common.ui.view_provider.isMainThread

object ImmediateOrMainScheduler : Scheduler() {

    private val immediateScheduler: Scheduler = Schedulers.trampoline()
    private val mainScheduler: Scheduler = AndroidSchedulers.mainThread()

    /**
     * A new pair of inner workers is made per call, so disposing one worker leaves the others
     * running.
     */
    override fun createWorker(): Worker {
        val immediateWorker = immediateScheduler.createWorker()
        val mainWorker = mainScheduler.createWorker()

        return CompositeWorker(immediateWorker, mainWorker)
    }

    // Runs work in place when already on the main thread, otherwise posts it to the main thread.
    private class CompositeWorker(
        private val immediateWorker: Worker,
        private val mainWorker: Worker
    ) : Worker() {

        /**
         * The thread is checked on each schedule call, so tasks from one worker can take either
         * path.
         */
        override fun schedule(run: Runnable, delay: Long, unit: TimeUnit): Disposable =
            if (isMainThread()) {
                immediateWorker.schedule(run, delay, unit)
            } else {
                mainWorker.schedule(run, delay, unit)
            }

        override fun dispose() {
            mainWorker.dispose()
            immediateWorker.dispose()
        }

        /**
         * Counts as disposed only when both inner workers are.
         */
        override fun isDisposed(): Boolean =
            immediateWorker.isDisposed && mainWorker.isDisposed
    }
}

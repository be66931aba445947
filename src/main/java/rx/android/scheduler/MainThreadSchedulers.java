/*
 * Supplies the RxJava scheduler for the Android main thread. It is backed by a non-async
 * HandlerScheduler on the main Looper, and RxAndroidPlugins hooks can replace it at creation and
 * on each request.
 */
package rx.android.scheduler;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;

import java.util.concurrent.Callable;

public abstract class MainThreadSchedulers {
    /**
     * The init hook runs once at class load and can substitute another scheduler for the default.
     */
    private static final Scheduler cachedMainThread = RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
        @Override // java.util.concurrent.Callable
        public Scheduler call() {
            return SchedulerHolder.scheduler;
        }
    });

    private abstract static class SchedulerHolder {
        /**
         * The holder class delays creating the Handler until the scheduler is first needed, and
         * class loading makes that creation run once.
         */
        static final Scheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }

    public static Scheduler mainThread() {
        // Applies any main-thread scheduler hook on every call, so an override set later still
        // takes effect.
        return RxAndroidPlugins.onMainThreadScheduler(cachedMainThread);
    }
}

/*
 * RxJava Scheduler that runs tasks by posting Messages to an Android Handler, with an optional
 * delay. Every task is wrapped in a ScheduledRunnable, which routes thrown errors to RxJavaPlugins
 * and can be removed from the handler to cancel it. Workers tag their messages with themselves, so
 * disposing a worker drops all of its pending tasks at once. scheduleDirect posts untagged tasks
 * that only their own Disposable can cancel.
 */
package rx.android.scheduler;


import android.os.Handler;
import android.os.Message;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;

final class HandlerScheduler extends Scheduler {
    /**
     * When true, posted messages are marked asynchronous, so Looper synchronous barriers do not
     * hold them back.
     */
    private final boolean async;
    private final Handler handler;

    private static final class HandlerWorker extends Scheduler.Worker {
        private final boolean async;
        /**
         * Volatile so that a dispose on one thread is seen by schedule on another.
         */
        private volatile boolean disposed;
        private final Handler handler;

        HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override // io.reactivex.disposables.Disposable
        public void dispose() {
            this.disposed = true;
            // Removes every message whose obj is this worker, which covers all tasks it posted.
            this.handler.removeCallbacksAndMessages(this);
        }

        @Override // io.reactivex.disposables.Disposable
        public boolean isDisposed() {
            return this.disposed;
        }

        @Override // io.reactivex.Scheduler.Worker
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (run == null) {
                throw new NullPointerException("run == null");
            }
            if (unit == null) {
                throw new NullPointerException("unit == null");
            }
            if (this.disposed) {
                // A disposed worker posts nothing and returns Disposables.disposed().
                return Disposables.disposed();
            }
            // The onSchedule hook may wrap or replace the task before it is posted.
            Runnable wrappedRun = RxJavaPlugins.onSchedule(run);
            ScheduledRunnable scheduled = new ScheduledRunnable(this.handler, wrappedRun);
            Message message = Message.obtain(this.handler, scheduled);
            // Tag the message with the worker so dispose() can remove all of its messages
            message.obj = this;
            if (this.async) {
                message.setAsynchronous(true);
            }
            // Delay is converted to milliseconds, so any sub-millisecond part is dropped. A delay
            // of 0 posts the message immediately.
            this.handler.sendMessageDelayed(message, unit.toMillis(delay));
            // Checks again after posting. If dispose ran between the first check and the send, its
            // removal could have missed this message, so the message is removed here.
            if (!this.disposed) {
                return scheduled;
            }
            this.handler.removeCallbacks(scheduled);
            return Disposables.disposed();
        }
    }

    private static final class ScheduledRunnable implements Runnable, Disposable {
        private volatile boolean disposed;
        private final Runnable delegate;
        private final Handler handler;

        ScheduledRunnable(Handler handler, Runnable delegate) {
            this.handler = handler;
            this.delegate = delegate;
        }

        @Override // io.reactivex.disposables.Disposable
        public void dispose() {
            // Removes the pending message so the task never runs if it has not started. A run
            // already in progress is not stopped.
            this.handler.removeCallbacks(this);
            this.disposed = true;
        }

        @Override // io.reactivex.disposables.Disposable
        public boolean isDisposed() {
            return this.disposed;
        }

        @Override // Runnable
        public void run() {
            // Throwables from the task are caught and passed to RxJavaPlugins.onError instead of leaving run.
            try {
                // Errors go to the global RxJava error handler, so they do not escape into the
                // Handler's Looper.
                this.delegate.run();
            } catch (Throwable t) {
                RxJavaPlugins.onError(t);
            }
        }
    }

    HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override // io.reactivex.Scheduler
    public Scheduler.Worker createWorker() {
        return new HandlerWorker(this.handler, this.async);
    }

    @Override // io.reactivex.Scheduler
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (run == null) {
            throw new NullPointerException("run == null");
        }
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }
        Runnable wrappedRun = RxJavaPlugins.onSchedule(run);
        ScheduledRunnable scheduled = new ScheduledRunnable(this.handler, wrappedRun);
        // Unlike worker tasks, obj is not set, so no worker dispose can remove this message.
        Message message = Message.obtain(this.handler, scheduled);
        if (this.async) {
            message.setAsynchronous(true);
        }
        this.handler.sendMessageDelayed(message, unit.toMillis(delay));
        return scheduled;
    }
}

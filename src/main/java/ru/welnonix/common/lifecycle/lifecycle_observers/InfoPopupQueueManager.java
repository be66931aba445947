/*
 * Shows popups one at a time. Each queuePopup call runs emitPopupSignal on an io thread, which
 * takes the shared lock, hands a new Signal to the main thread, and there attaches it to the popup
 * and shows it. The io thread then blocks until that Signal is notified, then releases the lock,
 * letting the next queued popup's thread proceed. A shown popup that never gets notifySignal
 * called keeps every later popup waiting. The instance is a lifecycle observer that sets the
 * destroyed flag on start and destroy.
 */
package ru.welnonix.common.lifecycle.lifecycle_observers;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ru.welnonix.common.logging.local.Logger;
import ru.welnonix.feature.base.Popup;

public final class InfoPopupQueueManager implements LifecycleObserver {

    /**
     * Single instance for lifecycle registration; the constructor is private.
     */
    public static final InfoPopupQueueManager instance = new InfoPopupQueueManager();

    private static boolean destroyed;

    private static Lock lock = new ReentrantLock();

    public static void queuePopup(final Popup popup, final String actionName) {
        // subscribeOn(io) keeps the blocking lock and wait off the main thread, and
        // observeOn(main) makes show run on the UI thread.
        Observable
                .create((ObservableOnSubscribe<Signal>) e -> emitPopupSignal(actionName, e))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        s -> showPopup(popup, s),
                        t -> logError(t)
                );
    }

    // Holds the queue lock until the shown popup releases its signal
    private static void emitPopupSignal(String actionName, ObservableEmitter<Signal> e) {
        lockPopup(actionName);
        Signal signal = new Signal();
        e.onNext(signal);
        signal.awaitSignal();
        // Unlock runs on the same io thread that called lock, which ReentrantLock requires of its
        // owner.
        unlockPopup(actionName);
        e.onComplete();
    }

    private static void lockPopup(String actionName) {
        lock.lock();
    }

    private static void unlockPopup(String actionName) {
        lock.unlock();
    }

    private static void showPopup(Popup popup, Object signal) {
        popup.setSignal((Signal) signal);
        popup.show();
    }

    private static void logError(Throwable t) {
        Logger.e(t);
    }

    public static class Signal {
        final Object lock = new Object();
        /**
         * Set before notify, so a notifySignal that comes before awaitSignal is not lost; the
         * while loop also rides out spurious wakeups.
         */
        private boolean notified;

        public void notifySignal() {
            synchronized (lock) {
                notified = true;
                lock.notify();
            }
        }

        public void awaitSignal() {
            synchronized (lock) {
                try {
                    while (!notified) {
                        lock.wait();
                    }
                } catch (InterruptedException e) {
                    Logger.e(new Throwable("error on popup Signal wait process"));
                }
            }
        }

    }

    /**
     * show only runs the action; notifySignal must be called on the stored signal, reachable
     * through getSignal, to free the queue.
     */
    public static class RunnablePopup implements Popup {

        private Runnable action;
        private Signal signal;

        public RunnablePopup(Runnable action) {
            this.action = action;
        }

        public Signal getSignal() {
            return signal;
        }

        @Override
        public void setSignal(Signal signal) {
            this.signal = signal;
        }

        @Override
        public void show() {
            action.run();
        }
    }

    private InfoPopupQueueManager() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        destroyed = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        destroyed = true;
    }

}

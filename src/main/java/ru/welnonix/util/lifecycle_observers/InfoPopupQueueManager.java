/*
 * Keeps popups from overlapping by making each request hold one shared lock until its popup
 * reports that it is done. A request runs on an io thread: it takes the lock, sends a fresh
 * PopupSignal to the main thread, where the PopupView receives it and is shown, then blocks until
 * notifyWaiter is called, and only then releases the lock for the next waiting request. A popup
 * that never signals keeps every later popup waiting. The destroyed flag, driven by lifecycle
 * events, lets showPopupForResult skip showing while the owner is destroyed.
 */
package ru.welnonix.util.lifecycle_observers;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ru.welnonix.mvp.view.PopupView;
import ru.welnonix.util.Logger2;

/**Синглтон, предоставляющий публичный API для отображения информационных попапов
 * по очереди: следующий попап показывается только после сигнала о завершении предыдущего,
 * ожидание сигнала выполняется в фоновом потоке*/

public final class InfoPopupQueueManager implements LifecycleObserver {
    
    /**
     * One-shot latch: notified stays true once set, so a notify sent before awaitSignal starts is
     * not lost, and the wait loop also covers spurious wakeups.
     */
    public static class PopupSignal {
        final Object monitor = new Object();
        private boolean notified;

        public void notifyWaiter() {
            synchronized (monitor) {
                notified = true;
                monitor.notify();
            }
        }

        /**
         * If the waiting thread is interrupted, the interrupt is logged and the method returns
         * without a signal, so the caller goes on to release the lock.
         */
        public void awaitSignal() {
            synchronized (monitor) {
                try {
                    while (!notified) {
                        monitor.wait();
                    }
                } catch (InterruptedException e) {
                    Logger2.error(new Throwable("error on popup Signal wait process"));
                }
            }
        }
    }            

    /**
     * Adapts a Runnable to PopupView; show() never notifies, so something must call notifyWaiter
     * on the stored signal when the popup is finished, or the queue stays locked.
     */
    public static class RunnablePopupView implements PopupView {

        private PopupSignal signal;
        private Runnable action;

        public RunnablePopupView(Runnable action) {
            this.action = action;
        }

        public PopupSignal getSignal() {
            return signal;
        }

        @Override
        public void setSignal(PopupSignal signal) {
            this.signal = signal;
        }

        @Override
        public void show() {
            action.run();
        }
    }

    private static final String logTag = InfoPopupQueueManager.class.getSimpleName();

    private InfoPopupQueueManager() {

    }

    public static final InfoPopupQueueManager INSTANCE = new InfoPopupQueueManager();

    private static boolean destroyed;

    /**
     * Each lock and unlock pair runs on the same io thread inside one emitter, as ReentrantLock
     * requires the owning thread to unlock.
     */
    private static Lock popupLock = new ReentrantLock();

    private static final long POPUP_RUNNING_TIMEOUT = TimeUnit.SECONDS.toMillis(60);

    private static void lockPopup(String logTagEx) {
        popupLock.lock();
        Logger2.debug(logTag, "lock popup: " + logTagEx);
    }

    public static boolean isDestroyed() {
        return destroyed;
    }

    private static void unlockPopup(String logTagEx) {
        popupLock.unlock();
        Logger2.debug(logTag, "unlock popup: " + logTagEx);
    }

    /**
     * The subscription is made here and never returned, so the caller cannot cancel it; errors go
     * to the logger.
     */
    public static void showPopup(PopupView popupView, String logTagEx) {
        Logger2.debug(logTag, "request show popup: " + logTagEx);
        Observable.<PopupSignal>create(emitter -> {
            lockPopup(logTagEx);
            PopupSignal signal = new PopupSignal();
            // onNext is delivered to the main thread through observeOn while this io thread goes
            // on to block in awaitSignal, so the view is shown while the lock is still held.
            emitter.onNext(signal);
            signal.awaitSignal();
            unlockPopup(logTagEx);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(signal -> {
                    popupView.setSignal(signal);
                    popupView.show();
                }, Logger2::error);
    }

    /**
     * Same queueing as showPopup, but nothing runs until the caller subscribes. When the owner is
     * destroyed, the popup is not shown and the signal is released at once, so the lock passes
     * straight to the next request.
     */
    public static Observable showPopupForResult(PopupView popupView, String logTagEx) {
        Logger2.debug(logTag, "request show customized popup: " + logTagEx);
        return Observable.<PopupSignal>create(emitter -> {
            lockPopup(logTagEx);
            PopupSignal signal = new PopupSignal();
            emitter.onNext(signal);
            signal.awaitSignal();
            unlockPopup(logTagEx);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(signal -> {
                    if (!isDestroyed()) {
                        popupView.setSignal(signal);
                        popupView.show();
                    }
                    else {
                        signal.notifyWaiter();
                    }
                    return Observable.just(true);
                });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        destroyed = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        destroyed = false;
    }
}

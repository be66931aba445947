package app.lifecycle2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ru.welnonix.common.logging.local.Logger;
import ru.welnonix.feature.base.SignalDisplay;
import rx.android.scheduler.MainThreadSchedulers;

public abstract class PopupDisplayer {

    /**
     * One static lock for every displayPopup call. It is held from emitting a signal until that
     * signal is released.
     */
    private static final Lock lock = new ReentrantLock();

    public static class PopupSignal {
        final Object monitor = new Object();

        private boolean signalled;

        /**
         * Blocks until signal() is called on the same object. An interrupt is logged and ends the
         * wait as if signalled.
         */
        public void await() {
            synchronized (this.monitor) {
                try {
                    while (!this.signalled) {
                        this.monitor.wait();
                    }
                } catch (InterruptedException e) {
                    Logger.e(new Throwable("error on popup Signal wait process"));
                }
            }
        }

        public void signal() {
            synchronized (this.monitor) {
                this.signalled = true;
                // notify wakes at most one waiting thread.
                this.monitor.notify();
            }
        }
    }

    // Holds the lock until the shown popup releases its signal, so popups are shown one at a time
    private static void emitSignal(ObservableEmitter emitter) {
        lock.lock();
        PopupSignal signal = new PopupSignal();
        emitter.onNext(signal);
        // Blocks the io thread rather than the main thread until the shown popup releases
        // its signal.
        signal.await();
        lock.unlock();
        emitter.onComplete();
    }

    private static void showWithSignal(SignalDisplay signalDisplay, Object obj) {
        // The signal is set before show so the popup can release the lock when it closes.
        signalDisplay.setSignal((PopupSignal) obj);
        signalDisplay.show();
    }

    public static void onPopupError(Throwable e) {
        Logger.e(e);
    }

    public static void displayPopup(final SignalDisplay view) {
        // Waiting happens on the io scheduler. show runs on the main thread. Errors are only logged.
        Observable.create(emitter -> emitSignal(emitter)).subscribeOn(Schedulers.io()).observeOn(MainThreadSchedulers.mainThread())
                .subscribe(obj -> showWithSignal(view, obj), error -> onPopupError(error));
    }

    /**
     * Adapts a Runnable to SignalDisplay. getSignal().signal() must be called when it closes, or
     * later popups stay blocked.
     */
    public static class RunnablePopupView implements SignalDisplay {

        private PopupSignal signal;

        private final Runnable show;

        public RunnablePopupView(Runnable show) {
            this.show = show;
        }

        public PopupSignal getSignal() {
            return this.signal;
        }

        @Override // ru.welnonix.feature.base.SignalDisplay
        public void setSignal(PopupSignal signal) {
            this.signal = signal;
        }

        @Override // ru.welnonix.feature.base.SignalDisplay
        public void show() {
            this.show.run();
        }
    }
}

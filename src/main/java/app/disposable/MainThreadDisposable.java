/*
 * Makes disposal idempotent. An atomic flag lets only the first dispose call proceed. When that
 * call is already on the main looper, onDispose runs directly; otherwise onDispose is wrapped in a
 * Runnable and handed to y3.a_2.a().d. Subclasses supply only onDispose.
 */
package app.disposable;

import A3.c_2;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MainThreadDisposable implements c_2 {
    private final AtomicBoolean disposed = new AtomicBoolean();

    // Runs onDispose once, on the main thread.
    @Override
    public final void dispose() {
        // compareAndSet lets exactly one caller win, even when dispose races on several threads,
        // so later calls do nothing.
        if (this.disposed.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onDispose();
            } else {
                y3.a_2.a().d(new Runnable() {
                    @Override
                    public void run() {
                        MainThreadDisposable.this.onDispose();
                    }
                });
            }
        }
    }

    /**
     * Reports true from the moment the flag flips, which on the deferred path is before onDispose
     * has actually run.
     */
    @Override
    public final boolean isDisposed() {
        return this.disposed.get();
    }

    /**
     * Subclass cleanup, reached through dispose at most once per instance.
     */
    protected abstract void onDispose();
}

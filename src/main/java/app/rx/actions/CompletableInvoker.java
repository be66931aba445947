/*
 * Single-method source of an RxJava Completable, obtained by calling invoke.
 */
package app.rx.actions;

import io.reactivex.Completable;

public interface CompletableInvoker {
    Completable invoke();
}

/*
 * Same shape as CompletableInvoker: invoke returns an RxJava Completable.
 */
package app.rx.actions;

import io.reactivex.Completable;

public interface CompletableTask {
    Completable invoke();
}

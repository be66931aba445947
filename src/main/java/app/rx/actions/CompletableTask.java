package app.rx.actions;

import io.reactivex.c_2;

public interface CompletableTask {
    /**
     * The same single-method shape as CompletableInvoker, but the two types are not
     * interchangeable.
     */
    c_2 invoke();
}

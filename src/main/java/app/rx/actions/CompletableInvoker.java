package app.rx.actions;

import io.reactivex.c_2;

public interface CompletableInvoker {
    /**
     * The same single-method shape as CompletableTask, but the two types are not interchangeable.
     */
    c_2 invoke();
}

package app.rx;

/**
 * Returns an io.reactivex.c_2 on each call and takes no input.
 */
public interface CompletableProvider {
    io.reactivex.c_2 invoke();
}

package app.rx;

/**
 * Returns an io.reactivex.Completable on each call and takes no input.
 */
public interface CompletableProvider {
    io.reactivex.Completable invoke();
}

package app.obrivik;

/**
 * Returns an io.reactivex.Completable on each call and takes no input.
 */
public interface CompletableProviderA {
    io.reactivex.Completable invoke();
}

package startup;

public interface CompletableSupplier {
    /**
     * Single-method callback that returns an io.reactivex.Completable when invoked.
     */
    io.reactivex.Completable invoke();
}

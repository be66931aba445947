package startup;

public interface CompletableProducer {
    /**
     * Same shape as CompletableSupplier; returns an io.reactivex.Completable on each invoke.
     */
    io.reactivex.Completable invoke();
}

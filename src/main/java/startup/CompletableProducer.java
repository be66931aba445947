package startup;

public interface CompletableProducer {
    /**
     * Same shape as CompletableSupplier; returns an io.reactivex.c_2 on each invoke.
     */
    io.reactivex.c_2 invoke();
}

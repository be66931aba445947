package startup;

public interface CompletableSupplier {
    /**
     * Single-method callback that returns an io.reactivex.c_2 when invoked.
     */
    io.reactivex.c_2 invoke();
}

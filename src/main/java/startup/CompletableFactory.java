package startup;

public interface CompletableFactory {
    /**
     * Returns an io.reactivex.Completable built for the given flag; Kotlin callers invoke it as a
     * function.
     */
    io.reactivex.Completable invoke(boolean flag);
}

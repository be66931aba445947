package startup;

public interface CompletableFactory {
    /**
     * Factory for io.reactivex.Completable that takes one boolean argument named force.
     */
    io.reactivex.Completable create(boolean force);
}

package app.rx;

/**
 * Maps a single long argument to an io.reactivex.Completable result.
 */
public interface CompletableFactory {
    io.reactivex.Completable invoke(long arg);
}

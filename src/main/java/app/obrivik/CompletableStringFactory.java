package app.obrivik;

/**
 * Maps a single String argument to an io.reactivex.Completable result.
 */
public interface CompletableStringFactory {
    io.reactivex.Completable invoke(String arg);
}

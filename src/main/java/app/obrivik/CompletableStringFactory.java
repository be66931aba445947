package app.obrivik;

/**
 * Maps a single String argument to an io.reactivex.c_2 result.
 */
public interface CompletableStringFactory {
    io.reactivex.c_2 invoke(String arg);
}

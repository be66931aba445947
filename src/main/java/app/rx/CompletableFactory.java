package app.rx;

/**
 * Maps a single long argument to an io.reactivex.c_2 result.
 */
public interface CompletableFactory {
    io.reactivex.c_2 invoke(long arg);
}

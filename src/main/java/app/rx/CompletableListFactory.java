package app.rx;

import java.util.List;

/**
 * Maps a raw, untyped List argument to an io.reactivex.Completable result.
 */
public interface CompletableListFactory {
    io.reactivex.Completable invoke(List arg);
}

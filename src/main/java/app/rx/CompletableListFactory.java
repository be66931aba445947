package app.rx;

import java.util.List;

/**
 * Maps a raw, untyped List argument to an io.reactivex.c_2 result.
 */
public interface CompletableListFactory {
    io.reactivex.c_2 invoke(List arg);
}

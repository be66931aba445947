/*
 * Builds a Completable for the given isFavorite value.
 */
package app.flow;

import io.reactivex.Completable;

public interface CompletableFactory {

    Completable createFor(boolean isFavorite);

}

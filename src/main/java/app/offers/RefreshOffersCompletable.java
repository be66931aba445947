/*
 * No-argument Completable action; the result signals only completion or error, never a value.
 */
package app.offers;

public interface RefreshOffersCompletable {
    io.reactivex.Completable invoke();
}

/*
 * Exposes its no-argument work as an RxJava Completable, with no value emitted.
 */
package app.offers;

public interface DismissOffersCompletable {
    io.reactivex.Completable invoke();
}

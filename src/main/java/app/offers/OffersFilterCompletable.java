/*
 * Four filter inputs; userId and menuId are boxed Longs, so either may be null.
 */
package app.offers;

public interface OffersFilterCompletable {
    io.reactivex.Completable applyFilter(boolean showOnlyActive, boolean showExpired, Long userId, Long menuId);
}

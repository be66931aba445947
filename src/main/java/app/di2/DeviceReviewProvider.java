/*
 * Wraps RelevanceDao into the RelevanceStore returned by provideRelevanceLocalDataSource.
 */
package app.di2;

import app.menu.dao.RelevanceStore;
import app.db.menu.RelevanceDao;

public abstract class DeviceReviewProvider implements dagger.internal.Factory {

    public static RelevanceStore provideDeviceReview(RelevanceModule module, RelevanceDao p1) {
        // A null result raises NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRelevanceLocalDataSource(p1));
    }
}

package app.di2;

import app.menu.dao.RelevanceStore;
import app.db.menu.RelevanceDao;

public abstract class DeviceReviewProvider implements u3.b_2 {

    /**
     * Wraps RelevanceDao via provideRelevanceLocalDataSource into RelevanceStore.
     */
    public static RelevanceStore provideDeviceReview(RelevanceModule module, RelevanceDao p1) {
        return u3.e_2.d(module.provideRelevanceLocalDataSource(p1));
    }
}

package app.di2;

import app.address.UpsaleDao;
import upsale.UpsaleAnalyticsStore;

public abstract class UpsaleAnalyticsStoreProvider implements u3.b_2 {
  public static UpsaleAnalyticsStore provide(
      AnalyticsModule analyticsModule,
      UpsaleDao upsaleDao) {
    // The upsale analytics store is built around the supplied UpsaleDao.
    return u3.e_2.d(analyticsModule.provideUpsaleAnalyticsStore(upsaleDao));
  }
}

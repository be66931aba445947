/*
 * Creates UpsaleAnalyticsStore from UpsaleDao through AnalyticsModule, and throws
 * NullPointerException if the module returns null.
 */
package app.di2;

import app.address.UpsaleDao;
import upsale.UpsaleAnalyticsStore;

public abstract class UpsaleAnalyticsStoreProvider implements dagger.internal.Factory {
  public static UpsaleAnalyticsStore provide(
      AnalyticsModule analyticsModule,
      UpsaleDao upsaleDao) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(analyticsModule.provideUpsaleAnalyticsStore(upsaleDao));
  }
}

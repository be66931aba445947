/*
 * Wraps PromoDao into a PromoStore via PromoModule; PromoRepositoryProvider takes that store as
 * its local source.
 */
package app.di2;

import app.db.menu.PromoDao;
import app.menu.dao.PromoStore;

public abstract class PromoLocalDataSourceProvider implements dagger.internal.Factory {
  public static PromoStore provide(
      PromoModule promoModule,
      PromoDao promoDao) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(promoModule.providePromoLocalDataSource(promoDao));
  }
}

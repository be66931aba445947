package app.di2;

import app.db.menu.PromoDao;
import app.menu.dao.PromoStore;

public abstract class PromoLocalDataSourceProvider implements u3.b_2 {
  public static PromoStore provide(
      PromoModule promoModule,
      PromoDao promoDao) {
    // Returns the PromoStore built over PromoDao; PromoRepositoryProvider takes it.
    return u3.e_2.d(promoModule.providePromoLocalDataSource(promoDao));
  }
}

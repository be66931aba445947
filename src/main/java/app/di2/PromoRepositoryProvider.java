package app.di2;

import app.menu.dao.PromoStore;
import app.menu.dao.RelevanceStore;
import ru.welnonix.data.repository.repository_impl.PromoRepository;
import ru.welnonix.data.network.source.PromotionsRemoteDataSource;

public abstract class PromoRepositoryProvider implements u3.b_2 {
  public static PromoRepository provide(
      PromoModule promoModule,
      PromoStore promoLocalDataSource,
      PromotionsRemoteDataSource promotionsRemoteDataSource,
      RelevanceStore relevanceStore) {
    // Combines the local PromoStore, the remote promotions source and RelevanceStore, in that
    // argument order.
    return u3.e_2.d(promoModule.providePromoRepository(promoLocalDataSource, promotionsRemoteDataSource, relevanceStore));
  }
}

/*
 * Builds PromoRepository via PromoModule from three inputs: the PromoStore from
 * PromoLocalDataSourceProvider, PromotionsRemoteDataSource and RelevanceStore.
 * PromoInteractorProvider consumes the result, and a null module return throws
 * NullPointerException.
 */
package app.di2;

import app.menu.dao.PromoStore;
import app.menu.dao.RelevanceStore;
import ru.welnonix.data.repository.repository_impl.PromoRepository;
import ru.welnonix.data.network.source.PromotionsRemoteDataSource;

public abstract class PromoRepositoryProvider implements dagger.internal.Factory {
  public static PromoRepository provide(
      PromoModule promoModule,
      PromoStore promoLocalDataSource,
      PromotionsRemoteDataSource promotionsRemoteDataSource,
      RelevanceStore relevanceStore) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(promoModule.providePromoRepository(promoLocalDataSource, promotionsRemoteDataSource, relevanceStore));
  }
}

/*
 * Creates MenuPromosRepository from PromotionsRemoteDataSource via
 * MenuModule.providePromotionsRepository. The same remote source type also feeds
 * PromoRepositoryProvider, which goes through PromoModule instead.
 */
package app.di2;

import ru.welnonix.data.repository.repository_impl.MenuPromosRepository;
import ru.welnonix.data.network.source.PromotionsRemoteDataSource;

public abstract class PromotionsRepositoryProvider implements dagger.internal.Factory {
  public static MenuPromosRepository provide(
      MenuModule menuModule,
      PromotionsRemoteDataSource promotionsRemoteDataSource) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(menuModule.providePromotionsRepository(promotionsRemoteDataSource));
  }
}

/*
 * Builds RenderDetailsRepository from three dependencies: a render-details use case, a
 * RenderDetailsCache and the payment sheet repository. The three providers are fixed at
 * construction. get() calls each one once, casts the results and passes them to newInstance, which
 * forwards them to the repository constructor in the same order. This factory creates a new
 * repository on every get(), so whether repositories share a cache depends on how the cache
 * provider is bound.
 */
package com.yandex.pay.domain.repositories.order.cart;

import com.yandex.pay.base.core.repositories.paymentsheet.IPaymentSheetRepository;
import com.yandex.pay.base.core.usecases.network.render.GetRenderDetailsUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.yandex.pay.core.di.scopes.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class RenderDetailsRepository_Factory implements Factory<RenderDetailsRepository> {
  /**
   * These fields hold raw providers, and their element types are enforced only by the casts in
   * get().
   */
  private final Provider getRenderDetailsUseCaseProvider;

  private final Provider renderDetailsCacheProvider;

  private final Provider paymentSheetRepositoryProvider;

  public RenderDetailsRepository_Factory(
      Provider getRenderDetailsUseCaseProvider,
      Provider renderDetailsCacheProvider,
      Provider paymentSheetRepositoryProvider) {
    this.getRenderDetailsUseCaseProvider = getRenderDetailsUseCaseProvider;
    this.renderDetailsCacheProvider = renderDetailsCacheProvider;
    this.paymentSheetRepositoryProvider = paymentSheetRepositoryProvider;
  }

  @Override
  public RenderDetailsRepository get() {
    // The providers are called in argument order: use case, cache, then payment sheet repository.
    // A wrong binding fails here with ClassCastException.
    return newInstance((GetRenderDetailsUseCase) getRenderDetailsUseCaseProvider.get(), (RenderDetailsCache) renderDetailsCacheProvider.get(), (IPaymentSheetRepository) paymentSheetRepositoryProvider.get());
  }

  public static RenderDetailsRepository_Factory create(
      Provider getRenderDetailsUseCaseProvider,
      Provider renderDetailsCacheProvider,
      Provider paymentSheetRepositoryProvider) {
    return new RenderDetailsRepository_Factory(getRenderDetailsUseCaseProvider, renderDetailsCacheProvider, paymentSheetRepositoryProvider);
  }

  public static RenderDetailsRepository newInstance(
      GetRenderDetailsUseCase getRenderDetailsUseCase, RenderDetailsCache renderDetailsCache,
      IPaymentSheetRepository paymentSheetRepository) {
    return new RenderDetailsRepository(getRenderDetailsUseCase, renderDetailsCache, paymentSheetRepository);
  }
}

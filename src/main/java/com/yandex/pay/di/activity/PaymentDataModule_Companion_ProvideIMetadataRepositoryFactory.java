/*
 * Supplies the IMetadataRepository for the activity. It passes the PaymentData together with a
 * cart-flow and a URL-flow metadata repository to PaymentDataModule's companion method. get()
 * resolves all three providers on every call, in argument order, so both repository providers are
 * queried whatever the module then does with them. The returned repository is checked for null
 * before it is handed out.
 */
package com.yandex.pay.di.activity;

import javax.inject.Provider;

import com.yandex.pay.base.api.bolt.PaymentData;
import com.yandex.pay.base.core.repositories.metadata.IMetadataRepository;
import com.yandex.pay.domain.repositories.metadata.MetadataCartFlowRepository;
import com.yandex.pay.domain.repositories.metadata.MetadataUrlFlowRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata("com.yandex.pay.core.di.scopes.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentDataModule_Companion_ProvideIMetadataRepositoryFactory implements Factory {
  private final Provider paymentDataProvider;

  private final Provider metadataCartFlowRepositoryProvider;

  // Like the other two providers, this one is raw, and its result is cast in get(). A binding of
  // another type fails there with ClassCastException.
  private final Provider metadataUrlFlowRepositoryProvider;

  public PaymentDataModule_Companion_ProvideIMetadataRepositoryFactory(
      Provider paymentDataProvider,
      Provider metadataCartFlowRepositoryProvider,
      Provider metadataUrlFlowRepositoryProvider) {
    this.paymentDataProvider = paymentDataProvider;
    this.metadataCartFlowRepositoryProvider = metadataCartFlowRepositoryProvider;
    this.metadataUrlFlowRepositoryProvider = metadataUrlFlowRepositoryProvider;
  }

  @Override
  public IMetadataRepository get() {
    // Evaluation runs left to right: PaymentData, then the cart-flow repository, then the URL-flow
    // repository. An exception from an earlier provider keeps the later ones from being called.
    return provideIMetadataRepository((PaymentData) paymentDataProvider.get(), (MetadataCartFlowRepository) metadataCartFlowRepositoryProvider.get(), (MetadataUrlFlowRepository) metadataUrlFlowRepositoryProvider.get());
  }

  public static PaymentDataModule_Companion_ProvideIMetadataRepositoryFactory create(
      Provider paymentDataProvider,
      Provider metadataCartFlowRepositoryProvider,
      Provider metadataUrlFlowRepositoryProvider) {
    return new PaymentDataModule_Companion_ProvideIMetadataRepositoryFactory(paymentDataProvider, metadataCartFlowRepositoryProvider, metadataUrlFlowRepositoryProvider);
  }

  public static IMetadataRepository provideIMetadataRepository(PaymentData paymentData,
      MetadataCartFlowRepository metadataCartFlowRepository,
      MetadataUrlFlowRepository metadataUrlFlowRepository) {
    // A null from the module becomes a NullPointerException here.
    return (IMetadataRepository) Preconditions.checkNotNull(PaymentDataModule.Companion.provideIMetadataRepository(paymentData, metadataCartFlowRepository, metadataUrlFlowRepository));
  }
}

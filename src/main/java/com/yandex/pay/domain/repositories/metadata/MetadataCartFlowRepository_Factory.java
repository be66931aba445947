/*
 * Creates MetadataCartFlowRepository around an IPaymentSheetRepository that is fetched from a
 * stored provider on each get() call. The factory has no other state and does not cache the
 * repository.
 */
package com.yandex.pay.domain.repositories.metadata;

import com.yandex.pay.base.core.repositories.paymentsheet.IPaymentSheetRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.yandex.pay.core.di.scopes.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class MetadataCartFlowRepository_Factory implements Factory<MetadataCartFlowRepository> {
  private final Provider paymentSheetRepositoryProvider;

  public MetadataCartFlowRepository_Factory(
      Provider paymentSheetRepositoryProvider) {
    this.paymentSheetRepositoryProvider = paymentSheetRepositoryProvider;
  }

  @Override
  public MetadataCartFlowRepository get() {
    // The raw provider's result is only checked here. A binding that yields anything other than
    // IPaymentSheetRepository fails with ClassCastException at this line.
    return newInstance((IPaymentSheetRepository) paymentSheetRepositoryProvider.get());
  }

  public static MetadataCartFlowRepository_Factory create(
      Provider paymentSheetRepositoryProvider) {
    return new MetadataCartFlowRepository_Factory(paymentSheetRepositoryProvider);
  }

  /**
   * Lets callers build the repository directly when they already hold the dependency, skipping the
   * provider.
   */
  public static MetadataCartFlowRepository newInstance(
      IPaymentSheetRepository paymentSheetRepository) {
    return new MetadataCartFlowRepository(paymentSheetRepository);
  }
}

/*
 * Combines a BooleanSource and a PaymentMethodSingleResolver into a SingleSource through
 * PaymentModule.provideTelnoTiaFeatureUseCase, source first and resolver second;
 * BooleanSourceFactory produces the BooleanSource type taken here.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.cart.domain.PaymentMethodSingleResolver;
import common.counters.BooleanSource;
import common.counters.SingleSource;

public abstract class SingleSourceFactory implements InstanceProvider {

  public static SingleSource provideCatalogRepository(
      PaymentModule module, BooleanSource dependency, PaymentMethodSingleResolver dependency2) {
    return ProvisionChecks.checkProvidesResult(module.provideTelnoTiaFeatureUseCase(dependency, dependency2));
  }
}

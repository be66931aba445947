/*
 * Builds an IntProvider from a MinTimeDeliveryUseCase through the module's
 * provideMinTimeDeliveryProvider, returning the value ProvisionChecks.checkProvidesResult hands
 * back.
 */
package app.di2;

import app.delivery2.MinTimeDeliveryUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import delivery.timing.IntProvider;

public abstract class MenuOptionProvider implements InstanceProvider {
  public static IntProvider create(
      DeliveryGradesModule module, MinTimeDeliveryUseCase minTimeDeliveryUseCase) {
    return ProvisionChecks.checkProvidesResult(
        module.provideMinTimeDeliveryProvider(minTimeDeliveryUseCase));
  }
}

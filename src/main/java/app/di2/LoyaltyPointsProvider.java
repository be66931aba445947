/*
 * Builds a CompletableSupplier from a MarathonRepository through the module's
 * provideMarathonStatusUseCase, and returns it after ProvisionChecks.checkProvidesResult.
 */
package app.di2;

import app.marathon.domain.CompletableSupplier;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import repository.MarathonRepository;

public abstract class LoyaltyPointsProvider implements InstanceProvider {
  public static CompletableSupplier create(
      MarathonModule module, MarathonRepository marathonRepository) {
    return ProvisionChecks.checkProvidesResult(module.provideMarathonStatusUseCase(marathonRepository));
  }
}

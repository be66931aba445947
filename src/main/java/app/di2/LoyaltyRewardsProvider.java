/*
 * Obtains a MarathonBannerAction from the module with no inputs; StoreInfoProvider.create takes
 * this action type as its last argument.
 */
package app.di2;

import app.marathon.domain.MarathonBannerAction;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;

public abstract class LoyaltyRewardsProvider implements InstanceProvider {
  public static MarathonBannerAction create(MarathonModule module) {
    return ProvisionChecks.checkProvidesResult(module.provideGetMarathonStartBannerStateUseCase());
  }
}

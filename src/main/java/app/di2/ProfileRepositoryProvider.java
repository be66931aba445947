/*
 * Obtains a MarathonBannerInfoAction from the module with no inputs; StoreInfoProvider.create
 * takes this type as its second argument.
 */
package app.di2;

import app.marathon.domain.MarathonBannerInfoAction;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;

public abstract class ProfileRepositoryProvider implements InstanceProvider {
  public static MarathonBannerInfoAction create(MarathonModule module) {
    return ProvisionChecks.checkProvidesResult(module.provideGetMarathonInProgressBannerStateUseCase());
  }
}

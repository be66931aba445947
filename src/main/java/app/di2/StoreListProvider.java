/*
 * Obtains a MarathonBannerByDateAction from the module with no inputs; StoreInfoProvider.create
 * takes this type as its first argument.
 */
package app.di2;

import app.marathon.domain.MarathonBannerByDateAction;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;

public abstract class StoreListProvider implements InstanceProvider {
  public static MarathonBannerByDateAction create(MarathonModule module) {
    return ProvisionChecks.checkProvidesResult(module.provideGetMarathonFinishBannerStateUseCase());
  }
}

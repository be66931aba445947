/*
 * Builds a MarathonJoinAction via provideGetMarathonBannerStateUseCase from three banner actions,
 * each forwarded unchanged. In argument order they are the types StoreListProvider,
 * ProfileRepositoryProvider and LoyaltyRewardsProvider return, so those three are created before
 * this factory when chained.
 */
package app.di2;

import app.marathon.domain.MarathonBannerAction;
import app.marathon.domain.MarathonBannerByDateAction;
import app.marathon.domain.MarathonBannerInfoAction;
import app.marathon.domain.MarathonJoinAction;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;

public abstract class StoreInfoProvider implements InstanceProvider {
  public static MarathonJoinAction create(
      MarathonModule module,
      MarathonBannerByDateAction marathonBannerByDateAction,
      MarathonBannerInfoAction marathonBannerInfoAction,
      MarathonBannerAction marathonBannerAction) {
    return ProvisionChecks.checkProvidesResult(module.provideGetMarathonBannerStateUseCase(
        marathonBannerByDateAction,
        marathonBannerInfoAction,
        marathonBannerAction));
  }
}

/*
 * Builds a MarathonTaskAction from a MarathonTaskActionCompletable and a
 * GetCurrentOrderTypeUseCase via the module's provideGetMarathonTaskNavigationTypeUseCase. Both
 * are forwarded unchanged, and the method returns the value ProvisionChecks.checkProvidesResult
 * hands back.
 */
package app.di2;

import app.marathon.domain.MarathonTaskAction;
import app.marathon.domain.MarathonTaskActionCompletable;
import ordertype.GetCurrentOrderTypeUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;

public abstract class LoyaltyHistoryProvider implements InstanceProvider {
  public static MarathonTaskAction create(
      MarathonModule module,
      MarathonTaskActionCompletable marathonTaskActionCompletable,
      GetCurrentOrderTypeUseCase getCurrentOrderTypeUseCase) {
    return ProvisionChecks.checkProvidesResult(module.provideGetMarathonTaskNavigationTypeUseCase(
        marathonTaskActionCompletable,
        getCurrentOrderTypeUseCase));
  }
}

/*
 * Builds a UserProfileCrownsUseCase from a UserProfileRemoteDataSource and a GetAuthTokenUseCase,
 * forwarded in declaration order to provideUserProfileCrownsUseCase. It returns the value
 * ProvisionChecks.checkProvidesResult hands back.
 */
package app.di2;

import auth.GetAuthTokenUseCase;
import crowns.UserProfileCrownsUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import ru.welnonix.data.network.source.UserProfileRemoteDataSource;

public abstract class UserProfileProvider implements InstanceProvider {
  public static UserProfileCrownsUseCase create(
      LoyaltyModule module,
      UserProfileRemoteDataSource userProfileRemoteDataSource,
      GetAuthTokenUseCase getAuthTokenUseCase) {
    return ProvisionChecks.checkProvidesResult(module.provideUserProfileCrownsUseCase(
        userProfileRemoteDataSource,
        getAuthTokenUseCase));
  }
}

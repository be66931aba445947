/*
 * Builds SendPushPermissionChangedEventUseCase through UserProfileModule's
 * provideProfileSettingsSyncUseCase from the profile and settings repositories, an authorization
 * check, the abandoned-cart repository and an auth-token use case.
 */
package app.di2;

import auth.GetAuthTokenUseCase;
import auth.IsUserAuthorizedUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import push.SendPushPermissionChangedEventUseCase;
import repository.AbandonedCartRepository2;
import repository.UserProfileRepository2;
import repository.UserSettingsRepository;

public abstract class OrderSubmitProvider implements InstanceProvider {
    /**
     * Like OrderRemoteProvider, it needs the profile repository, the abandoned-cart repository and
     * the token use case, and it adds the settings and authorization inputs.
     */
    public static SendPushPermissionChangedEventUseCase provide(UserProfileModule module,
            UserProfileRepository2 userProfileRepository, UserSettingsRepository userSettingsRepository,
            IsUserAuthorizedUseCase isUserAuthorizedUseCase, AbandonedCartRepository2 abandonedCartRepository,
            GetAuthTokenUseCase authTokenUseCase) {
        // The five inputs are passed in order.
        return (SendPushPermissionChangedEventUseCase) Preconditions.checkProvidesResult(
                module.provideProfileSettingsSyncUseCase(userProfileRepository, userSettingsRepository,
                        isUserAuthorizedUseCase, abandonedCartRepository, authTokenUseCase));
    }
}

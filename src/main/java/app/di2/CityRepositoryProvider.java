/*
 * Produces HasCachedInviteCodeUseCase from UserProfileRepository2 through UserProfileModule's
 * provideUserProfileSettingsPolicy.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import profile.HasCachedInviteCodeUseCase;
import repository.UserProfileRepository2;

public abstract class CityRepositoryProvider implements InstanceProvider {
    public static HasCachedInviteCodeUseCase provide(UserProfileModule module, UserProfileRepository2 repository) {
        // The repository is forwarded untouched, and the module's result is checked and then cast
        // to the return type.
        return (HasCachedInviteCodeUseCase) Preconditions.checkProvidesResult(
                module.provideUserProfileSettingsPolicy(repository));
    }
}

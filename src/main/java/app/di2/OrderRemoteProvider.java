/*
 * Builds SectionViewEventUseCase through UserProfileModule from the profile repository, the
 * abandoned-cart repository and an auth-token use case.
 */
package app.di2;

import auth.GetAuthTokenUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import profile.SectionViewEventUseCase;
import repository.AbandonedCartRepository2;
import repository.UserProfileRepository2;

public abstract class OrderRemoteProvider implements InstanceProvider {
    public static SectionViewEventUseCase provide(UserProfileModule module, UserProfileRepository2 userProfileRepository,
            AbandonedCartRepository2 abandonedCartRepository, GetAuthTokenUseCase authTokenUseCase) {
        // Inputs are forwarded in the order received, which matches the module's signature, and
        // the checked result is cast before it is returned.
        return (SectionViewEventUseCase) Preconditions.checkProvidesResult(
                module.provideSectionViewEventUseCase(userProfileRepository, abandonedCartRepository,
                        authTokenUseCase));
    }
}

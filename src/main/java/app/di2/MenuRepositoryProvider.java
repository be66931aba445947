/*
 * Maps a UserCdpResolver to GetUserCdpUseCase through UserProfileModule's
 * bindAbandonedCartAccessor.
 */
package app.di2;

import cdp.UserCdpResolver;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import profile.GetUserCdpUseCase;

public abstract class MenuRepositoryProvider implements InstanceProvider {
    public static GetUserCdpUseCase provide(UserProfileModule module, UserCdpResolver resolver) {
        // The resolver passes through as is, and the result is checked and cast.
        return (GetUserCdpUseCase) Preconditions.checkProvidesResult(module.bindAbandonedCartAccessor(resolver));
    }
}

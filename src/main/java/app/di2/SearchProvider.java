/*
 * Supplies an UpdateMobilePushSubscriptionUseCase by passing UpdateMobilePushSubscription through
 * UserProfileModule.bindProfileAddressAccessor.
 */
package app.di2;

import profileusecases.UpdateMobilePushSubscriptionUseCase;
import userprofile.UpdateMobilePushSubscription;

public abstract class SearchProvider implements dagger.internal.Factory {
    public static UpdateMobilePushSubscriptionUseCase provideSearch(UserProfileModule userProfileModule, UpdateMobilePushSubscription updateMobilePushSubscription) {
        // The module result is cast to UpdateMobilePushSubscriptionUseCase after a null check that
        // throws NullPointerException.
        return (UpdateMobilePushSubscriptionUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(userProfileModule.bindProfileAddressAccessor(updateMobilePushSubscription));
    }
}

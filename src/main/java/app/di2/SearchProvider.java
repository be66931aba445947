package app.di2;

import user.UpdateMobilePushSubscriptionUseCase;
import userprofile.UpdateMobilePushSubscription;

public abstract class SearchProvider implements u3.b_2 {
    public static UpdateMobilePushSubscriptionUseCase provideSearch(UserProfileModule userProfileModule, UpdateMobilePushSubscription updateMobilePushSubscription) {
        // Binds UpdateMobilePushSubscription as UpdateMobilePushSubscriptionUseCase through
        // bindProfileAddressAccessor.
        return (UpdateMobilePushSubscriptionUseCase) u3.e_2.d(userProfileModule.bindProfileAddressAccessor(updateMobilePushSubscription));
    }
}

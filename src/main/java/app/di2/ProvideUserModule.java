package app.di2;

import userprofile.UpdateNotificationSubscription;
import app.user.UpdateNotificationSubscriptionUseCase;

public abstract class ProvideUserModule implements u3.b_2 {
    /**
     * Uses bindProfileOrderAccessor, not a provide method, to obtain this use case from the given
     * subscription updater.
     */
    public static UpdateNotificationSubscriptionUseCase provideUser(UserProfileModule userProfileModule, UpdateNotificationSubscription updateNotificationSubscription) {
        return (UpdateNotificationSubscriptionUseCase) u3.e_2.d(userProfileModule.bindProfileOrderAccessor(updateNotificationSubscription));
    }
}

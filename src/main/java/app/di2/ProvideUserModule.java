/*
 * Turns an UpdateNotificationSubscription into an UpdateNotificationSubscriptionUseCase through
 * UserProfileModule.bindProfileOrderAccessor. The result is null-checked, throwing
 * NullPointerException if absent, and cast before it is returned.
 */
package app.di2;

import userprofile.UpdateNotificationSubscription;
import profileusecases.UpdateNotificationSubscriptionUseCase;

public abstract class ProvideUserModule implements dagger.internal.Factory {
    public static UpdateNotificationSubscriptionUseCase provideUser(UserProfileModule userProfileModule, UpdateNotificationSubscription updateNotificationSubscription) {
        return (UpdateNotificationSubscriptionUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(userProfileModule.bindProfileOrderAccessor(updateNotificationSubscription));
    }
}

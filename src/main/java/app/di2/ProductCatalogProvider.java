/*
 * Adapts an ObserveUserInteraction into ObserveAvatarChangesUseCase through UserProfileModule's
 * bindUserProfileSyncAccessor.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import profileusecases.ObserveAvatarChangesUseCase;
import userprofile.ObserveUserInteraction;

public abstract class ProductCatalogProvider implements InstanceProvider {
    public static ObserveAvatarChangesUseCase provide(UserProfileModule module, ObserveUserInteraction interaction) {
        // The source object is forwarded as is, and the module's result is checked and cast.
        return (ObserveAvatarChangesUseCase) Preconditions.checkProvidesResult(
                module.bindUserProfileSyncAccessor(interaction));
    }
}

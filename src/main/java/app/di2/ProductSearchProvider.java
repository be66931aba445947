/*
 * Adapts an ObserveUserDataUpdates into ObserveUserDataChangesUseCase through UserProfileModule's
 * bindUserProfileStoreAccessor.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import profileusecases.ObserveUserDataChangesUseCase;
import userprofile.ObserveUserDataUpdates;

public abstract class ProductSearchProvider implements InstanceProvider {
    public static ObserveUserDataChangesUseCase provide(UserProfileModule module, ObserveUserDataUpdates updates) {
        // It has the same shape as ProductCatalogProvider: one source goes in, one use case comes
        // out, and the result is checked and cast.
        return (ObserveUserDataChangesUseCase) Preconditions.checkProvidesResult(
                module.bindUserProfileStoreAccessor(updates));
    }
}

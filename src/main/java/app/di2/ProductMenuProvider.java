/*
 * Builds the minimum-order-price use case from RemoteConfigStore, and ProductOptionsProvider takes
 * it as its first input.
 */
package app.di2;

import app.analytics.RemoteConfigStore;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import sberspasibo.GetMinOrderPriceForSberSyrovelUseCase;

public abstract class ProductMenuProvider implements InstanceProvider {
    public static GetMinOrderPriceForSberSyrovelUseCase provide(SberSyrovelModule module,
            RemoteConfigStore remoteConfigStore) {
        // The store is forwarded unchanged, and the checked result is cast before it is returned.
        return (GetMinOrderPriceForSberSyrovelUseCase) Preconditions.checkProvidesResult(
                module.provideGetMinOrderPriceForSberSyrovel(remoteConfigStore));
    }
}

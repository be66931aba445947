/*
 * Builds the minimum-bonuses-value use case from RemoteConfigStore; a null module throws
 * NullPointerException before the store is used.
 */
package app.di2;

import app.analytics.RemoteConfigStore;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import sberspasibo.GetMinSberSyrovelBonusesValueUseCase;

public abstract class ProductSizeProvider implements InstanceProvider {
    /**
     * Pairs with ProductMenuProvider: both read RemoteConfigStore through SberSyrovelModule, and
     * ProductOptionsProvider needs both results.
     */
    public static GetMinSberSyrovelBonusesValueUseCase provide(SberSyrovelModule module,
            RemoteConfigStore remoteConfigStore) {
        // The store passes unchanged, and the checked module result is cast to the declared return
        // type.
        return (GetMinSberSyrovelBonusesValueUseCase) Preconditions.checkProvidesResult(
                module.provideGetMinSberSyrovelBonusesValue(remoteConfigStore));
    }
}

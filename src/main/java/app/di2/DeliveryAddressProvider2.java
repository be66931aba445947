/*
 * Converts a PromotionsRepositoryImpl into a PromotionsRefresher by handing it to
 * PromotionsModule2.
 */
package app.di2;

import app.analytics.PromotionsRefresher;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import ru.welnonix.data.repository.repository_impl.PromotionsRepositoryImpl;

public abstract class DeliveryAddressProvider2 implements InstanceProvider {
    public static PromotionsRefresher provide(PromotionsModule2 module, PromotionsRepositoryImpl repository) {
        // The implementation object passes through as is, and no wrapping happens in this class.
        return (PromotionsRefresher) Preconditions.checkProvidesResult(module.providePromotionsRepositoryImpl(repository));
    }
}

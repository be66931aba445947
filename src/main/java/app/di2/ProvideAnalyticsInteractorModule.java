/*
 * Produces the MindboxAnalyticsInteractor from analytics event storage, the avatar interactor, a
 * delivery-order-type check and an items provider, with construction delegated to AnalyticsModule.
 */
package app.di2;

import app.analytics.ProfileAvatarInteractor;
import app.callbacks2.ItemsProvider;
import ru.welnonix.data.repository.repository_impl.AnalyticsEventsRepository;
import ru.welnonix.domain.interactor.MindboxAnalyticsInteractor;
import ordertype.IsDeliveryOrderTypeSelectedUseCase;

public abstract class ProvideAnalyticsInteractorModule implements dagger.internal.Factory {
    /**
     * provideMindboxAnalyticsInteractor receives the four dependencies in this method's parameter
     * order. The non-null check turns a null result into an immediate NullPointerException.
     */
    public static MindboxAnalyticsInteractor provideMindboxAnalyticsInteractor(AnalyticsModule analyticsModule, AnalyticsEventsRepository analyticsEventsRepository, ProfileAvatarInteractor profileAvatarInteractor, IsDeliveryOrderTypeSelectedUseCase isDeliveryOrderTypeSelectedUseCase, ItemsProvider itemsProvider) {
        return (MindboxAnalyticsInteractor) dagger.internal.Preconditions.checkNotNullFromProvides(analyticsModule.provideMindboxAnalyticsInteractor(analyticsEventsRepository, profileAvatarInteractor, isDeliveryOrderTypeSelectedUseCase, itemsProvider));
    }
}

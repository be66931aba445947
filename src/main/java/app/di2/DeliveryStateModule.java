/*
 * Builds the use case that sets the current order type. Its inputs are the order type repository,
 * the user settings interactor, and the local delivery state source that DeliveryStateLocalModule
 * creates.
 */
package app.di2;

import ordertype.SetCurrentOrderTypeUseCase;
import repository.CurrentOrderTypeRepository;
import ru.welnonix.data.network.source.DeliveryStateLocalDataSource;
import ru.welnonix.domain.interactor.prefs.UserSettingsInteractor;

public abstract class DeliveryStateModule implements dagger.internal.Factory {
    /**
     * The inputs reach DeliveryStateFactory unchanged, and a null result throws
     * NullPointerException.
     */
    public static SetCurrentOrderTypeUseCase provideDeliveryState(DeliveryStateFactory deliveryStateFactory, CurrentOrderTypeRepository currentOrderTypeRepository, UserSettingsInteractor userSettingsInteractor, DeliveryStateLocalDataSource deliveryStateLocalDataSource) {
        return (SetCurrentOrderTypeUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(deliveryStateFactory.createSetCurrentOrderTypeUseCase(currentOrderTypeRepository, userSettingsInteractor, deliveryStateLocalDataSource));
    }
}

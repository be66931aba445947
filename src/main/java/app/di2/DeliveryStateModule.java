package app.di2;

import ordertype.SetCurrentOrderTypeUseCase;
import repository.CurrentOrderTypeRepository;
import ru.welnonix.data.network.source.DeliveryStateLocalDataSource;
import ru.welnonix.domain.interactor.prefs.UserSettingsInteractor;

public abstract class DeliveryStateModule implements u3.b_2 {
    /**
     * The local data source comes from DeliveryStateLocalModule. DeliveryStateStoreModule also
     * depends on that type, alongside this order-type setter.
     */
    public static SetCurrentOrderTypeUseCase provideDeliveryState(DeliveryStateFactory deliveryStateFactory, CurrentOrderTypeRepository currentOrderTypeRepository, UserSettingsInteractor userSettingsInteractor, DeliveryStateLocalDataSource deliveryStateLocalDataSource) {
        return (SetCurrentOrderTypeUseCase) u3.e_2.d(deliveryStateFactory.createSetCurrentOrderTypeUseCase(currentOrderTypeRepository, userSettingsInteractor, deliveryStateLocalDataSource));
    }
}

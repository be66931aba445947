package app.di2;

import ordertype.GetCurrentOrderTypeUseCase;
import ordertype.IsDeliveryOrderTypeSelectedUseCase;

public abstract class DeliveryOptionProvider implements u3.b_2 {

    /**
     * Builds IsDeliveryOrderTypeSelectedUseCase from the current order type via
     * provideObserveCurrentOrderTypeUseCase.
     */
    public static IsDeliveryOrderTypeSelectedUseCase provideDeliveryOption(CurrentOrderTypeModule module, GetCurrentOrderTypeUseCase p1) {
        return u3.e_2.d(module.provideObserveCurrentOrderTypeUseCase(p1));
    }
}

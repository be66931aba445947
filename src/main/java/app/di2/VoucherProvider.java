package app.di2;

import startup.CompletableFactory;
import repository.MenuAndRestaurantsInitializationRepository;

public abstract class VoucherProvider implements u3.b_2 {
    /**
     * Marks menu and restaurants initialization as in progress; this CompletableFactory comes from
     * startup, not app.rx.
     */
    public static CompletableFactory provideVoucher(MenuAndRestaurantsInitializationModule menuAndRestaurantsInitializationModule, MenuAndRestaurantsInitializationRepository menuAndRestaurantsInitializationRepository) {
        return (CompletableFactory) u3.e_2.d(menuAndRestaurantsInitializationModule.provideSetMenuAndRestaurantsInitializationInProgressUseCase(menuAndRestaurantsInitializationRepository));
    }
}

package app.di2;

import startup.ObservableProducer;
import repository.MenuAndRestaurantsInitializationRepository;

public abstract class CartRepositoryProvider2 implements u3.b_2 {
    /**
     * Returns the use case that observes menu and restaurants initialization results, typed as
     * ObservableProducer.
     */
    public static ObservableProducer provideCartRepository(MenuAndRestaurantsInitializationModule menuAndRestaurantsInitializationModule, MenuAndRestaurantsInitializationRepository menuAndRestaurantsInitializationRepository) {
        return (ObservableProducer) u3.e_2.d(menuAndRestaurantsInitializationModule.provideObserveMenuAndRestaurantsInitializationResultUseCase(menuAndRestaurantsInitializationRepository));
    }
}

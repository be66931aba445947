package app.di2;

import startup.CompletableProducer;
import repository.MenuAndRestaurantsInitializationRepository;

public abstract class CartProvider2 implements u3.b_2 {
    public static CompletableProducer provideCart(MenuAndRestaurantsInitializationModule menuAndRestaurantsInitializationModule, MenuAndRestaurantsInitializationRepository menuAndRestaurantsInitializationRepository) {
        // Returns the completable that runs menu and restaurants initialization;
        // CartRepositoryProvider2 and VoucherProvider take the same repository type.
        return (CompletableProducer) u3.e_2.d(menuAndRestaurantsInitializationModule.provideMenuAndRestaurantsInitializationCompletable(menuAndRestaurantsInitializationRepository));
    }
}

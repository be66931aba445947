package app.di2;

import app.repository.CurrentOrderTypeRepository;

public abstract class LoyaltyRepositoryProvider implements u3.b_2 {

    /**
     * Takes no inputs beyond the module; provideCurrentOrderTypeRepository builds the repository.
     */
    public static CurrentOrderTypeRepository provideLoyaltyRepository(CurrentOrderTypeModule module) {
        return u3.e_2.d(module.provideCurrentOrderTypeRepository());
    }
}

package app.di2;

import ru.welnonix.data.network.source.DishDetailsRemoteDataSource;
import app.repository.DishModifierRepository;

public abstract class DishDetailsSourceProvider2 implements u3.b_2 {

    /**
     * The remote dish details source is the only input to provideDishModifierRepository.
     */
    public static DishModifierRepository provideDishDetailsSource(DishDetailsModule module, DishDetailsRemoteDataSource p1) {
        return u3.e_2.d(module.provideDishModifierRepository(p1));
    }
}

package app.di2;

import app.repository.CurrentOrderTypeRepository;
import ordertype.IsCurrentOrderTypeInitializedUseCase;

public abstract class ProfileSettingsProvider implements u3.b_2 {

    /**
     * The order type repository is the only input to provideIsCurrentOrderTypeInitializedUseCase.
     */
    public static IsCurrentOrderTypeInitializedUseCase provideProfileSettings(CurrentOrderTypeModule module, CurrentOrderTypeRepository p1) {
        return u3.e_2.d(module.provideIsCurrentOrderTypeInitializedUseCase(p1));
    }
}

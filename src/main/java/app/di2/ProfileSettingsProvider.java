/*
 * Builds IsCurrentOrderTypeInitializedUseCase from CurrentOrderTypeRepository; LoyaltyCardProvider
 * takes this use case as an input.
 */
package app.di2;

import repository.CurrentOrderTypeRepository;
import ordertype.IsCurrentOrderTypeInitializedUseCase;

public abstract class ProfileSettingsProvider implements dagger.internal.Factory {

    public static IsCurrentOrderTypeInitializedUseCase provideProfileSettings(CurrentOrderTypeModule module, CurrentOrderTypeRepository p1) {
        // Null from the module throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideIsCurrentOrderTypeInitializedUseCase(p1));
    }
}

/*
 * Produces DataPreloadGenerator by passing a Context to DishModule.provideDataPreloadGenerator,
 * and rejects a null result with NullPointerException before returning it.
 */
package app.di2;

import android.content.Context;

import ru.welnonix.data.DataPreloadGenerator;

public abstract class ProvidePreloadModule implements dagger.internal.Factory {
    public static DataPreloadGenerator providePreloadGenerator(DishModule dishModule, Context context) {
        return (DataPreloadGenerator) dagger.internal.Preconditions.checkNotNullFromProvides(dishModule.provideDataPreloadGenerator(context));
    }
}

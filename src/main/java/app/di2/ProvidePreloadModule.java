package app.di2;

import android.content.Context;

import ru.welnonix.data.DataPreloadGenerator;

public abstract class ProvidePreloadModule implements u3.b_2 {
    /**
     * The preload generator is built by the dish module from the context.
     */
    public static DataPreloadGenerator providePreloadGenerator(DishModule dishModule, Context context) {
        return (DataPreloadGenerator) u3.e_2.d(dishModule.provideDataPreloadGenerator(context));
    }
}

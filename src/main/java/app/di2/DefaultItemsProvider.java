package app.di2;

import java.util.Set;

import app.callback.ActionCallback;
import app.callback.CrashlyticsErrorReporter;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.ElementsIntoSet;

@Module
@InstallIn(SingletonComponent.class)
public final class DefaultItemsProvider {
    /**
     * Each call constructs a new error reporter and passes it to setOf.
     */
    @Provides
    @ElementsIntoSet
    public final Set<ActionCallback> createDefaultItems() {
        return kotlin.collections.SetsKt.setOf(new CrashlyticsErrorReporter());
    }
}

/*
 * Creates DebugMockRepository from the PrefsSource of AnalyticsEventSenderProvider and a
 * ServerType, and PageModelProvider then wraps it in an interceptor.
 */
package app.di2;

import config.PrefsSource;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import repository.DebugMockRepository;
import ru.welnonix.data.network.config.ServerType;

public abstract class OrderRepositoryProvider2 implements InstanceProvider {
    public static DebugMockRepository provide(DebugMockUrlsModule module, PrefsSource prefsSource, ServerType type) {
        // Both inputs pass unchanged and in order.
        return (DebugMockRepository) Preconditions.checkProvidesResult(
                module.provideDebugMockUrlsRepository(prefsSource, type));
    }
}

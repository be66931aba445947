/*
 * Wraps the DebugMockRepository of OrderRepositoryProvider2 in a DebugMockInterceptor through
 * DebugMockUrlsModule, the last link after AnalyticsEventSenderProvider.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import app.network.interceptor.DebugMockInterceptor;
import repository.DebugMockRepository;

public abstract class PageModelProvider implements InstanceProvider {
    public static DebugMockInterceptor provide(DebugMockUrlsModule module, DebugMockRepository repository) {
        // The repository passes unchanged.
        return (DebugMockInterceptor) Preconditions.checkProvidesResult(module.provideDebugMockUrlsInterceptor(repository));
    }
}

/*
 * Supplies a YandexKassaErrorHandler by passing a ResourceManager from its provider to
 * ErrorHandlingModule.provideYandexKassaErrorHandler and refusing a null result.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.presentation.error.handler.YandexKassaErrorHandler;

/**
 * Caches nothing; every get() calls the module method again with whatever the ResourceManager
 * provider returns at that moment.
 */
public final class ErrorHandlingModule_ProvideYandexKassaErrorHandlerFactory implements Factory<YandexKassaErrorHandler> {
    private final ErrorHandlingModule module;
    private final Provider<ResourceManager> resourceManagerProvider;

    public ErrorHandlingModule_ProvideYandexKassaErrorHandlerFactory(ErrorHandlingModule module, Provider<ResourceManager> resourceManagerProvider) {
        this.module = module;
        this.resourceManagerProvider = resourceManagerProvider;
    }

    /**
     * Same as the constructor, returned as the Factory interface.
     */
    public static Factory<YandexKassaErrorHandler> create(ErrorHandlingModule module, Provider<ResourceManager> resourceManagerProvider) {
        return new ErrorHandlingModule_ProvideYandexKassaErrorHandlerFactory(module, resourceManagerProvider);
    }

    @Override
    public YandexKassaErrorHandler get() {
        YandexKassaErrorHandler yandexKassaErrorHandler = this.module.provideYandexKassaErrorHandler(this.resourceManagerProvider.get());
        // A null from the module method is turned into a NullPointerException with this message.
        Preconditions.checkNotNull(yandexKassaErrorHandler, "Cannot return null from a non-@Nullable @Provides method");
        return yandexKassaErrorHandler;
    }
}

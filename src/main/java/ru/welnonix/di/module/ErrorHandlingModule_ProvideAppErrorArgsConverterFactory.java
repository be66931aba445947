/*
 * Supplies an ErrorArgsConverter by resolving a ResourceManager from its provider, passing it to
 * ErrorHandlingModule.provideAppErrorArgsConverter and rejecting a null result.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.presentation.error.handler.ErrorArgsConverter;

/**
 * Holds no cached converter; each get() resolves the ResourceManager and calls the module method
 * again.
 */
public final class ErrorHandlingModule_ProvideAppErrorArgsConverterFactory implements Factory<ErrorArgsConverter> {
    private final ErrorHandlingModule module;
    private final Provider<ResourceManager> resourceManagerProvider;

    public ErrorHandlingModule_ProvideAppErrorArgsConverterFactory(ErrorHandlingModule module, Provider<ResourceManager> resourceManagerProvider) {
        this.module = module;
        this.resourceManagerProvider = resourceManagerProvider;
    }

    public static Factory<ErrorArgsConverter> create(ErrorHandlingModule module, Provider<ResourceManager> resourceManagerProvider) {
        return new ErrorHandlingModule_ProvideAppErrorArgsConverterFactory(module, resourceManagerProvider);
    }

    /**
     * The ResourceManager is fetched when get() is called, not when the factory is built.
     */
    @Override
    public ErrorArgsConverter get() {
        ErrorArgsConverter errorArgsConverter = this.module.provideAppErrorArgsConverter(this.resourceManagerProvider.get());
        // A null converter from the module triggers a NullPointerException with this message.
        Preconditions.checkNotNull(errorArgsConverter, "Cannot return null from a non-@Nullable @Provides method");
        return errorArgsConverter;
    }
}

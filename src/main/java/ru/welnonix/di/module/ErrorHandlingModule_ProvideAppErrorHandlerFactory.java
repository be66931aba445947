/*
 * Builds an AppErrorHandler from a ResourceManager and an ErrorArgsConverter, both taken from
 * providers and passed to ErrorHandlingModule.provideAppErrorHandler. Each get() resolves both
 * again and refuses a null handler.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.presentation.error.handler.AppErrorHandler;
import ru.welnonix.presentation.error.handler.ErrorArgsConverter;

public final class ErrorHandlingModule_ProvideAppErrorHandlerFactory implements Factory<AppErrorHandler> {
    private final ErrorHandlingModule module;
    private final Provider<ResourceManager> resourceManagerProvider;
    /**
     * Resolved on each get() call after the ResourceManager, because Java evaluates arguments left
     * to right.
     */
    private final Provider<ErrorArgsConverter> errorArgsConverterProvider;

    /**
     * Stores references only; no dependency is fetched here.
     */
    public ErrorHandlingModule_ProvideAppErrorHandlerFactory(ErrorHandlingModule module, Provider<ResourceManager> resourceManagerProvider, Provider<ErrorArgsConverter> errorArgsConverterProvider) {
        this.module = module;
        this.resourceManagerProvider = resourceManagerProvider;
        this.errorArgsConverterProvider = errorArgsConverterProvider;
    }

    /**
     * Equivalent to the constructor, typed as Factory<AppErrorHandler>.
     */
    public static Factory<AppErrorHandler> create(ErrorHandlingModule module, Provider<ResourceManager> resourceManagerProvider, Provider<ErrorArgsConverter> errorArgsConverterProvider) {
        return new ErrorHandlingModule_ProvideAppErrorHandlerFactory(module, resourceManagerProvider, errorArgsConverterProvider);
    }

    @Override
    public AppErrorHandler get() {
        AppErrorHandler appErrorHandler = this.module.provideAppErrorHandler(this.resourceManagerProvider.get(), this.errorArgsConverterProvider.get());
        // A null handler becomes a NullPointerException with this message.
        Preconditions.checkNotNull(appErrorHandler, "Cannot return null from a non-@Nullable @Provides method");
        return appErrorHandler;
    }
}

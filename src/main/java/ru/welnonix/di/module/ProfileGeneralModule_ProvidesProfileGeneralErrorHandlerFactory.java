/*
 * Provides an OperationsErrorHandler built by
 * ProfileGeneralModule.providesProfileGeneralErrorHandler from an IResourceManager, which get()
 * pulls from its provider on each call. The resulting handler is checked for null before it is
 * returned.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.mvp.model.model_interface.IResourceManager;
import ru.welnonix.presentation.error.handler.OperationsErrorHandler;

public final class ProfileGeneralModule_ProvidesProfileGeneralErrorHandlerFactory
        implements Factory<OperationsErrorHandler> {
    private final ProfileGeneralModule module;
    /**
     * The only dependency, requested through its interface type IResourceManager.
     */
    private final Provider<IResourceManager> resourceManagerProvider;

    public ProfileGeneralModule_ProvidesProfileGeneralErrorHandlerFactory(
            final ProfileGeneralModule module,
            final Provider<IResourceManager> resourceManagerProvider
    ) {
        this.module = module;
        this.resourceManagerProvider = resourceManagerProvider;
    }

    public static Factory<OperationsErrorHandler> create(
            final ProfileGeneralModule module,
            final Provider<IResourceManager> resourceManagerProvider
    ) {
        return new ProfileGeneralModule_ProvidesProfileGeneralErrorHandlerFactory(
                module,
                resourceManagerProvider
        );
    }

    @Override
    public OperationsErrorHandler get() {
        // The resource manager is resolved before the module runs, so if that fails the module
        // method is never called.
        final OperationsErrorHandler errorHandler =
                module.providesProfileGeneralErrorHandler(resourceManagerProvider.get());
        Preconditions.checkNotNull(errorHandler, "Cannot return null from a non-@Nullable @Provides method");
        return errorHandler;
    }
}

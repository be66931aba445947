/*
 * Exposes the ResourceManager from the module's getResourceManager, checked for null on every
 * get().
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.welnonix.mvp.model.model_impl.ResourceManager;

public final class AppModule_GetResourceManagerFactory implements Factory<ResourceManager>
{
    private final AppModule module;

    public AppModule_GetResourceManagerFactory(AppModule module)
    {
        this.module = module;
    }

    @Override
    public ResourceManager get()
    {
        // This is the kind of provider the ApiService and ApiV3Service factories accept as their
        // resourceManagerProvider argument.
        return Preconditions.checkNotNull(module.getResourceManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ResourceManager> create(AppModule module)
    {
        return new AppModule_GetResourceManagerFactory(module);
    }
}

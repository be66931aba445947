/*
 * Exposes the module's Context through getContext, checking on each get() that it is not null.
 */
package ru.welnonix.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GetContextFactory implements Factory<Context>
{
    private final AppModule module;

    public AppModule_GetContextFactory(AppModule module)
    {
        this.module = module;
    }

    @Override
    public Context get()
    {
        // Any binding that needs a Context, such as the analytics factories here, can take this
        // factory as its Provider<Context>.
        return Preconditions.checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(AppModule module)
    {
        return new AppModule_GetContextFactory(module);
    }
}

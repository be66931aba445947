/*
 * Supplies the AppDatabase through RoomModule.provideAppDatabase, built from a Context. The
 * BannerCounter, BankCard, Payment, UpSaleAnalytics and User DAO factories each take a Provider of
 * this type.
 */
package ru.welnonix.di.module;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.welnonix.data.room_db.AppDatabase;

public final class RoomModule_ProvidesAppDatabaseFactory implements Factory<AppDatabase> {

    private final RoomModule module;
    private final Provider<Context> contextProvider;

    public RoomModule_ProvidesAppDatabaseFactory(RoomModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public AppDatabase get() {
        // Each get() hands the current Context to the module again. A single database instance
        // depends on the component wrapping this factory in a scope.
        AppDatabase result = module.provideAppDatabase(contextProvider.get());
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<AppDatabase> create(RoomModule module, Provider<Context> contextProvider) {
        return new RoomModule_ProvidesAppDatabaseFactory(module, contextProvider);
    }
}

/*
 * Supplies a RelevanceDao from RoomModule.provideRelevanceDao. That method receives an Android
 * Context directly rather than an AppDatabase from a provider.
 */
package ru.welnonix.di.module;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.welnonix.data.room_db.db_access.dao.persistent.RelevanceDao;

public final class RoomModule_ProvideRelevanceDaoFactory implements Factory<RelevanceDao> {
    private final RoomModule module;
    private final Provider<Context> contextProvider;

    public RoomModule_ProvideRelevanceDaoFactory(RoomModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public RelevanceDao get() {
        // The Context is fetched on every call. A null DAO from the module is thrown as a
        // NullPointerException instead of being returned.
        RelevanceDao result = module.provideRelevanceDao(contextProvider.get());
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<RelevanceDao> create(RoomModule module, Provider<Context> contextProvider) {
        return new RoomModule_ProvideRelevanceDaoFactory(module, contextProvider);
    }
}

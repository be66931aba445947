/*
 * Supplies an UpSaleAnalyticsDao through RoomModule.provideUpSaleAnalyticsDao. It reads the
 * AppDatabase from its provider only when get() is invoked.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.welnonix.data.room_db.AppDatabase;
import ru.welnonix.data.room_db.db_access.dao.UpSaleAnalyticsDao;

public final class RoomModule_ProvidesUpSaleAnalyticsDaoFactory implements Factory<UpSaleAnalyticsDao> {

    private final RoomModule module;
    private final Provider<AppDatabase> databaseProvider;

    public RoomModule_ProvidesUpSaleAnalyticsDaoFactory(RoomModule module, Provider<AppDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public UpSaleAnalyticsDao get() {
        // Nothing is cached here. Every get() obtains the database afresh and asks the module for
        // a DAO, whose non-null result is returned as is.
        UpSaleAnalyticsDao result = module.provideUpSaleAnalyticsDao(databaseProvider.get());
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<UpSaleAnalyticsDao> create(RoomModule module, Provider<AppDatabase> db) {
        return new RoomModule_ProvidesUpSaleAnalyticsDaoFactory(module, db);
    }
}

/*
 * Supplies a BannerCounterDao by passing the AppDatabase from databaseProvider to
 * RoomModule.provideBannerCounterDao. The database is requested only when get() runs, not when the
 * factory is built.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.welnonix.data.room_db.AppDatabase;
import ru.welnonix.data.room_db.db_access.dao.v3.BannerCounterDao;

public final class RoomModule_ProvideBannerCounterDaoFactory implements Factory<BannerCounterDao> {
    private final RoomModule module;
    private final Provider<AppDatabase> databaseProvider;

    public RoomModule_ProvideBannerCounterDaoFactory(RoomModule module, Provider<AppDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public BannerCounterDao get() {
        // Each call fetches the database and invokes the module method again. Nothing is cached in
        // this class.
        BannerCounterDao result = module.provideBannerCounterDao(databaseProvider.get());
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    /**
     * Same as the constructor. The provider passed here must yield the AppDatabase that the DAO is
     * read from.
     */
    public static Factory<BannerCounterDao> create(RoomModule module, Provider<AppDatabase> db) {
        return new RoomModule_ProvideBannerCounterDaoFactory(module, db);
    }
}

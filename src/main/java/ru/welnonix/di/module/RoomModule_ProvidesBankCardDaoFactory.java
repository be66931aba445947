/*
 * Supplies a BankCardDao by passing the AppDatabase obtained from databaseProvider to
 * RoomModule.provideBankCardDao. The database is fetched only inside get().
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.welnonix.data.room_db.AppDatabase;
import ru.welnonix.data.room_db.db_access.dao.BankCardDao;

public final class RoomModule_ProvidesBankCardDaoFactory implements Factory<BankCardDao> {

    private final RoomModule module;
    private final Provider<AppDatabase> databaseProvider;

    public RoomModule_ProvidesBankCardDaoFactory(RoomModule module, Provider<AppDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public BankCardDao get() {
        // Asking databaseProvider here, not in the constructor, means building this factory does
        // not force the database to be created.
        BankCardDao result = module.provideBankCardDao(databaseProvider.get());
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<BankCardDao> create(RoomModule module, Provider<AppDatabase> db) {
        return new RoomModule_ProvidesBankCardDaoFactory(module, db);
    }
}

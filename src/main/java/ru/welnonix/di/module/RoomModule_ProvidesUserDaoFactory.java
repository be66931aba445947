/*
 * Supplies a UserDao by passing the AppDatabase from databaseProvider to
 * RoomModule.provideUserDao, deferring the database lookup until get().
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.welnonix.data.room_db.AppDatabase;
import ru.welnonix.data.room_db.db_access.dao.UserDao;

public final class RoomModule_ProvidesUserDaoFactory implements Factory<UserDao> {

    private final RoomModule module;
    private final Provider<AppDatabase> databaseProvider;

    public RoomModule_ProvidesUserDaoFactory(RoomModule module, Provider<AppDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public UserDao get() {
        // The module call repeats on every get(). A null return is rejected with
        // NullPointerException below.
        UserDao result = module.provideUserDao(databaseProvider.get());
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<UserDao> create(RoomModule module, Provider<AppDatabase> db) {
        return new RoomModule_ProvidesUserDaoFactory(module, db);
    }
}

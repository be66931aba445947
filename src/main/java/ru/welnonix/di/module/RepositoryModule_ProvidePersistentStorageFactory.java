/*
 * Supplies a MenuStorage by calling the argument-free RepositoryModule.providePersistentStorage on
 * every get(), keeping only the module as state and storing no result.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;

import ru.welnonix.data.room_db.storage.storage_interface.MenuStorage;

public final class RepositoryModule_ProvidePersistentStorageFactory implements Factory<MenuStorage> {
    private final RepositoryModule module;

    public RepositoryModule_ProvidePersistentStorageFactory(RepositoryModule RepositoryModule) {
        this.module = RepositoryModule;
    }

    @Override
    public MenuStorage get() {
        MenuStorage providePersistentStorage = this.module.providePersistentStorage();
        if (providePersistentStorage != null) {
            return providePersistentStorage;
        }
        // A null from the module is turned into a NullPointerException instead of being returned.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MenuStorage> create(RepositoryModule RepositoryModule) {
        return new RepositoryModule_ProvidePersistentStorageFactory(RepositoryModule);
    }
}

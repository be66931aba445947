/*
 * Supplies a RestaurantStateDao to Dagger through RoomModule.provideRestaurantStateDao. The module
 * is given an Android Context, read lazily from contextProvider when get() is called.
 */
package ru.welnonix.di.module;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.welnonix.data.room_db.db_access.dao.persistent.RestaurantStateDao;

public final class RoomModule_ProvideRestaurantStateDaoFactory implements Factory<RestaurantStateDao> {

    private final RoomModule module;
    private final Provider<Context> contextProvider;

    public RoomModule_ProvideRestaurantStateDaoFactory(RoomModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public RestaurantStateDao get() {
        // The module method runs anew on each get(). Any sharing of the DAO has to come from the
        // module or the component's scoping, not from this class.
        RestaurantStateDao result = module.provideRestaurantStateDao(contextProvider.get());
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    /**
     * Static creation path equivalent to the constructor, taking the same module and Context
     * provider.
     */
    public static Factory<RestaurantStateDao> create(RoomModule module, Provider<Context> contextProvider) {
        return new RoomModule_ProvideRestaurantStateDaoFactory(module, contextProvider);
    }
}

/*
 * Supplies a RestaurantsDao by calling RoomModule.provideRestaurantsDao with a Context taken from
 * contextProvider at the moment get() runs.
 */
package ru.welnonix.di.module;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.welnonix.data.room_db.db_access.dao.RestaurantsDao;

public final class RoomModule_ProvideRestaurantsDaoFactory implements Factory<RestaurantsDao> {

    private final RoomModule module;

    private final Provider<Context> contextProvider;

    public RoomModule_ProvideRestaurantsDaoFactory(RoomModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public RestaurantsDao get() {
        // No result is kept between calls, so each get() repeats the Context lookup and the module
        // call.
        RestaurantsDao result = module.provideRestaurantsDao(contextProvider.get());
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    /**
     * Equivalent to the constructor. The module instance given here is the one whose method builds
     * every DAO this factory returns.
     */
    public static Factory<RestaurantsDao> create(RoomModule module, Provider<Context> contextProvider) {
        return new RoomModule_ProvideRestaurantsDaoFactory(module, contextProvider);
    }
}

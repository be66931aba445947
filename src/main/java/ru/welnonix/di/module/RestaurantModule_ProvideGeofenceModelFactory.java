/*
 * Supplies a GeofencesModel by taking a Context from its provider and passing it to
 * RestaurantModule.provideGeofenceModel. Each get() repeats both steps, because no result is
 * stored.
 */
package ru.welnonix.di.module;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.welnonix.mvp.model.model_interface.GeofencesModel;

public final class RestaurantModule_ProvideGeofenceModelFactory implements Factory<GeofencesModel> {
    private final RestaurantModule module;
    private final Provider<Context> contextProvider;

    public RestaurantModule_ProvideGeofenceModelFactory(
            RestaurantModule restaurantModule, Provider<Context> contextProvider) {
        this.module = restaurantModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public GeofencesModel get() {
        GeofencesModel provideGeofenceModel = this.module.provideGeofenceModel(this.contextProvider.get());
        if (provideGeofenceModel != null) {
            return provideGeofenceModel;
        }
        // Throws a NullPointerException rather than returning a null model from the module.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor; both arguments are stored as given.
     */
    public static Factory<GeofencesModel> create(
            RestaurantModule restaurantModule, Provider<Context> contextProvider) {
        return new RestaurantModule_ProvideGeofenceModelFactory(restaurantModule, contextProvider);
    }
}

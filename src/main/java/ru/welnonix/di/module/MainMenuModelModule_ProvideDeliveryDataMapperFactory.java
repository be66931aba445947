/*
 * Supplies a DeliveryDataMapper from MainMenuModelModule.deliveryDataMapper(), which takes no
 * dependencies, so the factory holds nothing but the module.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.welnonix.presentation.mapper.DeliveryDataMapper;

public final class MainMenuModelModule_ProvideDeliveryDataMapperFactory implements Factory<DeliveryDataMapper> {
    private final MainMenuModelModule module;

    public MainMenuModelModule_ProvideDeliveryDataMapperFactory(MainMenuModelModule module) {
        this.module = module;
    }

    @Override
    public DeliveryDataMapper get() {
        // Each call asks the module again, and a null return throws NullPointerException rather
        // than reaching the injection site.
        return Preconditions.checkNotNull(module.deliveryDataMapper(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DeliveryDataMapper> create(MainMenuModelModule module) {
        return new MainMenuModelModule_ProvideDeliveryDataMapperFactory(module);
    }
}

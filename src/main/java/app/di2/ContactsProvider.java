/*
 * Obtains the MenuRepository from MenuModule with no other inputs, and DeliveryZoneProvider2 takes
 * the result.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import repository.MenuRepository;

public abstract class ContactsProvider implements InstanceProvider {
    public static MenuRepository provide(MenuModule module) {
        return (MenuRepository) Preconditions.checkProvidesResult(module.provideMenuRepository());
    }
}

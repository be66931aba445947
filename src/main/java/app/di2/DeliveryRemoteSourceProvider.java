/*
 * Turns a MenuApi into a MenuRemoteDataSource2 through MenuModule.
 */
package app.di2;

import app.network.api.MenuApi;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import ru.welnonix.data.network.source.MenuRemoteDataSource2;

public abstract class DeliveryRemoteSourceProvider implements InstanceProvider {
    public static MenuRemoteDataSource2 provide(MenuModule module, MenuApi menuApi) {
        // The api is forwarded unchanged, and the module's result is checked and then cast.
        return (MenuRemoteDataSource2) Preconditions.checkProvidesResult(module.provideMenuRemoteDataSource(menuApi));
    }
}

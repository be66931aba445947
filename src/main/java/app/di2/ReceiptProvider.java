/*
 * Supplies GetMenuPromosUseCase2, which MenuModule builds from MenuPromosRepository and the
 * RemoteConfigStore, the type DiscountProvider supplies.
 */
package app.di2;

import app.analytics.RemoteConfigStore;
import promousecase.GetMenuPromosUseCase2;
import ru.welnonix.data.repository.repository_impl.MenuPromosRepository;

public abstract class ReceiptProvider implements dagger.internal.Factory {
    public static GetMenuPromosUseCase2 provideReceipt(MenuModule menuModule, MenuPromosRepository menuPromosRepository, RemoteConfigStore remoteConfigStore) {
        // A null from provideGetMenuPromosUseCase throws NullPointerException.
        return (GetMenuPromosUseCase2) dagger.internal.Preconditions.checkNotNullFromProvides(menuModule.provideGetMenuPromosUseCase(menuPromosRepository, remoteConfigStore));
    }
}

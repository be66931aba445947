package app.di2;

import app.analytics.RemoteConfigStore;
import promo.GetMenuPromosUseCase2;
import ru.welnonix.data.repository.repository_impl.MenuPromosRepository;

public abstract class ReceiptProvider implements u3.b_2 {
    /**
     * The menu promos use case depends on RemoteConfigStore, which DiscountProvider supplies.
     */
    public static GetMenuPromosUseCase2 provideReceipt(MenuModule menuModule, MenuPromosRepository menuPromosRepository, RemoteConfigStore remoteConfigStore) {
        return (GetMenuPromosUseCase2) u3.e_2.d(menuModule.provideGetMenuPromosUseCase(menuPromosRepository, remoteConfigStore));
    }
}

package app.di2;

import app.menu.dao.SbpBankStore;
import ru.welnonix.data.network.source.SbpRemoteDataSource;
import repository.SbpRepository;

public abstract class OrderRequestProvider implements u3.b_2 {
    public static SbpRepository provideOrderRequest(SbpModule sbpModule, SbpRemoteDataSource sbpRemoteDataSource, SbpBankStore sbpBankStore) {
        // Combines the remote and local SBP sources; the bank list loader in RestaurantProvider
        // takes this repository.
        return (SbpRepository) u3.e_2.d(sbpModule.provideSbpRepository(sbpRemoteDataSource, sbpBankStore));
    }
}

package app.di2;

import ru.welnonix.data.network.source.MarathonSource;
import app.repository.MarathonRepository;

public abstract class DeliveryZoneProvider implements u3.b_2 {

    /**
     * Wraps MarathonSource via provideMarathonRepository into MarathonRepository.
     */
    public static MarathonRepository provideDeliveryZone(MarathonModule module, MarathonSource p1) {
        return u3.e_2.d(module.provideMarathonRepository(p1));
    }
}

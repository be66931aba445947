/*
 * Builds MarathonRepository on top of MarathonSource through MarathonModule.
 */
package app.di2;

import ru.welnonix.data.network.source.MarathonSource;
import repository.MarathonRepository;

public abstract class DeliveryZoneProvider implements dagger.internal.Factory {

    public static MarathonRepository provideDeliveryZone(MarathonModule module, MarathonSource p1) {
        // Throws NullPointerException if null is returned.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideMarathonRepository(p1));
    }
}

/*
 * Decides nothing itself: it hands the ServerType and the RemoteConfigStore, in that order, to the
 * CartModule's provideServerCartUseCase and returns the resulting use case, throwing if it is
 * null.
 */
package app.di3;

import app.cart.command.CanShowYandexPlusBadgeUseCase;
import app.analytics.RemoteConfigStore;
import ru.welnonix.data.network.config.ServerType;

public abstract class ServerConfigProvider implements dagger.internal.Factory {

  public static CanShowYandexPlusBadgeUseCase provide(CartModule instance,
      ServerType serverType, RemoteConfigStore remoteConfigStore) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideServerCartUseCase(serverType, remoteConfigStore));
  }
}

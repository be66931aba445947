package app.di3;

import app.cart.command.CanShowYandexPlusBadgeUseCase;
import app.analytics.RemoteConfigStore;
import ru.welnonix.data.network.config.ServerType;

public abstract class ServerConfigProvider implements u3.b_2 {

  /**
   * Combines the server type and remote config into a CanShowYandexPlusBadgeUseCase via
   * provideServerCartUseCase.
   */
  public static CanShowYandexPlusBadgeUseCase provide(CartModule instance,
      ServerType serverType, RemoteConfigStore remoteConfigStore) {
    return u3.e_2.d(instance.provideServerCartUseCase(serverType, remoteConfigStore));
  }
}

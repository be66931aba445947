/*
 * Hilt entry point in the service component through which the push messaging service gets its
 * dependencies.
 */
package notification;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;

import ru.welnonix.common.messaging.GmsPushMessagingService;

/**
 * Entry point in ServiceComponent, called once from BaseMessagingService.injectOnce().
 */
@EntryPoint
@InstallIn(ServiceComponent.class)
public interface NotificationEntryPoint {

  /**
   * Fills the given service's injectable fields.
   */
  void injectService(GmsPushMessagingService service);
}

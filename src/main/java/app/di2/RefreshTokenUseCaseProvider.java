/*
 * Builds a CompletableTask from PushManager and CompletableInvoker via
 * PushModule.provideRefreshTokenUseCase; PermissionAnalyticsProvider receives this CompletableTask
 * among its startup inputs.
 */
package app.di2;

import app.rx.actions.CompletableInvoker;
import app.rx.actions.CompletableTask;
import notification.PushManager;

public abstract class RefreshTokenUseCaseProvider implements dagger.internal.Factory {
  public static CompletableTask provide(
      PushModule pushModule,
      PushManager pushManager,
      CompletableInvoker completableInvoker) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(pushModule.provideRefreshTokenUseCase(pushManager, completableInvoker));
  }
}

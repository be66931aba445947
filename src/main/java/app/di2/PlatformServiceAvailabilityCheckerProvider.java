/*
 * Creates PlatformServiceAvailabilityChecker from the app Context via PlatformServicesModule; the
 * two platform-services use-case providers take this checker as their only input besides the
 * module.
 */
package app.di2;

import android.content.Context;

import app.gms.PlatformServiceAvailabilityChecker;

public abstract class PlatformServiceAvailabilityCheckerProvider implements dagger.internal.Factory {
  public static PlatformServiceAvailabilityChecker provide(
      PlatformServicesModule platformServicesModule,
      Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(platformServicesModule.providePlatformServiceAvailabilityChecker(context));
  }
}

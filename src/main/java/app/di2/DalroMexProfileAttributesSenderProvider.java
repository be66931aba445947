/*
 * Creates DalroMexProfileAttributesSender from AnalyticsLogger and ObserveDalroMexInfoUseCase
 * through AnalyticsModule. PermissionAnalyticsProvider takes this sender as one of its inputs, and
 * a null module result throws NullPointerException.
 */
package app.di2;

import app.dalromex.usecase.ObserveDalroMexInfoUseCase;
import app.analytics3.AnalyticsLogger;
import ru.welnonix.common.analytics.profile_attributes.DalroMexProfileAttributesSender;

public abstract class DalroMexProfileAttributesSenderProvider implements dagger.internal.Factory {
  public static DalroMexProfileAttributesSender provide(
      AnalyticsModule analyticsModule,
      AnalyticsLogger analyticsLogger,
      ObserveDalroMexInfoUseCase observeDalroMexInfoUseCase) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(analyticsModule.provideDalroMexProfileAttributesSender(analyticsLogger, observeDalroMexInfoUseCase));
  }
}

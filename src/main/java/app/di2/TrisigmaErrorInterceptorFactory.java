/*
 * Builds the TrisigmaErrorInterceptor from a Gson instance and LogTrisigmaErrorUseCase with
 * TrisigmaModule.provideTrisigmaErrorLoggingInterceptor; RetrofitProviderFactory takes this
 * interceptor type as its dependency4.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.network.interceptor.TrisigmaErrorInterceptor;
import ru.welnonix.domain.use_case.trisigma.LogTrisigmaErrorUseCase;
import com.google.gson.Gson;

public abstract class TrisigmaErrorInterceptorFactory implements InstanceProvider {

  public static TrisigmaErrorInterceptor provideJsonMapper(
      TrisigmaModule module, Gson dependency, LogTrisigmaErrorUseCase dependency2) {
    return ProvisionChecks.checkProvidesResult(module.provideTrisigmaErrorLoggingInterceptor(dependency,
        dependency2));
  }
}

/*
 * Dagger factory for StartAlriNoJob. It creates the job with its no-argument constructor and then
 * sets its model through StartAlriNoJob_MembersInjector, so each get call returns a job that is
 * ready to use.
 */
package ru.welnonix.model.job;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.welnonix.model.configuration.configuration_interface.IAlriNoModel;

public final class StartAlriNoJob_Factory implements Factory<StartAlriNoJob> {
  private final Provider<IAlriNoModel> alriNoModelProvider;

  public StartAlriNoJob_Factory(Provider<IAlriNoModel> alriNoModelProvider) {
    this.alriNoModelProvider = alriNoModelProvider;
  }

  @Override
  public StartAlriNoJob get() {
    StartAlriNoJob instance = newStartAlriNoJob();
    // The provider is asked again on every get call. Whether each job gets the same model depends
    // on how that provider is bound.
    StartAlriNoJob_MembersInjector.injectAlriNoModel(instance, alriNoModelProvider.get());
    return instance;
  }

  public static Factory<StartAlriNoJob> create(Provider<IAlriNoModel> alriNoModelProvider) {
    return new StartAlriNoJob_Factory(alriNoModelProvider);
  }

  /**
   * Returns a job without its model. The caller must inject alriNoModel before use.
   */
  public static StartAlriNoJob newStartAlriNoJob() {
    return new StartAlriNoJob();
  }
}

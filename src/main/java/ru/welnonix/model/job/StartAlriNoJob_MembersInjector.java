/*
 * Dagger members injector for StartAlriNoJob. injectMembers takes a model from the provider and
 * passes it to the static injectAlriNoModel, which StartAlriNoJob_Factory also calls directly.
 * Either way, the model reaches the job through a single field assignment.
 */
package ru.welnonix.model.job;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.model.configuration.configuration_interface.IAlriNoModel;

/**
 * Fills the alriNoModel field after construction, because the job is created with a no-argument
 * constructor.
 */
public final class StartAlriNoJob_MembersInjector implements MembersInjector<StartAlriNoJob> {
  private final Provider<IAlriNoModel> alriNoModelProvider;

  public StartAlriNoJob_MembersInjector(Provider<IAlriNoModel> alriNoModelProvider) {
    this.alriNoModelProvider = alriNoModelProvider;
  }

  public static MembersInjector<StartAlriNoJob> create(
      Provider<IAlriNoModel> alriNoModelProvider) {
    return new StartAlriNoJob_MembersInjector(alriNoModelProvider);
  }

  @Override
  public void injectMembers(StartAlriNoJob instance) {
    injectAlriNoModel(instance, alriNoModelProvider.get());
  }

  public static void injectAlriNoModel(StartAlriNoJob instance,
      IAlriNoModel alriNoModel) {
    // The field is written directly, so it must be reachable from this package.
    instance.alriNoModel = alriNoModel;
  }
}

/*
 * Sets the resourceManager field of a QrCodeTablePresenter. The provider is stored at
 * construction, and injectMembers takes a ResourceManager from it and assigns it through
 * injectResourceManager.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.mvp.model.model_impl.ResourceManager;

public final class QrCodeTablePresenter_MembersInjector implements MembersInjector<QrCodeTablePresenter> {
  private final Provider<ResourceManager> resourceManagerProvider;

  public QrCodeTablePresenter_MembersInjector(Provider<ResourceManager> resourceManagerProvider) {
    this.resourceManagerProvider = resourceManagerProvider;
  }

  public static MembersInjector<QrCodeTablePresenter> create(
      Provider<ResourceManager> resourceManagerProvider) {
    return new QrCodeTablePresenter_MembersInjector(resourceManagerProvider);
  }

  /**
   * Assigns with no check, so passing null leaves the field null.
   */
  public static void injectResourceManager(QrCodeTablePresenter instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  @Override
  public void injectMembers(QrCodeTablePresenter instance) {
    injectResourceManager(instance, resourceManagerProvider.get());
  }
}

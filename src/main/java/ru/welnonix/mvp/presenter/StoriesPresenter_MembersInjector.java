/*
 * Fills StoriesPresenter's analytics, userModel and storiesScreenInteractor fields with values
 * pulled from three providers when injectMembers runs. The static inject methods write the fields
 * directly, so those fields must stay visible from this package.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.domain.interactor.StoriesScreenInteractor;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.model.model_impl.UserModel;

/**
 * Stores only the providers; no value is fetched until injectMembers runs.
 */
public final class StoriesPresenter_MembersInjector implements MembersInjector<StoriesPresenter> {
  private final Provider<IAnalyticsCommander> analyticsProvider;

  private final Provider<UserModel> userModelProvider;

  private final Provider<StoriesScreenInteractor> storiesScreenInteractorProvider;

  public StoriesPresenter_MembersInjector(Provider<IAnalyticsCommander> analyticsProvider,
      Provider<UserModel> userModelProvider,
      Provider<StoriesScreenInteractor> storiesScreenInteractorProvider) {
    this.analyticsProvider = analyticsProvider;
    this.userModelProvider = userModelProvider;
    this.storiesScreenInteractorProvider = storiesScreenInteractorProvider;
  }

  public static MembersInjector<StoriesPresenter> create(
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<UserModel> userModelProvider,
      Provider<StoriesScreenInteractor> storiesScreenInteractorProvider) {
    return new StoriesPresenter_MembersInjector(
        analyticsProvider, userModelProvider, storiesScreenInteractorProvider);
  }

  /**
   * Each field gets a fresh get() call in the order analytics, user model, interactor; if a
   * provider throws, the fields after it are left as they were.
   */
  @Override
  public void injectMembers(StoriesPresenter instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectUserModel(instance, userModelProvider.get());
    injectStoriesScreenInteractor(instance, storiesScreenInteractorProvider.get());
  }

  /**
   * Assigns the given value as is, null included, so callers can also use it to set one field by
   * hand.
   */
  public static void injectAnalytics(StoriesPresenter instance, IAnalyticsCommander analytics) {
    instance.analytics = analytics;
  }

  public static void injectUserModel(StoriesPresenter instance, UserModel userModel) {
    instance.userModel = userModel;
  }

  public static void injectStoriesScreenInteractor(StoriesPresenter instance, StoriesScreenInteractor storiesScreenInteractor) {
    instance.storiesScreenInteractor = storiesScreenInteractor;
  }
}

/*
 * Sets four fields of a ChallengeActivationPresenter under Dagger's MembersInjector contract: the
 * challenge model, error handler, analytics and user repository. Providers given to the
 * constructor or create are held unused until injectMembers runs. injectMembers pulls one value
 * from each and passes it to the matching static setter that assigns the field.
 */
package ru.welnonix.mvp.presenter.challenge;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.model.model_interface.ChallengeModel;
import ru.welnonix.presentation.error.handler.AppErrorHandler;

public final class ChallengeActivationPresenter_MembersInjector implements MembersInjector<ChallengeActivationPresenter> {
  private final Provider<ChallengeModel> challengeModelProvider;

  private final Provider<AppErrorHandler> errorHandlerProvider;

  private final Provider<IAnalyticsCommander> analyticsProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Keeps the providers only; the parameter order matches create and the field order used in
   * injectMembers.
   */
  public ChallengeActivationPresenter_MembersInjector(Provider<ChallengeModel> challengeModelProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.challengeModelProvider = challengeModelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.analyticsProvider = analyticsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<ChallengeActivationPresenter> create(
      Provider<ChallengeModel> challengeModelProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ChallengeActivationPresenter_MembersInjector(challengeModelProvider, errorHandlerProvider, analyticsProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(ChallengeActivationPresenter instance) {
    // Values are obtained one by one in this order, so a provider that throws stops injection and
    // leaves the remaining fields as they were.
    injectChallengeModel(instance, challengeModelProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectChallengeModel(ChallengeActivationPresenter instance,
      ChallengeModel challengeModel) {
    // Direct assignment: the presenter field must not be private, and whatever is passed, null
    // included, is stored.
    instance.challengeModel = challengeModel;
  }

  public static void injectErrorHandler(ChallengeActivationPresenter instance,
      AppErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectAnalytics(ChallengeActivationPresenter instance,
      IAnalyticsCommander analytics) {
    instance.analytics = analytics;
  }

  public static void injectUserRepository(ChallengeActivationPresenter instance,
      UserRepository userRepository) {
    // Sets only the user repository; callers may use this setter alone, without a provider.
    instance.userRepository = userRepository;
  }
}

/*
 * Builds the AppSessionObserver via AppModule.provideAppInitializer, handing it twenty-two startup
 * collaborators in one call. They cover A/B testing and remote config, cart, tech-work events and
 * network state, analytics profile attributes, permissions and push setup, SBP bank and
 * service-key loading, user info and orders, the launch session and feature requests. Several come
 * from other providers in this package: DalroMexProfileAttributesSender, the CompletableTask from
 * RefreshTokenUseCaseProvider and the CompletableProvider from
 * DeliveryAddressCoordinatorUseCaseProvider. Because so many subsystems meet here, a change to any
 * of their provided types shows up in this signature.
 */
package app.di2;

import app.analytics.RemoteConfigStore;
import app.cart.storage.CartService;
import app.feature.interactor.AbTestingInteractor;
import app.feature.interactor.LaunchSessionInteractor;
import app.feature.interactor.PushInteractor;
import app.rx.CompletableProvider;
import app.rx.actions.CompletableTask;
import app.session2.AppSessionObserver;
import app.alrino.AlriNoInteractor;
import auth.IsUserAuthorizedUseCase;
import network.AppNetworkManager;
import notification.MindboxPushInitializer;
import orders.GetOrdersAndSetCardsLastPayedDateUseCase2;
import push.SendPushPermissionChangedEventUseCase;
import ru.welnonix.common.analytics.profile_attributes.DalroMexProfileAttributesSender;
import ru.welnonix.common.analytics.profile_attributes.AnalyticsProfileAttributesInitializer;
import ru.welnonix.common.ui.permission.PermissionManager;
import ru.welnonix.util.TechWorkEventHub;
import usecase.LoadSbpBanksUseCase;
import ru.welnonix.domain.use_case.trisigma.RequestTrisigmaFeatures;
import usecase.IsNetworkConnectedUseCase;
import usecase.LoadFullUserInfoUseCase;
import usecase.LoadServiceKeyUseCase;

/**
 * Provides AppSessionObserver, whatever the class name suggests; it is abstract, so only its
 * static provide is used.
 */
public abstract class PermissionAnalyticsProvider implements dagger.internal.Factory {
  /**
   * Every value is passed to provideAppInitializer unchanged and in this order; a null return
   * throws NullPointerException.
   */
  public static AppSessionObserver provide(AppModule appModule,
      AbTestingInteractor abTestingInteractor, RemoteConfigStore remoteConfigStore,
      CartService cartService, AlriNoInteractor alriNoInteractor,
      TechWorkEventHub techWorkEventHub, AppNetworkManager appNetworkManager,
      DalroMexProfileAttributesSender dalroMexProfileAttributesSender,
      AnalyticsProfileAttributesInitializer analyticsProfileAttributesInitializer,
      PermissionManager permissionManager,
      SendPushPermissionChangedEventUseCase sendPushPermissionChangedEventUseCase,
      LoadSbpBanksUseCase loadSbpBanksUseCase,
      IsNetworkConnectedUseCase isNetworkConnectedUseCase,
      IsUserAuthorizedUseCase isUserAuthorizedUseCase, CompletableTask completableTask,
      MindboxPushInitializer mindboxPushInitializer, PushInteractor pushInteractor,
      LoadFullUserInfoUseCase loadFullUserInfoUseCase,
      GetOrdersAndSetCardsLastPayedDateUseCase2 getOrdersAndSetCardsLastPayedDateUseCase2,
      LoadServiceKeyUseCase loadServiceKeyUseCase, CompletableProvider completableProvider,
      LaunchSessionInteractor launchSessionInteractor,
      RequestTrisigmaFeatures requestTrisigmaFeatures) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(appModule.provideAppInitializer(abTestingInteractor, remoteConfigStore, cartService, alriNoInteractor, techWorkEventHub, appNetworkManager, dalroMexProfileAttributesSender, analyticsProfileAttributesInitializer, permissionManager, sendPushPermissionChangedEventUseCase, loadSbpBanksUseCase, isNetworkConnectedUseCase, isUserAuthorizedUseCase, completableTask, mindboxPushInitializer, pushInteractor, loadFullUserInfoUseCase, getOrdersAndSetCardsLastPayedDateUseCase2, loadServiceKeyUseCase, completableProvider, launchSessionInteractor, requestTrisigmaFeatures));
  }
}

/*
 * Wires dependencies into the profile and loyalty presenters by fetching each service from a
 * parent AppComponent and passing it to the matching MembersInjector setter. A caller gets a
 * Builder, supplies the AppComponent and calls build, which defaults the ProfileModule and
 * constructs the component. The constructor's initialize step stores the parent and sets up the
 * one cached provider. Each public inject method hands off to a private helper that fills the
 * presenter's fields in a fixed order and returns the same instance. Services come from the parent
 * on every injection, except that UserMapper is created fresh each time and the operations error
 * handler is built once per component and shared.
 */
package ru.welnonix.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.di.module.ProfileGeneralModule_ProvidesProfileGeneralErrorHandlerFactory;
import ru.welnonix.di.module.ProfileModule;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.mvp.presenter.CropAvatarPresenter;
import ru.welnonix.mvp.presenter.CropAvatarPresenter_MembersInjector;
import ru.welnonix.mvp.presenter.bonus_program.BonusProgramPresenter;
import ru.welnonix.mvp.presenter.bonus_program.BonusProgramPresenter_MembersInjector;
import ru.welnonix.mvp.presenter.profile.AddUserNamePresenter;
import ru.welnonix.mvp.presenter.profile.AddUserNamePresenter_MembersInjector;
import ru.welnonix.mvp.presenter.profile.FillUpProfilePresenter;
import ru.welnonix.mvp.presenter.profile.FillUpProfilePresenter_MembersInjector;
import ru.welnonix.mvp.presenter.profile.LoyaltyRegisterPresenter;
import ru.welnonix.mvp.presenter.profile.LoyaltyRegisterPresenter_MembersInjector;
import ru.welnonix.mvp.presenter.profile.ProfileGeneralPresenter;
import ru.welnonix.mvp.presenter.profile.ProfileGeneralPresenter_MembersInjector;
import ru.welnonix.mvp.presenter.profile.ProfilePopupsPresenter;
import ru.welnonix.mvp.presenter.profile.ProfilePopupsPresenter_MembersInjector;
import ru.welnonix.mvp.presenter.profile.ProfilePresenter;
import ru.welnonix.mvp.presenter.profile.ProfilePresenter_MembersInjector;
import ru.welnonix.mvp.presenter.profile.RegisterBurgerCardPresenter;
import ru.welnonix.mvp.presenter.profile.RegisterBurgerCardPresenter_MembersInjector;
import ru.welnonix.presentation.error.handler.OperationsErrorHandler;
import ru.welnonix.presentation.mapper.UserMapper;

public final class DaggerUserProfileModelComponent implements UserProfileModelComponent {
  /**
   * Parent that supplies every service looked up in the inject helpers; it is assigned once in
   * initialize and never reassigned afterwards.
   */
  private AppComponent appComponent;

  /**
   * Lookup of the resource manager wrapped as a Provider, so the error handler factory can defer
   * fetching it until the handler is first built; the inject helpers do not use it and call the
   * parent directly.
   */
  private Provider<ResourceManager> resourceManagerProvider;

  /**
   * Because it is wrapped in DoubleCheck, the first get() builds the handler from the
   * ProfileModule and the resource manager, and every later get() returns that same object. Two
   * ProfileGeneralPresenters injected by one component therefore share a handler, while separate
   * components each build their own.
   */
  private Provider<OperationsErrorHandler>
      providesProfileGeneralErrorHandlerProvider;

  /**
   * Reached only from Builder.build, which has already rejected a missing AppComponent and filled
   * in a default ProfileModule.
   */
  private DaggerUserProfileModelComponent(Builder builder) {
    initialize(builder);
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    // Must be assigned before the next statement, which captures this field's current value;
    // swapping the two would hand the factory a null provider.
    this.resourceManagerProvider =
        new ResourceManagerProvider(builder.appComponent);
    // Nothing is built here: the factory runs only when get() is first called, in the
    // ProfileGeneralPresenter helper.
    this.providesProfileGeneralErrorHandlerProvider =
        DoubleCheck.provider(
            ProfileGeneralModule_ProvidesProfileGeneralErrorHandlerFactory
                .create(builder.profileModule, resourceManagerProvider));
  }

  @Override
  public void inject(LoyaltyRegisterPresenter presenter) {
    // The public inject methods ignore the value returned by their helpers; the presenter is
    // changed in place.
    injectLoyaltyRegisterPresenter(presenter);
  }

  /**
   * Each checkNotNull turns a null from the parent into a NullPointerException carrying the
   * message, so a faulty parent fails at injection rather than later inside the presenter. Setters
   * that ran before the failing one keep the values they set, so a throw can leave the presenter
   * partly filled.
   */
  private LoyaltyRegisterPresenter injectLoyaltyRegisterPresenter(
      LoyaltyRegisterPresenter instance) {
    LoyaltyRegisterPresenter_MembersInjector.injectLoyalityInteractor(instance,
        Preconditions.checkNotNull(
            appComponent.getLoyaltyBonusInteractor(),
            "Cannot return null from a non-@Nullable component method"));
    LoyaltyRegisterPresenter_MembersInjector.injectUserProfileModel(instance,
        Preconditions.checkNotNull(
            appComponent.getUserModel(), "Cannot return null from a non-@Nullable component method"));
    LoyaltyRegisterPresenter_MembersInjector.injectResourceManager(instance,
        Preconditions.checkNotNull(
            appComponent.getResourceManager(),
            "Cannot return null from a non-@Nullable component method"));
    LoyaltyRegisterPresenter_MembersInjector.injectErrorHandler(instance,
        Preconditions.checkNotNull(
            appComponent.getErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(ProfileGeneralPresenter presenter) {
    injectProfileGeneralPresenter(presenter);
  }

  /**
   * Fills six fields, the most of any helper here, and is the only one that draws on this
   * component's cached provider.
   */
  private ProfileGeneralPresenter injectProfileGeneralPresenter(
      ProfileGeneralPresenter instance) {
    ProfileGeneralPresenter_MembersInjector.injectUserModel(instance,
        Preconditions.checkNotNull(
            appComponent.getUserModel(), "Cannot return null from a non-@Nullable component method"));
    // A new UserMapper is built on each injection from the parent's resource manager, so mappers
    // are never shared between presenters.
    ProfileGeneralPresenter_MembersInjector.injectUserMapper(instance,
        new UserMapper(
            Preconditions.checkNotNull(
                appComponent.getResourceManager(),
                "Cannot return null from a non-@Nullable component method")));
    ProfileGeneralPresenter_MembersInjector.injectAnalytics(instance,
        Preconditions.checkNotNull(
            appComponent.getAnalytics(),
            "Cannot return null from a non-@Nullable component method"));
    ProfileGeneralPresenter_MembersInjector.injectResourceManager(instance,
        Preconditions.checkNotNull(
            appComponent.getResourceManager(),
            "Cannot return null from a non-@Nullable component method"));
    ProfileGeneralPresenter_MembersInjector.injectErrorHandler(instance,
        Preconditions.checkNotNull(
            appComponent.getErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    // Calling get() here triggers the one-time build on the first ProfileGeneralPresenter
    // injection; later injections reuse the result.
    ProfileGeneralPresenter_MembersInjector.injectOperationsErrorHandler(instance,
        providesProfileGeneralErrorHandlerProvider.get());
    return instance;
  }

  @Override
  public void inject(FillUpProfilePresenter presenter) {
    injectFillUpProfilePresenter(presenter);
  }

  /**
   * Only this helper asks the parent for prefs; it takes no resource manager or analytics.
   */
  private FillUpProfilePresenter injectFillUpProfilePresenter(
      FillUpProfilePresenter instance) {
    FillUpProfilePresenter_MembersInjector.injectUserProfileModel(instance,
        Preconditions.checkNotNull(
            appComponent.getUserModel(), "Cannot return null from a non-@Nullable component method"));
    FillUpProfilePresenter_MembersInjector.injectPrefs(instance,
        Preconditions.checkNotNull(
            appComponent.getPrefs(), "Cannot return null from a non-@Nullable component method"));
    FillUpProfilePresenter_MembersInjector.injectErrorHandler(instance,
        Preconditions.checkNotNull(
            appComponent.getErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(ProfilePopupsPresenter presenter) {
    injectProfilePopupsPresenter(presenter);
  }

  private ProfilePopupsPresenter injectProfilePopupsPresenter(
      ProfilePopupsPresenter instance) {
    // Same pattern as the other helpers: five parent lookups, each null-checked, in the order the
    // setters appear.
    ProfilePopupsPresenter_MembersInjector.injectPaymentInteractor(instance,
        Preconditions.checkNotNull(
            appComponent.getPaymentInteractor(),
            "Cannot return null from a non-@Nullable component method"));
    ProfilePopupsPresenter_MembersInjector.injectUserModel(instance,
        Preconditions.checkNotNull(
            appComponent.getUserModel(), "Cannot return null from a non-@Nullable component method"));
    ProfilePopupsPresenter_MembersInjector.injectAnalytics(instance,
        Preconditions.checkNotNull(
            appComponent.getAnalytics(),
            "Cannot return null from a non-@Nullable component method"));
    ProfilePopupsPresenter_MembersInjector.injectResourceManager(instance,
        Preconditions.checkNotNull(
            appComponent.getResourceManager(),
            "Cannot return null from a non-@Nullable component method"));
    ProfilePopupsPresenter_MembersInjector.injectErrorHandler(instance,
        Preconditions.checkNotNull(
            appComponent.getErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(AddUserNamePresenter presenter) {
    injectAddUserNamePresenter(presenter);
  }

  /**
   * Only this helper injects the orders model alongside the user, analytics and error handling
   * services.
   */
  private AddUserNamePresenter injectAddUserNamePresenter(
      AddUserNamePresenter instance) {
    AddUserNamePresenter_MembersInjector.injectUserModel(instance,
        Preconditions.checkNotNull(
            appComponent.getUserModel(), "Cannot return null from a non-@Nullable component method"));
    AddUserNamePresenter_MembersInjector.injectResourceManager(instance,
        Preconditions.checkNotNull(
            appComponent.getResourceManager(),
            "Cannot return null from a non-@Nullable component method"));
    AddUserNamePresenter_MembersInjector.injectAnalytics(instance,
        Preconditions.checkNotNull(
            appComponent.getAnalytics(),
            "Cannot return null from a non-@Nullable component method"));
    AddUserNamePresenter_MembersInjector.injectOrdersModel(instance,
        Preconditions.checkNotNull(
            appComponent.getOrdersModel(),
            "Cannot return null from a non-@Nullable component method"));
    AddUserNamePresenter_MembersInjector.injectErrorHandler(instance,
        Preconditions.checkNotNull(
            appComponent.getErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(BonusProgramPresenter presenter) {
    injectBonusProgramPresenter(presenter);
  }

  /**
   * Sets analytics, payment, error handling and loyalty services; it needs no user model or
   * resource manager.
   */
  private BonusProgramPresenter injectBonusProgramPresenter(
      BonusProgramPresenter instance) {
    BonusProgramPresenter_MembersInjector.injectAnalytics(instance,
        Preconditions.checkNotNull(
            appComponent.getAnalytics(),
            "Cannot return null from a non-@Nullable component method"));
    BonusProgramPresenter_MembersInjector.injectPaymentInteractor(instance,
        Preconditions.checkNotNull(
            appComponent.getPaymentInteractor(),
            "Cannot return null from a non-@Nullable component method"));
    BonusProgramPresenter_MembersInjector.injectErrorHandler(instance,
        Preconditions.checkNotNull(
            appComponent.getErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BonusProgramPresenter_MembersInjector.injectLoyaltyInteractor(instance,
        Preconditions.checkNotNull(
            appComponent.getLoyaltyBonusInteractor(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(ProfilePresenter presenter) {
    injectProfilePresenter(presenter);
  }

  /**
   * Sets the same five services as the popups helper but in a different order; a failure therefore
   * leaves a different set of fields filled.
   */
  private ProfilePresenter injectProfilePresenter(ProfilePresenter instance) {
    ProfilePresenter_MembersInjector.injectUserProfileModel(instance,
        Preconditions.checkNotNull(
            appComponent.getUserModel(), "Cannot return null from a non-@Nullable component method"));
    ProfilePresenter_MembersInjector.injectPaymentInteractor(instance,
        Preconditions.checkNotNull(
            appComponent.getPaymentInteractor(),
            "Cannot return null from a non-@Nullable component method"));
    ProfilePresenter_MembersInjector.injectAnalytics(instance,
        Preconditions.checkNotNull(
            appComponent.getAnalytics(),
            "Cannot return null from a non-@Nullable component method"));
    ProfilePresenter_MembersInjector.injectResourceManager(instance,
        Preconditions.checkNotNull(
            appComponent.getResourceManager(),
            "Cannot return null from a non-@Nullable component method"));
    ProfilePresenter_MembersInjector.injectErrorHandler(instance,
        Preconditions.checkNotNull(
            appComponent.getErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(CropAvatarPresenter presenter) {
    injectCropAvatarPresenter(presenter);
  }

  /**
   * Sets only the user model and resource manager; this presenter receives no error handler from
   * the component.
   */
  private CropAvatarPresenter injectCropAvatarPresenter(
      CropAvatarPresenter instance) {
    CropAvatarPresenter_MembersInjector.injectUserModel(instance,
        Preconditions.checkNotNull(
            appComponent.getUserModel(), "Cannot return null from a non-@Nullable component method"));
    CropAvatarPresenter_MembersInjector.injectResourceManager(instance,
        Preconditions.checkNotNull(
            appComponent.getResourceManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(RegisterBurgerCardPresenter presenter) {
    injectRegisterBurgerCardPresenter(presenter);
  }

  private RegisterBurgerCardPresenter injectRegisterBurgerCardPresenter(
      RegisterBurgerCardPresenter instance) {
    // Mirrors the loyalty registration helper: loyalty interactor, user model, resource manager
    // and error handler, each taken from the parent.
    RegisterBurgerCardPresenter_MembersInjector.injectLoyalityBonusInteractor(instance,
        Preconditions.checkNotNull(
            appComponent.getLoyaltyBonusInteractor(),
            "Cannot return null from a non-@Nullable component method"));
    RegisterBurgerCardPresenter_MembersInjector.injectUserModel(instance,
        Preconditions.checkNotNull(
            appComponent.getUserModel(), "Cannot return null from a non-@Nullable component method"));
    RegisterBurgerCardPresenter_MembersInjector.injectResourceManager(instance,
        Preconditions.checkNotNull(
            appComponent.getResourceManager(),
            "Cannot return null from a non-@Nullable component method"));
    RegisterBurgerCardPresenter_MembersInjector.injectErrorHandler(instance,
        Preconditions.checkNotNull(
            appComponent.getErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Entry point: each call returns a new, empty Builder, and each Builder can produce its own
   * component.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Asks the parent again on every get() and keeps no copy; the only caching applied to its result
   * is the DoubleCheck wrapper around the handler factory.
   */
  private static class ResourceManagerProvider implements Provider<ResourceManager> {
    private final AppComponent appComponent;

    ResourceManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ResourceManager get() {
      // A null from the parent fails here with the same message used in the inject helpers.
      return Preconditions.checkNotNull(
          appComponent.getResourceManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    /**
     * No setter for this field is shown, so build always fills it with a default ProfileModule.
     */
    private ProfileModule profileModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null argument is rejected right away rather than at build time; calling this again
     * replaces the earlier value.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Example: builder().build() with no appComponent call creates the default ProfileModule, then
     * throws an IllegalStateException whose message is the AppComponent canonical name followed by
     * " must be set". With appComponent set, it returns a new component.
     */
    public UserProfileModelComponent build() {
      if (profileModule == null) {
        this.profileModule = new ProfileModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Every successful build creates a separate component, so each one has its own cached error
      // handler.
      return new DaggerUserProfileModelComponent(this);
    }
  }
}

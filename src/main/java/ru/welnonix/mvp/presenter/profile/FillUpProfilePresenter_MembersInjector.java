/*
 * Sets three fields of a FillUpProfilePresenter, the user profile model, prefs repository and app
 * error handler, by resolving one Dagger Provider for each inside injectMembers and assigning the
 * values through static setters.
 */
package ru.welnonix.mvp.presenter.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.mvp.model.model_impl.UserModel;
import ru.welnonix.presentation.error.handler.AppErrorHandler;

public final class FillUpProfilePresenter_MembersInjector implements MembersInjector<FillUpProfilePresenter> {
    /**
     * This UserModel provider is named userProfileModelProvider and feeds the presenter field
     * userProfileModel, not a field called userModel.
     */
    private final Provider<UserModel> userProfileModelProvider;
    private final Provider<PrefsRepository> prefsProvider;
    private final Provider<AppErrorHandler> errorHandlerProvider;

    public FillUpProfilePresenter_MembersInjector(Provider<UserModel> userProfileModelProvider, Provider<PrefsRepository> prefsProvider, Provider<AppErrorHandler> errorHandlerProvider) {
        this.userProfileModelProvider = userProfileModelProvider;
        this.prefsProvider = prefsProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static MembersInjector<FillUpProfilePresenter> create(Provider<UserModel> userProfileModelProvider, Provider<PrefsRepository> prefsProvider, Provider<AppErrorHandler> errorHandlerProvider) {
        return new FillUpProfilePresenter_MembersInjector(userProfileModelProvider, prefsProvider, errorHandlerProvider);
    }

    @Override
    public void injectMembers(FillUpProfilePresenter instance) {
        // Resolution order is model, prefs, error handler; an exception from one provider leaves
        // the later fields unset.
        injectUserProfileModel(instance, userProfileModelProvider.get());
        injectPrefs(instance, prefsProvider.get());
        injectErrorHandler(instance, errorHandlerProvider.get());
    }

    public static void injectUserProfileModel(FillUpProfilePresenter instance, UserModel userProfileModel) {
        instance.userProfileModel = userProfileModel;
    }

    /**
     * Direct write with no null check; the field must be visible from this package.
     */
    public static void injectPrefs(FillUpProfilePresenter instance, PrefsRepository prefs) {
        instance.prefs = prefs;
    }

    public static void injectErrorHandler(FillUpProfilePresenter instance, AppErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }
}

/*
 * A Dagger members injector that fills the errorHandler, carModel and prefs fields of an existing
 * ProfileCarsPresenter. It holds one Provider per dependency. injectMembers asks each provider for
 * a value at call time and assigns the values in a fixed order. The static inject methods write
 * the fields directly, so those fields must be visible from this package.
 */
package ru.welnonix.ui.activity.profile.cars;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.model.api.api_interface.IUserCarModel;
import ru.welnonix.presentation.error.handler.AppErrorHandler;

public final class ProfileCarsPresenter_MembersInjector implements MembersInjector<ProfileCarsPresenter> {
    private final Provider<AppErrorHandler> errorHandlerProvider;
    private final Provider<IUserCarModel> carModelProvider;
    private final Provider<PrefsRepository> prefsProvider;

    public ProfileCarsPresenter_MembersInjector(Provider<AppErrorHandler> errorHandlerProvider, Provider<IUserCarModel> carModelProvider, Provider<PrefsRepository> prefsProvider) {
        this.errorHandlerProvider = errorHandlerProvider;
        this.carModelProvider = carModelProvider;
        this.prefsProvider = prefsProvider;
    }

    /**
     * Factory used by the generated component, equivalent to calling the constructor.
     */
    public static MembersInjector<ProfileCarsPresenter> create(Provider<AppErrorHandler> errorHandlerProvider, Provider<IUserCarModel> carModelProvider, Provider<PrefsRepository> prefsProvider) {
        return new ProfileCarsPresenter_MembersInjector(errorHandlerProvider, carModelProvider, prefsProvider);
    }

    public static void injectCarModel(ProfileCarsPresenter instance, IUserCarModel carModel) {
        instance.carModel = carModel;
    }

    public static void injectErrorHandler(ProfileCarsPresenter instance, AppErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void injectPrefs(ProfileCarsPresenter instance, PrefsRepository prefs) {
        instance.prefs = prefs;
    }

    /**
     * Each call pulls a new get() from every provider, so the scoping of the providers decides
     * whether instances are shared between presenters.
     */
    @Override
    public void injectMembers(ProfileCarsPresenter instance) {
        injectErrorHandler(instance, this.errorHandlerProvider.get());
        injectCarModel(instance, this.carModelProvider.get());
        injectPrefs(instance, this.prefsProvider.get());
    }
}

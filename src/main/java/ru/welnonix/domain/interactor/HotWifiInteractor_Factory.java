/*
 * Builds a new HotWifiInteractor on every get() by passing it the HotWifiApi that the held
 * provider returns at that moment; the constructor is called directly, with no module method and
 * no null check in between.
 */
package ru.welnonix.domain.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.welnonix.model.api.api_interface.hot_wifi.HotWifiApi;

public final class HotWifiInteractor_Factory implements Factory<HotWifiInteractor> {
    private final Provider<HotWifiApi> hotWifiApiProvider;

    public HotWifiInteractor_Factory(Provider<HotWifiApi> provider) {
        this.hotWifiApiProvider = provider;
    }

    public static Factory<HotWifiInteractor> create(Provider<HotWifiApi> provider) {
        return new HotWifiInteractor_Factory(provider);
    }

    @Override
    public HotWifiInteractor get() {
        return new HotWifiInteractor(this.hotWifiApiProvider.get());
    }
}

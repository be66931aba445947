/*
 * Implements LoginOnBoardingViewModel.Factory by passing each create(handle) call to
 * LoginOnBoardingViewModel_Factory.get(handle), which builds a new view model with that handle.
 * The static create and createFactoryProvider both wrap a new adapter in an InstanceFactory, whose
 * get() returns that one adapter every time. The two differ only in the declared Provider type.
 */
package com.yandex.pay.presentation.features.onboarding;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class LoginOnBoardingViewModel_Factory_Impl
implements LoginOnBoardingViewModel.Factory {
    private final LoginOnBoardingViewModel_Factory delegateFactory;

    LoginOnBoardingViewModel_Factory_Impl(LoginOnBoardingViewModel_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public LoginOnBoardingViewModel create(SavedStateHandle handle) {
        return this.delegateFactory.get(handle);
    }

    public static Provider create(LoginOnBoardingViewModel_Factory factory) {
        return InstanceFactory.create(new LoginOnBoardingViewModel_Factory_Impl(factory));
    }

    public static dagger.internal.Provider createFactoryProvider(LoginOnBoardingViewModel_Factory factory) {
        return InstanceFactory.create(new LoginOnBoardingViewModel_Factory_Impl(factory));
    }
}

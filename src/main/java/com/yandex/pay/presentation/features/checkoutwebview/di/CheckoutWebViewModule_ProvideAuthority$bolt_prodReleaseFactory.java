/*
 * Supplies the Authority used by the checkout web view, derived from the current Environment.
 * get() reads the environment from its provider and forwards it to the static helper, which asks
 * the CheckoutWebViewModule singleton for the value.
 */
package com.yandex.pay.presentation.features.checkoutwebview.di;

import javax.inject.Provider;

import com.yandex.pay.checkout.models.Authority;
import com.yandex.pay.core.network.models.environment.Environment;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * The scope annotation names FragmentScope, but this class caches nothing, so each get() calls the
 * module again.
 */
@ScopeMetadata("com.yandex.pay.core.di.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class CheckoutWebViewModule_ProvideAuthority$bolt_prodReleaseFactory
implements Factory<Authority> {
    private final Provider<Environment> environmentProvider;

    public CheckoutWebViewModule_ProvideAuthority$bolt_prodReleaseFactory(Provider<Environment> environmentProvider) {
        this.environmentProvider = environmentProvider;
    }

    @Override
    public Authority get() {
        return CheckoutWebViewModule_ProvideAuthority$bolt_prodReleaseFactory.provideAuthority$bolt_prodRelease(this.environmentProvider.get());
    }

    public static CheckoutWebViewModule_ProvideAuthority$bolt_prodReleaseFactory create(Provider<Environment> environmentProvider) {
        return new CheckoutWebViewModule_ProvideAuthority$bolt_prodReleaseFactory(environmentProvider);
    }

    public static Authority provideAuthority$bolt_prodRelease(Environment environment) {
        // checkNotNull throws a NullPointerException if the module returns null, so callers never
        // receive a null Authority.
        return Preconditions.checkNotNull(CheckoutWebViewModule.INSTANCE.provideAuthority$bolt_prodRelease(environment));
    }
}

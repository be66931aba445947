/*
 * Supplies ExpirationDateParser objects to Dagger: create() returns one shared factory, and get()
 * delegates to newInstance(), which calls the parser's no-argument constructor, so no dependencies
 * are needed.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata("com.yandex.pay.core.di.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExpirationDateParser_Factory implements Factory {
    // Returns a new parser on every call; the FragmentScope annotation above does not make this
    // factory cache anything.
    @Override
    public ExpirationDateParser get() {
        return newInstance();
    }

    public static ExpirationDateParser_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ExpirationDateParser newInstance() {
        return new ExpirationDateParser();
    }

    private static final class InstanceHolder {
        private static final ExpirationDateParser_Factory INSTANCE = new ExpirationDateParser_Factory();
    }
}

/*
 * Supplies ExpirationDateFormatter objects to Dagger with no dependencies: create() always returns
 * the single factory from InstanceHolder, and get() builds a new formatter through newInstance()
 * on each call.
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
public final class ExpirationDateFormatter_Factory implements Factory {
    @Override
    public ExpirationDateFormatter get() {
        return newInstance();
    }

    public static ExpirationDateFormatter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ExpirationDateFormatter newInstance() {
        return new ExpirationDateFormatter();
    }

    // Java class initialization creates this shared factory once, the first time create() reads
    // INSTANCE.
    private static final class InstanceHolder {
        private static final ExpirationDateFormatter_Factory INSTANCE = new ExpirationDateFormatter_Factory();
    }
}

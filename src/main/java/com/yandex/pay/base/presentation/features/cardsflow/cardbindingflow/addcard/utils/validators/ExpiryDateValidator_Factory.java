/*
 * Supplies ExpiryDateValidator objects to Dagger: the one factory from create() makes a new
 * validator on each get() call through newInstance(), which takes no arguments. Its ScopeMetadata
 * names no scope.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.validators;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExpiryDateValidator_Factory implements Factory {
    @Override
    public ExpiryDateValidator get() {
        return newInstance();
    }

    public static ExpiryDateValidator_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    // Static, so callers can build a validator without a factory instance.
    public static ExpiryDateValidator newInstance() {
        return new ExpiryDateValidator();
    }

    private static final class InstanceHolder {
        private static final ExpiryDateValidator_Factory INSTANCE = new ExpiryDateValidator_Factory();
    }
}

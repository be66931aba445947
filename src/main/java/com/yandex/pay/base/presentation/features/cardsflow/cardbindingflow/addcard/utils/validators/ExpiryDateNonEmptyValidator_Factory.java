/*
 * Supplies ExpiryDateNonEmptyValidator objects to Dagger with no dependencies; create() returns
 * one shared factory, and get() calls newInstance() for a new validator each time. Its
 * ScopeMetadata names no scope.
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
public final class ExpiryDateNonEmptyValidator_Factory implements Factory {
    @Override
    public ExpiryDateNonEmptyValidator get() {
        return newInstance();
    }

    public static ExpiryDateNonEmptyValidator_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ExpiryDateNonEmptyValidator newInstance() {
        return new ExpiryDateNonEmptyValidator();
    }

    // Created once by Java class initialization, on the first create() call.
    private static final class InstanceHolder {
        private static final ExpiryDateNonEmptyValidator_Factory INSTANCE = new ExpiryDateNonEmptyValidator_Factory();
    }
}

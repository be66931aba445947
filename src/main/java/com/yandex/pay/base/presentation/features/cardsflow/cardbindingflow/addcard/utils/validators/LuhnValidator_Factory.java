/*
 * Supplies LuhnValidator objects to Dagger: create() returns one shared factory, and get()
 * delegates to newInstance() for a new validator built with no arguments on every call.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.validators;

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
public final class LuhnValidator_Factory implements Factory {
    @Override
    public LuhnValidator get() {
        return newInstance();
    }

    public static LuhnValidator_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static LuhnValidator newInstance() {
        return new LuhnValidator();
    }

    // Java class initialization builds this factory once, when create() first touches INSTANCE.
    private static final class InstanceHolder {
        private static final LuhnValidator_Factory INSTANCE = new LuhnValidator_Factory();
    }
}

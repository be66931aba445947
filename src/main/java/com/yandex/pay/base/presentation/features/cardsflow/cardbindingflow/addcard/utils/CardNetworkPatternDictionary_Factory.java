/*
 * Supplies CardNetworkPatternDictionary objects to Dagger: create() returns one shared factory,
 * and every get() call delegates to newInstance(), which builds a new dictionary with no
 * arguments.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

/**
 * The scope name is only metadata here; get() caches nothing and returns a new object on each
 * call.
 */
@ScopeMetadata("com.yandex.pay.core.di.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CardNetworkPatternDictionary_Factory implements Factory {
    @Override
    public CardNetworkPatternDictionary get() {
        return newInstance();
    }

    public static CardNetworkPatternDictionary_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CardNetworkPatternDictionary newInstance() {
        return new CardNetworkPatternDictionary();
    }

    private static final class InstanceHolder {
        private static final CardNetworkPatternDictionary_Factory INSTANCE = new CardNetworkPatternDictionary_Factory();
    }
}

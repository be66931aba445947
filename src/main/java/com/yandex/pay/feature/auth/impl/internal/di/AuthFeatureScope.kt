package com.yandex.pay.feature.auth.impl.internal.di

import javax.inject.Scope

/**
 * Bindings that live as long as one auth feature component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
internal annotation class AuthFeatureScope

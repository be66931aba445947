/*
 * Dagger scope for bindings kept once per BadgesComponent instance.
 */
package com.yandex.pay.widgets.badge.internal.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
internal annotation class BadgesScope

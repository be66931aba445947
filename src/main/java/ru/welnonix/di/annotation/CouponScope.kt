/*
 * Dagger scope for CouponComponent, giving one instance per component.
 */
package ru.welnonix.di.annotation

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class CouponScope

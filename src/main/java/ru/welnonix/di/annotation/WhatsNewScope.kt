/*
 * Dagger scope annotation, kept at runtime, for bindings shared per component.
 */
package ru.welnonix.di.annotation

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class WhatsNewScope

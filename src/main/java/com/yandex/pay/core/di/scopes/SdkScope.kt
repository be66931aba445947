/*
 * Declares a runtime-retained javax.inject scope annotation named for the SDK.
 */
package com.yandex.pay.core.di.scopes

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
internal annotation class SdkScope

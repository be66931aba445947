/*
 * Data holder for an activity overlay class reference of unrestricted KClass type.
 */
package com.yandex.pay

import kotlin.reflect.KClass

public data class InternalActivityDependencies(
    val activityOverlay: KClass<*>
)

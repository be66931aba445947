/*
 * Base type for analytics events. MetricaReporterImpl sends the name and both parameter sets, and
 * complex params default to none.
 */
package com.yandex.pay.core.analytics.api

abstract class Event {
    abstract val name: String
    protected abstract val description: String

    abstract val additionalParams: Map<String, String>
    open val additionalParamsComplex: ComplexObjectParam?
        get() = null
}

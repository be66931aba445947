/*
 * Three commands: empty the settings, fetch them, or empty and then fetch.
 */
package com.yandex.pay.base.data.middleware.event

internal sealed interface MiddlewareEvent {
    object ClearData : MiddlewareEvent
    object LoadData : MiddlewareEvent
    object ReloadData : MiddlewareEvent
}

/*
 * Wraps a form ID string in its own type, stored as a plain String at runtime.
 */
package com.yandex.pay.core.network.models.session

@JvmInline
value class FormId(val value: String)

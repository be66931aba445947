/*
 * A data-free marker that stands for one requested update.
 */
package com.yandex.pay.base.data.middleware.update

internal object MiddlewaresUpdateRequest

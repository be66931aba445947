/*
 * Declares a suspending lookup of render details, whose nullable result callers must handle.
 */
package com.yandex.pay.base.core.repositories.order

import com.yandex.pay.base.core.models.renderdetails.RenderDetails

internal interface IRenderDetailsRepository {
    suspend fun getRenderDetails(): RenderDetails?
}

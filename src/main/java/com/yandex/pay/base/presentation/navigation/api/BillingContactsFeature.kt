/*
 * FeaturesGraph contract that turns an optional Contact into a ScreenRoute for navigation.
 */
package com.yandex.pay.base.presentation.navigation.api

import com.yandex.pay.base.core.models.contacts.Contact
import com.yandex.pay.core.navigation.FeaturesGraph
import com.yandex.pay.core.navigation.ScreenRoute

internal interface BillingContactsFeature : FeaturesGraph {

    /**
     * The contact may be null, so implementations must still build a route without one.
     */
    public fun createOnPayScreen(contact: Contact?): ScreenRoute

}

/*
 * Exposes the billing-contacts flow as a navigation feature: a start route, a graph inflated from
 * an XML resource, and a builder for the contact-creation screen route. The builder packs an
 * optional contact into a parcelable navigation argument and hands the route and arguments to
 * createFeatureScreen.
 */
package com.yandex.pay.base.presentation.navigation.data

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavType
import com.yandex.pay.base.R as BaseResourceIds
import com.yandex.pay.base.core.models.contacts.Contact
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.ContactArgument
import com.yandex.pay.base.presentation.navigation.api.BillingContactsFeature
import com.yandex.pay.core.navigation.ScreenRoute
import com.yandex.pay.core.navigation.arguments.NavigationArg

internal class BillingContactsDestination : BillingContactsFeature {

    override val startRoute = START_ROUTE

    override fun provideFeaturesGraph(navController: NavController): NavGraph {
        return navController.navInflater.inflate(BaseResourceIds.navigation.ypay_billing_contacts_grpah)
    }

    /**
     * A null contact yields an empty argument map, so the create-screen route is built with no
     * arguments; otherwise the contact is converted with ContactArgument.fromContact and stored
     * under the contact_arg key.
     */
    override fun createOnPayScreen(contact: Contact?): ScreenRoute {
        return createFeatureScreen(
            route = CREATE_FLOW_ROUTE,
            args = buildMap {
                contact?.let {
                    put(
                        CREATE_FLOW_ROUTE_ARG_KEY,
                        NavigationArg(
                            NavType.ParcelableType(ContactArgument::class.java),
                            ContactArgument.fromContact(it),
                        )
                    )
                }
            },
        )
    }

    private companion object {
        const val CREATE_FLOW_ROUTE_ARG_KEY = "contact_arg"
        const val CREATE_FLOW_ROUTE = "yandex-pay://billing/contact/create"
        const val START_ROUTE = "yandex-pay://billing/contact"
    }
}

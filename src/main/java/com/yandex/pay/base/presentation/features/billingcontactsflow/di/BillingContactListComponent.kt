/*
 * Dagger subcomponent, scoped to one fragment, that provides the factories for the contact-list,
 * create-contact and edit-contact view models. All three factories come from the same
 * fragment-scoped graph.
 */
package com.yandex.pay.base.presentation.features.billingcontactsflow.di

import com.yandex.pay.base.presentation.features.billingcontactsflow.contactlist.BillingContactListViewModel
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.managment.EditContactViewModel
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.paymentstep.CreateBillingContactViewModel
import com.yandex.pay.core.di.components.abstrations.IComponentFactory
import com.yandex.pay.core.di.scopes.FragmentScope

import dagger.Subcomponent

@FragmentScope
@Subcomponent
internal interface BillingContactListComponent {

    /**
     * Its creation method comes from IComponentFactory, parameterised with this component.
     */
    @Subcomponent.Factory
    interface Factory : IComponentFactory<BillingContactListComponent>

    val billingContactListViewModelFactory: BillingContactListViewModel.Factory

    val createBillingContactViewModelFactory: CreateBillingContactViewModel.Factory

    val editBillingContactViewModelFactory: EditContactViewModel.Factory
}

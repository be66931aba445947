/*
 * Dagger subcomponent in fragment scope that exposes the card list view model factory and is
 * created through its Factory. Bindings marked FragmentScope live as long as one instance of this
 * subcomponent.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardlist.di

import com.yandex.pay.base.presentation.features.cardsflow.cardlist.CardListViewModel
import com.yandex.pay.core.di.components.abstrations.IComponentFactory
import com.yandex.pay.core.di.scopes.FragmentScope
import dagger.Subcomponent

@FragmentScope
@Subcomponent
internal interface CardListComponent {

    @Subcomponent.Factory
    interface Factory : IComponentFactory<CardListComponent>

    val cardListViewModelFactory: CardListViewModel.Factory
}

/*
 * Dagger subcomponent for the main screen presenters, built from MainScreenModule plus its
 * parent's bindings, with @MainScreenScope objects shared per component instance.
 */
package ru.welnonix.di.component

import dagger.Subcomponent
import ru.welnonix.di.annotation.MainScreenScope
import ru.welnonix.di.module.MainScreenModule
import ru.welnonix.mvp.presenter.CrownsGamePresenter
import ru.welnonix.mvp.presenter.DeliveryPopupsPresenter
import ru.welnonix.mvp.presenter.MainKingClubPresenter
import ru.welnonix.mvp.presenter.MainKingClubUnauthorizedPresenter
import ru.welnonix.mvp.presenter.MainScreenLoyaltyDetailedPresenter
import ru.welnonix.mvp.presenter.MainScreenPresenter
import ru.welnonix.mvp.presenter.basket_three_steps.BasketMyOrderStepPresenter

@MainScreenScope
@Subcomponent(modules = [MainScreenModule::class])
interface MainScreenComponent {
    fun inject(crownsGamePresenter: CrownsGamePresenter)

    fun inject(presenter: DeliveryPopupsPresenter)

    fun inject(presenter: MainKingClubPresenter)

    fun inject(presenter: MainKingClubUnauthorizedPresenter)

    fun inject(presenter: MainScreenLoyaltyDetailedPresenter)

    fun inject(presenter: MainScreenPresenter)

    /**
     * This is the only basket step presenter injected here; the other basket step presenters go
     * through GlobalComponent.
     */
    fun inject(basketMyOrderStepPresenter: BasketMyOrderStepPresenter)
}

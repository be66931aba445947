/*
 * Dagger component for the dish detail and upsale presenters. It combines DishDetailModule with
 * the bindings exposed by the AppComponent it is built with, and its @DishDetailModelScope objects
 * are shared per instance.
 */
package ru.welnonix.di.component

import dagger.Component
import ru.welnonix.di.annotation.DishDetailModelScope
import ru.welnonix.di.module.DishDetailModule
import ru.welnonix.mvp.presenter.DishDetailPresenter
import ru.welnonix.mvp.presenter.UpsaleAddPresenter
import ru.welnonix.mvp.presenter.UpsalesActivityPresenter

@DishDetailModelScope
@Component(dependencies = [AppComponent::class], modules = [DishDetailModule::class])
interface DishDetailModelComponent {
    fun inject(dishDetailPresenter: DishDetailPresenter)
    fun inject(upsaleAddPresenter: UpsaleAddPresenter)
    fun inject(upsalesActivityPresenter: UpsalesActivityPresenter)
}

/*
 * Dagger component for the restaurant map and filter presenters. It combines
 * RestaurantSelectMapModule with the bindings exposed by the AppComponent it is built with, and
 * both presenters share @RestaurantMapScope objects per instance.
 */
package ru.welnonix.di.component

import dagger.Component
import ru.welnonix.di.annotation.RestaurantMapScope
import ru.welnonix.di.module.RestaurantSelectMapModule
import ru.welnonix.mvp.presenter.RestaurantSelectMapPresenter
import ru.welnonix.mvp.presenter.profile.RestaurantFilterPresenter

@RestaurantMapScope
@Component(dependencies = [AppComponent::class], modules = [RestaurantSelectMapModule::class])
interface RestaurantSelectMapComponent {

    fun inject(restaurantSelectMapPresenter: RestaurantSelectMapPresenter)

    fun inject(restaurantFilterPresenter: RestaurantFilterPresenter)

}

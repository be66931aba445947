/*
 * Builds the schedule dialog's view binding from the dialog's existing root view, so it can run
 * only after onCreateView has returned.
 */
package ru.welnonix.feature.restaurants.schedule

import app.ui.binding.RestaurantScheduleBinding2

import kotlin.jvm.internal.Lambda

class RestaurantScheduleSplashBindingFactory : Lambda<RestaurantScheduleBinding2>(1), Function1<RestaurantScheduleSplashSlideDownDialog, RestaurantScheduleBinding2> {
    override fun invoke(fragment: RestaurantScheduleSplashSlideDownDialog): RestaurantScheduleBinding2 {
        return RestaurantScheduleBinding2.bind(fragment.requireView())
    }
}

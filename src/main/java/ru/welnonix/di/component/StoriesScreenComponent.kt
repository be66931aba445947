/*
 * Dagger subcomponent that field-injects StoriesPresenter from StoriesScreenModule plus its
 * parent's bindings, scoping objects to StoriesScreenScope.
 */
package ru.welnonix.di.component

import dagger.Subcomponent
import ru.welnonix.di.annotation.StoriesScreenScope
import ru.welnonix.di.module.StoriesScreenModule
import ru.welnonix.mvp.presenter.StoriesPresenter

@Subcomponent(modules = [StoriesScreenModule::class])
@StoriesScreenScope
interface StoriesScreenComponent {
    fun inject(storiesPresenter: StoriesPresenter)
}

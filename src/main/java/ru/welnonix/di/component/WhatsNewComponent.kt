/*
 * Dagger subcomponent that field-injects WhatsNewPresenter using WhatsNewModule and parent
 * bindings, under WhatsNewScope.
 */
package ru.welnonix.di.component

import dagger.Subcomponent
import ru.welnonix.di.annotation.WhatsNewScope
import ru.welnonix.di.module.WhatsNewModule
import ru.welnonix.mvp.presenter.WhatsNewPresenter

@Subcomponent(modules = [WhatsNewModule::class])
@WhatsNewScope
interface WhatsNewComponent {
    fun inject(whatsNewPresenter: WhatsNewPresenter)
}

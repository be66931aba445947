/*
 * Dagger subcomponent that fills the @Inject members of the challenge presenters from
 * MainMenuModelModule, ChallengeModule and the bindings its parent exposes. Each presenter calls
 * the inject overload for its own type before reading injected fields. Bindings marked
 * @ChallengeScope are created once per component instance and shared by every presenter that this
 * instance injects.
 */
package ru.welnonix.di

import dagger.Subcomponent
import ru.welnonix.di.annotation.ChallengeScope
import ru.welnonix.di.module.ChallengeModule
import ru.welnonix.di.module.MainMenuModelModule
import ru.welnonix.mvp.presenter.DetailChallengePresenter
import ru.welnonix.mvp.presenter.challenge.ChallengeActivationPresenter
import ru.welnonix.mvp.presenter.challenge.ChallengeCompletePresenter
import ru.welnonix.mvp.presenter.challenge.ChallengeDeactivationPresenter
import ru.welnonix.mvp.presenter.challenge.ChallengeDishesPresenter
import ru.welnonix.mvp.presenter.challenge.ChallengesPresenter

@ChallengeScope
@Subcomponent(modules = [MainMenuModelModule::class, ChallengeModule::class])
interface ChallengeComponent {
    fun inject(detailChallengePresenter: DetailChallengePresenter)

    fun inject(challengeActivationPresenter: ChallengeActivationPresenter)

    fun inject(challengeCompletePresenter: ChallengeCompletePresenter)

    fun inject(challengeDeactivationPresenter: ChallengeDeactivationPresenter)

    fun inject(challengeDishesPresenter: ChallengeDishesPresenter)

    fun inject(challengesPresenter: ChallengesPresenter)
}

/*
 * Dagger subcomponent for the game screens, built from GameModule and GameMapModule plus the
 * bindings of its parent. It fills the @Inject members of GameRepositoryImpl and of presenters
 * from two packages. All of them share @GameScope objects when one component instance injects
 * them, so a new component gives them fresh ones.
 */
package ru.welnonix.di.component

import dagger.Subcomponent
import ru.welnonix.data.repository.repository_impl.GameRepositoryImpl
import ru.welnonix.di.annotation.GameScope
import ru.welnonix.di.module.GameMapModule
import ru.welnonix.di.module.GameModule
import ru.welnonix.game_kingo.GameCodePresenter
import ru.welnonix.game_kingo.GameFinishPresenter
import ru.welnonix.game_kingo.GameLotteryResultsPresenter
import ru.welnonix.game_kingo.GameMapPresenter
import ru.welnonix.game_kingo.GamePresenter
import ru.welnonix.game_kingo.GameWinPresenter
import ru.welnonix.mvp.presenter.game.GameGetWinCouponPresenter
import ru.welnonix.mvp.presenter.game.GameMainPresenter
import ru.welnonix.mvp.presenter.game.GameManualInputQRPresenter
import ru.welnonix.mvp.presenter.game.GameProcessPresenter
import ru.welnonix.mvp.presenter.game.GameScanQRPresenter

@GameScope
@Subcomponent(modules = [GameModule::class, GameMapModule::class])
interface GameComponent {

    /**
     * The repository gets its dependencies by members injection, so, like the presenters, it must
     * call this before using injected fields.
     */
    fun inject(gameRepository: GameRepositoryImpl)

    fun inject(gameCodePresenter: GameCodePresenter)

    fun inject(gameFinishPresenter: GameFinishPresenter)

    fun inject(gameLotteryResultsPresenter: GameLotteryResultsPresenter)

    fun inject(gameMapPresenter: GameMapPresenter)

    fun inject(gamePresenter: GamePresenter)

    fun inject(gameWinPresenter: GameWinPresenter)

    fun inject(gameGetWinCouponPresenter: GameGetWinCouponPresenter)

    fun inject(gameMainPresenter: GameMainPresenter)

    fun inject(gameManualInputQRPresenter: GameManualInputQRPresenter)

    fun inject(gameProcessPresenter: GameProcessPresenter)

    fun inject(gameScanQrPresenter: GameScanQRPresenter)
}

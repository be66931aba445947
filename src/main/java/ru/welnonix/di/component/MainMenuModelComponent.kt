/*
 * Dagger component for the main menu, order and splash screens. It combines MainMenuModelModule
 * and ChallengeModule with the bindings exposed by the AppComponent it is built with. Besides
 * presenters it injects SplashScreenActivity and StoryViewer, and all targets share
 * @MainMenuModelScope objects per component instance.
 */
package ru.welnonix.di.component

import dagger.Component
import ru.welnonix.di.annotation.MainMenuModelScope
import ru.welnonix.di.module.ChallengeModule
import ru.welnonix.di.module.MainMenuModelModule
import ru.welnonix.mvp.presenter.ActiveOrdersBlockPresenter
import ru.welnonix.mvp.presenter.AddressPickerPopupPresenter
import ru.welnonix.mvp.presenter.BannerPresenter
import ru.welnonix.mvp.presenter.CategoryItemsPresenter
import ru.welnonix.mvp.presenter.MainActivityPresenter
import ru.welnonix.mvp.presenter.MyOrdersPresenter
import ru.welnonix.mvp.presenter.NewMenuPresenter
import ru.welnonix.mvp.presenter.OrderDetailsActivityPresenter
import ru.welnonix.mvp.presenter.RepeatOrderPresenter
import ru.welnonix.mvp.presenter.SplashScreenPresenter
import ru.welnonix.mvp.presenter.WebView3dsPaymentPresenter
import ru.welnonix.mvp.presenter.bonus_program.ToolbarBonusPresenter
import ru.welnonix.feature.splash.SplashScreenActivity
import ru.welnonix.ui.view.menu.StoryViewer

@MainMenuModelScope
@Component(dependencies = [AppComponent::class], modules = [MainMenuModelModule::class, ChallengeModule::class])
interface MainMenuModelComponent {
    fun inject(activeOrdersBlockPresenter: ActiveOrdersBlockPresenter)

    fun inject(pickerPopupPresenter: AddressPickerPopupPresenter)

    fun inject(presenter: BannerPresenter)

    fun inject(categoryItemsPresenter: CategoryItemsPresenter)

    fun inject(mainMenuActivityPresenter: MainActivityPresenter)

    fun inject(myOrdersPresenter: MyOrdersPresenter)

    fun inject(newMenuPresenter: NewMenuPresenter)

    fun inject(orderDetailsActivityPresenter: OrderDetailsActivityPresenter)

    fun inject(repeatOrderPresenter: RepeatOrderPresenter)

    fun inject(splashScreenPresenter: SplashScreenPresenter)

    fun inject(webView3dsPaymentPresenter: WebView3dsPaymentPresenter)

    /**
     * GlobalComponent also declares this overload, so the one a ToolbarBonusPresenter calls
     * decides where its objects come from.
     */
    fun inject(bonusPresenter: ToolbarBonusPresenter)

    fun inject(activity: SplashScreenActivity)

    fun inject(storyViewer: StoryViewer)
}

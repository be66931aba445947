/*
 * Standalone Dagger component that field-injects nine profile, bonus-program and avatar
 * presenters. Bindings come from ProfileModule and from what AppComponent exposes through
 * provision methods, because a component dependency, unlike a subcomponent, sees only those.
 * Bindings scoped to UserProfileScope are shared by every presenter injected through the same
 * component instance.
 */
package ru.welnonix.di.component

import dagger.Component
import ru.welnonix.di.annotation.UserProfileScope
import ru.welnonix.di.module.ProfileModule
import ru.welnonix.mvp.presenter.CropAvatarPresenter
import ru.welnonix.mvp.presenter.bonus_program.BonusProgramPresenter
import ru.welnonix.mvp.presenter.profile.AddUserNamePresenter
import ru.welnonix.mvp.presenter.profile.FillUpProfilePresenter
import ru.welnonix.mvp.presenter.profile.LoyaltyRegisterPresenter
import ru.welnonix.mvp.presenter.profile.ProfileGeneralPresenter
import ru.welnonix.mvp.presenter.profile.ProfilePopupsPresenter
import ru.welnonix.mvp.presenter.profile.ProfilePresenter
import ru.welnonix.mvp.presenter.profile.RegisterBurgerCardPresenter

/**
 * This component can only be built once an AppComponent instance is handed to its builder or
 * factory.
 */
@Component(dependencies = [AppComponent::class], modules = [ProfileModule::class])
@UserProfileScope
interface UserProfileModelComponent {
    fun inject(cropAvatarPresenter: CropAvatarPresenter)
    fun inject(bonusProgramPresenter: BonusProgramPresenter)
    fun inject(addUserNamePresenter: AddUserNamePresenter)
    fun inject(fillUpProfilePresenter: FillUpProfilePresenter)
    fun inject(loyaltyRegisterPresenter: LoyaltyRegisterPresenter)
    fun inject(profileGeneralPresenter: ProfileGeneralPresenter)
    fun inject(profilePopupsPresenter: ProfilePopupsPresenter)
    fun inject(profilePresenter: ProfilePresenter)
    fun inject(registerBurgerCardPresenter: RegisterBurgerCardPresenter)
}

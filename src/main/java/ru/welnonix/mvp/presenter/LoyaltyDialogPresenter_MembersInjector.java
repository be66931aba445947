/*
 * Fills the one injectable field of a LoyaltyDialogPresenter, profileModel, with a UserModel from
 * a Dagger provider. injectMembers reads the provider and calls the static setter.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.mvp.model.model_impl.UserModel;

public final class LoyaltyDialogPresenter_MembersInjector implements MembersInjector<LoyaltyDialogPresenter> {
    private final Provider<UserModel> profileModelProvider;

    public LoyaltyDialogPresenter_MembersInjector(Provider<UserModel> profileModelProvider) {
        this.profileModelProvider = profileModelProvider;
    }

    public static MembersInjector<LoyaltyDialogPresenter> create(Provider<UserModel> profileModelProvider) {
        return new LoyaltyDialogPresenter_MembersInjector(profileModelProvider);
    }

    @Override
    public void injectMembers(LoyaltyDialogPresenter loyaltyDialogPresenter) {
        injectProfileModel(loyaltyDialogPresenter, this.profileModelProvider.get());
    }

    public static void injectProfileModel(LoyaltyDialogPresenter loyaltyDialogPresenter, UserModel userModel) {
        // The field is named profileModel but holds a UserModel. Renaming either side means
        // changing this assignment.
        loyaltyDialogPresenter.profileModel = userModel;
    }
}

package app.di2;

import app.feature.interactor.AuthSessionInteractor;
import app.analytics.ProfileAvatarInteractor;
import repository.UserProfileRepository2;

public abstract class TimeSlotModule implements u3.b_2 {
    /**
     * Built by the tip factory from the user profile repository and the auth session interactor.
     */
    public static ProfileAvatarInteractor provideTimeSlot(TipFactory tipFactory, UserProfileRepository2 userProfileRepository2, AuthSessionInteractor authSessionInteractor) {
        return (ProfileAvatarInteractor) u3.e_2.d(tipFactory.createProfileAvatarInteractor(userProfileRepository2, authSessionInteractor));
    }
}

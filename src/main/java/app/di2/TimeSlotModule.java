/*
 * Builds ProfileAvatarInteractor from UserProfileRepository2 and the auth session interactor
 * through TipFactory. A null result throws NullPointerException rather than reaching callers.
 */
package app.di2;

import app.feature.interactor.AuthSessionInteractor;
import app.analytics.ProfileAvatarInteractor;
import repository.UserProfileRepository2;

public abstract class TimeSlotModule implements dagger.internal.Factory {
    public static ProfileAvatarInteractor provideTimeSlot(TipFactory tipFactory, UserProfileRepository2 userProfileRepository2, AuthSessionInteractor authSessionInteractor) {
        return (ProfileAvatarInteractor) dagger.internal.Preconditions.checkNotNullFromProvides(tipFactory.createProfileAvatarInteractor(userProfileRepository2, authSessionInteractor));
    }
}

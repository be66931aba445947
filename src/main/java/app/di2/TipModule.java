package app.di2;

import repository.UserProfileRepository2;
import userdata.GetCachedUserDataUseCase;

public abstract class TipModule implements u3.b_2 {
    /**
     * Reads through UserProfileRepository2, the same input TimeSlotModule uses.
     */
    public static GetCachedUserDataUseCase provideTip(TipFactory tipFactory, UserProfileRepository2 userProfileRepository2) {
        return (GetCachedUserDataUseCase) u3.e_2.d(tipFactory.createGetCachedUserDataUseCase(userProfileRepository2));
    }
}

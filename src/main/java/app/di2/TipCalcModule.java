/*
 * Wraps GetCachedUserPhone into GetCachedUserPhoneUseCase through TipFactory, and throws
 * NullPointerException if the factory returns null.
 */
package app.di2;

import profileusecases.GetCachedUserPhoneUseCase;
import userprofile.GetCachedUserPhone;

public abstract class TipCalcModule implements dagger.internal.Factory {
    public static GetCachedUserPhoneUseCase provideTipCalc(TipFactory tipFactory, GetCachedUserPhone getCachedUserPhone) {
        return (GetCachedUserPhoneUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(tipFactory.createGetCachedUserPhoneUseCase(getCachedUserPhone));
    }
}

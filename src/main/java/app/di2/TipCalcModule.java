package app.di2;

import userdata.GetCachedUserPhoneUseCase;
import userprofile.GetCachedUserPhone;

public abstract class TipCalcModule implements u3.b_2 {
    /**
     * Turns GetCachedUserPhone into the use case through the tip factory.
     */
    public static GetCachedUserPhoneUseCase provideTipCalc(TipFactory tipFactory, GetCachedUserPhone getCachedUserPhone) {
        return (GetCachedUserPhoneUseCase) u3.e_2.d(tipFactory.createGetCachedUserPhoneUseCase(getCachedUserPhone));
    }
}

/*
 * Yields FeatureFlags from provideCreateUserCarUseCase, combining car creation from a comment, the
 * new-car check and car saving.
 */
package app.di2;

import app.usercar.CreateCarFromCommentUseCase;
import app.usercar.IsNewUserCar;
import app.usercar.SaveUserCarUseCase;
import app.usercar.FeatureFlags;

public abstract class CartSummaryProvider2 implements dagger.internal.Factory {

    public static FeatureFlags provideCartSummary(UserCarModule module, CreateCarFromCommentUseCase p1, IsNewUserCar p2, SaveUserCarUseCase p3) {
        // Inputs pass in declared order; a null result throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCreateUserCarUseCase(p1, p2, p3));
    }
}

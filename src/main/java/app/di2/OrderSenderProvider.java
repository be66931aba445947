/*
 * Assembles ChallengeModel through ChallengeModule from a Context, the challenges remote source,
 * string resources, the auth session, the dish-category repository and a delivery-info use case.
 */
package app.di2;

import android.content.Context;

import usecase.GetDeliveryInfoRequestUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import app.feature.interactor.AuthSessionInteractor;
import app.feature.interactor.ChallengeModel;
import repository.DishCategoryRepository2;
import app.resources.StringResources;
import ru.welnonix.data.network.source.ChallengesRemoteDataSource;

public abstract class OrderSenderProvider implements InstanceProvider {
    /**
     * It takes six collaborators and one module and stores nothing, so each call depends entirely
     * on the module.
     */
    public static ChallengeModel provide(ChallengeModule module, Context context,
            ChallengesRemoteDataSource challengesRemoteDataSource, StringResources stringResources,
            AuthSessionInteractor authSessionInteractor, DishCategoryRepository2 dishCategoryRepository,
            GetDeliveryInfoRequestUseCase deliveryInfoRequestUseCase) {
        // Arguments reach provideChallengeInteractor in the order received, and the checked result
        // is cast to ChallengeModel.
        return (ChallengeModel) Preconditions.checkProvidesResult(
                module.provideChallengeInteractor(context, challengesRemoteDataSource, stringResources,
                        authSessionInteractor, dishCategoryRepository, deliveryInfoRequestUseCase));
    }
}

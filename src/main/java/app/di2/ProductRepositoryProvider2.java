/*
 * Assembles LoadFullUserInfoUseCase through UserProfileModule's provideProfileLoaderUseCase from
 * user-data loading, crown-balance loading and an auth-token use case.
 */
package app.di2;

import auth.GetAuthTokenUseCase;
import app.loyalty.LoadCrownBalanceUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import userdata.LoadUserDataUseCase;
import usecase.LoadFullUserInfoUseCase;

public abstract class ProductRepositoryProvider2 implements InstanceProvider {
    public static LoadFullUserInfoUseCase provide(UserProfileModule module, LoadUserDataUseCase loadUserDataUseCase,
            LoadCrownBalanceUseCase loadCrownBalanceUseCase, GetAuthTokenUseCase authTokenUseCase) {
        // The three inputs pass in the order received, and the module's result is checked and then
        // cast.
        return (LoadFullUserInfoUseCase) Preconditions.checkProvidesResult(
                module.provideProfileLoaderUseCase(loadUserDataUseCase, loadCrownBalanceUseCase, authTokenUseCase));
    }
}

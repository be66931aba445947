/*
 * Turns the BannerApi from ApiServiceProvider into a BannersSource through BannerModule, so that
 * provider has to run first.
 */
package app.di2;

import app.network.api.BannerApi;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import ru.welnonix.data.network.source.BannersSource;

public abstract class ApiRemoteSourceProvider implements InstanceProvider {
    public static BannersSource provide(BannerModule module, BannerApi bannerApi) {
        // The api reference is passed through untouched.
        return (BannersSource) Preconditions.checkProvidesResult(module.provideBannersRemoteDataSource(bannerApi));
    }
}

/*
 * Wraps BannerModule so that a BannerCounterDao becomes a ProviderRequest local source.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import local.ProviderRequest;
import userdb.BannerCounterDao;

public abstract class CartStorageProvider2 implements InstanceProvider {
    public static ProviderRequest provide(BannerModule module, BannerCounterDao dao) {
        // The DAO is forwarded as is, and the module's result is checked and cast.
        return (ProviderRequest) Preconditions.checkProvidesResult(module.provideBannerLocalDataSource(dao));
    }
}

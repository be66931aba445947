/*
 * A Hilt singleton-component module whose createImageLoader returns a DeepLinkHandler;
 * ImageLoaderProvider2 calls it.
 */
package app.di2;

import app.deeplink.DeepLinkHandler;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
public final class ImageLoaderHolder {
    /**
     * It has no scope annotation and constructs the handler afresh on each call.
     */
    @Provides
    public final DeepLinkHandler createImageLoader() {
        return new DeepLinkHandler();
    }
}

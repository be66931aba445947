/*
 * Delegates to ImageLoaderHolder.createImageLoader, which constructs a new DeepLinkHandler on each
 * call.
 */
package app.di2;

import app.deeplink.DeepLinkHandler;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;

public abstract class ImageLoaderProvider2 implements InstanceProvider {
    public static DeepLinkHandler provide(ImageLoaderHolder holder) {
        // A null holder throws NullPointerException.
        return (DeepLinkHandler) Preconditions.checkProvidesResult(holder.createImageLoader());
    }
}

package app.di2;

import app.deeplink.DeepLinkHandler;

/**
 * Holds no state.
 */
public final class ImageLoaderHolder {
    /**
     * Every call returns a fresh DeepLinkHandler; keep the result if one instance must be shared.
     */
    public final DeepLinkHandler createImageLoader() {
        return new DeepLinkHandler();
    }
}

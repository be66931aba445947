/*
 * Supplies the Coil ImageLoader by passing the injected Android Context to
 * NetworkModule.Companion.provideImageLoader. get() reads the Context from its provider on every
 * call and calls the module each time, so this factory keeps no loader of its own.
 */
package com.yandex.pay.widgets.badge.internal.network.di;

import javax.inject.Provider;

import android.content.Context;

import coil.ImageLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata("com.yandex.pay.widgets.badge.internal.di.BadgesScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_Companion_ProvideImageLoaderFactory implements Factory {
  private final Provider contextProvider;

  public NetworkModule_Companion_ProvideImageLoaderFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageLoader get() {
    return provideImageLoader((Context) contextProvider.get());
  }

  public static NetworkModule_Companion_ProvideImageLoaderFactory create(
      Provider contextProvider) {
    return new NetworkModule_Companion_ProvideImageLoaderFactory(contextProvider);
  }

  public static ImageLoader provideImageLoader(Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null loader.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideImageLoader(context));
  }
}

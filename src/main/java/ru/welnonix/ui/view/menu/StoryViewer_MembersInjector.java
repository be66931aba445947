/*
 * Fills the httpProxyCacheServer field of a StoryViewer from a Dagger provider. injectMembers asks
 * the provider for a server on each call and passes it to the static setter. The setter can also
 * be called directly when a server is already at hand.
 */
package ru.welnonix.ui.view.menu;

import com.danikula.videocache.HttpProxyCacheServer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoryViewer_MembersInjector implements MembersInjector<StoryViewer> {
  private final Provider<HttpProxyCacheServer> httpProxyCacheServerProvider;

  public StoryViewer_MembersInjector(Provider<HttpProxyCacheServer> httpProxyCacheServerProvider) {
    this.httpProxyCacheServerProvider = httpProxyCacheServerProvider;
  }

  public static MembersInjector<StoryViewer> create(
      Provider<HttpProxyCacheServer> httpProxyCacheServerProvider) {
    return new StoryViewer_MembersInjector(httpProxyCacheServerProvider);
  }

  @Override
  public void injectMembers(StoryViewer instance) {
    // Whether each call gets a new server or a shared one depends on the provider's scope.
    injectHttpProxyCacheServer(instance, httpProxyCacheServerProvider.get());
  }

  public static void injectHttpProxyCacheServer(StoryViewer instance, HttpProxyCacheServer httpProxyCacheServer) {
    instance.httpProxyCacheServer = httpProxyCacheServer;
  }
}

/*
 * Fills the four dependency fields of a GamePresenter that already exists. injectMembers takes one
 * value from each Provider and passes it to a static setter that writes the presenter's field
 * directly, with no setter method on the presenter. The fields it writes must therefore be visible
 * from this package. The static setters can also be called on their own with a value already in
 * hand.
 */
package ru.welnonix.game_kingo;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.mvp.model.common.GameModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.presentation.error.handler.AppErrorHandler;

public final class GamePresenter_MembersInjector implements MembersInjector<GamePresenter> {
  private final Provider<GameModel> gameModelProvider;

  private final Provider<PrefsRepository> prefsRepositoryProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<AppErrorHandler> errorHandlerProvider;

  /**
   * Only stores the providers. Nothing is fetched here, so each injectMembers call asks every
   * provider again.
   */
  public GamePresenter_MembersInjector(Provider<GameModel> gameModelProvider, Provider<PrefsRepository> prefsRepositoryProvider, Provider<ResourceManager> resourceManagerProvider, Provider<AppErrorHandler> errorHandlerProvider) {
    this.gameModelProvider = gameModelProvider;
    this.prefsRepositoryProvider = prefsRepositoryProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<GamePresenter> create(Provider<GameModel> gameModelProvider,
      Provider<PrefsRepository> prefsRepositoryProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AppErrorHandler> errorHandlerProvider) {
    return new GamePresenter_MembersInjector(gameModelProvider, prefsRepositoryProvider, resourceManagerProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(GamePresenter instance) {
    // Fields are set in a fixed order: game model, prefs repository, resource manager, error
    // handler. If a provider throws, the fields before it are already set and the ones after it
    // keep their old values.
    injectGameModel(instance, gameModelProvider.get());
    injectPrefsRepository(instance, prefsRepositoryProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  /**
   * Overwrites whatever the field held. A null argument is stored as is.
   */
  public static void injectGameModel(GamePresenter instance, GameModel gameModel) {
    instance.gameModel = gameModel;
  }

  public static void injectPrefsRepository(GamePresenter instance,
      PrefsRepository prefsRepository) {
    instance.prefsRepository = prefsRepository;
  }

  public static void injectResourceManager(GamePresenter instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectErrorHandler(GamePresenter instance, AppErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}

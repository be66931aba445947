/*
 * Fills the two injectable fields of a DeliveryPopupsPresenter from Dagger providers. The
 * constructor or create stores the providers. injectMembers then calls get() on each and passes
 * the result to a static setter that writes the presenter's field directly, so those fields must
 * stay visible inside this package.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.data.repository.repository_interface.UserRepository;

public final class DeliveryPopupsPresenter_MembersInjector implements MembersInjector<DeliveryPopupsPresenter> {
    private final Provider<NewMenuManager> newMenuManagerProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    public DeliveryPopupsPresenter_MembersInjector(Provider<NewMenuManager> newMenuManagerProvider, Provider<UserRepository> userRepositoryProvider) {
        this.newMenuManagerProvider = newMenuManagerProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static MembersInjector<DeliveryPopupsPresenter> create(Provider<NewMenuManager> newMenuManagerProvider, Provider<UserRepository> userRepositoryProvider) {
        return new DeliveryPopupsPresenter_MembersInjector(newMenuManagerProvider, userRepositoryProvider);
    }

    @Override
    public void injectMembers(DeliveryPopupsPresenter deliveryPopupsPresenter) {
        // get() runs on every injection, so whether the presenter gets a shared or a fresh
        // NewMenuManager depends on how that provider is bound.
        injectNewMenuManager(deliveryPopupsPresenter, this.newMenuManagerProvider.get());
        injectUserRepository(deliveryPopupsPresenter, this.userRepositoryProvider.get());
    }

    public static void injectNewMenuManager(DeliveryPopupsPresenter deliveryPopupsPresenter, NewMenuManager newMenuManager) {
        deliveryPopupsPresenter.newMenuManager = newMenuManager;
    }

    public static void injectUserRepository(DeliveryPopupsPresenter deliveryPopupsPresenter, UserRepository userRepository) {
        deliveryPopupsPresenter.userRepository = userRepository;
    }
}

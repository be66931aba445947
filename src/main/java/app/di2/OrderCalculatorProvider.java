/*
 * Assembles the SseTracker through SseModule from seven inputs: two completable providers, an
 * observable provider, a string-completable factory, two auth-state use cases and a
 * NetworkManager.
 */
package app.di2;

import auth.IsUserAuthorizedUseCase;
import auth.ObserveUserAuthStateUseCase;
import sse.SseTracker;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import network.NetworkManager;
import app.obrivik.CompletableProviderA;
import app.obrivik.CompletableProviderB;
import app.obrivik.CompletableStringFactory;
import app.obrivik.ObservableProvider;

public abstract class OrderCalculatorProvider implements InstanceProvider {
    /**
     * Every dependency arrives as a parameter and nothing is stored, so only the module decides
     * what the tracker keeps.
     */
    public static SseTracker provide(SseModule module, CompletableProviderA completableProviderA,
            CompletableProviderB completableProviderB, ObservableProvider observableProvider,
            CompletableStringFactory completableStringFactory, ObserveUserAuthStateUseCase observeUserAuthStateUseCase,
            IsUserAuthorizedUseCase isUserAuthorizedUseCase, NetworkManager networkManager) {
        // The seven arguments keep the order received, and the module method's parameter list must
        // match it.
        return (SseTracker) Preconditions.checkProvidesResult(
                module.provideSseConnectionManager(completableProviderA, completableProviderB, observableProvider,
                        completableStringFactory, observeUserAuthStateUseCase, isUserAuthorizedUseCase,
                        networkManager));
    }
}

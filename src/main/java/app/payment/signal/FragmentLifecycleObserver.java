package app.payment.signal;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.lifecycle2.PopupDisplayer;

/**
 * Releases the provider's popup signal when the observed fragment is destroyed, so the next queued
 * popup can be shown. A missing signal is skipped.
 */
public class FragmentLifecycleObserver implements LifecycleEventObserver {

    private final SignalProvider signalProvider;

    public FragmentLifecycleObserver(@NonNull SignalProvider signalProvider) {
        this.signalProvider = signalProvider;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            PopupDisplayer.PopupSignal signal = signalProvider.getSignal();
            if (signal != null) {
                signal.signal();
            }
        }
    }
}

/*
 * Callbacks that receive the LifecycleOwner when a popup attaches and when it detaches.
 */
package app.lifecycle2;

import androidx.lifecycle.LifecycleOwner;

public interface PopupLifecycleCallbacks {
    void onAttach(LifecycleOwner lifecycleOwner);

    void onDetach(LifecycleOwner lifecycleOwner);
}

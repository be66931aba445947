package app.lifecycle2;

import androidx.lifecycle.u_2;

/**
 * Told on attach and on detach, with the owner involved.
 */
public interface PopupLifecycleCallbacks {
    void onAttach(u_2 lifecycleOwner);

    void onDetach(u_2 lifecycleOwner);
}

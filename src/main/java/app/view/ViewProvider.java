/*
 * Single-method supplier of an Android View, usable as a lambda target.
 */
package app.view;

import android.view.View;

public interface ViewProvider {
    View get();
}

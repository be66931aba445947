/*
 * Exposes the Android Application through a single accessor.
 */
package app.view.state;

import android.app.Application;

public interface c_2 {

    Application i();

}

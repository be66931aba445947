/*
 * Creates a Fragment, given a boolean selected flag.
 */
package app.navigation;

import androidx.fragment.app.Fragment;

public interface FragmentFactory {
    Fragment createFragment(boolean selected);
}

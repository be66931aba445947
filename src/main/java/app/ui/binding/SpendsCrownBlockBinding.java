/*
 * Wraps a layout whose root is itself a SpendsCrownBlockView, exposing it both through getRoot and
 * the block field. There are no children to look up, so bind only checks for null and casts.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import ru.welnonix.feature.cart.my_order.spends_crown.SpendsCrownBlockView;

public final class SpendsCrownBlockBinding implements ViewBinding {
    private final SpendsCrownBlockView rootView;

    public final SpendsCrownBlockView block;

    private SpendsCrownBlockBinding(SpendsCrownBlockView rootView,
                                    SpendsCrownBlockView block) {
        this.rootView = rootView;
        this.block = block;
    }

    @Override
    public SpendsCrownBlockView getRoot() {
        return rootView;
    }

    /**
     * Convenience overload that passes a null parent and false. The view gets no parent layout
     * params, and addView is never reached.
     */
    public static SpendsCrownBlockBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SpendsCrownBlockBinding inflate(LayoutInflater inflater,
                                                  ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.spends_crown_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SpendsCrownBlockBinding bind(View rootView) {
        // An explicit null check stands in for the missing-view error the other bindings use. A
        // root of any other class throws ClassCastException at the next cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        SpendsCrownBlockView block = (SpendsCrownBlockView) rootView;
        return new SpendsCrownBlockBinding((SpendsCrownBlockView) rootView, block);
    }
}

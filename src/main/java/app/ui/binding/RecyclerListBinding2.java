/*
 * Wraps a layout whose root is itself a RecyclerView, exposing it both as the root and as list.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding2 implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView list;

    private RecyclerListBinding2(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerListBinding2 bind(@NonNull View rootView) {
        // @NonNull is not checked at run time, so a null root is rejected explicitly before the
        // cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // list is the root cast, not a child lookup, so list and getRoot return the same
        // RecyclerView. A root of another class throws ClassCastException.
        RecyclerView list = (RecyclerView) rootView;
        return new RecyclerListBinding2((RecyclerView) rootView, list);
    }

}

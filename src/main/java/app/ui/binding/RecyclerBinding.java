/*
 * Binds a LinearLayout-rooted layout to its one required RecyclerView, found under
 * R.id.item_take_out_options_block_rv.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerBinding implements ViewBinding {
    private final LinearLayout root;

    public final RecyclerView recyclerView;

    private RecyclerBinding(LinearLayout root, RecyclerView recyclerView) {
      this.root = root;
      this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
      return root;
    }

    /**
     * rootView must be the LinearLayout root of that layout. A missing list throws with the ID's
     * resource name, and a root of another type fails at the cast with ClassCastException.
     */
    public static RecyclerBinding bind(View rootView) {
      // A missing required view breaks out to the error below with its ID.
      int id;
      missingId: {
        id = R.id.item_take_out_options_block_rv;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
          break missingId;
        }

        return new RecyclerBinding((LinearLayout) rootView, recyclerView);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }

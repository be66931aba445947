/*
 * Binds a LinearLayout root to its single RecyclerView child with id cart_upsales_rv, failing with
 * a NullPointerException that names the id when the child is absent.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerContainerBinding2 implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView recyclerView;

  private RecyclerContainerBinding2(LinearLayout rootView,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RecyclerContainerBinding2 bind(View rootView) {
    // Declared outside the labelled block so the error path after it can name the id that failed.
    int id;
    missingId: {
      id = R.id.cart_upsales_rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new RecyclerContainerBinding2((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

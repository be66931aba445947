/*
 * Binds a LinearLayout root with one required RecyclerView under R.id.available_order_types_rv.
 * The root is cast once and kept as both rootView and banner, so those two fields refer to the
 * same view.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding4 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout banner;

  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerListBinding4(@NonNull LinearLayout rootView, @NonNull LinearLayout banner,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.banner = banner;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding4 bind(@NonNull View rootView) {
    // The cast runs before the lookup. A root that is not a LinearLayout throws ClassCastException
    // even when the RecyclerView exists.
    LinearLayout banner = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.available_order_types_rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new RecyclerListBinding4((LinearLayout) rootView, banner, recyclerView);
    }
    // Reached only when the RecyclerView lookup returned null, so id still holds
    // R.id.available_order_types_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

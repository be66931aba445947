/*
 * Binds a LinearLayout root that holds one RecyclerView. bind finds stageRecycler beneath the root
 * and returns the pair, or throws naming the id when it is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView stageRecycler;

  private RecyclerListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView stageRecycler) {
    this.rootView = rootView;
    this.stageRecycler = stageRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.stageRecycler;
      // The search skips rootView itself, so a root carrying this id would not count.
      RecyclerView stageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (stageRecycler == null) {
        break missingId;
      }

      // ClassCastException arises here if the root is not a LinearLayout.
      return new RecyclerListBinding((LinearLayout) rootView, stageRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

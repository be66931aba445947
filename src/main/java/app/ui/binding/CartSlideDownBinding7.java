/*
 * Binds a CartSlideDownView root to its list container, RecyclerView and empty-state text: bind
 * finds the three children in order, throws naming the first absent ID, and otherwise casts the
 * root and stores all four references for callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.R;
import ru.welnonix.feature.base.CartSlideDownView;

public final class CartSlideDownBinding7 implements ViewBinding {
  /**
   * Typed as CartSlideDownView, so getRoot hands callers that custom view without a cast.
   */
  @NonNull
  private final CartSlideDownView rootView;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView emptyText;

  private CartSlideDownBinding7(@NonNull CartSlideDownView rootView,
      @NonNull LinearLayout listContainer, @NonNull RecyclerView recyclerView,
      @NonNull MaterialTextView emptyText) {
    this.rootView = rootView;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public CartSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static CartSlideDownBinding7 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run list_container, recycler_view, empty_text; if the first is missing, the later
      // two are not searched and the error names list_container.
      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_text;
      MaterialTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed; a root of another type throws
      // ClassCastException here.
      return new CartSlideDownBinding7((CartSlideDownView) rootView, listContainer, recyclerView,
          emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

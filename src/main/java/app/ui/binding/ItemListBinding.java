/*
 * Binds a list-item layout made of six icon and text pairs and a divider line, with a
 * ConstraintLayout as root. inflate always inflates without attaching, adds the result to parent
 * itself when asked, then calls bind on the inflated root. bind resolves the thirteen children by
 * id and aborts with a NullPointerException naming the first absent id. It exposes the root twice:
 * through getRoot and as exposureDetailsSubscriptionLayout.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; bind assigns both from the root it was given.
   */
  @NonNull
  public final ConstraintLayout exposureDetailsSubscriptionLayout;

  @NonNull
  public final ImageView iconView1;

  @NonNull
  public final ImageView iconView2;

  @NonNull
  public final ImageView iconView3;

  @NonNull
  public final ImageView iconView4;

  @NonNull
  public final ImageView iconView5;

  @NonNull
  public final ImageView iconView6;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final View viewLine;

  /**
   * Parameters pair each icon with its text view, numbered 1 to 6. The argument order in bind must
   * match exactly: all icon parameters share one type and all text parameters another, so a swap
   * would still compile.
   */
  private ItemListBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout exposureDetailsSubscriptionLayout,
      @NonNull final ImageView iconView1, @NonNull final TextView textView1,
      @NonNull final ImageView iconView2, @NonNull final TextView textView2,
      @NonNull final ImageView iconView3, @NonNull final TextView textView3,
      @NonNull final ImageView iconView4, @NonNull final TextView textView4,
      @NonNull final ImageView iconView5, @NonNull final TextView textView5,
      @NonNull final ImageView iconView6, @NonNull final TextView textView6,
      @NonNull final View viewLine) {
    this.rootView = rootView;
    this.exposureDetailsSubscriptionLayout = exposureDetailsSubscriptionLayout;
    this.iconView1 = iconView1;
    this.textView1 = textView1;
    this.iconView2 = iconView2;
    this.textView2 = textView2;
    this.iconView3 = iconView3;
    this.textView3 = textView3;
    this.iconView4 = iconView4;
    this.textView4 = textView4;
    this.iconView5 = iconView5;
    this.textView5 = textView5;
    this.iconView6 = iconView6;
    this.textView6 = textView6;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent, if given, still supplies
    // layout parameters to the new root; the returned view is therefore the inflated layout root,
    // not parent.
    final View root = inflater.inflate(R.layout.item_list, parent, false);
    // parent is used directly here, so callers that pass true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs against the freshly inflated root, so getRoot returns that root whether or not it
    // was attached.
    return bind(root);
  }

  @NonNull
  public static ItemListBinding bind(@NonNull final View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    // Lookups go pair by pair, with viewLine checked between the fifth and sixth pairs. For a
    // layout lacking both textView3 and viewLine, the exception names textView3 because it is
    // checked first.
    missingId: {
      id = R.id.iconView1;
      final ImageView iconView1 = ViewBindings.findChildViewById(rootView, id);
      if (iconView1 == null) {
        break missingId;
      }

      id = R.id.textView1;
      final TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.iconView2;
      final ImageView iconView2 = ViewBindings.findChildViewById(rootView, id);
      if (iconView2 == null) {
        break missingId;
      }

      id = R.id.textView2;
      final TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.iconView3;
      final ImageView iconView3 = ViewBindings.findChildViewById(rootView, id);
      if (iconView3 == null) {
        break missingId;
      }

      id = R.id.textView3;
      final TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.iconView4;
      final ImageView iconView4 = ViewBindings.findChildViewById(rootView, id);
      if (iconView4 == null) {
        break missingId;
      }

      id = R.id.textView4;
      final TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.iconView5;
      final ImageView iconView5 = ViewBindings.findChildViewById(rootView, id);
      if (iconView5 == null) {
        break missingId;
      }

      id = R.id.textView5;
      final TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.viewLine;
      final View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.iconView6;
      final ImageView iconView6 = ViewBindings.findChildViewById(rootView, id);
      if (iconView6 == null) {
        break missingId;
      }

      id = R.id.textView6;
      final TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // No lookup is needed because the root itself serves as this layout; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      final ConstraintLayout exposureDetailsSubscriptionLayout = (ConstraintLayout) rootView;

      return new ItemListBinding((ConstraintLayout) rootView, exposureDetailsSubscriptionLayout,
          iconView1, textView1, iconView2, textView2, iconView3, textView3, iconView4, textView4,
          iconView5, textView5, iconView6, textView6, viewLine);
    }
    // id holds the last id assigned before the break, which is the one whose lookup returned null.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or binds a LinearLayout holding two sections, each a LinearLayout with a
 * MaterialTextView title, and exposes those four views as fields. Both inflate overloads end in
 * bind, which checks that every required child exists before the binding is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;

public final class DualSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final MaterialTextView firstTitle;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final MaterialTextView secondTitle;

  private DualSectionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout firstLayout,
      @NonNull MaterialTextView firstTitle, @NonNull LinearLayout secondLayout,
      @NonNull MaterialTextView secondTitle) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.firstTitle = firstTitle;
    this.secondLayout = secondLayout;
    this.secondTitle = secondTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the returned root detached for the caller
   * to add.
   */
  @NonNull
  public static DualSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DualSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params, while attachment
    // is always false here and done by hand below; this way the returned view is the inflated root
    // itself, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.dual_section, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualSectionBinding bind(@NonNull View rootView) {
    int id;
    // On the first missing child the break leaves id pointing at that child, so the exception
    // below names it; the lookups run firstLayout, firstTitle, secondLayout, secondTitle.
    missingId: {
      id = R.id.firstLayout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.firstTitle;
      MaterialTextView firstTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
        break missingId;
      }

      id = R.id.secondLayout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.secondTitle;
      MaterialTextView secondTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      return new DualSectionBinding((LinearLayout) rootView, firstLayout, firstTitle, secondLayout,
          secondTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

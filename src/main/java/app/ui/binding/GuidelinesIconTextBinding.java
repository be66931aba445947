/*
 * Binds a layout made of three guidelines, an icon, a title and a LinearLayout, whose views are
 * placed straight into a caller-supplied parent rather than under a root of their own. inflate
 * adds the layout's views to that parent and then binds the parent itself, so rootView is the
 * parent and all six children are searched beneath it. bind can also be called on any view that
 * already contains these children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.R;

public final class GuidelinesIconTextBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the views were inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final Guideline startGuideline;

  /**
   * Argument order follows the lookups in bind, guidelines first, and differs from the field
   * order.
   */
  private GuidelinesIconTextBinding(@NonNull View rootView,
      @NonNull Guideline centerGuideline, @NonNull Guideline endGuideline,
      @NonNull Guideline startGuideline, @NonNull LinearLayout contentLayout,
      @NonNull ImageView iconView, @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.centerGuideline = centerGuideline;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.endGuideline = endGuideline;
    this.titleText = titleText;
    this.startGuideline = startGuideline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidelinesIconTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.centerGuideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.titleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // No cast is applied, so any root type is accepted as long as all six children are found
      // beneath it.
      return new GuidelinesIconTextBinding(rootView, centerGuideline, endGuideline, startGuideline,
          contentLayout, iconView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GuidelinesIconTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent, so the children end up
    // directly in parent and the return value is not needed.
    inflater.inflate(R.layout.guidelines_icon_text, parent);
    // Binding parent rather than an inflated root is what makes getRoot return the container
    // passed in.
    return bind(parent);
  }
}

/*
 * Binds a list item to typed fields: a settings tag, a value text with its shimmer, a delivery
 * icon, and a warning container with its text. bind finds six children in a fixed order and stores
 * them with the root, which stays typed as a plain View. inflate adds the layout's content into an
 * existing parent and then binds the parent itself, so the binding's root is that parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.R;

public final class ShimmerListItemBinding implements ViewBinding {
  /**
   * No cast is applied to the root, so bind accepts any view type, though the lookups still need
   * the root to have children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView settingsTag;

  @NonNull
  public final ShimmerFrameLayout settingsValueShimmer;

  @NonNull
  public final MaterialTextView settingsValueText;

  /**
   * Looked up with R.id.priceTxtIcon, the same ID that ShimmerCardBinding4 uses for its price
   * icon.
   */
  @NonNull
  public final ImageView deliveryIcon;

  @NonNull
  public final LinearLayout deliveryWarningContainer;

  @NonNull
  public final MaterialTextView deliveryWarningText;

  private ShimmerListItemBinding(@NonNull final View rootView, @NonNull final MaterialTextView settingsTag,
      @NonNull final ShimmerFrameLayout settingsValueShimmer, @NonNull final MaterialTextView settingsValueText, @NonNull final ImageView deliveryIcon,
      @NonNull final LinearLayout deliveryWarningContainer, @NonNull final MaterialTextView deliveryWarningText) {
    this.rootView = rootView;
    this.settingsTag = settingsTag;
    this.settingsValueShimmer = settingsValueShimmer;
    this.settingsValueText = settingsValueText;
    this.deliveryIcon = deliveryIcon;
    this.deliveryWarningContainer = deliveryWarningContainer;
    this.deliveryWarningText = deliveryWarningText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ShimmerListItemBinding bind(@NonNull final View rootView) {
    // Unlike most bindings here, bind casts nothing, so the failure it raises itself is the
    // NullPointerException naming the first missing ID.
    int id = R.id.settings_tag;
    final MaterialTextView settingsTag = ViewBindings.findChildViewById(rootView, id);
    if (settingsTag != null) {
      id = R.id.settings_value_shimmer;
      final ShimmerFrameLayout settingsValueShimmer = ViewBindings.findChildViewById(rootView, id);
      if (settingsValueShimmer != null) {
        id = R.id.settings_value_text;
        final MaterialTextView settingsValueText = ViewBindings.findChildViewById(rootView, id);
        if (settingsValueText != null) {
          id = R.id.priceTxtIcon;
          final ImageView deliveryIcon = ViewBindings.findChildViewById(rootView, id);
          if (deliveryIcon != null) {
            id = R.id.delivery_warning_container;
            final LinearLayout deliveryWarningContainer = ViewBindings.findChildViewById(rootView, id);
            if (deliveryWarningContainer != null) {
              id = R.id.delivery_warning_text;
              final MaterialTextView deliveryWarningText = ViewBindings.findChildViewById(rootView, id);
              if (deliveryWarningText != null) {
                return new ShimmerListItemBinding(rootView, settingsTag, settingsValueShimmer, settingsValueText, deliveryIcon, deliveryWarningContainer,
                    deliveryWarningText);
              }
            }
          }
        }
      }
    }
    final String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  /**
   * Expects a non-null parent; the returned binding's root is parent, not a new view.
   */
  @NonNull
  public static ShimmerListItemBinding inflate(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup parent) {
    // Also guards at run time, since @NonNull is only an annotation and does not stop a null
    // argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated content to parent, so
    // the next line can find the new children under parent.
    inflater.inflate(R.layout.shimmer_list_item, parent);
    // Binding parent works because the children were just added to it. If parent already held
    // other views with the same IDs, each lookup returns whichever match it meets first.
    return ShimmerListItemBinding.bind(parent);
  }
}

/*
 * Binds an informer widget layout to typed fields, and can also inflate that layout itself. The
 * layout is a LinearLayout with header, body, counter and title text views and a
 * ShimmerFrameLayout. inflate creates the view tree from R.layout.shimmer_info, optionally
 * attaches it, then hands the new root to bind. bind checks the five children in order and throws
 * a NullPointerException naming the first one missing. The root also serves as informerWidget.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.welnonix.R;

public final class ShimmerInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvInformaterBody;

  @NonNull
  public final TextView tvInformaterHeader;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final TextView tvInformerCounterValue;

  /**
   * Looked up by R.id.tvInformerTitle, although the field name drops the tv prefix.
   */
  @NonNull
  public final TextView informerTitle;

  /**
   * Same object as the root, cast in bind after all lookups succeed.
   */
  @NonNull
  public final LinearLayout informerWidget;

  private ShimmerInfoBinding(@NonNull final LinearLayout rootView, @NonNull final TextView tvInformaterBody,
      @NonNull final TextView tvInformaterHeader, @NonNull final ShimmerFrameLayout shimmerFrameLayout, @NonNull final TextView tvInformerCounterValue,
      @NonNull final TextView informerTitle, @NonNull final LinearLayout informerWidget) {
    this.rootView = rootView;
    this.tvInformaterBody = tvInformaterBody;
    this.tvInformaterHeader = tvInformaterHeader;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.tvInformerCounterValue = tvInformerCounterValue;
    this.informerTitle = informerTitle;
    this.informerWidget = informerWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ShimmerInfoBinding bind(@NonNull final View rootView) {
    int id = R.id.tvInformaterBody;
    final TextView tvInformaterBody = ViewBindings.findChildViewById(rootView, id);
    if (tvInformaterBody != null) {
      id = R.id.tvInformaterHeader;
      final TextView tvInformaterHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvInformaterHeader != null) {
        id = R.id.shimmer_frame_layout;
        final ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
        if (shimmerFrameLayout != null) {
          id = R.id.tvInformerCounterValue;
          final TextView tvInformerCounterValue = ViewBindings.findChildViewById(rootView, id);
          if (tvInformerCounterValue != null) {
            id = R.id.tvInformerTitle;
            final TextView informerTitle = ViewBindings.findChildViewById(rootView, id);
            if (informerTitle != null) {
              // Cast only after every child is found, so a missing child is reported before any
              // ClassCastException for a non-LinearLayout root.
              final LinearLayout informerWidget = (LinearLayout) rootView;
              return new ShimmerInfoBinding((LinearLayout) rootView, tvInformaterBody, tvInformaterHeader, shimmerFrameLayout, tvInformerCounterValue,
                  informerTitle, informerWidget);
            }
          }
        }
      }
    }
    final String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  /**
   * Returns a binding whose root is a freshly inflated view; parent supplies layout parameters
   * whether or not the view is attached.
   */
  @NonNull
  public static ShimmerInfoBinding inflate(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of parent, which is
    // what bind needs, while parent still creates the layout parameters.
    final View root = inflater.inflate(R.layout.shimmer_info, parent, false);
    // Attaching by hand afterwards has the same effect as attaching during inflation, while the
    // returned view stays the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return ShimmerInfoBinding.bind(root);
  }
}

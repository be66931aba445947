/*
 * Binds a ConstraintLayout row to three MaterialTextViews and one ImageView, looked up in the
 * order amount_tv, crown_iv, date_tv, title_tv. Each text field holds a view under a differently
 * named ID: subtitleText holds amount_tv, titleText holds date_tv and valueText holds title_tv.
 * Check this mapping before changing the layout or the code that fills these texts. The first
 * missing ID aborts bind with a NullPointerException carrying that resource name.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class InfoRowBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView subtitleText;

  /**
   * Holds the ImageView under R.id.crown_iv.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView valueText;

  private InfoRowBinding2(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView subtitleText, @NonNull ImageView icon,
      @NonNull MaterialTextView titleText, @NonNull MaterialTextView valueText) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.icon = icon;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoRowBinding2 bind(@NonNull View rootView) {
    int id;
    // If crown_iv is absent, id equals R.id.crown_iv at the break, and date_tv and title_tv are
    // never searched.
    missingId: {
      id = R.id.amount_tv;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.crown_iv;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.date_tv;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_tv;
      MaterialTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The ConstraintLayout cast can still throw
      // ClassCastException for another root type.
      return new InfoRowBinding2((ConstraintLayout) rootView, subtitleText, icon, titleText,
          valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

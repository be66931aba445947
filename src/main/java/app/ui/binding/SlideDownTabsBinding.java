/*
 * Wraps a NewSlideDownView root containing an action button, a TabLayout and a title text, giving
 * callers typed fields for them. bind verifies the three children in order and throws naming the
 * first that is absent; otherwise it builds the binding with the cast root.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.feature.base.NewSlideDownView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SlideDownTabsBinding implements ViewBinding {
  @NonNull
  private final NewSlideDownView rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialTextView titleText;

  private SlideDownTabsBinding(@NonNull NewSlideDownView rootView,
      @NonNull MaterialButton actionButton, @NonNull TabLayout tabs,
      @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.tabs = tabs;
    this.titleText = titleText;
  }

  /**
   * Returns the root typed as NewSlideDownView, so callers can use its own methods without
   * casting.
   */
  @Override
  @NonNull
  public NewSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideDownTabsBinding bind(@NonNull View rootView) {
    int id;
    // The button is checked first, then tabs, then title; if the tabs are absent, id holds
    // R.id.tabs when the break fires and the title lookup never happens.
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.titleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SlideDownTabsBinding((NewSlideDownView) rootView, actionButton, tabs, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

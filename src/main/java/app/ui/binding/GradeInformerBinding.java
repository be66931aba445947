/*
 * Binds a grade informer layout whose root is kept as a plain View, so a root of any type is
 * accepted. bind looks up an icon, two text switchers, a title container and a progress bar in a
 * fixed order. It returns them together in a new binding, or throws naming the first id not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;
import ru.welnonix.feature.delivery.widget.grades.informer.GradeProgressBar;

public final class GradeInformerBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind stores the root without a cast and the root's class is never
   * checked.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView gradeInformerIcon;

  @NonNull
  public final TextSwitcher gradeInformerTitle;

  @NonNull
  public final LinearLayout gradeInformerTitleContainer;

  @NonNull
  public final GradeProgressBar gradeInformerValuePbView;

  @NonNull
  public final TextSwitcher gradeInformerValueView;

  private GradeInformerBinding(@NonNull View rootView, @NonNull ImageView gradeInformerIcon,
      @NonNull TextSwitcher gradeInformerTitle,
      @NonNull LinearLayout gradeInformerTitleContainer,
      @NonNull GradeProgressBar gradeInformerValuePbView,
      @NonNull TextSwitcher gradeInformerValueView) {
    this.rootView = rootView;
    this.gradeInformerIcon = gradeInformerIcon;
    this.gradeInformerTitle = gradeInformerTitle;
    this.gradeInformerTitleContainer = gradeInformerTitleContainer;
    this.gradeInformerValuePbView = gradeInformerValuePbView;
    this.gradeInformerValueView = gradeInformerValueView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GradeInformerBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, and a break carries it to the error path.
    // For example, if gradeInformerTitle is absent, the three later ids are never searched and the
    // message names gradeInformerTitle.
    missingId: {
      id = R.id.gradeInformerIcon;
      ImageView gradeInformerIcon = ViewBindings.findChildViewById(rootView, id);
      if (gradeInformerIcon == null) {
        break missingId;
      }

      id = R.id.gradeInformerTitle;
      TextSwitcher gradeInformerTitle = ViewBindings.findChildViewById(rootView, id);
      if (gradeInformerTitle == null) {
        break missingId;
      }

      id = R.id.gradeInformerTitleContainer;
      // The search spans the whole subtree below rootView. The container and the switchers are
      // therefore each found directly, whether or not one is nested in another.
      LinearLayout gradeInformerTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (gradeInformerTitleContainer == null) {
        break missingId;
      }

      id = R.id.gradeInformerValuePbView;
      GradeProgressBar gradeInformerValuePbView = ViewBindings.findChildViewById(rootView, id);
      if (gradeInformerValuePbView == null) {
        break missingId;
      }

      id = R.id.gradeInformerValueView;
      TextSwitcher gradeInformerValueView = ViewBindings.findChildViewById(rootView, id);
      if (gradeInformerValueView == null) {
        break missingId;
      }

      return new GradeInformerBinding(rootView, gradeInformerIcon, gradeInformerTitle,
          gradeInformerTitleContainer, gradeInformerValuePbView, gradeInformerValueView);
    }
    // getResourceName turns the numeric id into its package-qualified name, so the message names
    // the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

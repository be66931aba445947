/*
 * Binds a slide-down panel whose root is a NewSlideDownView holding a list, a content layout, a
 * title and an included sub-layout. bind finds the list, the content layout and the title by id,
 * then finds the included view and hands it to FrameContainerBinding.bind, keeping that nested
 * binding rather than the raw view. The root is stored twice, as rootView and as slideDownView, so
 * both fields always refer to the same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SlideDownListBinding7 implements ViewBinding {
  private final NewSlideDownView rootView;

  public final ConstraintLayout contentLayout;

  public final NewSlideDownView slideDownView;

  public final FrameContainerBinding includedPanel;

  public final RecyclerView itemsList;

  public final MaterialTextView titleText;

  private SlideDownListBinding7(NewSlideDownView rootView,
      ConstraintLayout contentLayout, NewSlideDownView slideDownView,
      FrameContainerBinding includedPanel, RecyclerView itemsList,
      MaterialTextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.slideDownView = slideDownView;
    this.includedPanel = includedPanel;
    this.itemsList = itemsList;
    this.titleText = titleText;
  }

  @Override
  public NewSlideDownView getRoot() {
    return rootView;
  }

  public static SlideDownListBinding7 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.slideDownList;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.slideDownContent;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root view itself is also exposed as the slide-down view.
      NewSlideDownView slideDownView = (NewSlideDownView) rootView;

      id = R.id.slideDownTitle;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.includedPanel;
      // Typed as plain View because only the nested binding is kept; this is the view passed to
      // FrameContainerBinding.bind just below.
      View includedPanel = ViewBindings.findChildViewById(rootView, id);
      if (includedPanel == null) {
        break missingId;
      }
      // Runs only after all four lookups have succeeded and before the binding is constructed; an
      // exception thrown by FrameContainerBinding.bind leaves this method directly, without
      // passing through the missing-id message below.
      FrameContainerBinding binding_includedPanel = FrameContainerBinding.bind(includedPanel);

      return new SlideDownListBinding7((NewSlideDownView) rootView, contentLayout, slideDownView,
          binding_includedPanel, itemsList, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

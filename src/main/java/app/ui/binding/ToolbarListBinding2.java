/*
 * Binds a LinearLayout screen with a list, a toolbar and two included sections, each section
 * wrapped in its own binding class (ButtonRowBinding2 for the footer, ProgressBinding for the
 * header). bind handles the footer first, then the header, then the list and the toolbar. Any
 * missing view ends the labeled block and throws with that view's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ru.welnonix.R;
import ru.welnonix.feature.base.toolbar.AppToolbarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarListBinding2 implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView itemsList;

  public final ButtonRowBinding2 footerSection;

  public final AppToolbarView toolbar;

  public final ProgressBinding headerSection;

  private ToolbarListBinding2(LinearLayout rootView, RecyclerView itemsList,
      ButtonRowBinding2 footerSection, AppToolbarView toolbar,
      ProgressBinding headerSection) {
    this.rootView = rootView;
    this.itemsList = itemsList;
    this.footerSection = footerSection;
    this.toolbar = toolbar;
    this.headerSection = headerSection;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ToolbarListBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.footerSection;
      View footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found and before the remaining lookups, so if
      // a later view is missing, the footer's binding has already been created and is dropped.
      ButtonRowBinding2 binding_footerSection = ButtonRowBinding2.bind(footerSection);

      id = R.id.headerSection;
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      ProgressBinding binding_headerSection = ProgressBinding.bind(headerSection);

      // The field is itemsList but the id is listItems; in the same way, toolbar is found by
      // listToolbar.
      id = R.id.listItems;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.listToolbar;
      AppToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ToolbarListBinding2((LinearLayout) rootView, itemsList, binding_footerSection,
          toolbar, binding_headerSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

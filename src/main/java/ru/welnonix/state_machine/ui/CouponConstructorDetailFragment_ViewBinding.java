/*
 * Binds the scroll view, a container and six FoldingBlockView sections of
 * CouponConstructorDetailFragment, then reads three pixel spacings from resources. unbind clears
 * the eight view fields but leaves the spacing values in place, since they hold no view
 * references.
 */
package ru.welnonix.state_machine.ui;

import ru.welnonix.R;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.welnonix.util.view.FoldingBlockView;

public final class CouponConstructorDetailFragment_ViewBinding implements Unbinder {
  private CouponConstructorDetailFragment target;

  @UiThread
  public CouponConstructorDetailFragment_ViewBinding(CouponConstructorDetailFragment target,
      View source) {
    this.target = target;

    target.scroll = Utils.findOptionalViewAsType(source, R.id.close_ib, "field 'scroll'", ScrollView.class);
    target.foldingContainer = Utils.findOptionalViewAsType(source, R.id.close_control_iv, "field 'foldingContainer'", ViewGroup.class);
    // Each FoldingBlockView lookup throws IllegalStateException if the id resolves to a view of
    // another class; an absent id yields null, so the fragment must check these fields before use.
    target.ingredientFolding = Utils.findOptionalViewAsType(source, R.id.close_control_title_tv, "field 'ingredientFolding'", FoldingBlockView.class);
    target.optionalSwitchModifierFolding = Utils.findOptionalViewAsType(source, R.id.close_control_white_disabled_btn, "field 'optionalSwitchModifierFolding'", FoldingBlockView.class);
    target.radioModifierFolding = Utils.findOptionalViewAsType(source, R.id.close_control_white_title_tv, "field 'radioModifierFolding'", FoldingBlockView.class);
    target.modifierFolding = Utils.findOptionalViewAsType(source, R.id.close_control_white_btn, "field 'modifierFolding'", FoldingBlockView.class);
    target.infoFolding = Utils.findOptionalViewAsType(source, R.id.close_control_light_title_tv, "field 'infoFolding'", FoldingBlockView.class);
    target.selectFolding = Utils.findOptionalViewAsType(source, R.id.close_icon_clickable_area, "field 'selectFolding'", FoldingBlockView.class);

    // The resources come from the view's own context, so the dimension values follow that view's
    // configuration, such as screen density.
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts each dimension to whole pixels, rounding, and makes any
    // nonzero size below one pixel equal to one; an id with no dimension resource throws
    // Resources.NotFoundException.
    target.checkboxInterColumnSpacing = res.getDimensionPixelSize(2131165503);
    target.interColumnSpacing = res.getDimensionPixelSize(2131165548);
    target.composeInterColumnSpacing = res.getDimensionPixelSize(2131165506);
  }

  @Override
  public void unbind() {
    CouponConstructorDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scroll = null;
    target.foldingContainer = null;
    target.ingredientFolding = null;
    target.optionalSwitchModifierFolding = null;
    target.radioModifierFolding = null;
    target.modifierFolding = null;
    target.infoFolding = null;
    target.selectFolding = null;
  }
}

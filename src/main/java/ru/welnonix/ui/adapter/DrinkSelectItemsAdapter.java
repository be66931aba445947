/*
 * Shows a list of drinks with a single-choice check mark and reports the chosen dish to a
 * listener. The first bind of row 0 auto-selects it; after that a tap on any row moves the check
 * there and notifies the listener. selectedPosition survives view recycling, while selectedLayout
 * points at whichever holder's check view was last marked.
 */
package ru.welnonix.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.welnonix.R;
import ru.welnonix.model.api.api_interface.IDish;
import ru.welnonix.model.api.api_interface.ImageSizeType;
import ru.welnonix.util.images.ImageLoader;
import ru.welnonix.util.images.ImageUrl;
import ru.welnonix.util.view.CheckableLayout;

public class DrinkSelectItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private static final String TAG = "DrinkSelectItemsAdapter";

  private Context context;
  /**
   * The check view currently marked; select unchecks it when another row is chosen.
   */
  private CheckableLayout selectedLayout;

  private DrinkSelectListener listener;

  private List<IDish> dishes;

  /**
   * Adapter position of the chosen drink, or NO_POSITION until row 0 is first bound.
   */
  private int selectedPosition = RecyclerView.NO_POSITION;

  public DrinkSelectItemsAdapter() {
  }

  public DrinkSelectItemsAdapter(Context context, List<IDish> dishes, DrinkSelectListener listener) {
    this.context = context;
    this.dishes = dishes;
    this.listener = listener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new DrinkSelectItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drink_select, parent, false));
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
    final DrinkSelectItemViewHolder dishHolder = (DrinkSelectItemViewHolder) holder;

    dishHolder.bind(context, getDish(position));

    // The first time row 0 is bound, it is checked and reported to the listener.
    if(selectedPosition == RecyclerView.NO_POSITION && position == 0) {
      dishHolder.mDrinkSelect.setChecked(true);
      selectedLayout = dishHolder.mDrinkSelect;
      // selectedLayout is set before select, so select finds the same layout, unchecks nothing and
      // only notifies the listener.
      select(getDish(position), dishHolder.mDrinkSelect);
      selectedPosition = 0;
    } else if (position == selectedPosition) {
      dishHolder.mDrinkSelect.setChecked(true);
      selectedLayout = dishHolder.mDrinkSelect;
    }

    // The lambda captures the position passed to this bind; a later rebind replaces it.
    dishHolder.itemCell.setOnClickListener(view -> onCellClick(position, dishHolder, view));
  }

  private void onCellClick(final int position, final DrinkSelectItemViewHolder dishHolder, final View view) {
    // Only the position is stored here; select unchecks the old row through selectedLayout.
    // Example: with row 0 chosen, tapping row 2 sets selectedPosition to 2, unchecks row 0's view
    // and checks row 2's.
    selectedPosition = position;
    select(getDish(position), dishHolder.mDrinkSelect);
  }

  private IDish getDish(int position) {
    return dishes.get(position);
  }

  @Override
  public int getItemCount() {
    return dishes.size();
  }

  private void select(final IDish drink, CheckableLayout layout) {

    // Requires selectedLayout to be set, which the first bind of row 0 does before any click can
    // reach here.
    if (selectedLayout != layout) {
      selectedLayout.setChecked(false);
    }

    layout.setChecked(true);
    selectedLayout = layout;

    // Called even when the tapped row was already chosen, so the listener can receive the same
    // dish again.
    listener.onDrinkSelected(drink);

  }


  public static class DrinkSelectItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.drink_select_image)
    ImageView mImageView;
    @BindView(R.id.drink_select_name)
    TextView mName;
    @BindView(R.id.drink_select_description)
    TextView mDescription;
    @BindView(R.id.drink_select_check)
    CheckableLayout mDrinkSelect;
    @BindView(R.id.drink_select_cell)
    RelativeLayout itemCell;

    public DrinkSelectItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bind(Context context, final IDish dish) {
      ImageLoader.with(context)
              .load(new ImageUrl(dish.getImageUrl(ImageSizeType.MEDIUM_SIZE)))
              .b()
              .a()
              .into(mImageView);
      mName.setText(dish.getName());
      mDescription.setText(dish.getName());
      // A recycled holder may still carry another row's check, so bind clears it. The selected row
      // re-checks after bind.
      mDrinkSelect.setChecked(false);
    }

  }


  /**
   * Receives the chosen dish on the automatic first selection and on every tap.
   */
  public interface DrinkSelectListener {
    void onDrinkSelected(IDish selectedDrink);
  }
}

/*
 * Shows a list of game winners in a RecyclerView, with one row per GameWinner holding an image and
 * a text. onCreateViewHolder inflates the row layout and wraps it in a holder, which binds its
 * views when it is constructed. onBindViewHolder then takes the winner at that position and has
 * the holder load the image and set the text. The constructor keeps the list it is given rather
 * than a copy of it.
 */
package ru.welnonix.game_kingo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.welnonix.R;
import ru.welnonix.model.api.api_impl.GameWinner;
import ru.welnonix.util.images.LoadImageUtil;

public class GameWinnersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "GameWinnersAdapter";

    /**
     * Held by reference: its size sets the row count and positions index it directly, so a
     * position outside the list makes List.get throw.
     */
    private List<GameWinner> mItems;
    private final Context mContext;

    public GameWinnersAdapter(List<GameWinner> items, Context context) {
        this.mContext = context;
        mItems = items;
    }

    private GameWinner getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // This cast holds because onCreateViewHolder only ever creates GameWinnerItemViewHolder.
        GameWinnerItemViewHolder holder = (GameWinnerItemViewHolder) viewHolder;
        holder.bindWinner(mContext, getItem(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Passing parent with attachToRoot false lets the row's layout params resolve against the
        // list, while RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(2131558694, parent, false);
        return new GameWinnerItemViewHolder(view);
    }

    static class GameWinnerItemViewHolder extends RecyclerView.ViewHolder {

        public GameWinnerItemViewHolder(View itemView) {
            super(itemView);

            // Binding here fills mImageView and mTextView before bindWinner can run on this
            // holder.
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.icon)
        ImageView mImageView;

        @BindView(R.id.title)
        TextView mTextView;

        public void bindWinner(Context context, GameWinner winner) {
            LoadImageUtil.ImageLoadBuilder builder = LoadImageUtil.builder(context);
            builder.setDefaultPlaceholder();
            builder.setDefaultError();
            builder.load2(winner.getImage());
            builder.into2(mImageView);

            mTextView.setText(winner.getText());
        }

    }

}

/*
 * A collapsible block: a header with a title and a toggle sits above a content container, which is
 * shown when the block is expanded and GONE when it is collapsed. Each instance has a random
 * blockId, which also drives equals and hashCode. open reports the block's own id to the
 * OnBlockStateListener before expanding, and onBlockOpened closes the block for any id except its
 * own. A listener that forwards ids to several blocks therefore leaves only the opener expanded.
 * Clicking the header opens a collapsed block; on an expanded one it only notifies the listener.
 */
package ru.welnonix.util.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import java.util.UUID;

import ru.welnonix.R;

public class FoldingBlockView extends LinearLayoutCompat {

    private TextView titleView;
    private View headerView;
    private ViewGroup headerContainer;
    private ViewGroup contentContainer;
    private View toggleIcon;
    private View toggleButton;
    /**
     * Random per instance, so two blocks compare equal only when they are the same view.
     */
    private UUID blockId = UUID.randomUUID();
    private float titleTextSize;
    private String titleText;
    private boolean foldable;
    private boolean expanded;
    private int expandedTextColor;
    private int collapsedTextColor;
    private boolean expandedByDefault;
    private OnBlockStateListener listener;

    public FoldingBlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            //noinspection ResourceType
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FoldingView, 0, 0);
            try {
                // Pixels divided by density give a value that setTextSize reads as sp, e.g. 36px
                // at density 3 becomes 12.
                titleTextSize = typedArray.getDimension(4, 12.0F) / getResources().getDisplayMetrics().density;
                titleText = typedArray.getString(3);
                expandedTextColor = typedArray.getColor(2, getResources().getColor(R.color.brown_900));
                collapsedTextColor = typedArray.getColor(1, getResources().getColor(R.color.brown_800));
                expandedByDefault = typedArray.getBoolean(5, false);
                foldable = typedArray.getBoolean(0, true);
            } finally {
                typedArray.recycle();
            }
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_folding_block, this);

        headerContainer = findViewById(R.id.header_container);
        titleView = findViewById(R.id.folding_title);
        headerView = findViewById(R.id.header);
        contentContainer = findViewById(R.id.content_container);
        toggleIcon = findViewById(R.id.toggle_icon);
        toggleButton = findViewById(R.id.toggle_button);
        titleView.setTextSize(titleTextSize);
        titleView.setText(titleText);

        // No listener can be set yet during construction, so this initial open or close notifies
        // nobody.
        if (expandedByDefault) {
            open();
        } else {
            close();
        }

        headerView.setOnClickListener( this::onHeaderClick);
    }

    private void onHeaderClick(View view) {
        if (expanded) {
            // A random id makes every block, this one included, close itself
            if (listener != null) {
                listener.onBlockOpening(UUID.randomUUID());
            }
        } else {
            open();
        }
    }

    public boolean isFoldable() {
        return foldable;
    }

    public void close() {
        expanded = false;
        titleView.setTextColor(collapsedTextColor);
        contentContainer.setVisibility(GONE);
        // The toggle button's enabled state follows expanded: false here and true in open.
        toggleButton.setEnabled(false);
    }

    public void onBlockOpened(UUID blockId) {
        if (!this.blockId.equals(blockId)) {
            close();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FoldingBlockView that = (FoldingBlockView) o;

        return blockId.equals(that.blockId);

    }

    public void open() {
        if (listener != null) {
            // The listener is told first, with this block's own id, so a call back into
            // onBlockOpened on this block leaves it open.
            listener.onBlockOpening(blockId);
        }
        expanded = true;
        titleView.setTextColor(expandedTextColor);
        contentContainer.setVisibility(VISIBLE);
        toggleButton.setEnabled(true);
    }

    public ViewGroup getContentContainer() {
        return contentContainer;
    }

    @Override
    public int hashCode() {
        // The hash is taken from blockId so it stays consistent with equals.
        return blockId != null ? blockId.hashCode() : super.hashCode();
    }

    /**
     * Adds to the container without clearing it, so repeated calls stack the views.
     */
    public void setContentView(View view) {
        contentContainer.addView(view);
    }

    public void setOnChangeStateListener(OnBlockStateListener listener) {
        this.listener = listener;
    }

    public interface OnBlockStateListener {
        void onBlockOpening(UUID blockId);
    }
}

/*
 * Fills its PileView with round avatar views, one per URL up to MAX_COUNT, each 24 dp square and
 * loaded through GlideUtil.
 */
package io.dcloud.H52B115D0.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.utils.GlideUtil;

import java.util.List;

/**
 * The avatars of the last visitors, piled up; at most MAX_COUNT are shown.
 */
public class PileAvertView extends LinearLayout {

    private static final int MAX_COUNT = 5;

    @BindView(R.id.pile_view)
    PileView pileView;

    public PileAvertView(Context context) {
        this(context, null);
    }

    public PileAvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates its layout into itself first, because ButterKnife can only find R.id.pile_view
        // after that.
        LayoutInflater.from(context).inflate(R.layout.layout_pile_avert_view, this, true);
        ButterKnife.bind(this);
    }

    public void setAvertImages(List<String> imageUrls) {
        // Old avatars are removed, so a new list replaces the last one instead of adding to it.
        pileView.removeAllViews();
        // 24 dp in pixels, which is 48 px at density 2.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        // Takes the first entries in list order, so 8 URLs give 5 avatars.
        for (int i = 0; i < imageUrls.size() && i < MAX_COUNT; i++) {
            CircleImageView imageView = new CircleImageView(getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            GlideUtil.loadImage(getContext(), imageUrls.get(i), imageView);
            pileView.addView(imageView);
        }
    }
}

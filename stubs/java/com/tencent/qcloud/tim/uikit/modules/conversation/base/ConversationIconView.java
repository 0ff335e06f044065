// Stands in for the Tencent IM UI kit's ConversationIconView (the kit is not served): a face, or a
// grid of up to nine member faces for a group. Each entry is a String URL or an Integer drawable id.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;

import java.util.List;

public class ConversationIconView extends LinearLayout {

    public ConversationIconView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ConversationIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setIconUrls(List<Object> iconUrls) {
        removeAllViews();
        int count = iconUrls == null ? 0 : Math.min(iconUrls.size(), 9);
        if (count == 0) {
            addRow().addView(image(R.drawable.default_head));
            return;
        }
        int columns = count == 1 ? 1 : count <= 4 ? 2 : 3;
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            if (i % columns == 0) {
                row = addRow();
            }
            row.addView(image(iconUrls.get(i)));
        }
    }

    private LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        return row;
    }

    private ImageView image(Object face) {
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (face instanceof Integer) {
            image.setImageResource((Integer) face);
        } else if (face == null || TextUtils.isEmpty(face.toString())) {
            image.setImageResource(R.drawable.default_head);
        } else {
            GlideEngine.loadImage(image, face.toString(), null);
        }
        return image;
    }
}

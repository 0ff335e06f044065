/*
 * Resizes the title text and icon of each tab in a BottomNavigationBar by reaching the library's
 * private tab container through reflection. Each tab's title and icon views are found by the
 * library's layout ids. The text size comes from the icon size and a character count, and the icon
 * gets a centered square layout whose side is converted from dp to pixels.
 */
package io.dcloud.H52B115D0.ui.home.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.tencent.liteav.demo.play.utils.DensityUtil;

import io.dcloud.H52B115D0.R;

import java.lang.reflect.Field;

public class BottomNavigationUtil {

    public static void setBottomNavigationItem(Context context, BottomNavigationBar bottomNavigationBar, int textNum, int iconSize) {
        Class barClass = bottomNavigationBar.getClass();
        Field[] fields = barClass.getDeclaredFields();
        Field field;
        for (int i = 0; i < fields.length; i++) {
            field = fields[i];
            field.setAccessible(true);
            // the tab container is a private field of the library, reached by reflection
            if (field.getName().equals("mTabContainer")) {
                try {
                    LinearLayout tabContainer = (LinearLayout) field.get(bottomNavigationBar);
                    // Only tabs already in the container are touched, so this must run after the
                    // bar's tabs are built; tabs added later keep their default sizes.
                    for (int j = 0; j < tabContainer.getChildCount(); j++) {
                        View view = tabContainer.getChildAt(j);
                        // The text size in dp is sqrt(2) times what is left of 36 after
                        // subtracting iconSize and textNum; iconSize 20 and textNum 4 give 12 ×
                        // 1.414 ≈ 16.97 dp.
                        TextView tv = (TextView) view.findViewById(R.id.fixed_bottom_navigation_title);
                        //36 最大文字所占的大小
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) (Math.sqrt(2) * (36 - iconSize - textNum)));

                        ImageView iconView = (ImageView) view.findViewById(R.id.fixed_bottom_navigation_icon);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtil.dip2px(context, iconSize), DensityUtil.dip2px(context, iconSize));
                        layoutParams.gravity = Gravity.CENTER;
                        iconView.setLayoutParams(layoutParams);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            }
        }
    }

}

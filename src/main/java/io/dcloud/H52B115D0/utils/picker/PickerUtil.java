/*
 * Opens pickers whose choice ends up as text in a TextView. The area picker chains three list
 * dialogs through chooseArea: each level narrows the area strings by the path chosen so far, and
 * the last level saves the path, shows the district and posts a GetLocationModel event. The date
 * pickers are static and return their dialog unshown, for the caller to show. getDate chains a
 * date dialog into a time dialog, and getDateEndDay shows a single date dialog capped at today.
 */
package io.dcloud.H52B115D0.utils.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import org.greenrobot.eventbus.EventBus;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.home.model.GetLocationModel;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Pickers that write their choice into a TextView: the user's area (province, city, district) and
 * dates.
 */
public class PickerUtil {
    /**
     * Dialog titles, indexed by level: 0 province, 1 city, 2 district.
     */
    private static final String[] AREA_TITLES = {"选择省份", "选择城市", "选择区县"};
    /**
     * The context the dialogs are built on, and the view that receives the chosen district.
     */
    private final Context mContext;
    private final TextView mTextView;

    public PickerUtil(Context context, TextView textView) {
        mContext = context;
        mTextView = textView;
    }

    /**
     * Province, then city, then district, from the areas in R.array.picker_areas
     * ("province*city*district"). The choice is saved as the user's area in that same form, as the
     * located area is, the district is shown, and GetLocationModel tells the feed to load that area's
     * weather.
     */
    public void showAreaDialog() {
        // Starts at level 0 with an empty path, which every area string starts with, so every
        // province is listed.
        chooseArea(mContext.getResources().getStringArray(R.array.picker_areas), 0, "");
    }

    /**
     * Lists the distinct names at position level of each area whose string starts with chosen, the
     * path picked so far ending in '*'. After picking province P the path is "P*", so only "P*..."
     * entries give their city names. Duplicates are dropped because many districts share a city
     * and province. Names keep the order of R.array.picker_areas.
     */
    private void chooseArea(final String[] areas, final int level, final String chosen) {
        final List<String> names = new ArrayList<>();
        for (String area : areas) {
            String name = area.split("\\*")[level];
            if (area.startsWith(chosen) && !names.contains(name)) {
                names.add(name);
            }
        }
        new AlertDialog.Builder(mContext)
                .setTitle(AREA_TITLES[level])
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The path grows by one name per level. Levels 0 and 1 add a '*' before
                        // recursing, so the path saved at level 2 reads province*city*district
                        // with no trailing star.
                        String path = chosen + names.get(which);
                        if (level < 2) {
                            chooseArea(areas, level + 1, path + "*");
                        } else {
                            SharedPreferencesUtil.saveUserArea(path);
                            mTextView.setText(names.get(which));
                            EventBus.getDefault().post(new GetLocationModel());
                        }
                    }
                }).show();
    }

    /** A date, then a time of day: "yyyy-MM-dd HH:mm". */
    public static Dialog getDate(final Activity activity, final TextView textView) {
        Calendar now = Calendar.getInstance();
        return new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, final int year, final int month, final int day) {
                // A fresh Calendar, so the time dialog opens at the time the date was set, not
                // when the date dialog was built.
                Calendar now = Calendar.getInstance();
                new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        // DatePicker months start at 0, hence month + 1. The time dialog is in
                        // 24-hour mode, so hour runs from 0 to 23.
                        textView.setText(String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d",
                                year, month + 1, day, hour, minute));
                    }
                }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    }

    /** A day up to today: "yyyy-MM-dd". */
    public static Dialog getDateEndDay(Activity activity, final TextView textView) {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                textView.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day));
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // The latest selectable day is today, and the dialog also opens on today.
        dialog.getDatePicker().setMaxDate(now.getTimeInMillis());
        return dialog;
    }
}

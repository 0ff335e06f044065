/*
 * Carries a police station's id and name between screens as a Parcelable. writeToParcel writes id
 * and then name, and the Parcel constructor, which CREATOR calls when unpacking, reads them back
 * in that same order.
 */
package io.dcloud.H52B115D0.ui.policeProtectSchool.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 派出所实体，在页面之间以 Parcelable 传递
 */
public class PoliceStation implements Parcelable {
    private String id;
    private String name;

    /**
     * Read order must match writeToParcel exactly; a new field has to go at the same position in
     * both.
     */
    protected PoliceStation(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public static final Creator<PoliceStation> CREATOR = new Creator<PoliceStation>() {
        @Override
        public PoliceStation createFromParcel(Parcel in) {
            return new PoliceStation(in);
        }

        @Override
        public PoliceStation[] newArray(int size) {
            return new PoliceStation[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        // Only strings are written and no file descriptors, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }
}

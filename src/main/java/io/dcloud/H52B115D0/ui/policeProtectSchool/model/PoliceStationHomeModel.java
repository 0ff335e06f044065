/*
 * Holds a police station together with two lists of IM groups, police groups and police-school
 * groups, and passes them between screens as a Parcelable. The getm accessors derive the first
 * usable group from each list, and the setm methods cache that result in fields that are also
 * parceled. resetGroupData removes null groups and groups without an id from both lists in place.
 * CommonPoliceFragment reads both lists to build its group chooser.
 */
package io.dcloud.H52B115D0.ui.policeProtectSchool.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.dcloud.H52B115D0.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PoliceStationHomeModel implements Parcelable {

    private PoliceStation policeStation;
    private List<ImGroup> policeGroup;
    private List<ImGroup> policeSchoolGroup;

    private ImGroup mPoliceGroup;
    private ImGroup mPoliceSchoolGroup;

    /**
     * Not written to or read from the parcel, so an instance rebuilt from a Parcel has json null.
     */
    private Map<String,Map<String,String>> json;

    /**
     * Reads in the same order writeToParcel writes: station, the two typed lists, then the two
     * cached groups.
     */
    protected PoliceStationHomeModel(Parcel in) {
        policeStation = in.readParcelable(PoliceStation.class.getClassLoader());
        policeGroup = in.createTypedArrayList(ImGroup.CREATOR);
        policeSchoolGroup = in.createTypedArrayList(ImGroup.CREATOR);
        mPoliceGroup = in.readParcelable(ImGroup.class.getClassLoader());
        mPoliceSchoolGroup = in.readParcelable(ImGroup.class.getClassLoader());
    }

    public static final Creator<PoliceStationHomeModel> CREATOR = new Creator<PoliceStationHomeModel>() {
        @Override
        public PoliceStationHomeModel createFromParcel(Parcel in) {
            return new PoliceStationHomeModel(in);
        }

        @Override
        public PoliceStationHomeModel[] newArray(int size) {
            return new PoliceStationHomeModel[size];
        }
    };

    /**
     * Returns null when the list is null, empty or starts with null; otherwise returns element 0.
     * It reads the list and never the cached mPoliceGroup field.
     */
    public ImGroup getmPoliceGroup() {
        if (policeGroup != null && policeGroup.size() > 0 && policeGroup.get(0) != null ) {
            return policeGroup.get(0);
        }
        return null;
    }

    /**
     * Takes no argument; it stores whatever getmPoliceGroup currently derives, so it must run
     * after policeGroup is filled.
     */
    public void setmPoliceGroup() {
        this.mPoliceGroup = getmPoliceGroup();
    }

    public ImGroup getmPoliceSchoolGroup() {
        if (policeSchoolGroup != null && policeSchoolGroup.size() > 0  && policeSchoolGroup.get(0) != null) {
            return policeSchoolGroup.get(0);
        }
        return null;
    }

    public void setmPoliceSchoolGroup() {
        this.mPoliceSchoolGroup = getmPoliceSchoolGroup();
    }

    /**
     * Filters the existing list objects rather than replacing them, so any holder of the same list
     * reference sees the change. For example [A, null, B] with B's id empty becomes [A, ...] minus
     * B. Both lists must be non-null.
     */
    public void resetGroupData() {
        List<ImGroup> list = new ArrayList<>();
        for (ImGroup group : policeGroup) {
            if (group != null && !StringUtil.isEmpty(group.getId())) {
                list.add(group);
            }
        }
        policeGroup.clear();
        policeGroup.addAll(list);
        list.clear();
        for (ImGroup group : policeSchoolGroup) {
            if (group != null && !StringUtil.isEmpty(group.getId())) {
                list.add(group);
            }
        }
        policeSchoolGroup.clear();
        policeSchoolGroup.addAll(list);
        list.clear();

    }

    public List<ImGroup> getPoliceGroup() {
        return policeGroup;
    }

    public void setPoliceGroup(List<ImGroup> policeGroup) {
        this.policeGroup = policeGroup;
    }

    public List<ImGroup> getPoliceSchoolGroup() {
        return policeSchoolGroup;
    }

    public void setPoliceSchoolGroup(List<ImGroup> policeSchoolGroup) {
        this.policeSchoolGroup = policeSchoolGroup;
    }

    public PoliceStation getPoliceStation() {
        return policeStation;
    }

    public void setPoliceStation(PoliceStation policeStation) {
        this.policeStation = policeStation;
    }

    public Map<String, Map<String, String>> getJson() {
        return json;
    }

    public void setJson(Map<String, Map<String, String>> json) {
        this.json = json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(policeStation, flags);
        // A null list is written as a null marker, and createTypedArrayList reads it back as null.
        dest.writeTypedList(policeGroup);
        dest.writeTypedList(policeSchoolGroup);
        dest.writeParcelable(mPoliceGroup, flags);
        dest.writeParcelable(mPoliceSchoolGroup, flags);
    }
}

/*
 * Holds a police station together with a map of school id to school name, and turns that map into
 * a list of SchoolModel items the first time getSchoolModelList is called. Only the policeStation
 * field goes through the Parcelable path: writeToParcel writes it and the Parcel constructor reads
 * it back, so json and the school list are not carried across a parcel. SchoolModel is a
 * parcelable pair of id and name, written and read as two strings in a fixed order.
 */
package io.dcloud.H52B115D0.ui.policeProtectSchool.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 警校列表
 */
public class PoliceStationSchoolListModel implements Parcelable {
    private PoliceStation policeStation;

    /**
     * School id to school name; each entry becomes one SchoolModel in getSchoolModelList.
     */
    private Map<String, String> json;
    /**
     * Cache built from json; it stays null until the first read.
     */
    private List<SchoolModel> schoolModelList;

    protected PoliceStationSchoolListModel(Parcel in) {
        // Must read fields in the same order writeToParcel writes them, and only policeStation is
        // written.
        policeStation = in.readParcelable(PoliceStation.class.getClassLoader());
    }

    public static final Creator<PoliceStationSchoolListModel> CREATOR = new Creator<PoliceStationSchoolListModel>() {
        @Override
        public PoliceStationSchoolListModel createFromParcel(Parcel in) {
            return new PoliceStationSchoolListModel(in);
        }

        @Override
        public PoliceStationSchoolListModel[] newArray(int size) {
            return new PoliceStationSchoolListModel[size];
        }
    };

    public PoliceStation getPoliceStation() {
        return policeStation;
    }

    public void setPoliceStation(PoliceStation policeStation) {
        this.policeStation = policeStation;
    }

    public Map<String, String> getJson() {
        return json;
    }

    public void setJson(Map<String, String> json) {
        this.json = json;
    }

    public List<SchoolModel> getSchoolModelList() {
        // The list is built only on the first call, so a later setJson is not reflected once the
        // list exists. A null json gives an empty list. Order follows the map's iteration order: a
        // map iterating "a"->"X" then "b"->"Y" yields items (a, X) then (b, Y).
        if (schoolModelList == null) {
            schoolModelList = new ArrayList<>();
            if (getJson() != null) {
                Set<Map.Entry<String, String>> sets = getJson().entrySet();
                for (Map.Entry<String, String> entry : sets) {
                    SchoolModel model = new SchoolModel();
                    model.setSchoolId(entry.getKey());
                    model.setSchoolName(entry.getValue());
                    schoolModelList.add(model);
                }
            }
        }
        return schoolModelList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(policeStation, flags);
    }

    public static class SchoolModel implements Parcelable {
        private String schoolId;
        private String schoolName;

        public SchoolModel() {
        }

        /**
         * Reads schoolId then schoolName, matching the order in writeToParcel below.
         */
        protected SchoolModel(Parcel in) {
            schoolId = in.readString();
            schoolName = in.readString();
        }

        public static final Creator<SchoolModel> CREATOR = new Creator<SchoolModel>() {
            @Override
            public SchoolModel createFromParcel(Parcel in) {
                return new SchoolModel(in);
            }

            @Override
            public SchoolModel[] newArray(int size) {
                return new SchoolModel[size];
            }
        };

        public String getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(schoolId);
            dest.writeString(schoolName);
        }
    }
}

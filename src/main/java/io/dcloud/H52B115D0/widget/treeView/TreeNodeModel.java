/*
 * Pairs a checked flag with a permission model so a selection state travels with its record; both
 * fields are plain get and set values with no logic between them.
 */
package io.dcloud.H52B115D0.widget.treeView;

import io.dcloud.H52B115D0.ui.home.model.SchoolIdAndTypeModel;

public class TreeNodeModel {
    private boolean isChecked;
    private SchoolIdAndTypeModel.SendPermissionModel personBaseModel;

    public SchoolIdAndTypeModel.SendPermissionModel getPersonBaseModel() {
        return personBaseModel;
    }

    public void setPersonBaseModel(SchoolIdAndTypeModel.SendPermissionModel personBaseModel) {
        this.personBaseModel = personBaseModel;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}

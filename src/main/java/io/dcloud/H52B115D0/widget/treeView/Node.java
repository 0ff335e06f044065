/*
 * Models one node of a checkable, expandable tree that carries display text, its own and parent id
 * strings and a permission model. Structure is built by callers through setParent and addNode,
 * which are independent, so both must be called to keep links consistent. Level, ancestry and
 * collapse queries recurse up the parent chain, while a separate parents list can collect several
 * parents without duplicates.
 */
package io.dcloud.H52B115D0.widget.treeView;

import io.dcloud.H52B115D0.ui.home.model.SchoolIdAndTypeModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Node implements Serializable {

    /**
     * A null parent marks a root, and every recursive walk up the tree stops here.
     */
    private Node parent = null;
    private List<Node> childrens = new ArrayList<Node>();
    private boolean isChecked = false;
    /**
     * Nodes start expanded, so a fresh tree shows every level until a node is collapsed.
     */
    private boolean isExpand = true;
    private boolean hasCheckBox = true;
    private boolean checkBoxTrue = true;
    private String value;
    private String parentId = null;
    private String curId = null;
    private SchoolIdAndTypeModel.SendPermissionModel mSendPermissionModel;
    /**
     * Kept apart from the single parent field, so filling it does not change getLevel, isRoot or
     * isParent.
     */
    private List<Node> parents = new ArrayList<>();

    public Node(String parentId, String curId, String value, SchoolIdAndTypeModel.SendPermissionModel
            personBaseModel) {
        this.value = value;
        this.parentId = parentId;
        this.curId = curId;
        this.mSendPermissionModel = personBaseModel;
    }

    public List<Node> getParents() {
        return parents;
    }

    /**
     * Ignores null and any node already present; Node does not override equals, so the duplicate
     * check compares identity.
     */
    public void setParents(Node parents) {
        if (parents == null)
            return;
        if (!this.parents.contains(parents))
            this.parents.add(parents);
    }

    public SchoolIdAndTypeModel.SendPermissionModel getmSendPermissionModel() {
        return mSendPermissionModel;
    }

    public void setmSendPermissionModel(SchoolIdAndTypeModel.SendPermissionModel
                                                mSendPermissionModel) {
        this.mSendPermissionModel = mSendPermissionModel;
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildrens() {
        return childrens;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public boolean isExplaned() {
        return isExpand;
    }

    public void setExplaned(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public boolean hasCheckBox() {
        return hasCheckBox;
    }

    public void setHasCheckBox(boolean hasCheckBox) {
        this.hasCheckBox = hasCheckBox;
    }

    public boolean isCheckBoxTrue() {
        return checkBoxTrue;
    }

    public void setCheckBoxTrue(boolean checkBoxTrue) {
        this.checkBoxTrue = checkBoxTrue;
    }


    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Only appends to this list and does not set the child's parent, so without setParent the
     * child still reports level 0.
     */
    public void addNode(Node node) {
        if (!childrens.contains(node))
            this.childrens.add(node);
    }

    public void removeNode(Node node) {
        if (childrens.contains(node))
            this.childrens.remove(node);
    }

    /**
     * Unlike the node overload, there is no check, so an out-of-range index throws.
     */
    public void removeNode(int index) {
        this.childrens.remove(index);
    }

    public void clears() {
        this.childrens.clear();
    }

    /**
     * With A above B above C, C.isParent(A) is true through B, A.isParent(C) is false, and a root
     * always returns false.
     */
    public boolean isParent(Node parent) {

        if (this.parent == null) {
            return false;
        }

        if (this.parent.equals(parent)) {
            return true;
        }

        return this.parent.isParent(parent);
    }

    /**
     * Counts ancestors: A root gives 0, its child B gives 1, B's child C gives 2.
     */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    /**
     * Any collapsed ancestor, not only the direct parent, hides this node; its own expand flag is
     * not consulted.
     */
    public boolean isParentCollapsed() {
        if (this.parent == null) {
            return false;
        }

        if (!this.parent.isExplaned()) {
            return true;
        }
        return parent.isParentCollapsed();
    }

    public boolean isLeaf() {
        return childrens.size() < 1;
    }

    public String getCurId() {
        return curId;
    }

    public String getParentId() {
        return parentId;
    }

}

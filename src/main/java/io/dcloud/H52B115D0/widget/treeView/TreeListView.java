/*
 * Turns a flat list of nodes into a linked tree and serves the rows currently shown through an
 * inner adapter. setDataSource links the nodes and refreshes; check and the row clicks change node
 * state and refresh again. Each refresh rebuilds mShownNodes from mNodeList, and the adapter reads
 * only that list. Rows follow the order of the input list, not a walk of the tree.
 */
package io.dcloud.H52B115D0.widget.treeView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A checkable tree in a list. setDataSource takes the nodes flat, each naming its parent's id
 * (roots have an empty parent id), and links them. A row shows a node whose ancestors are all
 * open, indented by its level; tapping a group row opens or closes it. Ticking a node ticks or
 * clears its whole subtree (nodes whose box is disabled are left as they are), and a group is
 * ticked exactly when all its children are. mNodeList holds every node, shown or not.
 */
public class TreeListView extends ListView {

    /**
     * Public and replaced by setDataSource, so a reference taken earlier goes stale. Edits made
     * through it reach the rows only at the next refresh.
     */
    public List<Node> mNodeList = new ArrayList<>();
    private final List<Node> mShownNodes = new ArrayList<>();
    private final TreeAdapter mAdapter = new TreeAdapter();

    public TreeListView(Context context) {
        super(context);
        setAdapter(mAdapter);
    }

    public TreeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(mAdapter);
    }

    public void setDataSource(List<Node> nodes) {
        // Copying means later changes to the caller's list do not change the rows. Each node's
        // parent is reset before linking, so stale links from an earlier call are not kept.
        mNodeList = new ArrayList<>(nodes);
        for (Node node : mNodeList) {
            node.setParent(null);
            node.clears();
        }
        for (Node node : mNodeList) {
            if (TextUtils.isEmpty(node.getParentId())) {
                continue;
            }
            // Linear search for the parent. The first node in list order whose curId equals the
            // parent id wins, and a node never becomes its own parent. A node whose parent id
            // matches nothing gets no parent. Children are added to a parent in list order. With n
            // nodes this takes up to n squared comparisons.
            for (Node parent : mNodeList) {
                if (node.getParentId().equals(parent.getCurId()) && parent != node) {
                    node.setParent(parent);
                    node.setParents(parent);
                    parent.addNode(node);
                    break;
                }
            }
        }
        refresh();
    }

    private void refresh() {
        // Rows keep the order of mNodeList, so a child listed before its parent appears above it.
        mShownNodes.clear();
        for (Node node : mNodeList) {
            if (!node.isParentCollapsed()) {
                mShownNodes.add(node);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the subtree first, then walks up the ancestors, nearest first. Each ancestor is
     * recomputed from its own children after the level below has changed. Example: P has children
     * A (ticked) and B. Ticking B makes all true, so P is ticked. Unticking A then clears P, and
     * P's own parent is recomputed from that. An ancestor with a disabled box keeps its state, but
     * the ancestors above it still read it. A disabled, unticked child keeps its parent unticked.
     */
    private void check(Node node, boolean checked) {
        setSubtreeChecked(node, checked);
        for (Node parent = node.getParent(); parent != null; parent = parent.getParent()) {
            boolean all = true;
            for (Node child : parent.getChildrens()) {
                all &= child.isChecked();
            }
            if (parent.isCheckBoxTrue()) {
                parent.setChecked(all);
            }
        }
        refresh();
    }

    /**
     * Recurses through the whole subtree. A disabled node is skipped, but its children are still
     * set.
     */
    private void setSubtreeChecked(Node node, boolean checked) {
        if (node.isCheckBoxTrue()) {
            node.setChecked(checked);
        }
        for (Node child : node.getChildrens()) {
            setSubtreeChecked(child, checked);
        }
    }

    private class TreeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mShownNodes.size();
        }

        @Override
        public Object getItem(int position) {
            return mShownNodes.get(position);
        }

        @Override
        public long getItemId(int position) {
            // These are positions, not node ids, so the id of a node changes when rows above it
            // open or close.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Node node = mShownNodes.get(position);
            Context context = parent.getContext();
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // The indent is 12dp plus 20dp per level, converted to pixels. At level 2 on a
            // density-2 screen, the left padding is 2 × (12 + 40) = 104 px.
            row.setPadding((int) (density * (12 + 20 * node.getLevel())), (int) (density * 8), 0, (int) (density * 8));
            CheckBox box = new CheckBox(context);
            box.setVisibility(node.hasCheckBox() ? View.VISIBLE : View.GONE);
            box.setEnabled(node.isCheckBoxTrue());
            box.setChecked(node.isChecked());
            // By the time onClick runs, the box has already toggled, so its new state is the value
            // passed to check.
            box.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    check(node, ((CheckBox) v).isChecked());
                }
            });
            row.addView(box);
            TextView label = new TextView(context);
            // Leaves show the bare value; groups get an arrow showing whether they are open or
            // closed.
            label.setText(node.isLeaf() ? node.getValue() : (node.isExplaned() ? "▼ " : "▶ ") + node.getValue());
            row.addView(label);
            // Tapping a leaf row does nothing. On a group it flips isExplaned and rebuilds the
            // shown rows.
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!node.isLeaf()) {
                        node.setExplaned(!node.isExplaned());
                        refresh();
                    }
                }
            });
            return row;
        }
    }
}

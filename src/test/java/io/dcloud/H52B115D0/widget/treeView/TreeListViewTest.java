/*
 * Checks TreeListView's check boxes and row collapsing with a school and two classes linked by
 * parent id. Ticking the school ticks both classes, and unticking one class also unticks the
 * school. Clicking the school's row, rather than its box, leaves only that row in the adapter.
 */
package io.dcloud.H52B115D0.widget.treeView;

import android.view.ViewGroup;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Choosing who sees a post: ticking a group ticks its members, a group is ticked only when all are. */
@RunWith(RobolectricTestRunner.class)
public class TreeListViewTest {

    @Test
    public void tickingFollowsTheTreeAndClosingAGroupHidesItsMembers() {
        // The first argument is the parent id and the second the node's own id; the school's empty
        // parent makes it the root of the two classes.
        Node school = new Node("", "school:一中", "一中 2人", null);
        Node classA = new Node("school:一中", "class:一班", "一班 1人", null);
        Node classB = new Node("school:一中", "class:二班", "二班 1人", null);
        TreeListView tree = new TreeListView(RuntimeEnvironment.getApplication());
        tree.setDataSource(Arrays.asList(school, classA, classB));
        // All three nodes are rows at the start, so the school starts expanded.
        assertEquals(3, tree.getAdapter().getCount());

        box(tree, 0).performClick();
        assertTrue(classA.isChecked() && classB.isChecked());

        box(tree, 2).performClick();
        assertFalse(classB.isChecked());
        // The school is unticked as soon as one class is, even though classA stays ticked.
        assertFalse(school.isChecked());
        assertTrue(classA.isChecked());

        tree.getAdapter().getView(0, null, tree).performClick();
        // The click on the school's row hides its two classes, leaving a single row.
        assertEquals(1, tree.getAdapter().getCount());
    }

    private static CheckBox box(TreeListView tree, int position) {
        // The check box is the first child of the row view that the adapter builds for the
        // position.
        return (CheckBox) ((ViewGroup) tree.getAdapter().getView(position, null, tree)).getChildAt(0);
    }
}

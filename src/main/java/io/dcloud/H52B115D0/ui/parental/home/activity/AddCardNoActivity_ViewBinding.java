/*
 * Connects AddCardNoActivity's input field and button to the views in its layout and removes those
 * links again. The one-argument constructor uses the activity window's decor view as the root. The
 * two-argument constructor looks up both views by id and fails if either is missing or of the
 * wrong type. It also routes button clicks through a debouncing listener to onViewClicked. unbind
 * clears the activity's fields and the click listener.
 */
package io.dcloud.H52B115D0.ui.parental.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class AddCardNoActivity_ViewBinding implements Unbinder {
    private AddCardNoActivity target;

    private View addCardTvView;

    @UiThread
    public AddCardNoActivity_ViewBinding(AddCardNoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddCardNoActivity_ViewBinding(final AddCardNoActivity target, View source) {
        this.target = target;

        View view;
        target.addCardEt = Utils.findRequiredViewAsType(source, R.id.add_card_et, "field 'addCardEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.add_card_tv, "field 'addCardTv' and method 'onViewClicked'");
        target.addCardTv = Utils.castView(view, R.id.add_card_tv, "field 'addCardTv'", TextView.class);
        // Kept so that unbind can detach the click listener after the activity's fields are
        // cleared.
        addCardTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddCardNoActivity target = this.target;
        // Calling unbind a second time throws, because the first call set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addCardEt = null;
        target.addCardTv = null;

        addCardTvView.setOnClickListener(null);
        addCardTvView = null;
    }
}

/*
 * Supplies its layout resource to the shared fragment base and adds no behavior of its own.
 */
package io.dcloud.H52B115D0.ui.home.fragment;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.fragment.BaseFragment;

public class AskTeacherFragment extends BaseFragment {


    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_main_askteacher;
    }
}

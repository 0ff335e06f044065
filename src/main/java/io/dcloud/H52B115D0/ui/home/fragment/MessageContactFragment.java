/*
 * Hosts the Tencent IM UI kit's contact list: initView finds the ContactLayout, applies the kit's
 * default setup, then hides the kit's own title bar so only the list is shown.
 */
package io.dcloud.H52B115D0.ui.home.fragment;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.contact.ContactLayout;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.fragment.BaseFragment;

/**
 * 消息-联系人
 */

public class MessageContactFragment extends BaseFragment {

    ContactLayout contactLayout;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_main_message_contact;
    }

    @Override
    public void initView() {
        super.initView();

        contactLayout = mContentView.findViewById(R.id.contact_layout);
        contactLayout.initDefault();
        contactLayout.getTitleBar().setVisibility(View.GONE);
    }
}

/*
 * Binds and releases the four views of SearchFriendListAdapter.CorrectedViewHolder for
 * ButterKnife. The constructor looks up each view by id in the item view and casts it into the
 * holder's field. unbind clears the same fields so the holder stops referencing those views.
 */
package com.tencent.qcloud.tim.demo.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;

import io.dcloud.H52B115D0.R;

public class SearchFriendListAdapter$CorrectedViewHolder_ViewBinding implements Unbinder {
  private SearchFriendListAdapter.CorrectedViewHolder target;

  public SearchFriendListAdapter$CorrectedViewHolder_ViewBinding(SearchFriendListAdapter.CorrectedViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so the item layout must contain all four ids.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.find_friend_layout, "field 'rootLayout'", LinearLayout.class);
    target.groupIcon = Utils.findRequiredViewAsType(source, R.id.find_group_icon, "field 'groupIcon'", ConversationIconView.class);
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.find_friend_iv, "field 'iconIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.find_friend_name, "field 'nameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchFriendListAdapter.CorrectedViewHolder target = this.target;
    // A second unbind throws. target is nulled right after this check, so the next call sees null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.groupIcon = null;
    target.iconIv = null;
    target.nameTv = null;
  }
}

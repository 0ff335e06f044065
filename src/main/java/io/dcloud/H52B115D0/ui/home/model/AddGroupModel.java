package io.dcloud.H52B115D0.ui.home.model;

/**
 * Answer of tencetIM/FIND/GROUP/LIST for the app's JackFrameApi: the same answer the IM module
 * reads through its own search.AddGroupModel, whose fields (mapResult) it shares.
 */
public class AddGroupModel extends com.tencent.qcloud.tim.uikit.modules.group.search.AddGroupModel {
}

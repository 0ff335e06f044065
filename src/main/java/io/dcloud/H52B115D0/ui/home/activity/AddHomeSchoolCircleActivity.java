/*
 * Builds and publishes a home-school circle post made of text, at most one kind of attachment (up
 * to nine images, one video under 200MB, or one Word/PDF file), a location, a "who can see"
 * selection and an @-reminder selection. initView binds the views and registers for EventBus
 * location events, and initData reads the publish-permission tree from the intent extra. The
 * visibility tree is built from that tree; confirming it serializes the checked nodes into
 * seePower, and the @ tree is then rebuilt from the same model objects, keeping only the branches
 * checked for visibility. On publish, any attachment is uploaded first, its result arrives as a
 * Message in mHandler, and mHandler calls toAssignHomework to send the post. choosetype records
 * which attachment kind is active, so the add action reopens the matching picker instead of the
 * type dialog.
 */
package io.dcloud.H52B115D0.ui.home.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lcw.library.imagepicker.ImagePicker;
import com.tencent.qcloud.tim.uikit.utils.OpenLocalFileUtil;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.filepicker.PickerManager;
import io.dcloud.H52B115D0.homework.activity.ImagePagerActivity;
import io.dcloud.H52B115D0.homework.activity.MoviePlayerActivity;
import io.dcloud.H52B115D0.homework.adapter.PhotoRvAdapter;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.homework.loader.GlideLoader;
import io.dcloud.H52B115D0.homework.model.MediaObject;
import io.dcloud.H52B115D0.homework.utils.FileUtils;
import io.dcloud.H52B115D0.homework.utils.PermissionUtils;
import io.dcloud.H52B115D0.ui.home.model.AddHomeSchoolCirclePowerModel;
import io.dcloud.H52B115D0.ui.home.model.AddHomeSchoolCircleSuccessModel;
import io.dcloud.H52B115D0.ui.home.model.ChooseLocationModel;
import io.dcloud.H52B115D0.ui.home.model.HomeSchoolCircleModel;
import io.dcloud.H52B115D0.ui.home.model.SchoolIdAndTypeModel;
import io.dcloud.H52B115D0.ui.home.widget.ChooseHomeSchoolCircleDialog;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.util.FileSizeUtil;
import io.dcloud.H52B115D0.util.StringUtil;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;
import io.dcloud.H52B115D0.utils.SystemBarTintUtils;
import io.dcloud.H52B115D0.widget.treeView.Node;
import io.dcloud.H52B115D0.widget.treeView.TreeListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发布家校圈内容
 *
 */
public class AddHomeSchoolCircleActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public int initLayoutId() {
        return R.layout.activity_add_home_school_circle;
    }

    ImageView back_tv;
    TextView add_tv;
    /**
     * 输入内容框
     */
    EditText add_content_et;
    /**
     * 地点选择
     */
    LinearLayout add_home_school_circle_location_layout;
    /**
     * @人选择
     */
    LinearLayout add_home_school_circle_at_layout;
    /**
     * 可见人选择
     */
    LinearLayout add_home_school_circle_user_layout;
    /**
     * 地点当前值
     */
    TextView location_tv;
    /**
     * @更多人当前值
     */
    TextView at_right_tv;
    /**
     * 可见人权限当前值
     */
    TextView look_user_right_tv;
    /**
     * @人布局
     */
    LinearLayout choose_at_person_layout;
    /**
     * @人树tree
     */
    TreeListView at_id_tree;
    TextView choose_at_person_close_tv;
    TextView choose_at_person_sure_tv;
    /**
     * 可见人弹窗布局
     */
    LinearLayout choose_look_person_layout;
    /**
     * 可见人树tree
     */
    TreeListView look_id_tree;
    TextView choose_look_person_close_tv;
    TextView choose_look_person_sure_tv;
    /**
     * 照片、视频选择
     */
    RecyclerView mZhaopianRv;
    LinearLayout show_file_layout;
    LinearLayout file_layout;
    TextView file_name_tv;
    TextView file_size_tv;
    ImageView file_type_iv;
    TextView delete_file_tv;

    GridLayoutManager mImageLayoutManager;
    GridLayoutManager mVideoLayoutManager;
    PhotoRvAdapter mZhaopianAdapter;
    PhotoRvAdapter mShipinAdapter;
    private static final int REQUEST_SELECT_IMAGES_CODE = 0x01;//选择图片
    private static final int REQUEST_SELECT_VIDEOS_CODE = 0x02;//选择视频
    private static final int REQUEST_CHOOSE_LOCATION = 0x03;//地址选择
    private static final String IMAGE_TAG = "IMAGE";
    private static final String VIDEO_TAG = "VIDEO";
    private static final String FILE_TAG = "FILE";
    /**
     * Empty when no attachment is active, otherwise IMAGE_TAG, VIDEO_TAG or FILE_TAG. Removing the
     * last image or video, or deleting the file, resets it to "", which makes showChooseTypeDialog
     * show the type dialog again.
     */
    private String choosetype = "";
    /**
     * The two list objects created in initView are the ones handed to the adapters and to the
     * picker's setImagePaths; later code only clears, refills or removes from them and never
     * reassigns them.
     */
    private ArrayList<String> mImageMedias;
    private ArrayList<String> mVideoMedias;
    /**
     * Absolute path of the chosen Word/PDF file, or "" when there is none; a non-empty value makes
     * publishing upload the file.
     */
    private String mChooseFilePath = "";
    /**
     * JSON of a HomeSchoolCircleModel.FileModel, built in mHandler after the file upload and sent
     * as the post's file field; "" when no file is uploaded.
     */
    private String mChooseFileUrl = "";
    /**
     * Intent extra key under which the caller passes the serialized SchoolIdAndTypeModel read in
     * initData.
     */
    public static final String PERSON_COUNT_MODEL = "person_count_model";
    /**
     * 所有权限
     */
    SchoolIdAndTypeModel mSchoolIdAndTypeModel;
    /**
     * @人选中value值
     */
    AddHomeSchoolCirclePowerModel mAtPermissionModel;
    /**
     * JSON of the @ selection's data list, sent as the reminder field; it is cleared whenever the
     * visibility selection changes.
     */
    String mWarnInfo = "";
    /***可见人选中value*/
    AddHomeSchoolCirclePowerModel mLookUserPermissionModel;
    /**
     * JSON of the visibility selection; it is sent with the post and compared on each confirm to
     * detect a change.
     */
    String seePower = "";
    /**
     * Set only when a visibility confirm yields different JSON, and cleared when the @ panel
     * closes, so the @ tree is rebuilt once per visibility change and otherwise keeps the user's @
     * checks.
     */
    boolean lookUserDataChanged = false;//可见人变化标记
    List<Node> atPersonList = new ArrayList<>();
    List<Node> lookPersonList = new ArrayList<>();
    /**
     * addAll copies only references, so the checked flags and counts written through this list
     * land on the model objects inside mSchoolIdAndTypeModel.
     */
    List<SchoolIdAndTypeModel.SendPermissionModel> mLookUserSendPermissionModel;

    @Override
    public void initView() {
        SystemBarTintUtils.setStatusBarBlack(this, true);
        SystemBarTintUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Lets onLocationGet receive ChooseLocationModel events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        back_tv = (ImageView) findViewById(R.id.back_tv);
        add_tv = (TextView) findViewById(R.id.add_tv);
        add_content_et = (EditText) findViewById(R.id.add_content_et);
        mZhaopianRv = (RecyclerView) findViewById(R.id.zhaopian_recycler_view);
        show_file_layout = (LinearLayout) findViewById(R.id.show_file_layout);
        file_layout = (LinearLayout) findViewById(R.id.file_layout);
        // These three views are looked up inside file_layout rather than in the whole window.
        file_name_tv = (TextView) file_layout.findViewById(R.id.file_name_tv);
        file_size_tv = (TextView) file_layout.findViewById(R.id.file_size_tv);
        file_type_iv = (ImageView) file_layout.findViewById(R.id.file_type_iv);
        delete_file_tv = (TextView) findViewById(R.id.delete_file_tv);

        add_home_school_circle_location_layout = (LinearLayout) findViewById(R.id.add_home_school_circle_location_layout);
        add_home_school_circle_at_layout = (LinearLayout) findViewById(R.id.add_home_school_circle_at_layout);
        add_home_school_circle_user_layout = (LinearLayout) findViewById(R.id.add_home_school_circle_user_layout);
        location_tv = (TextView) findViewById(R.id.location_tv);
        at_right_tv = (TextView) findViewById(R.id.at_right_tv);
        look_user_right_tv = (TextView) findViewById(R.id.look_user_right_tv);
        choose_at_person_layout = (LinearLayout) findViewById(R.id.choose_at_person_layout);
        at_id_tree = (TreeListView) findViewById(R.id.at_id_tree);
        choose_at_person_close_tv = (TextView) findViewById(R.id.choose_at_person_close_tv);
        choose_at_person_sure_tv = (TextView) findViewById(R.id.choose_at_person_sure_tv);
        choose_look_person_layout = (LinearLayout) findViewById(R.id.choose_look_person_layout);
        look_id_tree = (TreeListView) findViewById(R.id.look_id_tree);
        choose_look_person_close_tv = (TextView) findViewById(R.id.choose_look_person_close_tv);
        choose_look_person_sure_tv = (TextView) findViewById(R.id.choose_look_person_sure_tv);
        initEvent();
        // Both lists must exist before initZhaopianRv runs, because the image adapter is built on
        // mImageMedias; the image grid is the adapter shown by default.
        mVideoMedias = new ArrayList<>();
        mImageMedias = new ArrayList<>();
        initZhaopianRv();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        mLookUserSendPermissionModel = new ArrayList<>();
        mSchoolIdAndTypeModel = (SchoolIdAndTypeModel) getIntent().getSerializableExtra(PERSON_COUNT_MODEL);
        // Without a usable permission tree the visibility row shows a not-opened label, and the
        // click handlers below refuse both the visibility and @ panels.
        if (mSchoolIdAndTypeModel == null || mSchoolIdAndTypeModel.getSendPermission() == null || mSchoolIdAndTypeModel.getSendPermission().size() == 0 ||
                StringUtil.isEmpty(mSchoolIdAndTypeModel.getSendPermission().get(0).getType()) ||
                mSchoolIdAndTypeModel.getSendPermission().get(0).getNum() <= 0) {
            look_user_right_tv.setText("发布权限 未开通");
        }
        // Default location label: the city part of the stored user area, or empty.
        location_tv.setText(getUserCity());
    }

    @Override
    public void initListener() {
        add_tv.setOnClickListener(this);
        add_home_school_circle_location_layout.setOnClickListener(this);
        add_home_school_circle_at_layout.setOnClickListener(this);
        add_home_school_circle_user_layout.setOnClickListener(this);
        back_tv.setOnClickListener(this);
        choose_at_person_close_tv.setOnClickListener(this);
        choose_at_person_sure_tv.setOnClickListener(this);
        choose_look_person_close_tv.setOnClickListener(this);
        choose_look_person_sure_tv.setOnClickListener(this);
        delete_file_tv.setOnClickListener(this);
        file_layout.setOnClickListener(this);
    }

    private void initEvent() {
        add_content_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }




    /**视频 初始化*/
    private void initShipinRv() {
        // The video adapter and its layout manager are made once; each call swaps them onto the
        // RecyclerView that is shared with the image grid, so that view shows one kind at a time.
        if (mShipinAdapter == null) {
            mVideoLayoutManager = new GridLayoutManager(this, 1);
            mShipinAdapter = new PhotoRvAdapter(this, mVideoMedias, VIDEO_TAG);
            mShipinAdapter.setListener(this);
            mShipinAdapter.setItemClickListener(new PhotoRvAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    MediaObject mMediaObject = new MediaObject();
                    // Always plays the first video whatever position was tapped, since the video
                    // picker allows only one.
                    mMediaObject.setVideoPath(mVideoMedias.get(0));
                    Intent intent = new Intent(AddHomeSchoolCircleActivity.this, MoviePlayerActivity.class);
                    intent.putExtra("MediaObj", mMediaObject);
                    startActivity(intent);
                }

                @Override
                public void onDelMeda(int position) {
                    mVideoMedias.remove(position);
                    setImageChooseState(mVideoMedias, mVideoLayoutManager, 4);
                    mShipinAdapter.notifyDataSetChanged();
                    // When the last video is removed, choosetype returns to "" so the next add
                    // shows the type dialog.
                    if (mVideoMedias.size() == 0) {
                        choosetype = "";
                    }
                }
            });
        }
        mZhaopianRv.setLayoutManager(mVideoLayoutManager);
        mShipinAdapter.setChooseVideo();
        mShipinAdapter.setTipHide();
        mZhaopianRv.setAdapter(mShipinAdapter);
    }

    /**
     * 图片 初始化
     */
    private void initZhaopianRv() {
        // Same lazy pattern as the video grid; it runs from initView and again when the image
        // option is picked in the type dialog.
        if (mZhaopianAdapter == null) {
            mImageLayoutManager = new GridLayoutManager(this, 1);
            mZhaopianAdapter = new PhotoRvAdapter(this, mImageMedias, IMAGE_TAG);
            mZhaopianAdapter.setListener(this);
            mZhaopianAdapter.setItemClickListener(new PhotoRvAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    // Opens the full-screen pager over all chosen images, starting at the tapped
                    // one.
                    ImagePagerActivity.startImagePagerActivity(AddHomeSchoolCircleActivity.this, mImageMedias, position, null);
                }

                @Override
                public void onDelMeda(int position) {
                    // After removal the grid layout is recomputed and redrawn; an empty list
                    // clears choosetype.
                    mImageMedias.remove(position);
                    setImageChooseState(mImageMedias, mImageLayoutManager, 4);
                    mZhaopianAdapter.notifyDataSetChanged();
                    if (mImageMedias.size() == 0) {
                        choosetype = "";
                    }
                }
            });
        }
        mZhaopianRv.setLayoutManager(mImageLayoutManager);
        mZhaopianAdapter.setTipHide();
        mZhaopianRv.setAdapter(mZhaopianAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.add_tv:
                // Publishing needs non-empty text and a confirmed visibility selection, checked in
                // that order.
                if (StringUtil.isEmpty(add_content_et.getText().toString())) {
                    ToasUtil.showShort("请输入内容");
                    return;
                }
                if (!checkLookUserIsNotEmpty()) {
                    ToasUtil.showShort("请选择谁可以看");
                    return;
                }
                // Uploads are asynchronous: images are checked first, then the video, then the
                // file, and toAssignHomework runs later from mHandler; with no attachment the post
                // is sent at once.
                if (mImageMedias.size() > 0) {
                    uploadImages();
                } else if (mVideoMedias.size() > 0) {
                    uploadVideos();
                } else if (!StringUtil.isEmpty(mChooseFilePath)) {
                    uploadChooseFile();
                } else {
                    toAssignHomework();
                }
                break;
            case R.id.imageview2:
                showChooseTypeDialog();
                break;
            case R.id.back_tv:
                finish();
                break;
            case R.id.add_home_school_circle_location_layout://位置
                startActivity(new Intent(this, AddHomeSchoolCircleLocationActivity.class));
                break;
            case R.id.add_home_school_circle_at_layout://@人
                // The @ panel needs publish permission and a confirmed visibility choice, because
                // its candidates are taken from the nodes checked for visibility.
                if (mSchoolIdAndTypeModel == null || mSchoolIdAndTypeModel.getSendPermission() == null || mSchoolIdAndTypeModel.getSendPermission().size() == 0 ||
                        StringUtil.isEmpty(mSchoolIdAndTypeModel.getSendPermission().get(0).getType()) ||
                        mSchoolIdAndTypeModel.getSendPermission().get(0).getNum() <= 0) {
                    ToasUtil.showShort("发布权限 未开通");
                    return;
                }
                if (!checkLookUserIsNotEmpty()) {
                    ToasUtil.showShort("请先选择谁可以看");
                    return;
                }
                showAtPersonDialog();
                break;
            case R.id.add_home_school_circle_user_layout://可见人
                if (mSchoolIdAndTypeModel == null || mSchoolIdAndTypeModel.getSendPermission() == null || mSchoolIdAndTypeModel.getSendPermission().size() == 0 ||
                        StringUtil.isEmpty(mSchoolIdAndTypeModel.getSendPermission().get(0).getType()) ||
                        mSchoolIdAndTypeModel.getSendPermission().get(0).getNum() <= 0) {
                    // Silent return: initData has already put the not-opened text on this row.
                    return;
                }
                showLookPersonDialog();
                break;
            case R.id.choose_at_person_close_tv:
                hideAtPersonLayout();
                break;
            case R.id.choose_at_person_sure_tv:
                onGetAtPersonSureClick();
                break;
            case R.id.choose_look_person_close_tv:
                hideLookPersonLayout();
                break;
            case R.id.choose_look_person_sure_tv:
                onGetLookPersonSureClick();
                break;
            case R.id.delete_file_tv:
                // Deleting the file shows the media grid again and clears every piece of file
                // state, so publishing no longer uploads it.
                mZhaopianRv.setVisibility(View.VISIBLE);
                show_file_layout.setVisibility(View.GONE);
                choosetype = "";
                mChooseFilePath = "";
                mChooseFileUrl = "";
                break;
            case R.id.file_layout:
                // Opens the chosen local file in a viewer so the user can check it.
                OpenLocalFileUtil.openFile(mChooseFilePath, this);
                break;
        }
    }

    /**
     * 是否有选择
     *
     * @return
     */
    private boolean checkLookUserIsNotEmpty() {
        // Null means the visibility panel was never confirmed; otherwise the result is true as
        // soon as any entry in the selection map holds at least one value.
        if (mLookUserPermissionModel == null)
            return false;
        for (Map.Entry<String, List<String>> entry : mLookUserPermissionModel.getmDataList().entrySet()) {
            if (entry.getValue().size() > 0)
                return true;
        }
        return false;
    }

    private void onGetAtPersonSureClick() {
        // Closes the panel, which also clears lookUserDataChanged, then collects the top checked @
        // nodes into the model and the row label and serializes them into mWarnInfo. An empty
        // label is replaced by the placeholder in the title color.
        hideAtPersonLayout();
        mAtPermissionModel = setAtCheckedList(at_right_tv);
        mWarnInfo = parseLookUserData(mAtPermissionModel);
        if (StringUtil.isEmpty(at_right_tv.getText().toString())) {
            at_right_tv.setText("启动签收 需提醒谁看");
            at_right_tv.setTextColor(getResources().getColor(R.color.common_titlebar_bg));
        } else {
            at_right_tv.setTextColor(getResources().getColor(R.color.text2));
        }
    }

    private void hideAtPersonLayout() {
        add_content_et.setEnabled(true);
        // Clearing the flag here keeps the current @ tree and its checks until the next visibility
        // change.
        lookUserDataChanged = false;
        choose_at_person_layout.setVisibility(View.GONE);
    }

    private void hideLookPersonLayout() {
        add_content_et.setEnabled(true);
        choose_look_person_layout.setVisibility(View.GONE);
    }

    private void onGetLookPersonSureClick() {
        hideLookPersonLayout();
        // The new visibility selection is compared by its JSON. When it differs, the stored @
        // selection, the reminder JSON and the @ label are reset, because the @ tree will be
        // rebuilt from the new choice.
        mLookUserPermissionModel = setLookCheckedList(look_user_right_tv);
        String seePower2 = parseLookUserData(mLookUserPermissionModel);
        if (!seePower.equals(seePower2)) {
            seePower = seePower2;
            lookUserDataChanged = true;
            mAtPermissionModel = null;
            mWarnInfo = "";
            at_right_tv.setText("启动签收 需提醒谁看");
            at_right_tv.setTextColor(getResources().getColor(R.color.common_titlebar_bg));
        }
    }

    /**
     * 遍历树，勾选权限，设置值
     *
     * @param mSendPermission
     */
    private void checkAllDataIsChecked(List<SchoolIdAndTypeModel.SendPermissionModel> mSendPermission) {
        for (SchoolIdAndTypeModel.SendPermissionModel mChooseMode : mSendPermission) {
            for (Node item : look_id_tree.mNodeList) {
                if (StringUtil.isEmpty(item.getParentId())) {//根目录
                    addCheckedDataInPowerData(mChooseMode, item);
                    if (mChooseMode.getSubitem() != null && mChooseMode.getSubitem().size() > 0) {
                        checkAllDataIsChecked(mChooseMode.getSubitem());
                    }
                }
            }
        }
    }

    private void addCheckedDataInPowerData(SchoolIdAndTypeModel.SendPermissionModel model, Node node) {
        // Nodes and models are matched by the id "type:name"; for example, a model with type "A"
        // and name "B" takes its checked state from the node whose curId is "A:B".
        if (node.getCurId().equals(model.getType() + ":" + model.getName())) {//查找树中相等的，设置选择状态
            model.setChecked(node.isChecked());
        } else {
            for (Node data : node.getChildrens()) {
                addCheckedDataInPowerData(model, data);
            }
        }
    }

    /**
     * 获取选中集合
     */
    private AddHomeSchoolCirclePowerModel setAtCheckedList(TextView tv) {
        // Starts only from root nodes (empty parent id) and lets the recursive collector descend;
        // the label joins the names with "、", so checked nodes X and Y give "X、Y".
        AddHomeSchoolCirclePowerModel model = new AddHomeSchoolCirclePowerModel();
        StringBuilder buffer = new StringBuilder();
        for (Node item : at_id_tree.mNodeList) {
            if (StringUtil.isEmpty(item.getParentId())) {//根目录
                addCheckedDataInPowerData(model, item, buffer);
            }
        }
        tv.setText(buffer.toString());
        return model;
    }

    /**
     * 获取选择集合
     *
     * @param tv
     * @return
     */
    private AddHomeSchoolCirclePowerModel setLookCheckedList(TextView tv) {
        // Same collection as setAtCheckedList but over the visibility tree; the result becomes
        // mLookUserPermissionModel.
        AddHomeSchoolCirclePowerModel model = new AddHomeSchoolCirclePowerModel();
        StringBuilder buffer = new StringBuilder();
        for (Node item : look_id_tree.mNodeList) {
            if (StringUtil.isEmpty(item.getParentId())) {//根目录
                addCheckedDataInPowerData(model, item, buffer);
            }
        }
        tv.setText(buffer.toString());
        return model;
    }

    /**
     * 获取树中选中集合
     *
     * @param model
     * @param node
     */
    private void addCheckedDataInPowerData(AddHomeSchoolCirclePowerModel model, Node node, StringBuilder buffer) {
        // Descent stops at the first node that is checked and has its checkbox flag set, so a
        // checked parent contributes itself rather than its children. A node whose id contains
        // "other" is never collected itself, but its children are still searched.
        if (node.isChecked() && node.isCheckBoxTrue() && !node.getCurId().contains("other")) {//选中的节点加入权限数据
            checkAndPowerModel(model, node.getmSendPermissionModel(), buffer);
        } else {
            for (Node data : node.getChildrens()) {
                addCheckedDataInPowerData(model, data, buffer);
            }
        }
    }

    /**
     * 选中
     *
     * @param model
     * @param sendPermission
     */
    private void checkAndPowerModel(AddHomeSchoolCirclePowerModel model, SchoolIdAndTypeModel.SendPermissionModel sendPermission, StringBuilder buffer) {
        // Records the node's permission model in the result and appends its name to the label,
        // with "、" between names.
        model.setTypeData(sendPermission);
        if (buffer.length() > 0) {
            buffer.append("、");
        }
        buffer.append(sendPermission.getName());
    }

    /**
     * 解析可见人权限数据
     */
    private String parseLookUserData(AddHomeSchoolCirclePowerModel model) {
        // The same fastjson string serves as the request field and as the key that
        // onGetLookPersonSureClick compares to detect a change.
        String seePower = JSON.toJSONString(model.getmDataList());
        ELog.e("pase data:" + seePower);
        return seePower;
    }

    /**
     * 显示@人选择
     */
    private void showAtPersonDialog() {
        // The rebuild runs only after a visibility change. It copies the visibility checks onto
        // the models, recomputes the counts, and rebuilds the @ nodes from the checked branches
        // only.
        if (lookUserDataChanged) {
            mLookUserSendPermissionModel.clear();
            mLookUserSendPermissionModel.addAll(mSchoolIdAndTypeModel.getSendPermission());
            checkAllDataIsChecked(mLookUserSendPermissionModel);
            //遍历选择人并设置数量
            resetPersonCount(mLookUserSendPermissionModel);
            resetPersonCountParent(mLookUserSendPermissionModel);
            atPersonList.clear();
            addAtPersontoNode(atPersonList, "", mLookUserSendPermissionModel, false);
            at_id_tree.setDataSource(atPersonList);
        }
        add_content_et.setEnabled(false);
        choose_at_person_layout.setVisibility(View.VISIBLE);
    }

    /**
     * For each top-level model that has children, num is zeroed and refilled from its checked leaf
     * children; unchecked inner children are zeroed and filled the same way from their own leaves.
     */
    private void resetPersonCount(List<SchoolIdAndTypeModel.SendPermissionModel> sendPermission) {
        for (SchoolIdAndTypeModel.SendPermissionModel model : sendPermission) {
            if (model.getSubitem() != null && model.getSubitem().size() > 0) {
                model.setNum(0);
                getChildCount(model);
            }
        }
    }

    private void getChildCount(SchoolIdAndTypeModel.SendPermissionModel model) {
        for (SchoolIdAndTypeModel.SendPermissionModel childModel : model.getSubitem()) {
            if (childModel.getSubitem() != null && childModel.getSubitem().size() > 0) {
                // A checked inner child keeps its own num and is neither recursed into nor added
                // to the parent here.
                if (!childModel.isChecked()) {
                    childModel.setNum(0);
                    getChildCount(childModel);
                }
            } else if (childModel.isChecked()) {
                model.setNum(model.getNum() + childModel.getNum());
            }
        }
    }

    /**
     * Second pass for top-level models still at 0: their num becomes the sum of the direct
     * children's nums. For example, a top model with only unchecked inner children C1 (checked
     * leaves 2 and 4, so 6) and C2 (no checked leaves, so 0) ends with 6 + 0 = 6.
     */
    private void resetPersonCountParent(List<SchoolIdAndTypeModel.SendPermissionModel> sendPermission) {
        for (SchoolIdAndTypeModel.SendPermissionModel model : sendPermission) {
            if (model.getSubitem() != null && model.getSubitem().size() > 0) {
                if (model.getNum() == 0) {
                    for (SchoolIdAndTypeModel.SendPermissionModel childModel : model.getSubitem()) {
                        ELog.e("添加num..model:" + model.getName() + "..num:" + model.getNum() + "..childNum:" + childModel.getNum());
                        model.setNum(model.getNum() + childModel.getNum());
                    }
                }
            }
        }
    }

    /**
     * The visibility nodes are built once from the full permission tree; later openings reuse
     * them, so earlier checks stay. Their labels are fixed when the nodes are made, before any
     * count is recomputed for the @ panel, which opens only after a visibility confirm.
     */
    private void showLookPersonDialog() {
        if (mSchoolIdAndTypeModel != null && mSchoolIdAndTypeModel.getSendPermission() != null) {
            if (lookPersonList.size() == 0) {
                addPersontoNode(lookPersonList, "", mSchoolIdAndTypeModel.getSendPermission());
                look_id_tree.setDataSource(lookPersonList);
            }
            add_content_et.setEnabled(false);
            choose_look_person_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Flattens the tree depth-first into the node list, each child carrying its parent's id. A
     * model with type "T", name "N" and num 12 becomes id "T:N" with label "N 12人", and its
     * subitems are added right after it with "T:N" as their parent id.
     */
    private void addPersontoNode(List<Node> list, String pid, List<SchoolIdAndTypeModel.SendPermissionModel> dataList) {
        for (SchoolIdAndTypeModel.SendPermissionModel model : dataList) {
            if (model.getSubitem() != null && model.getSubitem().size() > 0) {
                list.add(new Node(pid, model.getType() + ":" + model.getName(), model.getName() + " " + model.getNum() + "人", model));
                addPersontoNode(list, model.getType() + ":" + model.getName(), model.getSubitem());
            } else {
                list.add(new Node(pid, model.getType() + ":" + model.getName(), model.getName() + " " + model.getNum() + "人", model));
            }
        }
    }

    /**
     * An inner model is added only if it or any descendant is checked, and its children are then
     * visited with parentChecked set to this model's own check. A leaf is added when it is checked
     * or its parent is. Each node's checkbox flag mirrors the model's checked state.
     */
    private void addAtPersontoNode(List<Node> list, String pid, List<SchoolIdAndTypeModel.SendPermissionModel> dataList, boolean parentChecked) {
        for (SchoolIdAndTypeModel.SendPermissionModel model : dataList) {
            Node node = new Node(pid, model.getType() + ":" + model.getName(), model.getName() + " " + model.getNum() + "人", model);
            node.setCheckBoxTrue(model.isChecked());
            if (model.getSubitem() != null && model.getSubitem().size() > 0) {
                // ifAdd is a shared field: it is reset and filled by the scan, then read, all
                // before the recursive call below resets it again for the children.
                ifAdd = false;
                checkChildIsChecked(model);
                if (ifAdd) {
                    list.add(node);
                    addAtPersontoNode(list, model.getType() + ":" + model.getName(), model.getSubitem(), model.isChecked());
                }
            } else {
                if (parentChecked || model.isChecked()) {
                    list.add(node);
                }
            }
        }
    }

    /**
     * Accumulator for checkChildIsChecked(model); it is only ever set to true there, so callers
     * must reset it before each scan.
     */
    boolean ifAdd = false;

    /**
     * Sets ifAdd when this model or any descendant is checked, visiting the whole subtree.
     */
    private void checkChildIsChecked(SchoolIdAndTypeModel.SendPermissionModel model) {
        if (model.isChecked()) {
            ifAdd = true;
        }
        for (SchoolIdAndTypeModel.SendPermissionModel m2 : model.getSubitem()) {
            checkChildIsChecked(m2);
        }
    }

    private boolean checkChildIsChecked(List<SchoolIdAndTypeModel.SendPermissionModel> dataList) {
        for (SchoolIdAndTypeModel.SendPermissionModel model : dataList) {
            if (model.isChecked()) {
                return true;
            } else if (model.getSubitem() != null && model.getSubitem().size() > 0) {
                return checkChildIsChecked(model.getSubitem());
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back first closes whichever selection panel is open, and leaves the screen only when
        // neither is showing.
        if (choose_at_person_layout.getVisibility() == View.VISIBLE) {
            hideAtPersonLayout();
        } else if (choose_look_person_layout.getVisibility() == View.VISIBLE) {
            hideLookPersonLayout();
        } else {
            super.onBackPressed();
        }
    }

    ChooseHomeSchoolCircleDialog chooseDialog;

    private void showChooseTypeDialog() {
        // The type dialog is built once and reused. Its image and video options switch the shared
        // grid to the matching adapter before opening the picker; the file option goes through the
        // permission check.
        if (chooseDialog == null) {
            chooseDialog = new ChooseHomeSchoolCircleDialog(this);
            chooseDialog.setOnImageClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initZhaopianRv();
                    toChoosePhoto(REQUEST_SELECT_IMAGES_CODE);
                    chooseDialog.dismiss();
                }
            });
            chooseDialog.setOnVideoClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initShipinRv();
                    toChooseVideo(REQUEST_SELECT_VIDEOS_CODE);
                    chooseDialog.dismiss();
                }
            });
            chooseDialog.setOnFileClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toChooseFile();
                    chooseDialog.dismiss();
                }
            });
        }
        // With an active kind the dialog is skipped and the same picker reopens, so a post never
        // mixes kinds through this path.
        if (choosetype.equals(IMAGE_TAG)) {
            toChoosePhoto(REQUEST_SELECT_IMAGES_CODE);
        } else if (choosetype.equals(VIDEO_TAG)) {
            toChooseVideo(REQUEST_SELECT_VIDEOS_CODE);
        } else {
            chooseDialog.show();
        }
    }

    /**
     * 文件/图片/视频
     */
    final int imageWhat = 0x01;
    final int fileWhat = 0x02;
    final int videoWhat = 0x04;

    private void uploadImages() {
        ossUploadFile(false, false, "imgUrl", mImageMedias, mHandler, imageWhat);
    }

    private void uploadVideos() {
        ossUploadFile(false, false, "", mVideoMedias, mHandler, videoWhat);
    }

    private void uploadChooseFile() {
        // The single chosen file goes through a different upload helper from images and videos,
        // with its result tagged fileWhat.
        List<String> files = new ArrayList<>();
        files.add(mChooseFilePath);
        ossUploadFileInUserInForder(files, mHandler, fileWhat);
    }

    private String mImageUrls;
    private String mVideoUrl;

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // An empty result is an OSS upload failure (BaseActivity has shown its toast): the
            // post is not published without its attachment.
            if (msg.what != 291 && TextUtils.isEmpty((String) msg.obj)) {
                return;
            }
            switch (msg.what) {
                case 291://上传失败
                    ToasUtil.showShort(msg.obj.toString());
                    hideLoadding();
                    break;
                case imageWhat:
                    // An image or video upload stores the returned string and publishes right
                    // away; the other URL field stays at whatever it held before, null unless set.
                    mImageUrls = (String) msg.obj;
                    toAssignHomework();
                    break;
                case videoWhat:
                    mVideoUrl = (String) msg.obj;
                    toAssignHomework();
                    break;
                case fileWhat:
                    // The file field is sent as JSON holding the file's name, uploaded URL and a
                    // readable size, read again from the file on disk at this moment.
                    HomeSchoolCircleModel.FileModel model = new HomeSchoolCircleModel.FileModel();
                    model.setFileName(FileUtils.getFileName(mChooseFilePath));
                    model.setFileUrl((String) msg.obj);
                    model.setFileSize(io.dcloud.H52B115D0.filepicker.util.FileUtils.getReadableFileSize(new File(mChooseFilePath).length()));
                    mChooseFileUrl = JSON.toJSONString(model);
                    toAssignHomework();
                    break;
            }
        }
    };

    /**
     * 地点
     *
     * @return
     */
    private String getUserCity() {
        // The stored area is expected as three parts separated by "*", and the middle one is
        // returned: "P*C*D" gives "C", while "P*C" or an empty middle part gives "". The separator
        // is escaped because split takes a regex.
        String area = SharedPreferencesUtil.getUserArea();
        if (!TextUtils.isEmpty(area)) {
            String[] areas = area.split("\\*");
            if (areas != null && areas.length == 3) {
                if (!StringUtil.isEmpty(areas[1])) {//有城市
                    return areas[1];
                }
            }
        }
        return "";
    }

    /**
     * 发布
     */
    private void toAssignHomework() {
        String content = add_content_et.getText().toString();//用户输入
        String location;
        String region;
        // A location picked through the EventBus event replaces both the stored user location and
        // the stored city.
        if (mChooseLocation == null) {
            location = SharedPreferencesUtil.getUserLocation();
        } else {
            location = mChooseLocation.getLocation();
        }
        if (mChooseLocation == null) {
            region = getUserCity();
        } else {
            region = mChooseLocation.getAdress();
        }
        ELog.e("mChooseFileUrl:" + mChooseFileUrl);
        // The loading indicator shown here is hidden in onHandleComplete. On success a toast
        // appears, an AddHomeSchoolCircleSuccessModel event is posted, and the screen closes; on
        // error the server message is shown and the screen stays open.
        showLoadding();
        RetrofitFactory.getInstance().addHomeSchoolCircle(content, mImageUrls, mVideoUrl, location, region, mChooseFileUrl, mWarnInfo, seePower)
                .compose(RxSchedulers.<Object>compose())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onHandleSuccess(Object bean) {
                        ToasUtil.showLong("发布成功");
                        EventBus.getDefault().post(new AddHomeSchoolCircleSuccessModel());
                        finish();
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        ToasUtil.showLong("发布失败："+msg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        hideLoadding();
                    }
                });
    }

    /**
     * 选择图片
     *
     * @param requestCode
     */
    private void toChoosePhoto(int requestCode) {
        // Allows up to 9 images and no videos, and passes the current list so the picker starts
        // with the earlier choice, which the result then replaces.
        String title = "选择照片";
        ImagePicker.getInstance()
                .setTitle(title)
                .onlyShowCamera(false)//只能拍照不可选择
                .showCamera(true)//是否显示拍照按钮
                .showImage(true)
                .showVideo(false)
                .setSingleType(true)//图片视频不可混选
                .setMaxCount(9)//图片选择最大数
                .setImagePaths(mImageMedias)//保存已选上传的图片
                .setImageLoader(new GlideLoader())
                .start(this, requestCode);
    }

    /**
     * 选择视频
     *
     * @param requestCode
     */
    private void toChooseVideo(int requestCode) {
        // The video picker allows a single video and no images, preloaded with the current video
        // list.
        String title = "选择视频";
        ImagePicker.getInstance()
                .setTitle(title)
                .onlyShowCamera(false)//只能拍照不可选择
                .showCamera(true)
                .showImage(false)
                .showVideo(true)
                .setSingleType(true)//图片视频不可混选
                .setMaxCount(1)
                .setImagePaths(mVideoMedias)
                .setImageLoader(new GlideLoader())
                .start(this, requestCode);
    }

    /**
     * 选择文件
     */
    private void toChooseFile() {
        // If the file permission is already granted the file picker opens here; otherwise
        // onRequestPermissionsResult opens it once the first requested permission is granted.
        if (PermissionUtils.getFilePermission(this)) {
            PermissionUtils.toCheckFile(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SELECT_IMAGES_CODE://选择照片
                if (resultCode == RESULT_OK) {
                    // A new image result discards any chosen file, marks images as the active kind
                    // and replaces the whole image list with the picker's selection.
                    mZhaopianRv.setVisibility(View.VISIBLE);
                    show_file_layout.setVisibility(View.GONE);
                    mChooseFilePath = "";
                    mChooseFileUrl = "";
                    choosetype = IMAGE_TAG;
                    resetImagePicker();
                    mImageMedias.clear();
                    ArrayList<String> images = data.getStringArrayListExtra("selectItems");
                    mImageMedias.addAll(images);//最多9个
                    setImageChooseState(mImageMedias, mImageLayoutManager, 4);
                    mZhaopianAdapter.notifyDataSetChanged();
                }
                break;
            case REQUEST_SELECT_VIDEOS_CODE:
                if (resultCode == RESULT_OK) {
                    // The file is cleared and the video list emptied before the size check, so an
                    // oversized pick leaves no video and choosetype unchanged.
                    mZhaopianRv.setVisibility(View.VISIBLE);
                    show_file_layout.setVisibility(View.GONE);
                    mChooseFilePath = "";
                    mChooseFileUrl = "";
                    resetImagePicker();
                    mVideoMedias.clear();
                    ArrayList<String> videos = data.getStringArrayListExtra("selectItems");
                    // 200MB is 200 × 1024 × 1024 = 209715200 bytes; only the first returned path
                    // is checked and kept.
                    if (FileSizeUtil.getFileSize(videos.get(0)) > 209715200L) {//200MB
                        ToasUtil.showLong("请上传小于 200MB 的视频");
                        setImageChooseState(mVideoMedias, mVideoLayoutManager, 4);
                        mShipinAdapter.notifyDataSetChanged();
                        return;
                    } else {
                        choosetype = VIDEO_TAG;
                    }
                    mVideoMedias.add(videos.get(0));
                    setImageChooseState(mVideoMedias, mVideoLayoutManager, 4);
                    mShipinAdapter.notifyDataSetChanged();
                }
                break;
            case 1235://文件上传
                // Only the first picked file is used, and only PDF or Word files are accepted. Any
                // other type is refused before any state changes; an accepted file clears both
                // media lists and replaces the grid with the file card.
                if (PickerManager.getInstance().files.size() > 0) {
                    File file = PickerManager.getInstance().files.get(0).getFile();
                    String path = file.getAbsolutePath();
                    if (io.dcloud.H52B115D0.filepicker.util.FileUtils.isPDFFile(path)) {
                        file_type_iv.setBackgroundResource(R.mipmap.file_picker_pdf);
                    } else if (io.dcloud.H52B115D0.filepicker.util.FileUtils.isWordFile(path)) {
                        file_type_iv.setBackgroundResource(R.mipmap.file_picker_word);
                    } else {
                        ToasUtil.showLong("仅支持word、pdf文件");
                        return;
                    }
                    mChooseFilePath = path;
                    file_name_tv.setText(file.getName());
                    file_size_tv.setText(io.dcloud.H52B115D0.filepicker.util.FileUtils.getReadableFileSize(file.length()));
                    choosetype = FILE_TAG;
                    mZhaopianRv.setVisibility(View.GONE);
                    show_file_layout.setVisibility(View.VISIBLE);
                    resetImagePicker();
                    mImageMedias.clear();
                    mVideoMedias.clear();
                }
                break;
            case 1234:
                // Reopens the picker of the active kind; nothing happens when the active kind is a
                // file or none.
                if (choosetype.equals(IMAGE_TAG)) {
                    toChoosePhoto(REQUEST_SELECT_IMAGES_CODE);
                } else if (choosetype.equals(VIDEO_TAG)) {
                    toChooseVideo(REQUEST_SELECT_VIDEOS_CODE);
                }
                break;
        }
    }

    private ChooseLocationModel mChooseLocation;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationGet(ChooseLocationModel model) {
        if (model != null) {
            mChooseLocation = model;
            location_tv.setText(mChooseLocation.getAdress());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1236) {
            // Only the first grant result is read, and the file picker opens only when it is
            // granted.
            if (grantResults.length >= 1) {
                int cameraResult = grantResults[0];
                if (cameraResult == PackageManager.PERMISSION_GRANTED) {
                    //检查文件权限
                    PermissionUtils.toCheckFile(this);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, including after the picker and file activities
        // started above.
        super.onResume();
        resetImagePicker();
    }
}

/*
 * Screen where a teacher writes a course evaluation for one student. The evaluation has a title
 * picked from a server-fetched list, free text, and optional attachments: up to 12 photos, one
 * video, one picked file and one recorded voice clip. Submitting handles the attachments in a
 * fixed order (images, video, file, voice) and starts the first upload that has data. Each upload
 * reports back through mHandler with a what code; that case stores the returned URL and starts the
 * next pending upload, or calls toAssignHomework when none is left. The URL fields and the
 * mCurrentSubject/mCurrentContent pair are shared state between the click handler, the Handler and
 * the network callbacks.
 */
package io.dcloud.H52B115D0.ui.teacher.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lcw.library.imagepicker.ImagePicker;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.activity.ChooseHeadIconDialog;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.base.adpater.CommonStringListAdapter;
import io.dcloud.H52B115D0.base.model.StringListBaseModel;
import io.dcloud.H52B115D0.filepicker.PickerManager;
import io.dcloud.H52B115D0.homework.activity.ImagePagerActivity;
import io.dcloud.H52B115D0.homework.activity.MoviePlayerActivity;
import io.dcloud.H52B115D0.homework.adapter.PhotoRvAdapter;
import io.dcloud.H52B115D0.homework.audiorecord.RecordAudioButton;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.homework.loader.GlideLoader;
import io.dcloud.H52B115D0.homework.model.MediaObject;
import io.dcloud.H52B115D0.homework.utils.FileUtils;
import io.dcloud.H52B115D0.homework.utils.PermissionUtils;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.GlideUtil;
import io.dcloud.H52B115D0.utils.ScreenUtil;
import io.dcloud.H52B115D0.views.CircleImageView;
import io.dcloud.H52B115D0.views.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements View.OnClickListener so the activity itself receives clicks from its own views and
 * from both PhotoRvAdapter instances, which are given this activity through setListener.
 */
public class TeacherCourseEvaluationActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request codes passed to ImagePicker.start and matched again in onActivityResult.
	 */
	private static final int REQUEST_SELECT_IMAGES_CODE = 0x01;
	private static final int REQUEST_SELECT_VIDEOS_CODE = 0x02;
	/**
	 * Tags handed to each PhotoRvAdapter; onClick compares a clicked view's tag with IMAGE_TAG to
	 * decide whether the photo picker or the video picker opens.
	 */
	private static final String IMAGE_TAG = "IMAGE";
	private static final String VIDEO_TAG = "VIDEO";
	TitleBar mTitleBar;
	LinearLayout upLayout;
	TextView titleTv;
	LinearLayout mRoot;
	EditText mContentEt;
	TextView mContentCountTv;
	TextView mSubmitTv;
	ImageView mVoiceIv;
	RecordAudioButton mRecordAudioTv;
	TextView mFileName;
	RecyclerView mZhaopianRv;
	PhotoRvAdapter mZhaopianAdapter;
	RecyclerView mShipinRv;
	PhotoRvAdapter mShipinAdapter;
	ImageView choose_file_iv;
	ChooseHeadIconDialog mDialogChoose;
	/**
	 * Local paths of the selected photos and video. Each list is created once and afterwards only
	 * cleared, refilled or trimmed in place while its adapter displays it.
	 */
	private ArrayList<String> mImageMedias;
	private ArrayList<String> mVideoMedias;
	/**
	 * Remembers which picker was last requested so the 1234 result in onActivityResult can reopen
	 * the same one.
	 */
	private boolean ifChooseImage = true;
	GridLayoutManager mImageLayoutManager;
	GridLayoutManager mVideoLayoutManager;
	/**
	 * An empty string means no file is chosen; submit and the Handler test it with
	 * TextUtils.isEmpty. mChooseFileUrl receives the uploaded result.
	 */
	private String mChooseFilePath = "";
	private String mChooseFileUrl = "";
	/**
	 * Set only by the Handler's 12561 case and null until a recording arrives, so every use except
	 * the voice icon click checks it for null first.
	 */
	private File mAudioFile;
	/**
	 * Title chosen from the popup; submit refuses to start while it is empty.
	 */
	private String mChooseSubject;
	String mStudentId, mStudentName, mStudentImage;
	String mTeacherId, mSubjectName;
	String mLogoUrl;
	CircleImageView user_logo_iv;
	TextView teacher_subject_name_tv;
	TextView student_name_tv;
	/**
	 * Upload results filled in by the Handler cases and sent with the evaluation; submit clears
	 * the image, voice and video ones before a new round.
	 */
	private String mImageUrls;
	private String mVoiceUrl;
	private String mVideoUrl;
	/**
	 * Subject and content of the last request sent, used by toAssignHomework to drop an identical
	 * repeat; both are reset to empty strings when a request fails.
	 */
	private String mCurrentSubject;
	private String mCurrentContent;
	/**
	 * Stays null unless the title request returns a non-empty list; showTitleDialog checks for
	 * that.
	 */
	private List<String> mTitleList;

	@Override
	public int initLayoutId() {
		return R.layout.activity_teacher_course_evaluation;
	}

	@Override
	public void initView() {
		mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
		mTitleBar.setTitleTv(R.string.evaluation_title);
		mRoot = (LinearLayout) this.findViewById(R.id.assign_homework_root_layout);
		upLayout = (LinearLayout) findViewById(R.id.course_evaluation_up_layout);
		titleTv = (TextView) findViewById(R.id.course_evaluation_title_tv);
		mZhaopianRv = (RecyclerView) findViewById(R.id.zhaopian_recycler_view);
		mShipinRv = (RecyclerView) findViewById(R.id.shipin_recycler_view);
		mFileName = (TextView) findViewById(R.id.assign_homework_choose_file_tv);
		mVoiceIv = (ImageView) findViewById(R.id.assign_homework_voice_icon);
		mVoiceIv.setOnClickListener(this);
		mRecordAudioTv = (RecordAudioButton) findViewById(R.id.assign_homework_luyin_tv);
		mSubmitTv = (TextView) findViewById(R.id.assign_homework_submit_tv);
		mSubmitTv.setOnClickListener(this);
		mContentEt = (EditText) findViewById(R.id.homework_des_et);
		mContentCountTv = (TextView) findViewById(R.id.assign_homework_des_count_tv);
		// Shows the counter with 0 before any typing; the watcher from initEvent keeps it current
		// afterwards.
		mContentCountTv.setText(String.format(getResources().getString(R.string.evaluationneirongzishuxianzhi), 0));
		user_logo_iv = (CircleImageView) findViewById(R.id.user_logo_iv);
		teacher_subject_name_tv = (TextView) findViewById(R.id.teacher_subject_name_tv);
		student_name_tv = (TextView) findViewById(R.id.student_name_tv);
		choose_file_iv = (ImageView) findViewById(R.id.choose_file_iv);
		choose_file_iv.setOnClickListener(this);
		initEvent();
		initZhaopianRv();
		initShipinRv();
		// mHandler is set by a field initializer, so it already exists here; the same Handler
		// takes the 12561 message that carries the recorded file path.
		initVoice(this, mHandler, mRecordAudioTv, mRoot);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Temp files are removed only when the activity is destroyed, after super.onDestroy.
		FileUtils.removeAllTempFile();
	}

	@Override
	public void initData() {
		mStudentId = getIntent().getStringExtra(Constant.STUDENT_ID);
		mStudentName = getIntent().getStringExtra(Constant.STUDENT_NAME);
		// mStudentImage and mLogoUrl both read the Constant.IMAGE_URL extra, so they hold the same
		// value.
		mStudentImage = getIntent().getStringExtra(Constant.IMAGE_URL);

		mTeacherId = getIntent().getStringExtra(Constant.TEACHER_ID);
		mSubjectName = getIntent().getStringExtra(Constant.TEACHER_SUBJECT_NAME);
		mLogoUrl = getIntent().getStringExtra(Constant.IMAGE_URL);
		// The avatar is loaded and made tappable only when a URL was passed; otherwise it keeps
		// its layout default and gets no click listener.
		if (!TextUtils.isEmpty(mLogoUrl)) {
			GlideUtil.loadImage(TeacherCourseEvaluationActivity.this, mLogoUrl, user_logo_iv);
			user_logo_iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ImagePagerActivity.startImagePagerActivity(TeacherCourseEvaluationActivity.this, mLogoUrl);
				}
			});
		}
		// A null subject name is replaced by an empty string so the formatted title never shows
		// null.
		teacher_subject_name_tv.setText(
				String.format(getResources().getString(R.string.course_evaluation_title), TextUtils.isEmpty(mSubjectName) ? "" : mSubjectName)
		);
		student_name_tv.setText(mStudentName);
		// The loading indicator shown here is hidden in getEvaluationTitle's onHandleComplete.
		showLoadding();
		getEvaluationTitle();
	}

	@Override
	public void initListener() {
		titleTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTitleDialog();
			}
		});
	}

	private void initEvent() {
		mContentEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Counts every character currently in the field, whitespace included; for example,
				// typing good job shows 8 in the formatted text.
				mContentCountTv.setText(String.format(getResources().getString(R.string.evaluationneirongzishuxianzhi), mContentEt.getText().length()));
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}


	private void initShipinRv() {
		mVideoMedias = new ArrayList<>();
		// Starts with one column; setImageChooseState receives this manager together with 4
		// whenever the list changes.
		mVideoLayoutManager = new GridLayoutManager(this, 1);
		mShipinRv.setLayoutManager(mVideoLayoutManager);
		mShipinAdapter = new PhotoRvAdapter(this, mVideoMedias, VIDEO_TAG);
		mShipinAdapter.setTipHide();
		mShipinAdapter.setChooseVideo();
		mShipinAdapter.setListener(this);
		mShipinAdapter.setItemClickListener(new PhotoRvAdapter.OnItemClickListener() {
			@Override
			public void onClick(int position) {
				MediaObject mediaObject = new MediaObject();
				// Always plays the first video whatever position was tapped, since the video
				// picker allows at most one selection.
				mediaObject.setVideoPath(mVideoMedias.get(0));
				Intent intent = new Intent(TeacherCourseEvaluationActivity.this, MoviePlayerActivity.class);
				intent.putExtra("MediaObj", mediaObject);
				startActivity(intent);
			}

			@Override
			public void onDelMeda(int position) {
				// Removes the path from the list the adapter was built with, lets
				// setImageChooseState adjust the grid, then redraws with notifyDataSetChanged.
				mVideoMedias.remove(position);
				setImageChooseState(mVideoMedias, mVideoLayoutManager, 4);
				mShipinAdapter.notifyDataSetChanged();
			}
		});
		mShipinRv.setAdapter(mShipinAdapter);
	}

	private void initZhaopianRv() {
		mImageMedias = new ArrayList<>();
		mImageLayoutManager = new GridLayoutManager(this, 1);
		mZhaopianRv.setLayoutManager(mImageLayoutManager);
		mZhaopianAdapter = new PhotoRvAdapter(this, mImageMedias, IMAGE_TAG);
		mZhaopianAdapter.setTipHide();
		mZhaopianAdapter.setListener(this);
		mZhaopianAdapter.setItemClickListener(new PhotoRvAdapter.OnItemClickListener() {
			@Override
			public void onClick(int position) {
				// Opens the viewer over the whole photo list, starting at the tapped position.
				ImagePagerActivity.startImagePagerActivity(TeacherCourseEvaluationActivity.this, mImageMedias, position, null);
			}

			@Override
			public void onDelMeda(int position) {
				mImageMedias.remove(position);
				setImageChooseState(mImageMedias, mImageLayoutManager, 4);
				mZhaopianAdapter.notifyDataSetChanged();
			}
		});
		mZhaopianRv.setAdapter(mZhaopianAdapter);
	}

	private void showDialogChoose() {
		// Built once on first use and reused afterwards; both options only dismiss it.
		if (mDialogChoose == null) {
			mDialogChoose = new ChooseHeadIconDialog(this);
			mDialogChoose.setTitle("选择图片");
			mDialogChoose.setOnPhotoClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialogChoose.dismiss();
				}
			});
			mDialogChoose.setOnCameraClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialogChoose.dismiss();
				}
			});
		}
		mDialogChoose.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imageview2:
				// Clicks with this id come from the adapters' items. Any tag other than IMAGE_TAG,
				// such as VIDEO_TAG, selects the video picker, and the choice is stored so a later
				// 1234 result can repeat it.
				if (v.getTag().equals(IMAGE_TAG)) {
					ifChooseImage = true;
				} else {
					ifChooseImage = false;
				}
				if (ifChooseImage) {
					toChoosePhoto(REQUEST_SELECT_IMAGES_CODE);
				} else {
					toChooseVideo(REQUEST_SELECT_VIDEOS_CODE);
				}
				break;
			case R.id.assign_homework_submit_tv:
				// A title must be chosen before anything is uploaded.
				if (TextUtils.isEmpty(mChooseSubject)) {
					ToasUtil.showShort(R.string.please_shoose_course_evaluation);
					return;
				}
				// Earlier upload results are cleared so a second submission does not resend them.
				mImageUrls = null;
				mVideoUrl = null;
				mVoiceUrl = null;
				// Starts the chain at the first category with data, in the order images, video,
				// file, voice, and the Handler continues from there. With no attachments the
				// evaluation is sent straight away. Example: one photo and a recording lead to
				// uploadImages; imageWhat then finds no video or file and calls uploadVoiceFile;
				// voiceWhat then submits.
				if (mImageMedias.size() > 0) {
					uploadImages();
					return;
				}
				if (mVideoMedias.size() > 0) {
					uploadVideos();
					return;
				}
				if (!TextUtils.isEmpty(mChooseFilePath)) {
					uploadChooseFile();
					return;
				}
				if (mAudioFile != null && mAudioFile.exists()) {
					uploadVoiceFile();
					return;
				}
				toAssignHomework();
				break;
			case R.id.assign_homework_voice_icon:
				// Relies on mAudioFile being set; the Handler's 12561 case assigns it before
				// making this icon visible.
				showOperateVoiceWindow(this, mVoiceIv, mAudioFile.getAbsolutePath());
				break;
			case R.id.choose_file_iv:
				// toCheckFile runs here only when getFilePermission returns true;
				// onRequestPermissionsResult repeats the call for request code 1236 once the
				// permission is granted.
				if (PermissionUtils.getFilePermission(this)) {
					PermissionUtils.toCheckFile(this);
				}
				break;
		}
	}

	private void uploadImages() {
		// The last argument is the what code the Handler receives: 1 is imageWhat here, and the
		// methods below pass 4 for videoWhat, 2 for fileWhat and 3 for voiceWhat.
		ossUploadFile(false, true, "imgUrl", mImageMedias, mHandler, 1);
	}

	private void uploadVideos() {
		ossUploadFile(false, true, "", mVideoMedias, mHandler, 4);
	}

	private void uploadChooseFile() {
		// Wraps the single chosen path in a list because ossUploadFile takes a list.
		List<String> fileMedias = new ArrayList<>();
		fileMedias.add(mChooseFilePath);
		ossUploadFile(false, true, "", fileMedias, mHandler, 2);
	}

	private void uploadVoiceFile() {
		List<String> fileMedias = new ArrayList<>();
		fileMedias.add(mAudioFile.getAbsolutePath());
		// Unlike the other three uploads, the second boolean argument is false here.
		ossUploadFile(false, false, "", fileMedias, mHandler, 3);
	}

	/**
	 * Message codes for the upload chain. They must stay final with literal values because the
	 * Handler uses them as case labels, and each must equal the number passed to ossUploadFile.
	 */
	final int imageWhat = 0x01;
	final int fileWhat = 0x02;
	final int voiceWhat = 0x03;
	final int videoWhat = 0x04;
	final int assignSuccessWhat = 0x05;
	/**
	 * Created without a Looper argument, so it binds to the thread that constructs the activity,
	 * normally the main thread, which is why handleMessage can update views.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case imageWhat:
					// After images, the chain tries video, then the file, then the voice clip,
					// returning as soon as it starts one; it submits only when none is pending.
					mImageUrls = (String) msg.obj;
					if (mVideoMedias.size() > 0) {
						uploadVideos();
						return;
					}
					if (!TextUtils.isEmpty(mChooseFilePath)) {
						uploadChooseFile();
						return;
					}
					if (mAudioFile != null && mAudioFile.exists()) {
						uploadVoiceFile();
						return;
					}
					toAssignHomework();
					break;
				case fileWhat:
					// Only the voice clip can still be pending after the file step.
					mChooseFileUrl = (String) msg.obj;
					if (mAudioFile != null && mAudioFile.exists()) {
						uploadVoiceFile();
						return;
					}
					toAssignHomework();
					break;
				// Shows the message text and hides the loading indicator; the chain stops here and
				// nothing is submitted.
				case 291:
					ToasUtil.showShort(msg.obj.toString());
					hideLoadding();
					break;
				// the recorded audio file path arrives here
				case 12561:
					mAudioFile = new File(msg.obj.toString());
					if (mAudioFile.exists()) {
						mVoiceIv.setVisibility(View.VISIBLE);
					}
					break;
				case voiceWhat:
					// Voice is the last step, so its result always leads to submission.
					mVoiceUrl = (String) msg.obj;
					toAssignHomework();
					break;
				case videoWhat:
					// Video continues with the file and voice steps, since images were handled
					// before it.
					mVideoUrl = (String) msg.obj;
					if (!TextUtils.isEmpty(mChooseFilePath)) {
						uploadChooseFile();
						return;
					}
					if (mAudioFile != null && mAudioFile.exists()) {
						uploadVoiceFile();
						return;
					}
					toAssignHomework();
					break;
				case assignSuccessWhat:
					hideLoadding();
					ToasUtil.showShort(R.string.assign_homework_success);
					// msg.obj is posted as a sticky event, so subscribers that register later
					// still receive it.
					EventBus.getDefault().postSticky(msg.obj);
					finish();
					break;
				default:
					break;
			}
		}
	};

	private void getEvaluationTitle() {
		RetrofitFactory.getInstance().getEvaluationTitle("jxt/phone/getStudentCourseEvaluationTitle").compose(RxSchedulers.<StringListBaseModel>compose())
				.subscribe(new BaseObserver<StringListBaseModel>(this) {
					@Override
					protected void onHandleSuccess(StringListBaseModel model) {
						// Keeps the list only when it has entries; a null model or an empty list
						// leaves mTitleList null.
						if (model != null && model.getList() != null && model.getList().size() > 0) {
							mTitleList = model.getList();
						}
					}

					@Override
					protected void onHandleError(String msg) {
						super.onHandleError(msg);
					}

					@Override
					protected void onHandleComplete() {
						super.onHandleComplete();
						hideLoadding();
					}
				});
	}

	private void toAssignHomework() {
		// Drops a request identical to the last one sent, for example a second submit tap with the
		// same title and text. mCurrentSubject starts null, so the first submit with a chosen
		// title always passes.
		if (TextUtils.equals(mCurrentSubject, mChooseSubject) && TextUtils.equals(mCurrentContent, mContentEt.getText().toString())) {
			return;
		}
		// The values are recorded before the request starts, so identical repeats made while it is
		// still running are dropped as well.
		mCurrentSubject = mChooseSubject;
		mCurrentContent = mContentEt.getText().toString();
		showLoadding();
		RetrofitFactory.getInstance()
				.toSubmitCourseEvaluation(mStudentId, mStudentName, mTeacherId, mCurrentSubject, mCurrentContent, mImageUrls, mVoiceUrl, mChooseFileUrl, mVideoUrl)
				.compose(RxSchedulers.<Object>compose()).subscribe(new BaseObserver<Object>(this) {
			@Override
			protected void onHandleSuccess(Object object) {
				// On success the caller receives RESULT_OK and the screen closes.
				setResult(RESULT_OK);
				finish();
			}

			@Override
			protected void onHandleError(String msg) {
				super.onHandleError(msg);
				hideLoadding();
				// Clearing the last-sent pair lets the user retry the same title and text after a
				// failure.
				mCurrentSubject = "";
				mCurrentContent = "";
				ToasUtil.showLong(msg);
			}

			@Override
			protected void onHandleComplete() {
				super.onHandleComplete();
			}
		});
	}

	private void toChoosePhoto(int requestCode) {
		// Passing mImageMedias reopens the picker with the current selection, and the result
		// replaces the whole list in onActivityResult.
		ImagePicker.getInstance()
				.setTitle("选择照片")   //设置标题
				.onlyShowCamera(false)
				.showCamera(true)
				.showImage(true)
				.showVideo(false)
				.setSingleType(true)
				.setMaxCount(12)  //设置最大选择图片数目
				.setImagePaths(mImageMedias)  //保存上一次选择图片的状态
				.setImageLoader(new GlideLoader())  //设置自定义图片加载器
				.start(this, requestCode);
	}

	private void toChooseVideo(int requestCode) {
		// A maximum count of 1 means mVideoMedias holds at most one path after a result.
		ImagePicker.getInstance()
				.setTitle("选择视频")   //设置标题
				.onlyShowCamera(false)
				.showCamera(true)
				.showImage(false)
				.showVideo(true)
				.setSingleType(true)
				.setMaxCount(1)  //设置最大选择数目
				.setImagePaths(mVideoMedias)  //保存上一次选择的状态
				.setImageLoader(new GlideLoader())  //设置自定义图片加载器
				.start(this, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case REQUEST_SELECT_IMAGES_CODE:
				if (resultCode == RESULT_OK) {
					// The selection arrives under selectItems and replaces the previous list
					// rather than appending to it; the adapter is then notified because its list
					// changed in place.
					resetImagePicker();
					mImageMedias.clear();
					mImageMedias.addAll(data.getStringArrayListExtra("selectItems"));
					FileUtils.checkImageLegal(mImageMedias);
					setImageChooseState(mImageMedias, mImageLayoutManager, 4);
					mZhaopianAdapter.notifyDataSetChanged();
				}
				break;
			case REQUEST_SELECT_VIDEOS_CODE:
				if (resultCode == RESULT_OK) {
					resetImagePicker();
					mVideoMedias.clear();
					mVideoMedias.addAll(data.getStringArrayListExtra("selectItems"));
					setImageChooseState(mVideoMedias, mVideoLayoutManager, 4);
					mShipinAdapter.notifyDataSetChanged();
				}
				break;
			// file picker result
			case 1235:
				// Only the first picked file is used; an empty pick leaves the previous path and
				// file name untouched.
				if (PickerManager.getInstance().files.size() > 0) {
					File file = PickerManager.getInstance().files.get(0).getFile();
					mChooseFilePath = file.getAbsolutePath();
					mFileName.setText(file.getName());
				}
				break;
			// returning from the camera permission request
			case 1234:
				// Reopens whichever picker the last imageview2 click asked for; this case falls
				// through to default, which only breaks.
				if (ifChooseImage) {
					toChoosePhoto(REQUEST_SELECT_IMAGES_CODE);
				} else {
					toChooseVideo(REQUEST_SELECT_VIDEOS_CODE);
				}
			default:
				break;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Checks the length before reading index 0, so an empty result array, as Android returns
		// when the request is interrupted, does nothing.
		if (requestCode == 1236 && grantResults.length >= 1
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			PermissionUtils.toCheckFile(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The picker is reset on every resume as well as after each picker result.
		resetImagePicker();
	}

	private void showTitleDialog() {
		// mTitleList is null when the title request failed or returned nothing.
		if (mTitleList == null || mTitleList.size() == 0) {
			ToasUtil.showLong("表现内容获取失败，请稍后重试！");
			return;
		}
		// 加载 layout
		View contentView = LayoutInflater.from(this).inflate(R.layout.choose_class_popupwindow_layout, null);
		RecyclerView classRv = (RecyclerView) contentView.findViewById(R.id.choose_class_rv);
		int maxHeights[] = ScreenUtil.getScreenSize(this, false);
		// Height is 40dp per title, capped at half the screen height. Example: a screen height of
		// 1920 px and 3 px per dp give a cap of 960; 5 titles need 600 and get 600, while 10
		// titles need 1200 and get 960, so the list scrolls.
		int max = maxHeights[1] / 2;
		int height = max;
		if (mTitleList != null && mTitleList.size() > 0 && ScreenUtil.dp2px(this, 40) * mTitleList.size() < max) {
			height = ScreenUtil.dp2px(this, 40) * mTitleList.size();
		}
		// Element 0 of the size array sets the list width to half the screen width; the popup is
		// placed at a quarter of that width, which centers the half-width list.
		classRv.setLayoutParams(new LinearLayout.LayoutParams(maxHeights[0] / 2, height));
		// 初始化 PopupWindow 用于展示列表
		final PopupWindow switchClassDialog = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// 响应 PopupWindow 以外的区域点击事件
		switchClassDialog.setOutsideTouchable(true);
		// 设置 PopupWindow 的背景
		switchClassDialog.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// 展示 PopupWindow, 并设置位置
		int[] local = new int[2];
		// Places the popup directly below upLayout by adding its measured height to its top screen
		// coordinate.
		upLayout.getLocationOnScreen(local);
		switchClassDialog.showAtLocation(mTitleBar.getTitleTv(), Gravity.TOP | Gravity.LEFT, maxHeights[0] / 4, local[1] + upLayout.getMeasuredHeight());

		classRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		final CommonStringListAdapter adapter = new CommonStringListAdapter(this, mTitleList);
		classRv.setAdapter(adapter);
		adapter.setCommonStringListItemClickListener(new CommonStringListAdapter.CommonStringListItemClickListener() {
			@Override
			public void onStringItemClick(String title) {
				switchClassDialog.dismiss();
				// Tapping a title closes the popup and stores the title as the chosen subject that
				// submit requires.
				mChooseSubject = title;
				titleTv.setText(mChooseSubject);
			}
		});
	}
}

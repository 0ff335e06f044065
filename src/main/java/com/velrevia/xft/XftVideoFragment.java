/*
 * Shows one list row per camera in the shared HiDataValue.CameraList. A tap opens
 * VideoLocalActivity for that camera's uid if its local and online video folders hold any files,
 * and shows a toast otherwise. Before counting, files of 1024 bytes or less in those folders are
 * deleted, so both the tap check and the count shown in each row cover only larger files. The
 * fragment registers as an IO session listener on every camera in onCreate and unregisters in
 * onDestroy; each session state change is posted to mHandler, which redraws the list.
 */
package com.velrevia.xft;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velrevia.callback.ICameraIOSessionCallback;
import com.velrevia.control.HiCamera;
import com.velrevia.thecamhi.activity.VideoLocalActivity;
import com.velrevia.thecamhi.base.HiToast;
import com.velrevia.thecamhi.bean.HiDataValue;
import com.velrevia.thecamhi.bean.MyCamera;
import com.velrevia.thecamhi.main.HiFragment;

import io.dcloud.H52B115D0.R;

import java.io.File;

public class XftVideoFragment extends HiFragment implements
		ICameraIOSessionCallback {

	private View view;

	/**
	 * 文件列表
	 */
	private ListView picture_fragment_camera_list;

	/**
	 * 本地视频/历史视频标志
	 */
	private boolean mIsLocal = true;

	/**
	 * 文件列表的适配器
	 */
	private PictureListAdapter pictureAdapter;
	
	/**
	 * 连接状态信息
	 */
	private String[] mState;

	/**
	 * Registration covers only the cameras in the list at this point; a camera added later gets no
	 * listener from this fragment, and onDestroy unregisters from the list as it stands then.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		for (int i = 0; i < HiDataValue.CameraList.size(); i++) {
			MyCamera camera = HiDataValue.CameraList.get(i);
			camera.registerIOSessionListener(this);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		for (int i = 0; i < HiDataValue.CameraList.size(); i++) {
			MyCamera camera = HiDataValue.CameraList.get(i);
			camera.unregisterIOSessionListener(this);
		}
		// Drops queued refresh messages so none runs against the fragment after it is destroyed.
		if (null != mHandler)
			mHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_video_xft, null);
		// initView reads the view field, so it must follow the inflate.
		initView();
		return view;
	}

	private void initView() {
		picture_fragment_camera_list = (ListView) view.findViewById(R.id.video_fragment_camera_list);

		pictureAdapter = new PictureListAdapter(getActivity());

		picture_fragment_camera_list.setAdapter(pictureAdapter);

		picture_fragment_camera_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// arg2 is the row position and is used directly as an index into
						// CameraList, matching getItem; this holds only while the list order is
						// unchanged since the rows were drawn.
						MyCamera camera = HiDataValue.CameraList.get(arg2);
						Bundle bData = new Bundle();
						bData.putString("uid", camera.getUid());
						Intent mIntent = new Intent();
						mIntent.putExtras(bData);
						// getFileCount also deletes small files, so a tap can remove files from
						// disk even when it ends in the toast.
						if (getFileCount(camera.getUid()) > 0) {
							mIntent.setClass(getActivity(),
									VideoLocalActivity.class);
							startActivity(mIntent);
						} else {
							HiToast.showToast(getActivity(), getString(R.string.tips_no_file));
						}
					}
				});

		// Labels indexed by connection state in getView, which reads indexes 0 to 4, and index 2
		// for state -8.
		mState = getResources().getStringArray(R.array.connect_state);

	}

	/**
	 * Fades the list in from 10% to full opacity over 500 ms; setAnimation only attaches the
	 * animation, which plays when the list is next drawn.
	 */
	protected void startAnimation() {
		AlphaAnimation aa = new AlphaAnimation(0.1f, 1.0f);
		aa.setDuration(500);
		picture_fragment_camera_list.setAnimation(aa);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Redraws the rows so file counts and states reflect changes made while the fragment was
		// paused.
		pictureAdapter.notifyDataSetChanged();
	}

	/*
	 * 获取文件的个数
	 */
	private int getFileCount(String uid) {
		// Example: 3 files in the local folder and no online folder give 3 + 0 = 3; a folder that
		// is missing, or whose list() returns null, adds 0.
		String path1 = HiDataValue.LOCAL_VIDEO_PATH + uid + "/";
		String path2 = HiDataValue.ONLINE_VIDEO_PATH + uid + "/";
		File local = new File(path1);
		File online = new File(path2);
		// Runs before listing, so files of 1024 bytes or less are already gone and not counted.
		deleteUselessFile(local, online);
		String[] filePath1 = null;
		String[] filePath2 = null;
		if (local.exists())
			filePath1 = local.list();
		if (online.exists())
			filePath2 = online.list();
		return ((filePath1 == null) ? 0 : filePath1.length)
				+ ((filePath2 == null) ? 0 : filePath2.length);
	}

	/*
	 * 删除不大于1KB的无用文件
	 */
	private void deleteUselessFile(File local, File online) {
		// Only regular files are removed; subfolders are left and, in getFileCount, still count as
		// entries.
		if (local.isDirectory()) {
			if (local.listFiles().length > 0) {
				File[] filePath = local.listFiles();
				for (File file : filePath) {
					if (file.length() <= 1024 && file.isFile() && file.exists()) {
						file.delete();
					}
				}
			}
		}
		// Same deletion for the online folder, without the empty check; looping over an empty
		// array does nothing.
		if (online.isDirectory()) {
			File[] filePath = online.listFiles();
			for (File file : filePath) {
				if (file.length() <= 1024 && file.isFile() && file.exists()) {
					file.delete();
				}
			}
		}
	}

	/**
	 * 文件列表适配器
	 */
	protected class PictureListAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public PictureListAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		/**
		 * Rows mirror CameraList one to one, so a position is both the list index and the item id.
		 */
		public int getCount() {
			return HiDataValue.CameraList.size();
		}

		public Object getItem(int position) {
			return HiDataValue.CameraList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows are recycled through ViewHolder tags; a null camera gives a null view.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			MyCamera camera = HiDataValue.CameraList.get(position);
			if (camera == null) {
				return null;
			}
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.list_video_camera, null);
				holder = new ViewHolder();
				holder.txt_video_camera_nike = (TextView) convertView
						.findViewById(R.id.txt_video_camera_nike);
				holder.txt_video_camera_uid = (TextView) convertView
						.findViewById(R.id.txt_video_camera_uid);
				holder.txt_video_camera_state = (TextView) convertView
				.findViewById(R.id.txt_video_camera_state);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// mIsLocal starts true and is never assigned in this class, so rows take the else
			// branch: the state label is hidden and the uid shows the file count.
			if(!mIsLocal){
				holder.txt_video_camera_state.setVisibility(View.VISIBLE);
				// Codes 0 to 4 index mState directly. -8 gets the label at index 2 and the
				// connecting color, and any other code keeps the text and color left over from a
				// recycled row.
				if(camera.getConnectState() < 5 && camera.getConnectState() >= 0)
					holder.txt_video_camera_state.setText(mState[camera.getConnectState()]);
				int state = camera.getConnectState();
				if(state == -8){
					holder.txt_video_camera_state.setText(mState[2]);
				}
				switch (state) {
				case -8:
				case 1:
					holder.txt_video_camera_state.setTextColor(getResources().getColor(R.color.color_connecting));
					break;
				case 0:
					holder.txt_video_camera_state.setTextColor(getResources().getColor(R.color.color_disconnected));
					break;
					
				case 2:
					holder.txt_video_camera_state.setTextColor(getResources().getColor(R.color.color_connected));
					break;
					
				case 3:
					holder.txt_video_camera_state.setTextColor(getResources().getColor(R.color.color_pass_word));
					break;
					
				case 4:
					holder.txt_video_camera_state.setTextColor(getResources().getColor(R.color.color_login));
					break;
					
				default:
					break;
				}
			}else {
				holder.txt_video_camera_state.setVisibility(View.GONE);
			}
			String uid = camera.getUid();
			if (holder != null) {
				holder.txt_video_camera_nike.setText(camera.getNikeName());
				if (mIsLocal) {
					// getFileCount runs each time a row is drawn, deleting small files and listing
					// both folders on the UI thread.
					holder.txt_video_camera_uid.setText(uid + "("
							+ getFileCount(camera.getUid()) + ")");
				} else {
					holder.txt_video_camera_uid.setText(uid);
				}
			}
			return convertView;
		}

		public final class ViewHolder {
			public TextView txt_video_camera_nike;
			public TextView txt_video_camera_uid;
			public TextView txt_video_camera_state;
		}

	}

	

	/**
	 * IO control data is ignored; only session state changes affect this list.
	 */
	@Override
	public void receiveIOCtrlData(HiCamera camera, int avChannel, byte[] data,
			int type) {

	}

	/**
	 * Posts to mHandler instead of touching the list here, so the redraw runs on the handler's
	 * thread; resultCode and camera travel in the message, but the handler only redraws all rows.
	 */
	@Override
	public void receiveSessionState(HiCamera camera, int resultCode) {
		Message msg = Message.obtain();
		msg.what = MSG_REFRESH_STATE;
		msg.arg1 = resultCode;
		msg.obj = camera;
		mHandler.sendMessage(msg);
	}
	
	private static final int MSG_REFRESH_STATE = 0x90000001;

	/**
	 * No Looper argument, so it binds to the thread that constructs the fragment.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case MSG_REFRESH_STATE:
				if(pictureAdapter != null)
					pictureAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}

		}
	};
}

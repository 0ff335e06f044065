/*
 * Base activity that adds a public camera reference and a boolean flag, true by default, for
 * subclasses to share.
 */
package com.velrevia.xft;

import com.velrevia.thecamhi.bean.MyCamera;
import com.velrevia.thecamhi.main.HiActivity;

public class XftCameraBaseActivity extends HiActivity{

	public MyCamera mCamera;
	public boolean ifFinishDisconnect = true;

}

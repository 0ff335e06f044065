// Stands in for the Tencent IM UI kit's BaseActvity (sic; the kit is not served): the kit's
// screens' base, an AppCompat activity.
package com.tencent.qcloud.tim.uikit.base;

import android.support.v7.app.AppCompatActivity;

public class BaseActvity extends AppCompatActivity {
}

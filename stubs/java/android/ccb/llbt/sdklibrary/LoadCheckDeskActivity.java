/*
 * Stand-in for the China Construction Bank cashier SDK's LoadCheckDeskActivity. Payment can't be
 * had here: the cashier answers "unpaid" for the order (extra Py_Ordr_No) to the registered
 * callback and closes.
 */
package android.ccb.llbt.sdklibrary;

import android.app.Activity;
import android.ccb.llbt.sdklibrary.utils.PayResultCallback;
import android.os.Bundle;

public class LoadCheckDeskActivity extends Activity {
    private static PayResultCallback listener;

    public static void setListener(PayResultCallback callback) {
        listener = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String order = getIntent().getStringExtra("Py_Ordr_No");
        if (listener != null) {
            listener.getSDKResult("{\"SUCCESS\":\"false\",\"ORDERID\":\"" + (order == null ? "" : order)
                    + "\",\"ERRMSG\":\"unpaid\"}");
        }
        finish();
    }
}

/*
 * Stand-in for the China Construction Bank cashier SDK's PayResultCallback: receives the
 * cashier's result text.
 */
package android.ccb.llbt.sdklibrary.utils;

public interface PayResultCallback {
    void getSDKResult(String result);
}

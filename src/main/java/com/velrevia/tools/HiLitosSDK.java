/*
 * Wraps a set of native network and text routines behind Java entry points, and turns results
 * handed to the private litoscallback and public updatecallback methods into messages on a
 * Handler, so listeners hear about them on that Handler's thread. The request methods each start a
 * new thread that calls a native method and stores its return value in the shared field ret, then
 * return ret at once. handleMessage sends three of the four message codes to ILitosResult with a
 * kind number of 1, 2 or 3, and sends the fourth, an access point entry, to IOSAPListResult.
 * Listeners may be set in the constructor or replaced later with the two setters.
 */
package com.velrevia.tools;

import android.os.Handler;
import android.os.Message;

import com.velrevia.base.HiLog;

public class HiLitosSDK {

    /**
     * Message codes shared by the callback methods below and handleMessage; each code maps to one
     * branch there.
     */
    private static final int HANDLE_MESSAGE_RECVSer_RESULT = 0x10000002;
    private static final int HANDLE_MESSAGE_RECVHttp_RESULT = 0x10000001;
    private static final int HANDLE_MESSAGE_RECVHttp_SendRESULT = 0x10000003;
    private static final int HANDLE_MESSAGE_RECVHttp_RESULTB = 0x10000004;
    private ILitosResult iLitosResult;
    private HiLitosSDK.IOSAPListResult iosaplistResult;
    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that constructs
     * this object, and every listener call below runs on that thread. The second argument passed
     * to the listener tells the branches apart: 1 for a server result string, 2 for a request
     * result with two int values, 3 for a send result with no string.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            String reStr;
            switch (msg.what) {
                case HANDLE_MESSAGE_RECVSer_RESULT:
                    reStr = (String) msg.obj;
                    callbackLitosResult(reStr, 1, 0, 0);
                    break;
                case HANDLE_MESSAGE_RECVHttp_RESULT:
                    reStr = (String) msg.obj;
                    HiLog.e("HANDLE_MESSAGE_RECVHttp_RESULT:" + reStr, 1, 0);
                    callbackLitosResult(reStr, 2, msg.arg1, msg.arg2);
                    break;
                case HANDLE_MESSAGE_RECVHttp_SendRESULT:
                    HiLog.e("HANDLE_MESSAGE_RECVHttp_SendRESULT:" + msg.arg1 + "::::" + msg.arg2, 1, 0);
                    callbackLitosResult(null, 3, msg.arg1, msg.arg2);
                    break;
                case HANDLE_MESSAGE_RECVHttp_RESULTB:
                    // The payload is built by the six-argument litoscallback and reaches
                    // IOSAPListResult whole.
                    HiOSAPlistResult hiOSAPlistResult = (HiOSAPlistResult) msg.obj;
                    callbackosaplistResult(hiOSAPlistResult);
                    break;
            }

        }
    };

    public HiLitosSDK() {

    }

    public HiLitosSDK(ILitosResult iLitosResult) {
        this.iLitosResult = iLitosResult;
    }

    /**
     * Drops the entry silently when no IOSAPListResult has been set.
     */
    private void callbackosaplistResult(HiOSAPlistResult result) {
        if (iosaplistResult != null) {
            iosaplistResult.onReceiveOSAPlistResult(result);
        }
    }

    public void SetSearchResult(ILitosResult iLitosResult) {
        this.iLitosResult = iLitosResult;
    }

    public void SetOSAPListResult(HiLitosSDK.IOSAPListResult iosaplistResult) {
        this.iosaplistResult = iosaplistResult;
    }

    /**
     * Passes the kind code as the listener's second parameter and the two message ints as its
     * third and fourth, whatever those parameters are named; with no listener the result is
     * discarded.
     */
    private void callbackLitosResult(String result, int what, int arg1, int arg2) {
        if (iLitosResult != null) {
            iLitosResult.onReceiveLitosResult(result, what, arg1, arg2);
        }
    }

    /**
     * Shared by every request thread below: each thread writes its native return value here, and
     * the starting methods read it without waiting, so a caller gets whatever the field holds when
     * start() returns, 0 before any thread has written it.
     */
    int ret = 0;

    /**
     * Runs the native createServerSocket on a new thread so the caller does not block; the
     * returned int is ret as read right after start(), not necessarily this thread's result.
     */
    public int litoscreateServerSocket(final int currentPort) {
        Thread t_litosserver = new Thread(new Runnable() {

            @Override
            public void run() {
                ret = createServerSocket(currentPort);
            }
        });
        t_litosserver.start();
        return ret;
    }

    /**
     * Any exception from the native stop is caught and ignored, so callers get no sign of failure.
     */
    public void litosstopServerSocket() {
        try {
            stopServerSocket();
        } catch (Exception e) {

        }
    }

    /**
     * Same pattern as litoscreateServerSocket: the native Request runs on its own thread with the
     * given timeout in milliseconds and retry count.
     */
    public int HttpRequest(final String ip, final int port, final String param, final int recTimeOUtMS, final int recTryCount) {
        Thread t_httprequest = new Thread(new Runnable() {

            @Override
            public void run() {
                ret = Request(ip, port, param, recTimeOUtMS, recTryCount);
            }
        });
        t_httprequest.start();
        return ret;
    }

    /**
     * recCount is handed to the native call as its maxCount argument.
     */
    public int HttpRequestOsAPList(final String ip, final int port, final String param, final int recTimeOUtMS, final int recTryCount, final int recCount) {
        Thread t_httprequest = new Thread(new Runnable() {

            @Override
            public void run() {
                ret = RequestOsList(ip, port, param, recTimeOUtMS, recTryCount, recCount);
            }
        });
        t_httprequest.start();
        return ret;
    }

    /**
     * ssid and password go to the native call as raw bytes, so the caller chooses their encoding.
     */
    public int HttpRequestExt(final String ip, final int port, final String param, final byte[] ssid, final byte[] password, final int recTimeOUtMS, final int recTryCount) {
        Thread t_httprequest = new Thread(new Runnable() {

            @Override
            public void run() {
                ret = RequestExt(ip, port, param, ssid, password, recTimeOUtMS, recTryCount);
            }
        });
        t_httprequest.start();
        return ret;
    }

    /**
     * Unlike the request starters, this runs the native stop on the calling thread and returns its
     * result directly.
     */
    public int StopHttpRequest() {
        return  StopRequest();
	}

    /**
     * These three wrappers call their native counterparts on the calling thread and return the
     * result unchanged.
     */
    public int HiIsTextUTF8(byte[] bytes,int utflen)
    {
        return IsTextUTF8 (bytes, utflen);
    }

    public int HiGetUTF8Count(byte[] buff)
    {
        return GetUTF8Count (buff);
    }

    public int HiGetGBKCount(byte[] buff)
    {
        return GetGBKCount (buff);
    }

    public static native long HiWolWakeUpInit(String DeviceId);
    public static native long HiWolWakeUpDnit(long WakeupCamObj);
    public static native long HiWolWakeUpSendData(long WakeupCamObj);

    private native int GetGBKCount(byte[] buff);
    private native int GetUTF8Count(byte[] buff);
    private native int IsTextUTF8(byte[] bytes,int utflen);
    private native int createServerSocket(int currentPort);
    private native void stopServerSocket();
    private native int Request(String ip,int port,String param,int recTimeOUtMS,int recTryCount);
    private native int RequestExt(String ip, int port, String param, byte[] ssid, byte[] password, int recTimeOUtMS, int recTryCount);
    private native int StopRequest();
    public native int startupdateRequest(String devip,int port,String param,int recTimeOUtMS,int recTryCount,String camuid,String file);
    public native int stopupdateRequest();
    public native int startWriteUIDRequest(String devip,int port,String param,int recTimeOUtMS,int recTryCount,byte [] camuid);
    private native int RequestOsList(String ip,int port,String param,int recTimeOUtMS,int recTryCount,int maxCount);

    /**
     * Only logs its arguments; unlike the other overloads it posts nothing to the handler.
     */
    private void litoscallback(String enstring,String casstring,int tokenlen,String forderid,String token)
    {
        HiLog.e(enstring+":::"+casstring+":::"+tokenlen+":::"+forderid+":::"+token, 1, 0);
    }
    /**
     * Posts enstring with the RECVSer code, which reaches the listener as (enstring, 1, 0, 0);
     * enstringlen is only logged and forderid is not passed on.
     */
    private void litoscallback(String enstring,int enstringlen,String forderid)
    {

        HiLog.e(enstring+"::::"+enstringlen, 1, 0);
        Message m = handler.obtainMessage();
        m.what = HANDLE_MESSAGE_RECVSer_RESULT;
        m.obj = enstring;
        handler.sendMessage(m);
    }

    /**
     * Posts with the RECVHttp code, so the listener receives (enstring, 2, status, resend); for
     * example, status 3 and resend 1 give (enstring, 2, 3, 1). forderid is only logged.
     */
    private void litoscallback(String enstring,int enstringlen,int status,int resend,String forderid)
    {
        HiLog.e(enstring+":::"+enstringlen+":::"+status+":::"+resend+":::"+forderid, 1, 0);
        Message m = handler.obtainMessage();
        m.what = HANDLE_MESSAGE_RECVHttp_RESULT;
        m.obj = enstring;
        m.arg1 = status;
        m.arg2 = resend;
        handler.sendMessage(m);

    }

    /**
     * Copies the access point data into a HiOSAPlistResult on the calling thread before posting;
     * the ret argument becomes the entry's state field.
     */
    private void litoscallback(byte[] ssid, int ssidlen,int rssi,int auth,int type,int ret){
        HiLog.e(new String(ssid)+":::"+ssidlen+":::"+rssi+":::"+auth+":::"+type+":::"+ret+":::", 1, 0);
        Message m = handler.obtainMessage();
        m.what = HANDLE_MESSAGE_RECVHttp_RESULTB;
        m.obj = new HiOSAPlistResult(ssid,ssidlen,rssi,auth,type,ret);
        handler.sendMessage(m);
    }

    /**
     * Decodes with the platform default charset; null input gives null rather than an exception.
     */
    public static String byteArrayToStr(byte[] byteArray) {
        if (byteArray == null) {
            return null;
        }
        String str = new String(byteArray);
        return str;
    }

    /**
     * Reuses the RECVHttp code, so the listener sees (text, 2, left, 0), because arg2 is never set
     * and an obtained Message starts at 0. Bytes decoding to "ok" with left 5 give ("ok", 2, 5,
     * 0).
     */
    public void updatecallback( byte[] ret,int left)
    {
        HiLog.e(ret+":::"+left, 1, 0);
        Message m = handler.obtainMessage();
        m.what = HANDLE_MESSAGE_RECVHttp_RESULT;
        m.obj = byteArrayToStr(ret);
        m.arg1 = left;
        handler.sendMessage(m);
    }
    /**
     * The order is swapped: left goes to arg1 and ret to arg2, so the listener receives (null, 3,
     * left, ret); left 10 and ret 0 give (null, 3, 10, 0).
     */
    public void updatecallback( int ret,int left)
    {
        HiLog.e(left+":::"+ret, 1, 0);
        Message m = handler.obtainMessage();
        m.what = HANDLE_MESSAGE_RECVHttp_SendRESULT;
        m.arg1 = left;
        m.arg2 = ret;
        handler.sendMessage(m);
    }


    /**
     * Callback for kinds 1 to 3 from the handler; despite the names, the second argument holds the
     * kind code and the last two hold the message's arg1 and arg2.
     */
    public interface ILitosResult {
        public void onReceiveLitosResult(String res, int status, int what, int left);
    }

    /**
     * Receives one access point entry per call, on the handler's thread.
     */
    public interface IOSAPListResult{
        public void onReceiveOSAPlistResult(HiOSAPlistResult hiOSAPlistResult);
    }
    /**
     * Inner, non-static class, so it can only be created against a HiLitosSDK instance, as
     * litoscallback does.
     */
    public class HiOSAPlistResult {

        /**
         * Fixed 65-byte buffer; only the first ssidlen bytes are filled and the rest stay zero.
         */
        public byte[] ssid = new byte[65];

        public int ssidlen;

        public int rssi;

        public int auth;

        public int type;

        /**
         * Holds the ret value passed to the six-argument litoscallback.
         */
        public int state;

        /**
         * Copies ssidlen bytes from ssid; arraycopy throws IndexOutOfBoundsException if ssidlen is
         * negative or exceeds 65 or the length of ssid.
         */
        public HiOSAPlistResult(byte[] ssid,int ssidlen,int rssi,int auth,int type,int state) {
            System.arraycopy(ssid, 0, this.ssid, 0, ssidlen);
            this.ssidlen = ssidlen;
            this.rssi = rssi;
            this.auth = auth;
            this.type = type;
            this.state = state;
        }

    }
}

// Stand-in for the Huawei HMS Agent (com.huawei.android.hms.agent), not served by any registry.
package com.huawei.android.hms.agent.push.handler;

public interface GetTokenHandler {
    /** rtnCode 0 means the token request was accepted. */
    void onResult(int rtnCode);
}

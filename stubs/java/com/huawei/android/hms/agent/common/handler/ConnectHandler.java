// Stand-in for the Huawei HMS Agent (com.huawei.android.hms.agent), not served by any registry.
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    /** rst 0 means connected. */
    void onConnect(int rst);
}

// Stands in for the Tencent IM UI kit's ThreadHelper (the kit is not served): a worker thread pool.
package com.tencent.qcloud.tim.uikit.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public enum ThreadHelper {
    INST;

    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}

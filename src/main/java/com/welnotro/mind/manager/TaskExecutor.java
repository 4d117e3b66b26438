/*
 * A shared thread pool that is created lazily: the holder class is initialized on the first
 * getInstance call, and JVM class initialization makes that creation thread-safe.
 */
package com.welnotro.mind.manager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor extends ThreadPoolExecutor {

    public static TaskExecutor getInstance(){
        return ExecutorHolder.INSTANCE;
    }

    private TaskExecutor() {
        // On a 4-core device this gives 8 core threads. Up to 40 threads run only once the
        // 1000-slot queue is full, and after that execute throws RejectedExecutionException.
        super(Runtime.getRuntime().availableProcessors() * 2, Runtime.getRuntime().availableProcessors() * 10, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(1000), new AbortPolicy());
    }

    private static class ExecutorHolder {
        private static final TaskExecutor INSTANCE = new TaskExecutor();
    }
}

// Replacement for heaven7's java-pc-schedulers (not served here): only what this app calls, written from its callers.
package com.heaven7.java.pc.schedulers;

import com.heaven7.java.base.util.Scheduler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class Schedulers {
    private static final Scheduler IO = create(8);
    private static final Scheduler COMPUTE = create(Math.max(2, Runtime.getRuntime().availableProcessors()));

    public static Scheduler io() {
        return IO;
    }
    public static Scheduler compute() {
        return COMPUTE;
    }
    private static Scheduler create(int threads) {
        ScheduledThreadPoolExecutor s = new ScheduledThreadPoolExecutor(threads, r -> {
            Thread t = Executors.defaultThreadFactory().newThread(r);
            t.setDaemon(true);
            return t;
        });
        s.setRemoveOnCancelPolicy(true);
        return new Scheduler(s);
    }
}

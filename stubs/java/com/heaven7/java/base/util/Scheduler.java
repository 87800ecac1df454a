// Replacement for heaven7's java-base (not served here): only what this app calls, written from its callers.
package com.heaven7.java.base.util;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Runs tasks on a thread pool; see com.heaven7.java.pc.schedulers.Schedulers. */
public class Scheduler {
    private final ScheduledExecutorService mService;

    public Scheduler(ScheduledExecutorService service) {
        this.mService = service;
    }
    public Worker newWorker() {
        return new Worker();
    }

    public class Worker {
        public Disposable schedule(Runnable task) {
            return scheduleDelay(task, 0, TimeUnit.MILLISECONDS);
        }
        public Disposable scheduleDelay(Runnable task, long delay, TimeUnit unit) {
            final ScheduledFuture<?> f = mService.schedule(task, delay, unit);
            return () -> f.cancel(true);
        }
    }
}

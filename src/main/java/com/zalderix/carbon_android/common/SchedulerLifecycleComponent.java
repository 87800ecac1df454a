/*
 * Schedules tasks on io or compute workers and keeps weak references to their Disposables so it
 * can cancel them later. Tasks given a tag are stored as MarkWeakRef entries and can be cancelled
 * by tag. A lifecycle event of 32 disposes every entry that is still reachable. The list is
 * created on first schedule, so both disposal paths must cope with it being null.
 */
package com.zalderix.carbon_android.common;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.heaven7.android.component.lifecycle.LifeCycleComponent;
import com.heaven7.android.component.lifecycle.LifeCycleComponent2;
import com.heaven7.java.base.util.Disposable;
import com.heaven7.java.base.util.Predicates;
import com.heaven7.java.base.util.Scheduler;
import com.heaven7.java.pc.schedulers.Schedulers;
import com.heaven7.java.visitor.FireVisitor;
import com.heaven7.java.visitor.collection.VisitServices;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class SchedulerLifecycleComponent implements LifeCycleComponent , LifeCycleComponent2{

    /**
     * Weak references let a Disposable be collected. get() then returns null, and both disposal
     * paths skip that entry.
     */
    private List<WeakReference<Disposable>> list;

    /**
     * schedule in worker of the scheduler with runnable task.
     * @param scheduler the scheduler to schedule task. e.g. Schedulers.io().
     * @param runnable the task to run in scheduler
     */
    public void schedule(Scheduler scheduler, Runnable runnable) {
        ensureNotNull();
        list.add(new WeakReference<>(scheduler.newWorker().schedule(runnable)));
    }
    public void schedule(Scheduler scheduler, Runnable runnable, Object tag) {
        ensureNotNull();
        // Each call takes a new worker from the scheduler, and the tag stays attached to the
        // returned Disposable.
        list.add(new MarkWeakRef(scheduler.newWorker().schedule(runnable) , tag));
    }

    public void scheduleIo(Runnable runnable, Object tag) {
        schedule(Schedulers.io(), runnable, tag);
    }
    public void scheduleCompute(Runnable runnable, Object tag) {
        schedule(Schedulers.compute(), runnable, tag);
    }
    public void scheduleIo(Runnable runnable) {
        schedule(Schedulers.io(), runnable);
    }
    public void scheduleCompute(Runnable runnable) {
        schedule(Schedulers.compute(), runnable);
    }

    /**
     * schedule in worker of the scheduler with runnable task
     *
     * @param scheduler the scheduler to schedule task. e.g. Schedulers.io().
     * @param runnable  the task to run in scheduler
     * @param delay     the delay with milli seconds
     */
    public void scheduleDelay(Scheduler scheduler, Runnable runnable, long delay) {
        ensureNotNull();
        // Delays are always in milliseconds. Delayed tasks are stored untagged, so only the
        // lifecycle event cancels them.
        list.add(new WeakReference<>(scheduler.newWorker().scheduleDelay(runnable, delay, TimeUnit.MILLISECONDS)));
    }
    public void scheduleIoDelay(Runnable runnable, long delay) {
        scheduleDelay(Schedulers.io(), runnable, delay);
    }
    public void scheduleComputeDelay(Runnable runnable, long delay) {
        scheduleDelay(Schedulers.compute(), runnable, delay);
    }

    /**
     * Untagged entries are skipped. Scheduling tags "a", "b", "a" and calling disposeAll("a")
     * disposes and removes the first and third entries. equals is called on each stored tag, so
     * stored tags are expected to be non-null.
     */
    public void disposeAll(Object tag) {
        if (list == null) {
            return;
        }
        Iterator<WeakReference<Disposable>> it = list.iterator();
        while (it.hasNext()) {
            WeakReference<Disposable> ref = it.next();
            if(ref instanceof MarkWeakRef){
                MarkWeakRef mr = (MarkWeakRef) ref;
                if(mr.tag.equals(tag)){
                    mr.dispose();
                    it.remove();
                }
            }
        }
    }
    private void ensureNotNull() {
        if (list == null) {
            // Initial capacity of 3. The list is never shrunk except by tag removal.
            list = new ArrayList<>(3);
        }
    }
    @Override
    public void onLifeCycle(Context context, int event) {
        // event is an int, so Java picks the private disposeAll(int) overload here, not
        // disposeAll(Object).
        disposeAll(event);
    }
    @Override
    public void onLifeCycle(LifecycleOwner activity, int event) {
        disposeAll(event);
    }
    private void disposeAll(int event) {
        // Only event value 32 triggers disposal. Entries are disposed but not removed from the
        // list.
        if (event == 32) {
            if (!Predicates.isEmpty(list)) {
                VisitServices.from(list).fire(new FireVisitor<WeakReference<Disposable>>() {
                    @Override
                    public Boolean visit(WeakReference<Disposable> ref, Object param) {
                        Disposable disposable = ref.get();
                        if (disposable != null) {
                            disposable.dispose();
                        }
                        return null;
                    }
                });
            }
        }
    }
    /**
     * A weak reference that also carries the tag given at scheduling, so disposeAll(Object) can
     * match it.
     */
    private static class MarkWeakRef extends WeakReference<Disposable>{
          final Object tag;

           MarkWeakRef(Disposable disposable, Object tag) {
               super(disposable);
               this.tag = tag;
           }
          void dispose(){
              Disposable disposable = get();
              if (disposable != null) {
                  disposable.dispose();
              }
          }
    }

}

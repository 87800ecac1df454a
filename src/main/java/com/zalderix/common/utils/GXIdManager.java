package com.zalderix.common.utils;

import android.content.Context;
import android.os.Environment;

import com.heaven7.core.util.Logger;
import com.heaven7.java.base.util.FileUtils;
import com.heaven7.java.base.util.IOUtils;
import com.heaven7.java.pc.schedulers.Schedulers;

import java.io.File;
import java.io.FileReader;
import java.util.UUID;

/**
 *-->>设备号统一生成器. <br>
 */
public final class GXIdManager {
    private static final String TAG = "GXIdManager";
    /**
     * -->>极简式设备号. null: 未同步, "": 正在同步.
     */
    private static volatile String sDid;

    private static volatile  Runnable sNext;


    /**
     * @param context the context
     */
    public static void syncDId(Context context) {
        syncDId(context, null);
    }

    /**
     * @param context the context
     * @param next the task to run once the did is synced
     */
    public static synchronized void syncDId(final Context context, Runnable next) {
        //已经存在
        if(sDid != null){
            // Once synced, next runs at once on the caller's thread. During a sync it is queued
            // and later runs on the worker thread.
            if(!sDid.isEmpty()){
                if(next != null){
                    next.run();
                }
            }else {
                setNextTask(next);
            }
            return;
        }

        Logger.w(TAG, "getDid", "syncDId start------------- >.");
        // Marking the sync as running before the worker starts makes later calls queue their task
        // instead of starting a second sync. The worker then replaces the marker with the real id.
        sDid = "";//标记正在同步
        setNextTask(next);

        final File sdFile = new File(Environment.getExternalStorageDirectory()+"/gx_wl/did.db");
        final File internalFile = new File(context.getCacheDir(), "did.db");

        // Creates the gx_wl directory so writing did.db under it can succeed.
        sdFile.getParentFile().mkdirs();
        Schedulers.io().newWorker().schedule(new Runnable() {
            @Override
            public void run() {
                String did;
                // The external copy wins when both files exist. Whichever single copy can be read is
                // written to the other location, so both end up with the same id. A copy that can't
                // be read (e.g. no storage access) counts as missing.
                if (sdFile.canRead()) {
                    if(internalFile.exists()) {
                        did = readFile(sdFile);
                    }else {
                        //sd卡读取, 并写入内部
                        did = readFile(sdFile);
                        FileUtils.writeTo(internalFile, did);
                    }
                } else {
                    if (internalFile.canRead()) {
                        //内部读取, 复制写入sd卡
                        did = readFile(internalFile);
                        FileUtils.writeTo(sdFile, did);
                    } else {//新生成
                        Logger.w(TAG, "syncDId", "id not exist. will auto generate.");

                        // A new random id is made only when neither file exists, and it is stored
                        // in both places.
                        did = UUID.randomUUID().toString();
                        //写入sd卡, 内部.
                        FileUtils.writeTo(sdFile, did);
                        FileUtils.writeTo(internalFile, did);
                    }
                }
                Runnable next;
                // Under the lock of syncDId and setNextTask, so a task queued after a caller saw the
                // marker is either taken here or finds the id and runs at once.
                synchronized (GXIdManager.class) {
                    sDid = did;
                    next = sNext;
                    sNext = null;
                }
                Logger.w(TAG, "getDid", "syncDId end------------- >.");
                // Queued tasks run once, after sDid holds the id, so getDid() returns it inside
                // them.
                if(next != null){
                    next.run();
                }
                EventBusHelper.postEvent(4);
            }
        });
    }

    /**
     * get did. need call syncDId() before call this.
     *
     * @return the did. null if syncDId() not called or the sync is not done yet.
     */
    public static String getDid(){
        if(sDid == null) {
            Logger.w(TAG, "getDid", "did not sync, have you called syncDId()?.");
            return null;
        }else if(sDid.equals("")){
            Logger.w(TAG, "getDid", "did is doing sync, please wait.");
            return null;
        }
        return sDid;
    }

    /**
     * Synchronized so that concurrent callers chain their tasks instead of overwriting each other.
     * Earlier tasks run first, and a null task is skipped when the chain runs.
     */
    private static synchronized void setNextTask(Runnable next){
        if(sNext != null){
            sNext = new TwoRunnable(sNext, next);
        }else{
            sNext = next;
        }
    }

    private static String readFile(File file) {
        FileReader reader = null;
        try {
            reader = new FileReader(file);
            return IOUtils.readString(reader);
        } catch (Exception e) {
            e.printStackTrace();
            // Any read error gives null.
            return null;
        } finally {
            IOUtils.closeQuietly(reader);
        }
    }

    /**
     * get the current did, or "did-unknown" if syncDId() was not called. see {@link #syncDId(Context)}
     */
    public static String getDeviceId() {
        // During a sync this returns the empty marker, while getDid() returns null.
        if (sDid != null) {
            return sDid;
        }
        return "did-unknown";
    }
    private static class TwoRunnable implements Runnable{
        final Runnable base;
        final Runnable base2;

        public TwoRunnable(Runnable base, Runnable base2) {
            this.base = base;
            this.base2 = base2;
        }

        @Override
        public void run() {
            if(base != null){
                base.run();
            }
            if(base2 != null){
                base2.run();
            }
        }
    }
}

/*
 * Installs itself as the process-wide handler for uncaught exceptions, writes a report of the
 * crash to a compressed file, shows a toast, then closes all activities and kills the process.
 * init must run first, since it stores the Context used for package info, device id and file paths
 * and keeps the previous handler. uncaughtException calls handleException, which calls
 * writeExceptionLog, which builds the report text and hands it to writefile before starting the
 * toast thread.
 */
package com.zalmevik.hiphone.shopping.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.zalmevik.hitv.logging.HiLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.zip.GZIPOutputStream;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录错误日志
 * 
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Set by init; every later step reads it, so a crash before init fails inside the handler
     * itself.
     */
    private Context mContext;
    private static CrashHandler mCrashHandler;
    // 保存系统默认的 UncaughtException 处理类
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    };

    /** 获取 CrashHandler 的实例 */
    public static CrashHandler getInstance() {
        // Lazily creates the single instance on first call; later calls return the same object.
        if (mCrashHandler == null)
            mCrashHandler = new CrashHandler();
        return mCrashHandler;
    }

    /** 初始化,在程序启动时候就可以调用 */
    public void init(Context context) {
        mContext = context;
        // Saves the previous handler before replacing it, so it can still be called for exceptions
        // this class does not handle.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        // handleException returns false only for a null throwable, so the previous handler runs
        // only in that case; every non-null exception goes to the else branch and ends the
        // process.
        if (!handleException(ex) && null != mDefaultHandler) {
            HiLog.i("--dev7a--系统默认的异常处理器来处理异常-- ");
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            // Sleep 来让线程停止一会是为了显示Toast信息给用户，然后Kill程序
            HiLog.i("--dev7a-- 自定义异常处理器--");
            try {
                // The 3000 ms pause gives the toast thread started in writeExceptionLog time to
                // show its message before the process is killed.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                HiLog.i("--dev7--Error--");
            }

            // Finishes open activities before killProcess so they do not stay on the stack;
            // System.exit after it is reached only if the kill does not end the process at once.
            HiPhoneApplication.sApp.finishAll();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        HiLog.i("--dev7a--handleException 1mf2--");
        ex.printStackTrace();
        writeExceptionLog(ex);
        return true;
    }

    // 将异常信息日志写入文件
    private void writeExceptionLog(Throwable ex) {

        // 获取异常的信息
        String exceptiontype = ex.toString();

        //获取异常消息
        Writer result = new StringWriter();//异常信息
        PrintWriter printWriter = new PrintWriter(result);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        int count = 0;
        // Walks the cause chain and prints each cause again in full; the count limit stops after
        // at most 1001 causes, so a chain that loops back on itself cannot spin forever.
        while (cause != null && count <= 1000) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
            count++;
        }
        printWriter.close();
        // Holds the full trace text of the exception plus each printed cause.
        String exceptionmsg = result.toString();
        //获取异常时间
        long exceptiontime = System.currentTimeMillis()/1000;

        //获取应用版本信息
        PackageInfo pInfo = null;
        try{
            // Package info supplies versionName and versionCode for the report.
            pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        }catch(PackageManager.NameNotFoundException e){
            e.printStackTrace();
            
        }
        String versionname = pInfo.versionName;  
        int versionCode = pInfo.versionCode;
        
        String deviceid = DeviceConfig.getDeviceId(mContext);
        
        //获取手机版本信息
        String androidVersion =  String.valueOf(Build.VERSION.SDK_INT);
        
        //创建informationlog
        String exceptionLog = "exceptiontype:"+exceptiontype+","
                              +"exceptionmsg:"+exceptionmsg+","
                              +"exceptiontime:"+exceptiontime+","
                              +"versionname:"+versionname+","
                              +"versioncode:"+versionCode+","
                              +"deviceid:"+deviceid+","
                              +"androidversion:"+androidVersion;
        // The report is one line of key:value pairs joined by commas, for example
        // exceptiontype:...,exceptiontime:1700000000,versioncode:12; the time is in seconds since
        // the epoch.
        HiLog.e("--dev7a--exceptionLog is "+exceptionLog);
        //将内容写入文件中
        
        writefile(exceptionLog);
        
        // Runs on its own looper thread, because the thread that created this instance may be
        // the one blocked in uncaughtException.
        new Thread(new Runnable() {

            @Override
            public void run() {
               Looper.prepare();
               Utils.showToast(mContext, "聚享购停止运行");
               Looper.loop();
            }
       }).start();
    }

    private void writefile(String str) {
        // 生成目标文件路径
        File outFile = null;
        // The file goes under the app's private files directory in a backup subfolder.
        String backupfilePath = mContext.getFilesDir().getAbsolutePath()+"/backup/";
        outFile = Utils.getFilePath(backupfilePath, "exceptionLog.gz");
        GZIPOutputStream fos;
        try {
            // FileOutputStream is opened without append, so each crash overwrites exceptionLog.gz
            // and only the latest report is kept.
            fos = new GZIPOutputStream(new FileOutputStream(outFile));
            OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");
            osw.write(str);
            osw.flush();
            // Closing the writer also closes the GZIP stream, which writes the gzip trailer;
            // without it the file would not be a complete gzip archive.
            osw.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}

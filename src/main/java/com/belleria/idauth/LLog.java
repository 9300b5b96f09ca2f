/*
 * Routes every message to the native log method, so output goes wherever the native side sends it.
 * setLogFileName, setSDPath and clearLogCache configure that output. Each level method maps to an
 * android.util.Log priority constant. The Throwable overloads append the stack trace to the
 * message text before logging.
 */
package com.belleria.idauth;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class LLog {
    static {
        System.loadLibrary("zqzn_idauth");
    }
    /**
     * Only exceptions are swallowed; an Error such as UnsatisfiedLinkError from the native call
     * still propagates.
     */
    public static void  a(String tag, String logs){
        try{
            log(Log.ASSERT, tag, logs);
        }catch (java.lang.Exception e){
        }
    }

    public static void  a(String tag, String logs,Throwable tr){
        log(Log.ASSERT, tag, logs, tr);
    }

    /**
     * This is the one single-message method that swallows UnsatisfiedLinkError; any other
     * exception propagates.
     */
    public static void  d(String tag, String logs){
        try{
            log(Log.DEBUG, tag, logs);
        }catch (java.lang.UnsatisfiedLinkError e){
        }
    }

    public static void  d(String tag, String logs,Throwable tr){
        log(Log.DEBUG, tag, logs, tr);
    }

    public static void  e(String tag, String logs){
        try{
            log(Log.ERROR, tag, logs);
        }catch (java.lang.Exception e){
        }
    }

    public static void  e(String tag, String logs,Throwable tr){
        log(Log.ERROR, tag, logs, tr);
    }

    public static void  i(String tag, String logs){
        try{
            log(Log.INFO, tag, logs);
        }catch (java.lang.Exception e){
        }
    }

    public static void  i(String tag, String logs,Throwable tr){
        log(Log.INFO, tag, logs, tr);
    }

    public static void  w(String tag, String logs){
        try{
            log(Log.WARN, tag, logs);
        }catch (java.lang.Exception e){
        }
    }

    public static void  w(String tag, String logs,Throwable tr){
        log(Log.WARN, tag, logs, tr);
    }

    public static void  v(String tag, String logs){
        try{
            log(Log.VERBOSE, tag, logs);
        }catch (java.lang.Exception e){
        }
    }

    public static void  v(String tag, String logs,Throwable tr){
        log(Log.VERBOSE, tag, logs, tr);
    }

    /**
     * tr must be non-null, because its stack trace is printed without a check; the combined text
     * then goes through the three-argument native log.
     */
    public static void log(int level, String tag, String logs, Throwable tr) {
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        printWriter.append(logs);
        tr.printStackTrace(printWriter);
        try {
            LLog.log(level, tag, writer.toString());
        }catch (java.lang.Exception e){
        }
    }



    public static native void setLogFileName(String name,boolean freeSpace);
    public static native void clearLogCache();
    public static native void setSDPath(String path);
    public static native void log(int level, String tag, String logs);
}

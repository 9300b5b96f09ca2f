package com.torvatro.cobank.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that holds its owner weakly and hands each message to its listener while
 * the owner lives.
 */
public class MyHandler<T> extends Handler {

    public interface OnHandlerListener {
        void handlerMessage(Message msg);
    }

    private final WeakReference<T> owner;
    private OnHandlerListener listener;

    public MyHandler(T owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
    }

    public void setOnHandlerListener(OnHandlerListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        if (owner.get() != null && listener != null) {
            listener.handlerMessage(msg);
        }
    }
}

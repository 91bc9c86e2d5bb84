/*
 * Counts down whole seconds: start stores the count and launches a thread that posts a message
 * every 1000 ms to a Handler, which decrements the count and reports reading or end to the
 * listener. The count is volatile because the sleeping thread reads it while the Handler's thread
 * writes it.
 */
package com.welterix.utils;

import android.os.Handler;
import android.os.Message;

public class SecondReadingUtils {
    private volatile int recLen=0;
    private final int TIME_HANDLER=1;
    private Handler handler;
    private Thread thread;
    private OnSecondReadingListener listener;
    public void setListener(OnSecondReadingListener listener){
        this.listener=listener;
    }

    public SecondReadingUtils(){
        // The no-argument Handler binds to the constructing thread's Looper, so construct this on
        // a thread that has one; callbacks run there.
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The thread may post one tick after the count reaches 0, as it checks before the
                // Handler decrements; recLen>0 drops it. With start(2), reading(1) comes at 1 s
                // and end() at 2 s.
                if(msg.what==TIME_HANDLER&&recLen>0){
                    recLen--;
                    if(recLen>0){
                        listener.reading(recLen);
                    }else{
                        listener.end();
                    }
                }
            }
        };
    }

    public void start(int second){
        recLen=second;
        thread=new Thread(new MyThread());
        thread.start();
        // listener is called without a null check, so setListener must come before start.
        listener.start();
    }

    public interface OnSecondReadingListener{
        void start();
        void reading(int second);
        void end();
    }

    public class MyThread implements Runnable {
        @Override
        public void run() {
            while (recLen > 0) {
                try {
                    Thread.sleep(1000);// 线程暂停1秒，单位毫秒
                    Message message = new Message();
                    message.what = TIME_HANDLER;
                    handler.sendMessage(message);// 发送消息
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

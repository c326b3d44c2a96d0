/*
 * A lazily created singleton that queues float-screen messages and shows them one at a time. The
 * head stays in the queue while it is displayed. Its completion callback removes it and starts the
 * next, so the chain runs until the queue is empty. Only an add into an empty queue restarts it.
 */
package com.obnotro.app.room.room.float_screen;

import com.dallavan.match.message.pojo.ComFloatBean;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class FloatScreenManager {

    public static final String TAG = "FloatScreenManager";
    private int MAX_SIZE = 30;

    // 浮屏队列
    private BlockingQueue<ComFloatData> comFloatQueue = new LinkedBlockingQueue<>();

    private FloatScreenManager() {

    }

    public static FloatScreenManager getInstance() {
        return FloatScreenManagerHolder.INSTANCE;
    }

    public static final class FloatScreenManagerHolder {
        private static FloatScreenManager INSTANCE = new FloatScreenManager();

        private FloatScreenManagerHolder() {
        }
    }

    public synchronized void addComFloat2Queue(List<ComFloatBean> msgList) {
        try {
            // This is measured before adding, so only a batch arriving into an empty queue starts
            // the display chain. Later batches wait behind the running head.
            boolean isFirstAdd = comFloatQueue.size() == 0;
            // 新消息入队，队列已满时丢弃新消息
            if (null != msgList && msgList.size() > 0) {
                for (ComFloatBean data : msgList) {
                    // MAX_SIZE * 5 caps the queue at 150 entries, and messages beyond that are
                    // dropped. LinkedBlockingQueue here has no bound of its own.
                    if (comFloatQueue.size() < MAX_SIZE * 5) {
                        comFloatQueue.put(new ComFloatData(data));
                    }
                }
            }

            // 队列原本为空时才开始显示
            if (isFirstAdd) {
                ComFloatData peek = comFloatQueue.peek();// 队首数据
                if (peek != null) {
                    showComFloat(peek);
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /*
     * 显示队首数据，结束后移除并显示下一条
     */
    private synchronized void showComFloat(ComFloatData peek) {

        // A null head or one already being shown is skipped.
        if (peek == null || peek.isShowedCom) {
            return;
        }

        peek.showScreen(new Runnable() {
            @Override
            public void run() {
                try {
                    // The flag is cleared and the head polled before peeking, so the next call
                    // sees the following entry.
                    peek.isShowedCom = false;
                    comFloatQueue.poll();// 移除已显示的队首
                    //显示下一个
                    ComFloatData data = comFloatQueue.peek();
                    showComFloat(data);
                } catch (Exception e) {
                    //捕获异常防止崩溃
                    e.printStackTrace();
                }
            }
        });
    }

}

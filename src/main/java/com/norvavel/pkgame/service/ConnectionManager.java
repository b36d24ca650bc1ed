/*
 * Turns Resource requests into tasks and runs them on two background threads, started when
 * getInstance first builds the single instance. addTask appends each non-null Resource to the
 * shared Vector. A producer loop takes the oldest entry every 200 ms, picks a task class from the
 * resource type, attaches a connection from ProtocolManager where one is needed, and puts the task
 * into the Queue. A consumer loop takes tasks from that Queue, runs each one on its own thread one
 * after another, and calls release once run has returned or thrown.
 */
package com.norvavel.pkgame.service;

import android.util.Log;

import com.norvavel.pkgame.Apis;
import com.norvavel.pkgame.service.net.AbstractConnection;
import com.norvavel.pkgame.service.net.Resource;
import com.norvavel.pkgame.service.op.DownloadTask;
import com.norvavel.pkgame.service.op.EduRemoteTask;
import com.norvavel.pkgame.service.op.OpenTask;

import java.util.Vector;

/**
 * 连接管理器
 * 
 * @Description <p>
 *              1,单例模式<br>
 *              2,从Resource构造Task对象<br>
 *              3,任务维护队列<br>
 *              4,启动所有任务<br>
 */
public class ConnectionManager {
    /**
     * Tag for every log line written by the producer and consumer loops.
     */
    public static final String TAG = "MobileEduApplication";
    public static final String PROXY_IP = "10.0.0.172";
    private static ConnectionManager instance;

    /**
     * Created lazily on the first call; because the constructor starts the worker threads, that
     * first call also starts the producer and consumer loops.
     */
    public static ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    /** 数据资源堆栈 **/
    final Vector stack = new Vector();
    /** 任务消费队列 **/
    Queue queue = new Queue();

    /**
     * Private so that instances come only from getInstance; each construction would start another
     * pair of endless loops.
     */
    private ConnectionManager() {
        init();
    }

    // ***********************************************************************************************//
    // ****************************************Private Method*****************************************//
    // ***********************************************************************************************//
    /**
     * 获取Connection<br>
     * 
     * @param protocol
     * @return connection
     */
    final AbstractConnection getAdapterConnection(int protocol) {
        // ProtocolManager returns a new HttpConnection only for ProtocolManager.HTTP; for any
        // other protocol value the task receives null.
        return ProtocolManager.getConnection(protocol);
    }

    private void init() {
        // Both threads run endless loops for the life of the process, so init must run once per
        // instance.
        new Thread(productThread).start();
        new Thread(consumeThread).start();
    }

    /**
     * Producer loop: moves Resources from the Vector into the Queue as tasks.
     */
    private Runnable productThread = new Runnable() { // 消费生产者--将Resource转成Task
        @SuppressWarnings("unchecked")
        public void run() {
            while (true) {
                try {
                    Resource resource = null;
                    if (!stack.isEmpty()) {
                        // Removing index 0 takes the oldest resource, so resources become tasks in
                        // the order addTask received them.
                        resource = (Resource) stack.remove(0);
                    }
                    // A resource whose type matches none of the branches below is dropped without
                    // being queued or logged.
                    if (resource != null) {
                        // REMOTE is the default type set by MobileEduService.addTask, so most
                        // remote requests take this branch.
                        if (resource.getResourceType() == Apis.REMOTE) {
                            ITask iTask = new EduRemoteTask(resource);
                            AbstractConnection connection = getAdapterConnection(resource.getRequestProtocol());
                            iTask.setConnection(connection);
                            // The task is queued only after its connection is set, so the consumer
                            // never sees a remote task before setConnection.
                            queue.put(iTask);
                        } else if (resource.getResourceType() == Apis.DOWNLOAD
                                || resource.getResourceType() == Apis.HTTPIMAGE) {
                            // Both DOWNLOAD (course download) and HTTPIMAGE (image by URL) become
                            // DownloadTask.
                            ITask iTask = new DownloadTask(resource);
                            AbstractConnection connection = getAdapterConnection(resource.getRequestProtocol());
                            iTask.setConnection(connection);
                            queue.put(iTask);
                        } else if (resource.getResourceType() == Apis.LOCALE) {
                            // Local resources become OpenTask objects and get no connection.
                            OpenTask iTask = new OpenTask(resource);
                            queue.put(iTask);
                        }
                    }
                    try {
                        // The 200 ms pause runs after every pass, whether or not a resource was
                        // taken, so at most about five resources per second are turned into tasks.
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                    }
                } catch (Throwable t) {
                    // Any Throwable while building a task is logged and the loop continues, so
                    // that resource is lost but later ones are still handled.
                    Log.d(TAG, t.toString());
                }
            }
        }
    };

    /**
     * Consumer loop: tasks run one at a time, so a slow task holds up every task queued after it.
     */
    private Runnable consumeThread = new Runnable() { // 消费线程--消费Task
        public void run() {
            while (true) {
                ITask task = null;
                try {
                    task = queue.get();
                    Log.i(TAG, "RunTask:" + task.getName());
                    if (task != null) {
                        // run executes on this thread, not on a new one; its result reaches the
                        // caller through the task's own listener handling.
                        task.run();
                    }
                    try {
                        // Pause of 100 ms between tasks.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                    }
                } catch (Throwable t) {
                    // A failure inside a task is only logged; the loop goes on to the next task.
                    Log.d(TAG, t.toString());
                } finally {
                    if (task != null) {
                        // Being in finally, release is called whether run returned normally or
                        // threw.
                        task.release();
                    }
                }
            }
        }
    };

    // ***********************************************************************************************//
    // *****************************************Public Method*****************************************//
    // ***********************************************************************************************//
    /**
     * 向任务管理器添加数据源
     * 
     * @param resource
     */
    public void addTask(Resource resource) {
        // A null resource is ignored instead of being queued.
        if (resource != null) {
            stack.add(resource);
        }
    }

}

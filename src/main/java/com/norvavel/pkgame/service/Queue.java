/*
 * A blocking hand-off queue of ITask objects: put waits while any task is held and get waits while
 * none is, so at most one task sits between a producer and a consumer. Both sides synchronize on
 * one static lock shared by every Queue instance, and each wakes the other with notify after
 * changing the contents. The state field is only read and written through its accessors; put and
 * get never use it.
 */
package com.norvavel.pkgame.service;

import android.util.Log;

import java.util.Vector;

/**
 * <p> 
 *    通用队列类，提供对任务的入队，出队和内部状态的处理
 * <p>
 */
public class Queue {
	public static final String TAG = Queue.class.getName();
	//队列的可能路状态
	public static final int UNKNOWN = 0;
	public static final int RUN = 1;
	public static final int IDLE = 2;
	
	// 队列最大处理长度
	private static final int MAX_SIZE = 1;
	
	// 保存队列的容器
	private Vector queueVector = new Vector();
	// 队列初始化为IDLE
	private int state = IDLE;
	// 队列锁
	private static Object lock = new Object();
	
	/** 取出队列中的队列头 */
	public ITask get() {
		ITask t = null;
		try {
			// 同步和等整个取的行为
			synchronized( lock ) {
				// The loop rechecks after every wakeup, because notify may have woken another
				// getter first or the wakeup may be spurious.
				while ( isEmpty() ) {
					// 队列长度为0，无需要处理的任务
					Log.d(TAG, "Queue already empty,wait... size="+queueVector.size());
					lock.wait();
				}
				
				t = (ITask)queueVector.firstElement();
				queueVector.removeElement(t);
				Log.d(TAG, "Task already take queue="+ t.getName()+" size="+queueVector.size());
				// 释放锁，以便继续装task
                                lock.notify();	
			}
			
		} catch (Exception e) {
			// Any failure, such as an interrupt during wait, is logged, one waiter is woken and
			// null is returned, so callers must handle a null task.
			Log.d(TAG,e.toString());
                        synchronized( lock ) {
                            lock.notify();
                            t = null;
                        }
		}
		return t;
	}

	
	public int getState() {
		return state;
	}
	
	/** 向队列中装载一个task对象 */
	public void put(ITask t) {
		try {
	    	synchronized( lock ) {
    			// 若队列中数量已经最大，则等待处理。      
    			while ( isFull() ) {
    				Log.d(TAG, "Queue already full,wait... size="+queueVector.size());
    				// 等待从线程中唤醒
    				lock.wait();
    			}
    			
	    		// 否则装载task
	    		queueVector.add(t);
    			Log.d(TAG, "Task already put queue="+ t.getName() +" size="+queueVector.size()); 
	    		
	    		// 唤醒可能正在等待拿出的线程。（连接线程）
	    		lock.notify();
		    }
	    	
		} catch (Exception e) {
			Log.d(TAG,e.toString());
                        synchronized( lock ) {
                            lock.notify();
                        }
		}
  
	}
	
	public void setState(int state) {
		this.state = state;
	}
	
	/**
	 * 以下两个方法为私有方法，只由put和get方法调用,不应该对外暴露。
	 *   内部使用只需要两个方法即可。
	 */
	/** 队列是否最大 */
	private boolean isFull() {
		// Full as soon as one task is held, so put blocks until get has taken the previous task.
		return queueVector.size() > 0;
	}
	
	/** 队列是否为0 */
	private boolean isEmpty() {
		return queueVector.size() == 0;
	}
}

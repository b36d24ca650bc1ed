/*
 * Runs one remote fetch: the constructor stores the resource, setConnection must supply the
 * connection before run, and run hands the resource to that connection. A handler failure is
 * logged and replaced by a generic network-error exception, which goes to the resource's listener
 * under its request key. release drops both references.
 */
package com.norvavel.pkgame.service.op;

import com.norvavel.pkgame.service.ITask;
import com.norvavel.pkgame.service.net.AbstractConnection;
import com.norvavel.pkgame.service.net.HandlerException;
import com.norvavel.pkgame.service.net.Resource;

public class EduRemoteTask implements ITask {
	private Resource resource;
	private AbstractConnection connection;

	/**
	 * 远程资源获取任务类型
	 * 
	 * @param resource
	 */
	public EduRemoteTask(Resource resource) {
		this.resource = resource;
	}

	public String getName() {
		return EduRemoteTask.class.getName() + resource.getRequestKey();
	}

	public void release() {
		resource = null;
		connection = null;
	}

	public void run() {
		try {
			connection.handle(resource);
		} catch (HandlerException e) {
			e.printStackTrace();
			HandlerException he = new HandlerException("网络不给力，请检查一下网络吧! ");
			resource.getGetDataListener().onError(resource.getRequestKey(), he);
		}

	}

	public void setConnection(AbstractConnection connection) {
		this.connection = connection;
	}
}

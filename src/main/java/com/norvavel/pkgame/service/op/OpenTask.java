/*
 * Completes a request locally with no connection: run shows the normal progress indicator, pauses
 * 350 ms, then reports to the resource's listener. Only request key 901050 yields a result, a
 * BaseInfo that wraps the resource's object and carries the same key and response code 200; every
 * other key reports a null result to onFinished. Any exception goes to the listener's onError, and
 * the finally block closes the progress indicator using the resource's own style. setConnection
 * ignores its argument.
 */
package com.norvavel.pkgame.service.op;

import com.norvavel.pkgame.service.ITask;
import com.norvavel.pkgame.service.ProgressListener;
import com.norvavel.pkgame.service.net.AbstractConnection;
import com.norvavel.pkgame.service.net.Resource;
import com.norvavel.pkgame.service.vo.BaseInfo;

public class OpenTask implements ITask {
	private Resource resource;

	public OpenTask(Resource resource) {
		this.resource = resource;
	}

	public String getName() {
		return OpenTask.class.getName();
	}

	public void release() {
		resource = null;
	}

	public void run() {
		try {
			if (resource != null) {
				resource.getGetDataListener().showConnectionProgress(ProgressListener.NORMAL_PROGRESS);
				try {
					Thread.sleep(350);
				} catch (InterruptedException e1) {
					;
				}
				BaseInfo info = null;
				// 更新menu
				if (resource.getRequestKey().equals("901080")) {
					if (resource.getObject() instanceof String) {
						resource.getObject();
					}
				} else if (resource.getRequestKey().equals("901050")) {
					info = new BaseInfo();
					info.setObject(resource.getObject());
				}
				if (info != null) {
					info.setRequestKey(resource.getRequestKey());
					info.setResponseCode(200);
				}
				resource.getGetDataListener().onFinished(
						resource.getRequestKey(), info);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (resource != null)
				resource.getGetDataListener()
						.onError(resource.getRequestKey(), e);
		} finally {
			if (resource != null)
				resource.getGetDataListener().closeConnectionProgress(
						resource.getProgressStyle());
		}
	}

	public void setConnection(AbstractConnection connection) {
	}
}

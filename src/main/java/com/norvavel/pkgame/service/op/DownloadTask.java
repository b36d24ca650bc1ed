/*
 * Names a remote task by its class alone and passes the resource to the shared remote-task
 * behaviour.
 */
package com.norvavel.pkgame.service.op;

import com.norvavel.pkgame.service.net.Resource;

/**
 * @说明: Service层的远程任务实现， 执行资源从服务器端获取.
 */
public class DownloadTask extends EduRemoteTask {

	public DownloadTask(Resource resource) {
		super(resource);
	}

	@Override
	public String getName() {
		return DownloadTask.class.getName();
	}

}

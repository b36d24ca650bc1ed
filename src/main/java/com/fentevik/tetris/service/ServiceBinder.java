/*
 * Binder returned by TetrisService.onBind. play goes through the bound service instance, while
 * stop and pause act on the shared static player.
 */
package com.fentevik.tetris.service;

import android.os.Binder;

public final class ServiceBinder extends Binder {
	final TetrisService service;

	public ServiceBinder(TetrisService service) {
		this.service = service;
	}

	public final void play() {
		this.service.play();
	}

	public final void stop() {
		TetrisService.stop();
	}

	public final void pause() {
		TetrisService.pause();
	}
}

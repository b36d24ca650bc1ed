/*
 * EventObject that carries only its source; EventManager.takePiece creates it.
 */
package com.fentevik.tetris.event;

import java.util.EventObject;

public final class GameEvent extends EventObject {

	public GameEvent(Object source) {
		super(source);
	}
}

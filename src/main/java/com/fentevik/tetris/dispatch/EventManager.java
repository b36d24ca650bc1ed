/*
 * Process-wide piece queue with change listeners. Callers post Tetrominoes into the static queue.
 * When one or fewer pieces remain, takePiece first calls onChanged on each registered listener so
 * they can post more, then polls the head. It returns null if the queue is still empty.
 */
package com.fentevik.tetris.dispatch;

import com.fentevik.tetris.event.ChangeListener;
import com.fentevik.tetris.event.GameEvent;
import com.fentevik.tetris.vo.Tetromino;

import java.util.Enumeration;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Vector;

/**
 * 事件管理器。
 */
public final class EventManager {

	private static final EventManager instance = new EventManager();

	private static final Queue pendingPieces = new LinkedList();

	private Vector listeners = new Vector(1);

	private EventManager() {
	}

	public static EventManager getInstance() {
		return instance;
	}

	public final void addListener(ChangeListener listener) {
		listeners.addElement(listener);
	}

	public static boolean post(Tetromino piece) {
		return pendingPieces.offer(piece);
	}

	public final Tetromino takePiece() {
		if (pendingPieces.size() <= 1) {// 队列将空时通知监听者补充方块
			for (Enumeration enumeration = listeners.elements(); enumeration.hasMoreElements(); ((ChangeListener) enumeration.nextElement())
					.onChanged()) {
				new GameEvent(this);
			}
		}
		return (Tetromino) pendingPieces.poll();
	}
}

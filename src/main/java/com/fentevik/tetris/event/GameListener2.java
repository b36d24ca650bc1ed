package com.fentevik.tetris.event;

import java.util.EventListener;

/**
 * Game lifecycle callbacks fired by GameScreen. onRedraw runs inside each of its onDraw passes.
 */
public interface GameListener2 extends EventListener {

	void onStart();

	void onGameOver(int score);

	void onRowCleared();

	void onScoreChanged(int score);

	void onPause();

	void onResume2();

	void onRedraw();
}

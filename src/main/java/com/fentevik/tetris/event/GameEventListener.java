/*
 * Listener contract: onGameOver and onScoreChanged carry the current score as an int; the other
 * five callbacks carry no data.
 */
package com.fentevik.tetris.event;

import java.util.EventListener;

/**
 * Game lifecycle callbacks fired by GameScreen. onRedraw runs inside each of its onDraw passes.
 */
public interface GameEventListener extends EventListener {

	void onRewardsResolved();

	void onGameOver(int score);

	void onRowCleared();

	void onScoreChanged(int score);

	void onGameReset();

	void onRowsEliminated();

	void onRedraw();
}

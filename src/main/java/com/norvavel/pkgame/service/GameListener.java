/*
 * Callback interface with one method that takes no arguments and returns nothing.
 */
package com.norvavel.pkgame.service;

public interface GameListener {
	void onStartGame();
}

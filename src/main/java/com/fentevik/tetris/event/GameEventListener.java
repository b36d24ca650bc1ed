package com.fentevik.tetris.event;

/**
 * GameScreen 的游戏事件监听器（即 GameListener2）。
 */
public interface GameEventListener extends GameListener2 {
}

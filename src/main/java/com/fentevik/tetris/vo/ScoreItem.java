/*
 * A single public mutable score, read and written directly with no accessors.
 */
package com.fentevik.tetris.vo;

/**
 * 排行中的一项分数。
 */
public class ScoreItem {
	public int score;
}

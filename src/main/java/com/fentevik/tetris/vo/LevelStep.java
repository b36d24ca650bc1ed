/*
 * One speed step with its own speed, an interval stored through setSpacing and read by
 * getInterval, and the flag that setBack stores and isReversing reads.
 */
package com.fentevik.tetris.vo;

/**
 * 等级中的一个速度层级（levels.xml 的 gradual-change）。
 */
public class LevelStep {
	private boolean reversing;
	private int speed;
	private int interval;

	/** back：下一次是否可以返回等级初始速度 */
	public void setBack(boolean back) {
		this.reversing = back;
	}

	public boolean isReversing() {
		return reversing;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpacing(int spacing) {
		this.interval = spacing;
	}

	public int getInterval() {
		return interval;
	}
}

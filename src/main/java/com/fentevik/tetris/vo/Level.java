/*
 * Mutable record of one level: identity, scores, base speed, the interval between speed steps and
 * the list of steps. Some setters are second names for the same field, so either key fills it.
 */
package com.fentevik.tetris.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 等级（levels.xml 的 level 及 t_level 表中的记录）。
 */
public class Level {
	private int id;
	private String name;
	private int score;
	private int highScore;
	private int speed;
	private int interval;
	private int stepCount;
	/**
	 * Starts as an empty list, so getSteps is non-null until setSteps runs; setSteps keeps the
	 * reference it is given.
	 */
	private List steps = new ArrayList();
	private String time;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Second name for setId that writes the same id field.
	 */
	public void setLevelId(int id) {
		setId(id);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setHighScore(int highScore) {
		this.highScore = highScore;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	/** spacing：每隔多少毫秒换一个速度层级 */
	public void setSpacing(int spacing) {
		this.interval = spacing;
	}

	public int getInterval() {
		return interval;
	}

	public void setStepCount(int stepCount) {
		this.stepCount = stepCount;
	}

	public List getSteps() {
		return steps;
	}

	public void setSteps(List steps) {
		this.steps = steps;
	}

	/**
	 * setGetTime and setTime both end in the single time field.
	 */
	public void setGetTime(String time) {
		this.time = time;
	}

	public void setTime(String time) {
		setGetTime(time);
	}
}

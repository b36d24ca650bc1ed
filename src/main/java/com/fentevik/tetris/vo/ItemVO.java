/*
 * Plain holder of one item's name, effect, money and count; each setter stores its argument
 * unchanged, with no checks or conversion.
 */
package com.fentevik.tetris.vo;

/**
 * 道具（utensil.xml 的 element）。字段名即 XML 子节点名，由 XmlListHandler 通过 setter 填入。
 */
public class ItemVO {
	private String name;
	private String effect;
	private int money;
	private int count;

	public void setName(String name) {
		this.name = name;
	}

	public void setEffect(String effect) {
		this.effect = effect;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public void setCount(int count) {
		this.count = count;
	}
}

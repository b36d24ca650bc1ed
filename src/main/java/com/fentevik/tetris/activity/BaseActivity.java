package com.fentevik.tetris.activity;

/**
 * 游戏各画面的基类：沿用平台的 BaseActivity（无标题栏）。
 */
public class BaseActivity extends com.norvavel.pkgame.activity.BaseActivity {
}

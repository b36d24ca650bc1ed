package com.norvavel.pkgame.activity;

/**
 * 挑战: the screen that sends a new challenge. Callers may pass the statistics code "from".
 */
public class GauntletInfoViewActivity extends BaseActivity {
}

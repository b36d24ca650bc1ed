/*
 * Gives each named style an int identifier as a public static final constant; the 16 values fill
 * 2131230720 to 2131230735. Capitalized names are listed first, yet Dialog_Fullscreen holds the
 * lowest value and SettingDialog the highest. The size-suffixed game_bv and game_rv styles sit at
 * 2131230729 to 2131230733.
 */
package com.norvavel.pkhpels;

public final class R$style {
    public R$style() {}

    public static final int Dialog_Fullscreen = 2131230720;
    public static final int GauntletDialog = 2131230722;
    public static final int PKGameDialog = 2131230721;
    public static final int SettingDialog = 2131230735;
    public static final int btn_style = 2131230734;
    public static final int game_bv_btn_style = 2131230731;
    public static final int game_bv_btn_style_1280_720 = 2131230733;
    public static final int game_bv_btn_style_960_540 = 2131230732;
    public static final int game_rv_btn_style_1280_720 = 2131230730;
    public static final int game_rv_btn_style_960_540 = 2131230729;
    public static final int level_ll_1_style = 2131230727;
    public static final int level_ll_2_style = 2131230728;
    public static final int level_tv_style = 2131230726;
    public static final int myexploits_center = 2131230725;
    public static final int myexploits_leftbtn = 2131230723;
    public static final int myexploits_rightbtn = 2131230724;
}

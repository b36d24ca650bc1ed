/*
 * Gives each named color an int identifier as a public static final constant, so code refers to a
 * color by name rather than by a bare number. The 22 values cover 2131034112 through 2131034133
 * with none repeated. The listing is alphabetical but the numbers are not: pantry_black holds the
 * lowest value and jingcai_xq_title_background the highest, so neighboring lines need not hold
 * neighboring numbers.
 */
package com.norvavel.pkhpels;

public final class R$color {
    public R$color() {}

    public static final int black = 2131034127;
    public static final int darkGrey = 2131034126;
    public static final int jingcai_xq_title_background = 2131034133;
    public static final int lightRed = 2131034128;
    public static final int mycolor = 2131034129;
    public static final int pantry_black = 2131034112;
    public static final int pantry_blue = 2131034115;
    public static final int pantry_gray = 2131034113;
    public static final int pantry_gray_white = 2131034121;
    public static final int pantry_green = 2131034117;
    public static final int pantry_light_black = 2131034124;
    public static final int pantry_light_blue = 2131034116;
    public static final int pantry_light_gray = 2131034114;
    public static final int pantry_light_white = 2131034122;
    public static final int pantry_orienge = 2131034118;
    public static final int pantry_red = 2131034123;
    public static final int pantry_white = 2131034120;
    public static final int pantry_yellow = 2131034119;
    public static final int red = 2131034132;
    public static final int white = 2131034125;
    public static final int zhanguo_yzls_lig = 2131034130;
    public static final int zhanguo_yzls_nig = 2131034131;
}

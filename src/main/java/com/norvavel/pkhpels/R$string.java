/*
 * Gives each named string an int identifier as a public static final constant. The 75 values fill
 * 2131165184 to 2131165258, with cp_class_name lowest and net_download_url_err highest. They do
 * not follow the alphabetical listing, so a line's neighbors need not hold neighboring numbers.
 */
package com.norvavel.pkhpels;

public final class R$string {
    public R$string() {}

    public static final int about_description = 2131165215;
    public static final int again = 2131165225;
    /**
     * The alert dialog strings run title 2131165185, ok 2131165186, cancel 2131165187, the exact
     * reverse of their listing.
     */
    public static final int alert_dialog_cancel = 2131165187;
    public static final int alert_dialog_ok = 2131165186;
    public static final int alert_dialog_title = 2131165185;
    public static final int app_name = 2131165212;
    public static final int back = 2131165224;
    public static final int buy = 2131165227;
    public static final int challengbook_initiator = 2131165202;
    public static final int challenge_book_name = 2131165200;
    public static final int continu = 2131165228;
    public static final int cp_class_name = 2131165184;
    public static final int edit_mobile_hint = 2131165196;
    public static final int exit = 2131165218;
    public static final int exit_confirm_body_text = 2131165192;
    public static final int exit_confirm_title_text = 2131165191;
    public static final int exit_content = 2131165231;
    public static final int game_description = 2131165216;
    public static final int game_over = 2131165217;
    public static final int game_over_sorce_tv = 2131165230;
    public static final int hello = 2131165211;
    public static final int home_description = 2131165213;
    /**
     * level_1 to level_10 take 2131165245 to 2131165254 in numeric order, so level_N is 2131165244
     * + N. The listing puts level_10 right after level_1 because it is sorted as text, yet
     * level_10 holds the highest value of the ten.
     */
    public static final int level_1 = 2131165245;
    public static final int level_10 = 2131165254;
    public static final int level_2 = 2131165246;
    public static final int level_3 = 2131165247;
    public static final int level_4 = 2131165248;
    public static final int level_5 = 2131165249;
    public static final int level_6 = 2131165250;
    public static final int level_7 = 2131165251;
    public static final int level_8 = 2131165252;
    public static final int level_9 = 2131165253;
    public static final int level_description = 2131165214;
    public static final int menu_about = 2131165190;
    public static final int menu_help = 2131165189;
    /**
     * The four net_ strings run state_error, state_other, state_timeout, then download_url_err, at
     * 2131165255 to 2131165258.
     */
    public static final int net_download_url_err = 2131165258;
    public static final int net_state_error = 2131165255;
    public static final int net_state_other = 2131165256;
    public static final int net_state_timeout = 2131165257;
    public static final int next = 2131165226;
    public static final int no = 2131165223;
    public static final int options = 2131165229;
    public static final int pasue = 2131165220;
    public static final int pk_game_over_sorce = 2131165232;
    public static final int pk_game_over_vs = 2131165233;
    public static final int pk_hall = 2131165204;
    public static final int pk_help = 2131165205;
    public static final int pk_myexploits = 2131165206;
    public static final int progress_text_message = 2131165188;
    /**
     * The pull_to_refresh labels run pull, release, refreshing, tap at 2131165207 to 2131165210,
     * so release and refreshing trade places relative to the listing.
     */
    public static final int pull_to_refresh_pull_label = 2131165207;
    public static final int pull_to_refresh_refreshing_label = 2131165209;
    public static final int pull_to_refresh_release_label = 2131165208;
    public static final int pull_to_refresh_tap_label = 2131165210;
    public static final int recommend_content_desc = 2131165197;
    public static final int recommend_content_text = 2131165195;
    public static final int recommend_mobile_text = 2131165194;
    public static final int recommend_title_text = 2131165193;
    public static final int remaining_time = 2131165203;
    public static final int reward = 2131165201;
    public static final int setting = 2131165221;
    /**
     * The setting strings bg_voice, game_music and shock are 2131165242 to 2131165244, directly
     * before level_1.
     */
    public static final int setting_bg_voice = 2131165242;
    public static final int setting_game_music = 2131165243;
    public static final int setting_shock = 2131165244;
    public static final int utensil = 2131165219;
    /**
     * The utensil strings fill 2131165234 to 2131165241 in the order name, effect, money, yuan,
     * count1, count2, money_value, count_value, while plain utensil sits apart at 2131165219.
     */
    public static final int utensil_count1 = 2131165238;
    public static final int utensil_count2 = 2131165239;
    public static final int utensil_count_value = 2131165241;
    public static final int utensil_effect = 2131165235;
    public static final int utensil_money = 2131165236;
    public static final int utensil_money_value = 2131165240;
    public static final int utensil_name = 2131165234;
    public static final int utensil_yuan = 2131165237;
    public static final int validate_desc = 2131165199;
    public static final int validate_mdn = 2131165198;
    public static final int yes = 2131165222;
}

/*
 * Gives each named layout an int identifier as a public static final constant. The 92 values run
 * from 2130903040 for about to 2130903131 for yingzhan_contestant_listview_item_tom and rise by
 * one per line in the listed order. The entry n lines below about is therefore 2130903040 + n;
 * main, 48 lines down, is 2130903088.
 */
package com.norvavel.pkhpels;

public final class R$layout {
    public R$layout() {}

    public static final int about = 2130903040;
    public static final int alert_dialog_text_entry = 2130903041;
    /**
     * aty_gauntlet_invite, 2130903042, precedes aty_gauntletinfo, 2130903043, both in the listing
     * and in value.
     */
    public static final int aty_gauntlet_invite = 2130903042;
    public static final int aty_gauntletinfo = 2130903043;
    public static final int cover = 2130903044;
    public static final int dialog_exit = 2130903045;
    public static final int dialog_game_over = 2130903046;
    public static final int dialog_layout_tom = 2130903047;
    public static final int dialog_pasue = 2130903048;
    public static final int dialog_pk_game_over = 2130903049;
    public static final int dialog_setting = 2130903050;
    public static final int ex_gauntlet_head_background_tom = 2130903051;
    /**
     * game and game1 are separate layouts, 2130903052 and 2130903053.
     */
    public static final int game = 2130903052;
    public static final int game1 = 2130903053;
    /**
     * The size-suffixed game_bottom_view entries are distinct from the plain one: game_bottom_view
     * is 2130903054, the 1280_720 form 2130903055 and the 960_540 form 2130903056. These constants
     * only name them; nothing here chooses among them.
     */
    public static final int game_bottom_view = 2130903054;
    public static final int game_bottom_view_1280_720 = 2130903055;
    public static final int game_bottom_view_960_540 = 2130903056;
    public static final int game_left_view = 2130903057;
    public static final int game_next_brick_view = 2130903058;
    public static final int game_next_brick_view_1280_800 = 2130903059;
    /**
     * game_right_view and its five size-suffixed forms fill 2130903060 to 2130903065 in listed
     * order, with the 1280_720 form first.
     */
    public static final int game_right_view = 2130903060;
    public static final int game_right_view_1280_720 = 2130903061;
    public static final int game_right_view_320_240 = 2130903062;
    public static final int game_right_view_480_320 = 2130903063;
    public static final int game_right_view_854_480 = 2130903064;
    public static final int game_right_view_960_540 = 2130903065;
    public static final int game_sorce_view = 2130903066;
    public static final int game_utensil_view = 2130903067;
    public static final int gauntlet_head_background_tom = 2130903068;
    public static final int gauntlet_head_dialog = 2130903069;
    public static final int gauntlet_head_dialog_foregruond_tom = 2130903070;
    public static final int gauntlet_head_foregruond_tom = 2130903071;
    public static final int gauntlet_invite_cell = 2130903072;
    public static final int gauntlet_mid_warinfo_tom = 2130903073;
    public static final int gauntlet_sendfail_dialog_tom = 2130903074;
    public static final int gauntlet_sendok_dialog_tom = 2130903075;
    public static final int getgold_activity = 2130903076;
    public static final int guess_item_tom = 2130903077;
    public static final int guess_list_item_tom = 2130903078;
    public static final int guess_list_layout_tom = 2130903079;
    public static final int guess_list_view_item_tom = 2130903080;
    public static final int guess_tom = 2130903081;
    /**
     * home and home_320_240 are 2130903082 and 2130903083.
     */
    public static final int home = 2130903082;
    public static final int home_320_240 = 2130903083;
    public static final int level = 2130903084;
    public static final int level_items = 2130903085;
    public static final int list_cell = 2130903086;
    public static final int loading = 2130903087;
    public static final int main = 2130903088;
    public static final int message_activity = 2130903089;
    public static final int message_activity_details = 2130903090;
    public static final int message_activity_item = 2130903091;
    /**
     * mydialog_layout_tom and mydialog_layout_tom1, and likewise each myexploits name with and
     * without a trailing 1, are adjacent values with the unsuffixed one lower, as 2130903092 and
     * 2130903093.
     */
    public static final int mydialog_layout_tom = 2130903092;
    public static final int mydialog_layout_tom1 = 2130903093;
    public static final int myexploits_inflate_tom = 2130903094;
    public static final int myexploits_inflate_tom1 = 2130903095;
    public static final int myexploits_inflateitem_tom = 2130903096;
    public static final int myexploits_inflateitem_tom1 = 2130903097;
    public static final int myexploits_item_tom = 2130903098;
    public static final int myexploits_item_tom1 = 2130903099;
    public static final int myexploits_jingcai_item_tom = 2130903100;
    public static final int myexploits_jingcai_xingq_item = 2130903101;
    public static final int myexploits_jingcai_xingq_item_danshuang = 2130903102;
    public static final int myexploits_jingcai_xq = 2130903103;
    public static final int myexploits_particulars_tom = 2130903104;
    public static final int myexploits_tom = 2130903105;
    public static final int myexploits_zhanguo_item_tom = 2130903106;
    public static final int myhomepage_tom = 2130903107;
    public static final int myinfo_dialog = 2130903108;
    public static final int pk_main = 2130903109;
    public static final int pk_titleinflate_tom = 2130903110;
    public static final int pk_titleview_tom = 2130903111;
    public static final int pkgamelist_item_tom = 2130903112;
    public static final int pkgamelist_tom = 2130903113;
    public static final int pkhall_tom = 2130903114;
    public static final int pkhalllist_tom = 2130903115;
    public static final int pkyingzhan_challengebook_listview_item_tom = 2130903116;
    public static final int pkyingzhan_challengebook_listview_tom = 2130903117;
    public static final int pkyingzhan_gridview_item_tom = 2130903118;
    public static final int pkyingzhan_item_tom = 2130903119;
    public static final int pkyingzhan_tom = 2130903120;
    /**
     * pull_to_refresh_header at 2130903121 and the xlistview footer and header at 2130903129 and
     * 2130903130 are separate layouts with their own numbers.
     */
    public static final int pull_to_refresh_header = 2130903121;
    public static final int tabhost_gametag = 2130903122;
    public static final int tabhost_pktag = 2130903123;
    public static final int top_palyer_pk_item_tom = 2130903124;
    public static final int top_player_game_sequence = 2130903125;
    public static final int top_player_help_dialog_tom = 2130903126;
    public static final int top_player_pk_sequence = 2130903127;
    public static final int top_player_tom = 2130903128;
    public static final int xlistview_footer_tom = 2130903129;
    public static final int xlistview_header_tom = 2130903130;
    public static final int yingzhan_contestant_listview_item_tom = 2130903131;
}

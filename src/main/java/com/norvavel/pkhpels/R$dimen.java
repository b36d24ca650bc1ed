/*
 * Assigns an int identifier to each named dimension, from font sizes to margins and paddings, as
 * public static final constants; a value such as 2131099648 is a lookup key, not a size. The 277
 * constants span 2131099648 to 2131099924. The listing runs alphabetically, but the numbers
 * cluster by name prefix: font_size first, then pkgame, myinfo, myinfo1, yingzhan, pkhall,
 * gamelist, myexploits, g_ and topplayer, in that order. Each is a constant variable in the Java
 * sense, so any class that reads one is compiled with the literal number and keeps it until that
 * class is rebuilt.
 */
package com.norvavel.pkhpels;

public final class R$dimen {
    /**
     * The class declares no instance fields, so an instance carries nothing; every constant below
     * is static and is read through the class name.
     */
    public R$dimen() {}

    /**
     * font_size_1 to font_size_6 take 2131099648 to 2131099653 in step with their suffix, the
     * lowest values in the class; font_size_4, for example, is 2131099648 + 3.
     */
    public static final int font_size_1 = 2131099648;
    public static final int font_size_2 = 2131099649;
    public static final int font_size_3 = 2131099650;
    public static final int font_size_4 = 2131099651;
    public static final int font_size_5 = 2131099652;
    public static final int font_size_6 = 2131099653;
    /**
     * The g_ names take the unbroken run 2131099773 to 2131099804, 32 values for 32 constants, but
     * the alphabetical listing hides that order. g_title_button_width, listed mid-block, has the
     * lowest value, 2131099773. It is followed by g_head_background_height and
     * g_head_background_width, then g_bg_margin at 2131099776. Code must use the names and not
     * assume that adjacent lines hold adjacent numbers.
     */
    public static final int g_bg_margin = 2131099776;
    public static final int g_head_background_height = 2131099774;
    public static final int g_head_background_width = 2131099775;
    public static final int g_head_dialog_buttonTextSize = 2131099785;
    public static final int g_head_dialog_leftMargin = 2131099786;
    public static final int g_head_dialog_textSize = 2131099784;
    public static final int g_head_info_button_textsize = 2131099779;
    public static final int g_head_info_marginTop = 2131099780;
    public static final int g_head_info_textAndButton_margin = 2131099783;
    public static final int g_head_info_text_marginLeft = 2131099781;
    public static final int g_head_info_text_marginTop = 2131099782;
    public static final int g_head_info_textsize = 2131099778;
    public static final int g_head_name_width = 2131099777;
    public static final int g_title_button_width = 2131099773;
    public static final int g_zhanshu_bottom_button_layout_height = 2131099801;
    public static final int g_zhanshu_bottom_button_layout_textsize = 2131099802;
    public static final int g_zhanshu_draw_background_height = 2131099803;
    public static final int g_zhanshu_draw_name_textsize = 2131099804;
    /**
     * Within the duishou names the numbers interleave: shuanxin_mar_left is 2131099797,
     * laizi_text_mar_left 2131099798, shuanxin_mar_top 2131099799 and laizi_text_textsize
     * 2131099800.
     */
    public static final int g_zhanshu_duishou_height = 2131099796;
    public static final int g_zhanshu_duishou_laizi_text_mar_left = 2131099798;
    public static final int g_zhanshu_duishou_laizi_text_textsize = 2131099800;
    public static final int g_zhanshu_duishou_shuanxin_mar_left = 2131099797;
    public static final int g_zhanshu_duishou_shuanxin_mar_top = 2131099799;
    public static final int g_zhanshu_toubu_background_height = 2131099787;
    public static final int g_zhanshu_toubu_cost_text_mar_left = 2131099794;
    public static final int g_zhanshu_toubu_cost_text_mar_top = 2131099795;
    public static final int g_zhanshu_toubu_cost_text_textsize = 2131099793;
    public static final int g_zhanshu_toubu_name_layout_mar_left = 2131099789;
    public static final int g_zhanshu_toubu_name_text_textsize = 2131099790;
    public static final int g_zhanshu_toubu_winer_layout_mar_top = 2131099791;
    public static final int g_zhanshu_toubu_winer_text_textsize = 2131099792;
    public static final int g_zhanshu_toubu_zhanshu_name_mar_top = 2131099788;
    /**
     * gamelist_text at 2131099746 starts the gamelist run, which ends with
     * gamelist_down_marginright at 2131099756; the eleven names fill those eleven values.
     */
    public static final int gamelist_down_marginright = 2131099756;
    public static final int gamelist_game_icon_marginleft = 2131099750;
    public static final int gamelist_height = 2131099748;
    public static final int gamelist_icon_margin = 2131099755;
    public static final int gamelist_marginright = 2131099751;
    public static final int gamelist_marginrleft = 2131099753;
    public static final int gamelist_marginrtop = 2131099752;
    public static final int gamelist_name_margintop = 2131099754;
    public static final int gamelist_name_text = 2131099747;
    public static final int gamelist_person_icon = 2131099749;
    public static final int gamelist_text = 2131099746;
    /**
     * The two gauntlet constants, height then width, hold 2131099822 and 2131099823, between the
     * topplayer run and the myexploits_jingcai run.
     */
    public static final int gauntlet_btn_height = 2131099822;
    public static final int gauntlet_btn_width = 2131099823;
    /**
     * The get_gold sizes run 2131099885 to 2131099888 in the order layout_height, textsize_big,
     * textsize_small, button_textsize, which is not the listed order.
     */
    public static final int get_gold_activity_layout_content_button_textsize = 2131099888;
    public static final int get_gold_activity_layout_content_textsize_big = 2131099886;
    public static final int get_gold_activity_layout_content_textsize_small = 2131099887;
    public static final int get_gold_activity_layout_height = 2131099885;
    /**
     * The 27 guess constants fill 2131099858 to 2131099884. The lowest is guess_top_marginbottom
     * and the highest guess_listview_text_marginbottom. guess_gameicon_size, listed fourth, holds
     * 2131099880, between guess_list_textsize and guess_listview_paddingleft.
     */
    public static final int guess_content_margintop = 2131099865;
    public static final int guess_gameicon_marginbottom = 2131099867;
    public static final int guess_gameicon_marginright = 2131099866;
    public static final int guess_gameicon_size = 2131099880;
    public static final int guess_list_btn_height = 2131099871;
    public static final int guess_list_btn_marginright = 2131099870;
    public static final int guess_list_btn_textsize = 2131099873;
    public static final int guess_list_btn_with = 2131099872;
    public static final int guess_list_item_icon_marginright = 2131099876;
    public static final int guess_list_item_margintop = 2131099875;
    public static final int guess_list_item_padding = 2131099874;
    public static final int guess_list_textsize = 2131099879;
    public static final int guess_listview_marginbottom = 2131099878;
    public static final int guess_listview_margintop = 2131099877;
    public static final int guess_listview_paddingleft = 2131099881;
    public static final int guess_listview_text_marginbottom = 2131099884;
    public static final int guess_listview_text_margintop = 2131099883;
    public static final int guess_listview_textsize = 2131099882;
    public static final int guess_text_marginbottom = 2131099868;
    public static final int guess_text_margintop = 2131099869;
    public static final int guess_title_marginbottom = 2131099862;
    public static final int guess_title_marginleft = 2131099863;
    public static final int guess_title_marginright = 2131099864;
    public static final int guess_title_margintop = 2131099861;
    public static final int guess_top_marginbottom = 2131099858;
    public static final int guess_top_marginleft = 2131099860;
    public static final int guess_top_paddingbottom = 2131099859;
    /**
     * Listed time before title, these two hold the reverse order in value: the title text size is
     * 2131099903 and the time text size 2131099904.
     */
    public static final int message_list_activity_item_time_textsize = 2131099904;
    public static final int message_list_activity_item_title_textsize = 2131099903;
    /**
     * The 17 mydialog constants take 2131099905 to 2131099921, beginning with mydialog_marginleft
     * and ending with mydialog_top_layout_marginright. Names that differ only in a trailing digit
     * are separate values: mydialog_content_margin_top is 2131099916 and
     * mydialog_content_margin_top1 is 2131099917.
     */
    public static final int mydialog_best_pic_marginright = 2131099919;
    public static final int mydialog_best_pic_margintop = 2131099918;
    public static final int mydialog_bottom_btn__height = 2131099915;
    public static final int mydialog_content_margin_top = 2131099916;
    public static final int mydialog_content_margin_top1 = 2131099917;
    public static final int mydialog_content_text_size1 = 2131099910;
    public static final int mydialog_content_text_size2 = 2131099911;
    public static final int mydialog_content_text_size3 = 2131099912;
    public static final int mydialog_leftbtn_text_size3 = 2131099913;
    public static final int mydialog_marginleft = 2131099905;
    public static final int mydialog_marginright = 2131099906;
    public static final int mydialog_rightbtn_text_size3 = 2131099914;
    public static final int mydialog_title_margin_bottom = 2131099909;
    public static final int mydialog_title_margin_top = 2131099908;
    public static final int mydialog_title_text_size = 2131099907;
    public static final int mydialog_top_layout_marginright = 2131099921;
    public static final int mydialog_top_layout_margintop = 2131099920;
    /**
     * The plain myexploits sizes, together with myexploits_marginLeft, marginRight and marginTop
     * listed further down, form the run 2131099757 to 2131099772. btnSize, btnSize1 and btnSize2
     * open it at 2131099757 to 2131099759, and myexploits_item_paddingBottom closes it.
     */
    public static final int myexploits_btnSize = 2131099757;
    public static final int myexploits_btnSize1 = 2131099758;
    public static final int myexploits_btnSize2 = 2131099759;
    public static final int myexploits_item_Right = 2131099763;
    public static final int myexploits_item_marginLeft = 2131099767;
    public static final int myexploits_item_marginLeft1 = 2131099768;
    public static final int myexploits_item_marginRight = 2131099770;
    public static final int myexploits_item_marginRight1 = 2131099771;
    public static final int myexploits_item_marginTop = 2131099764;
    public static final int myexploits_item_marginTop1 = 2131099769;
    public static final int myexploits_item_marginTop2 = 2131099765;
    public static final int myexploits_item_marginTop3 = 2131099766;
    public static final int myexploits_item_paddingBottom = 2131099772;
    /**
     * Although its name places it among the jingcai constants, this value, 2131099924, is the
     * highest in the class. It sits far from the other myexploits_jingcai values in 2131099824 to
     * 2131099831, so it cannot be found by offset from its neighbors.
     */
    public static final int myexploits_jingcai_item_layout_marginTop = 2131099924;
    /**
     * The myexploits_jingcai names from here, plus myexploits_jingcai_zhanju_type_textsize further
     * down, fill 2131099824 to 2131099831; receive_marginRight is the lowest and layout_Height the
     * highest.
     */
    public static final int myexploits_jingcai_layout_Height = 2131099831;
    public static final int myexploits_jingcai_layout_marginTop = 2131099830;
    public static final int myexploits_jingcai_marginLeft = 2131099829;
    public static final int myexploits_jingcai_receive_marginRight = 2131099824;
    public static final int myexploits_jingcai_result_textsize = 2131099827;
    public static final int myexploits_jingcai_state_marginRight = 2131099825;
    public static final int myexploits_jingcai_state_textsize = 2131099826;
    /**
     * The 18 jingcai_xq constants fill 2131099840 to 2131099857, beginning with title_marginTop
     * and ending with item_tv_result_textsize. They follow straight after the myexploits_yingzhan
     * run.
     */
    public static final int myexploits_jingcai_xq_item_person_icon = 2131099856;
    public static final int myexploits_jingcai_xq_item_tv_result_textsize = 2131099857;
    public static final int myexploits_jingcai_xq_item_zhanju_name_textsize = 2131099855;
    public static final int myexploits_jingcai_xq_middle_content_tv_marginTop = 2131099853;
    public static final int myexploits_jingcai_xq_middle_content_tv_textsize = 2131099854;
    public static final int myexploits_jingcai_xq_title_content_textsize = 2131099842;
    public static final int myexploits_jingcai_xq_title_height = 2131099841;
    public static final int myexploits_jingcai_xq_title_marginTop = 2131099840;
    public static final int myexploits_jingcai_xq_up_content_height = 2131099843;
    public static final int myexploits_jingcai_xq_up_content_player_marginTop = 2131099846;
    public static final int myexploits_jingcai_xq_up_content_title_pic_marginLeft = 2131099848;
    public static final int myexploits_jingcai_xq_up_content_title_pic_marginTop = 2131099847;
    public static final int myexploits_jingcai_xq_up_content_title_tv_marginLeft = 2131099850;
    public static final int myexploits_jingcai_xq_up_content_title_tv_marginTop = 2131099849;
    public static final int myexploits_jingcai_xq_up_content_tv_playgame_textsize = 2131099852;
    public static final int myexploits_jingcai_xq_up_content_tv_result_marginbottom = 2131099851;
    public static final int myexploits_jingcai_xq_up_content_zhanju_marginLeft = 2131099844;
    public static final int myexploits_jingcai_xq_up_content_zhanju_marginTop = 2131099845;
    public static final int myexploits_jingcai_zhanju_type_textsize = 2131099828;
    public static final int myexploits_marginLeft = 2131099760;
    public static final int myexploits_marginRight = 2131099761;
    public static final int myexploits_marginTop = 2131099762;
    /**
     * myexploits_tab_textsize, 2131099832, lies between the end of the jingcai run at 2131099831
     * and the start of the myexploits_yingzhan run at 2131099833.
     */
    public static final int myexploits_tab_textsize = 2131099832;
    /**
     * The seven myexploits_yingzhan constants hold 2131099833 to 2131099839. As in the jingcai
     * block, receive_marginRight is the lowest and layout_Height the highest.
     */
    public static final int myexploits_yingzhan_layout_Height = 2131099839;
    public static final int myexploits_yingzhan_layout_marginTop = 2131099838;
    public static final int myexploits_yingzhan_marginLeft = 2131099837;
    public static final int myexploits_yingzhan_receive_marginRight = 2131099833;
    public static final int myexploits_yingzhan_state_marginRight = 2131099834;
    public static final int myexploits_yingzhan_state_textsize = 2131099835;
    public static final int myexploits_yingzhan_zhanju_type_textsize = 2131099836;
    /**
     * The myinfo1 constants take 2131099683 to 2131099688, directly after the myinfo run, except
     * myinfo1_height.
     */
    public static final int myinfo1_btn_textsize = 2131099686;
    public static final int myinfo1_btn_width = 2131099685;
    public static final int myinfo1_dialog_xiangji_marginleft = 2131099688;
    /**
     * myinfo1_height is 2131099922, far above its myinfo1 siblings, beside pkgame_title_btn_text
     * and myexploits_jingcai_item_layout_marginTop at the top of the class.
     */
    public static final int myinfo1_height = 2131099922;
    public static final int myinfo1_linearLayout4 = 2131099687;
    public static final int myinfo1_textsize1 = 2131099683;
    public static final int myinfo1_title_margintop = 2131099684;
    /**
     * The twelve myinfo constants fill 2131099671 to 2131099682, starting with myinfo_scroll_top
     * and ending with myinfo_btn_height.
     */
    public static final int myinfo_btn_height = 2131099682;
    public static final int myinfo_btn_width = 2131099681;
    public static final int myinfo_linearLayout = 2131099672;
    public static final int myinfo_linearLayout1 = 2131099673;
    public static final int myinfo_linearLayout2 = 2131099674;
    public static final int myinfo_linearLayout3 = 2131099675;
    public static final int myinfo_linearLayout4 = 2131099676;
    public static final int myinfo_scroll_top = 2131099671;
    public static final int myinfo_textsize1 = 2131099677;
    public static final int myinfo_textsize2 = 2131099678;
    public static final int myinfo_textsize3 = 2131099679;
    public static final int myinfo_textsize4 = 2131099680;
    /**
     * The 14 pk_sequence constants fill 2131099889 to 2131099902, from pk_sequence_icon_margin to
     * pk_sequence_top_layout_height.
     */
    public static final int pk_sequence_btn_width = 2131099894;
    public static final int pk_sequence_icon_margin = 2131099889;
    public static final int pk_sequence_item_icon = 2131099896;
    public static final int pk_sequence_item_name_text_size = 2131099901;
    public static final int pk_sequence_item_rank_marginleft = 2131099898;
    public static final int pk_sequence_item_rank_marginright = 2131099899;
    public static final int pk_sequence_item_ranktimes_marginright = 2131099900;
    public static final int pk_sequence_person_icon = 2131099895;
    public static final int pk_sequence_text_marginleft = 2131099890;
    public static final int pk_sequence_text_size = 2131099891;
    public static final int pk_sequence_text_size1 = 2131099892;
    public static final int pk_sequence_text_size2 = 2131099893;
    public static final int pk_sequence_title_height = 2131099897;
    public static final int pk_sequence_top_layout_height = 2131099902;
    /**
     * Seventeen of the pkgame constants fill 2131099654 to 2131099670, right after the font sizes,
     * from pkgame_textsize to pkgame_margintop_title. pkgame_title_btn_text is the exception at
     * 2131099923.
     */
    public static final int pkgame_btn_height = 2131099662;
    public static final int pkgame_btn_text = 2131099667;
    public static final int pkgame_btn_width = 2131099663;
    public static final int pkgame_large_textsize = 2131099656;
    public static final int pkgame_layout_marginBottom = 2131099659;
    public static final int pkgame_layout_marginLeft = 2131099657;
    public static final int pkgame_layout_marginRight = 2131099658;
    public static final int pkgame_margintop_title = 2131099670;
    public static final int pkgame_middle_textsize = 2131099655;
    public static final int pkgame_person_icon = 2131099660;
    public static final int pkgame_textsize = 2131099654;
    public static final int pkgame_title_btn_marginleft = 2131099669;
    public static final int pkgame_title_btn_margintop = 2131099668;
    public static final int pkgame_title_btn_text = 2131099923;
    public static final int pkgame_title_height = 2131099661;
    public static final int pkgame_title_text = 2131099666;
    public static final int pkgame_title_text_size = 2131099664;
    public static final int pkgame_titletext_margintop = 2131099665;
    /**
     * The 15 pkhall constants fill 2131099731 to 2131099745, from pkhall_personinfo_height to
     * pkhall_img_marginright, between the yingzhan and gamelist runs.
     */
    public static final int pkhall_gallery_height = 2131099739;
    public static final int pkhall_img_marginright = 2131099745;
    public static final int pkhall_layout_padding = 2131099732;
    public static final int pkhall_layout_padding1 = 2131099733;
    public static final int pkhall_layout_padding2 = 2131099734;
    public static final int pkhall_layout_padding3 = 2131099735;
    public static final int pkhall_layout_padding4 = 2131099736;
    public static final int pkhall_layout_padding5 = 2131099737;
    public static final int pkhall_list_padding = 2131099738;
    public static final int pkhall_personinfo_height = 2131099731;
    public static final int pkhall_smalltextsize = 2131099743;
    public static final int pkhall_text_img_marginleft = 2131099744;
    public static final int pkhall_textsize = 2131099741;
    public static final int pkhall_textsize1 = 2131099742;
    public static final int pkhall_viewpager_height = 2131099740;
    /**
     * The 17 topplayer constants fill 2131099805 to 2131099821, from topplayer_textsize to
     * topplayer_layout_width3, starting right after the g_ run ends at 2131099804.
     */
    public static final int topplayer_discriptiontextsize = 2131099807;
    public static final int topplayer_layout_height = 2131099816;
    public static final int topplayer_layout_numberwidth = 2131099817;
    public static final int topplayer_layout_width = 2131099818;
    public static final int topplayer_layout_width1 = 2131099819;
    public static final int topplayer_layout_width2 = 2131099820;
    public static final int topplayer_layout_width3 = 2131099821;
    public static final int topplayer_marginLeft = 2131099809;
    public static final int topplayer_marginLeft1 = 2131099810;
    public static final int topplayer_marginLeft2 = 2131099811;
    public static final int topplayer_marginLeft3 = 2131099812;
    public static final int topplayer_marginRight = 2131099813;
    public static final int topplayer_marginTop = 2131099814;
    public static final int topplayer_marginTop1 = 2131099815;
    public static final int topplayer_textsize = 2131099805;
    public static final int topplayer_textsize1 = 2131099806;
    public static final int topplayer_textsize2 = 2131099808;
    /**
     * The 42 yingzhan constants form the largest run, 2131099689 to 2131099730, starting with
     * yingzhan_marginleft and ending with yingzhan_list_item_small_text. Paired names such as
     * yingzhan_button_textsize1 and yingzhan_button_textsize2 are adjacent values, 2131099691 and
     * 2131099692.
     */
    public static final int yingzhan_bottom_button_paddingbottom = 2131099714;
    public static final int yingzhan_bottom_button_paddingtop = 2131099713;
    public static final int yingzhan_bottom_marginLeft = 2131099700;
    public static final int yingzhan_bottom_marginRight = 2131099701;
    public static final int yingzhan_bottom_title_height = 2131099699;
    public static final int yingzhan_button_margintop = 2131099694;
    public static final int yingzhan_button_textsize1 = 2131099691;
    public static final int yingzhan_button_textsize2 = 2131099692;
    public static final int yingzhan_center_text_paddingbottom = 2131099712;
    public static final int yingzhan_center_text_paddingleft = 2131099709;
    public static final int yingzhan_center_text_paddingright = 2131099710;
    public static final int yingzhan_center_text_paddingtop = 2131099711;
    public static final int yingzhan_challenge_button_text_size = 2131099698;
    public static final int yingzhan_challenge_buttonsize = 2131099697;
    public static final int yingzhan_contastlist_icon_paddingbottom = 2131099721;
    public static final int yingzhan_contastlist_icon_paddingleft = 2131099722;
    public static final int yingzhan_contastlist_icon_paddingtop = 2131099720;
    public static final int yingzhan_contastlist_name_paddingleft = 2131099723;
    public static final int yingzhan_gridview_item_text = 2131099719;
    public static final int yingzhan_list_button_marginright = 2131099696;
    public static final int yingzhan_list_button_margintop = 2131099695;
    public static final int yingzhan_list_item_large_text = 2131099729;
    public static final int yingzhan_list_item_marginbottom = 2131099724;
    public static final int yingzhan_list_item_margintop = 2131099725;
    public static final int yingzhan_list_item_paddingbottom = 2131099728;
    public static final int yingzhan_list_item_paddingleft = 2131099727;
    public static final int yingzhan_list_item_pic_marginleft = 2131099726;
    public static final int yingzhan_list_item_small_text = 2131099730;
    public static final int yingzhan_listbuttom_marginright = 2131099716;
    public static final int yingzhan_listbuttom_margintop = 2131099715;
    public static final int yingzhan_marginleft = 2131099689;
    public static final int yingzhan_marginright = 2131099690;
    public static final int yingzhan_small_textsize = 2131099693;
    public static final int yingzhan_top_flag_marginTop = 2131099702;
    public static final int yingzhan_top_listicon_marginTop = 2131099703;
    public static final int yingzhan_top_small_text_marginleft = 2131099718;
    public static final int yingzhan_top_text_paddingbottom = 2131099707;
    public static final int yingzhan_top_text_paddingleft = 2131099704;
    public static final int yingzhan_top_text_paddingright = 2131099705;
    public static final int yingzhan_top_text_paddingtop = 2131099706;
    public static final int yingzhan_top_text_pic_marginleft = 2131099717;
    public static final int yingzhan_top_texts_spacing = 2131099708;
}

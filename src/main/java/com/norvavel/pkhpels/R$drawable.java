/*
 * Assigns an int identifier to each named drawable as a public static final constant. Unlike the
 * dimension and id tables, the 335 values here follow the listed alphabetical order one step at a
 * time. about is 2130837504, each following line adds one, and zsts at the end is 2130837838, so
 * the constant n lines below about equals 2130837504 + n. As constant variables, these numbers are
 * compiled into any class that reads them, and a class built against other numbers keeps its own
 * copy until it is rebuilt.
 */
package com.norvavel.pkhpels;

public final class R$drawable {
    /**
     * No instance state exists, so the constructor does nothing; the constants are used through
     * the class name.
     */
    public R$drawable() {}

    /**
     * about, about3, about4 and about_icon occupy 2130837504 to 2130837507. The names skip from
     * about to about3, so the digit in a name does not predict its offset, and about_icon follows
     * the digit-suffixed names.
     */
    public static final int about = 2130837504;
    public static final int about3 = 2130837505;
    public static final int about4 = 2130837506;
    public static final int about_icon = 2130837507;
    public static final int adduser = 2130837508;
    /**
     * The anliu names alternate plain and a-suffixed forms where both exist, such as anliu1 at
     * 2130837509 and anliu1a at 2130837510. anliu3 has no a form, so anliu4 follows it directly at
     * 2130837514.
     */
    public static final int anliu1 = 2130837509;
    public static final int anliu1a = 2130837510;
    public static final int anliu2 = 2130837511;
    public static final int anliu2a = 2130837512;
    public static final int anliu3 = 2130837513;
    public static final int anliu4 = 2130837514;
    public static final int anliu4a = 2130837515;
    public static final int anliu5 = 2130837516;
    public static final int anliu5a = 2130837517;
    public static final int appjzz = 2130837518;
    public static final int background = 2130837519;
    public static final int background_top = 2130837520;
    public static final int background_zhan = 2130837521;
    public static final int background_zhan_xin = 2130837522;
    public static final int banner_dian_blur = 2130837523;
    public static final int banner_dian_focus = 2130837524;
    /**
     * beijing and beijing1 are 2130837525 and 2130837526; as with about, the unsuffixed name takes
     * the lower value.
     */
    public static final int beijing = 2130837525;
    public static final int beijing1 = 2130837526;
    public static final int bg_x = 2130837527;
    public static final int bg_x2 = 2130837528;
    /**
     * bian1 through bian7 run 2130837529 to 2130837535, so bianN is 2130837528 + N; for bian5 that
     * gives 2130837533.
     */
    public static final int bian1 = 2130837529;
    public static final int bian2 = 2130837530;
    public static final int bian3 = 2130837531;
    public static final int bian4 = 2130837532;
    public static final int bian5 = 2130837533;
    public static final int bian6 = 2130837534;
    public static final int bian7 = 2130837535;
    public static final int bianji = 2130837536;
    public static final int biaoqian = 2130837537;
    /**
     * The bot names pair each number with an a form, from bot1 at 2130837538 and bot1a at
     * 2130837539 up to bot3a at 2130837543.
     */
    public static final int bot1 = 2130837538;
    public static final int bot1a = 2130837539;
    public static final int bot2 = 2130837540;
    public static final int bot2a = 2130837541;
    public static final int bot3 = 2130837542;
    public static final int bot3a = 2130837543;
    public static final int boult_receive = 2130837544;
    /**
     * button_top, button_top_text and button_top_title are three separate values, 2130837551 to
     * 2130837553, despite the shared prefix.
     */
    public static final int button_bg = 2130837545;
    public static final int button_down = 2130837546;
    public static final int button_left = 2130837547;
    public static final int button_pause = 2130837548;
    public static final int button_right = 2130837549;
    public static final int button_small = 2130837550;
    public static final int button_top = 2130837551;
    public static final int button_top_text = 2130837552;
    public static final int button_top_title = 2130837553;
    public static final int bzzg = 2130837554;
    public static final int cad2 = 2130837555;
    public static final int check = 2130837556;
    public static final int check_buke = 2130837557;
    /**
     * chouma, chouma20 and chouma30 are 2130837558 to 2130837560; the digits are part of each name
     * and are not offsets.
     */
    public static final int chouma = 2130837558;
    public static final int chouma20 = 2130837559;
    public static final int chouma30 = 2130837560;
    public static final int corners_bom = 2130837561;
    public static final int corners_top = 2130837562;
    public static final int cz = 2130837563;
    public static final int daoju = 2130837564;
    public static final int dban = 2130837565;
    public static final int dban1 = 2130837566;
    public static final int dibuanniu = 2130837567;
    public static final int division_line = 2130837568;
    public static final int dot = 2130837569;
    /**
     * douzi is 2130837570 and douzi_20 is 2130837571; here too, the 20 is not an offset.
     */
    public static final int douzi = 2130837570;
    public static final int douzi_20 = 2130837571;
    public static final int draw = 2130837572;
    public static final int ds = 2130837573;
    public static final int dx = 2130837574;
    public static final int dx1 = 2130837575;
    public static final int ellipsis = 2130837576;
    public static final int error_icon = 2130837577;
    public static final int ex_gauntlet_background_tom = 2130837578;
    public static final int g_button_bg = 2130837579;
    public static final int game = 2130837580;
    public static final int game_score_bg = 2130837581;
    /**
     * ganutlet_button1 and ganutlet_button2, at 2130837582 and 2130837583, are spelled differently
     * from gauntlet_button3 and gauntlet_button4 at 2130837585 and 2130837586, so each name must
     * be used exactly as it stands.
     */
    public static final int ganutlet_button1 = 2130837582;
    public static final int ganutlet_button2 = 2130837583;
    public static final int gauntlet_background_tom = 2130837584;
    public static final int gauntlet_button3 = 2130837585;
    public static final int gauntlet_button4 = 2130837586;
    public static final int gauntlet_send_button = 2130837587;
    public static final int gauntlet_send_button1 = 2130837588;
    /**
     * The gc_ names fill 2130837589 to 2130837614. Each _selector name sits one above the name it
     * begins with, as gc_billing_blue at 2130837590 and gc_billing_blue_selector at 2130837591.
     * gc_billing_cancel has four names, from 2130837592 to 2130837595.
     */
    public static final int gc_bg_small = 2130837589;
    public static final int gc_billing_blue = 2130837590;
    public static final int gc_billing_blue_selector = 2130837591;
    public static final int gc_billing_cancel = 2130837592;
    public static final int gc_billing_cancel_hl = 2130837593;
    public static final int gc_billing_cancel_selector = 2130837594;
    public static final int gc_billing_cancel_unenabled = 2130837595;
    public static final int gc_billing_divider_line = 2130837596;
    public static final int gc_billing_green = 2130837597;
    public static final int gc_billing_green_selector = 2130837598;
    public static final int gc_billing_hl = 2130837599;
    public static final int gc_billing_red = 2130837600;
    public static final int gc_billing_red_selector = 2130837601;
    public static final int gc_billing_unenabled = 2130837602;
    public static final int gc_cmgc_logo_s = 2130837603;
    public static final int gc_gamehall = 2130837604;
    public static final int gc_logo = 2130837605;
    public static final int gc_member_logo = 2130837606;
    public static final int gc_more_game = 2130837607;
    public static final int gc_net_bg = 2130837608;
    public static final int gc_net_black = 2130837609;
    public static final int gc_net_no = 2130837610;
    public static final int gc_net_no_selector = 2130837611;
    public static final int gc_net_yes = 2130837612;
    public static final int gc_net_yes_selector = 2130837613;
    public static final int gc_notification_icon = 2130837614;
    public static final int gc_pay_background = 2130837615;
    public static final int get_gold_button = 2130837616;
    public static final int gold = 2130837617;
    public static final int guangao = 2130837618;
    public static final int guantlet_invate_backgruond = 2130837619;
    public static final int guantlet_mid_warinfo_backgruond = 2130837620;
    public static final int hbj = 2130837621;
    public static final int home = 2130837622;
    public static final int hsd = 2130837623;
    public static final int hsx = 2130837624;
    /**
     * huangguan1 to huangguan3, like shuzi1 to shuzi3 further down, step by one with the digit,
     * here from 2130837625 to 2130837627.
     */
    public static final int huangguan1 = 2130837625;
    public static final int huangguan2 = 2130837626;
    public static final int huangguan3 = 2130837627;
    public static final int i_bg = 2130837628;
    /**
     * ianliu_1 to ianliu_5 and kuai_1 to kuai_5 each step by one with the digit, so ianliu_N is
     * 2130837628 + N and kuai_N is 2130837645 + N.
     */
    public static final int ianliu_1 = 2130837629;
    public static final int ianliu_2 = 2130837630;
    public static final int ianliu_3 = 2130837631;
    public static final int ianliu_4 = 2130837632;
    public static final int ianliu_5 = 2130837633;
    public static final int ibt = 2130837634;
    public static final int ic_launcher = 2130837635;
    public static final int icon = 2130837636;
    public static final int icon_notify = 2130837637;
    public static final int icon_right = 2130837638;
    public static final int img_new = 2130837639;
    /**
     * The three invate_ names, 2130837640 to 2130837642, are separate values from the ganutlet and
     * gauntlet buttons above.
     */
    public static final int invate_ganutlet_button1 = 2130837640;
    public static final int invate_ganutlet_button2 = 2130837641;
    public static final int invate_gauntlet_send_button = 2130837642;
    public static final int invite = 2130837643;
    public static final int jcz = 2130837644;
    public static final int jingcai = 2130837645;
    public static final int kuai_1 = 2130837646;
    public static final int kuai_2 = 2130837647;
    public static final int kuai_3 = 2130837648;
    public static final int kuai_4 = 2130837649;
    public static final int kuai_5 = 2130837650;
    public static final int level_bg = 2130837651;
    /**
     * level_img_1 to level_img_5 take 2130837652 to 2130837656 and level_xin_1 to level_xin_3 take
     * 2130837657 to 2130837659, all after level_bg at 2130837651.
     */
    public static final int level_img_1 = 2130837652;
    public static final int level_img_2 = 2130837653;
    public static final int level_img_3 = 2130837654;
    public static final int level_img_4 = 2130837655;
    public static final int level_img_5 = 2130837656;
    public static final int level_xin_1 = 2130837657;
    public static final int level_xin_2 = 2130837658;
    public static final int level_xin_3 = 2130837659;
    public static final int lingdou = 2130837660;
    /**
     * The 20 linkpay names fill 2130837661 to 2130837680 in listed order, from linkpay_back_button
     * to linkpay_title.
     */
    public static final int linkpay_back_button = 2130837661;
    public static final int linkpay_back_touch_button = 2130837662;
    public static final int linkpay_backbutton_selector = 2130837663;
    public static final int linkpay_background = 2130837664;
    public static final int linkpay_background_xml = 2130837665;
    public static final int linkpay_button = 2130837666;
    public static final int linkpay_button_touch = 2130837667;
    public static final int linkpay_chinaunicom_logo = 2130837668;
    public static final int linkpay_error = 2130837669;
    public static final int linkpay_header = 2130837670;
    public static final int linkpay_icon = 2130837671;
    public static final int linkpay_line = 2130837672;
    public static final int linkpay_paymentbutton_selector = 2130837673;
    public static final int linkpay_shadow = 2130837674;
    public static final int linkpay_shape = 2130837675;
    public static final int linkpay_shape_bottom = 2130837676;
    public static final int linkpay_shape_center = 2130837677;
    public static final int linkpay_shape_top = 2130837678;
    public static final int linkpay_success = 2130837679;
    public static final int linkpay_title = 2130837680;
    public static final int list = 2130837681;
    public static final int list_line = 2130837682;
    public static final int listicon = 2130837683;
    public static final int listsheng = 2130837684;
    public static final int listzhan = 2130837685;
    /**
     * loading is 2130837686 and the numbered frames begin at loading2, so loadingN for N from 2 to
     * 9 is 2130837685 + N. loading_anim comes last at 2130837695.
     */
    public static final int loading = 2130837686;
    public static final int loading2 = 2130837687;
    public static final int loading3 = 2130837688;
    public static final int loading4 = 2130837689;
    public static final int loading5 = 2130837690;
    public static final int loading6 = 2130837691;
    public static final int loading7 = 2130837692;
    public static final int loading8 = 2130837693;
    public static final int loading9 = 2130837694;
    public static final int loading_anim = 2130837695;
    public static final int logo = 2130837696;
    public static final int medal = 2130837697;
    public static final int menu_help = 2130837698;
    public static final int message_count = 2130837699;
    public static final int mine = 2130837700;
    public static final int minus = 2130837701;
    public static final int minus1 = 2130837702;
    /**
     * morentouxiang, morentx and morentx45 are three separate values, 2130837703 to 2130837705.
     */
    public static final int morentouxiang = 2130837703;
    public static final int morentx = 2130837704;
    public static final int morentx45 = 2130837705;
    public static final int my_zhanguo_tab_left_button = 2130837706;
    public static final int my_zhanguo_tab_right_button = 2130837707;
    /**
     * myhome_btn_background1 and myhome_btn_background2 are 2130837708 and 2130837709, directly
     * before the selector-named entry at 2130837710.
     */
    public static final int myhome_btn_background1 = 2130837708;
    public static final int myhome_btn_background2 = 2130837709;
    public static final int myhomepager__button_selector = 2130837710;
    public static final int myinfopage_radio = 2130837711;
    public static final int mypage_btn_bg = 2130837712;
    public static final int mypage_content_bg = 2130837713;
    public static final int mypage_dialog_bg = 2130837714;
    public static final int mypage_title_bg = 2130837715;
    public static final int mypage_title_bg2 = 2130837716;
    public static final int negative_btn_background = 2130837717;
    public static final int new_function = 2130837718;
    public static final int pk_yingzhan_dialog_background1 = 2130837719;
    public static final int pk_yingzhan_dialog_background2 = 2130837720;
    public static final int pk_yingzhan_zhan_text = 2130837721;
    /**
     * The pkgame drawables run 2130837722 to 2130837741. pkgame_chouma at 2130837724 and
     * pkgame_chouma20 at 2130837725 are distinct from chouma and chouma20 above, which hold
     * 2130837558 and 2130837559.
     */
    public static final int pkgame_btn_bg_b = 2130837722;
    public static final int pkgame_btn_bg_r = 2130837723;
    public static final int pkgame_chouma = 2130837724;
    public static final int pkgame_chouma20 = 2130837725;
    public static final int pkgame_douzi = 2130837726;
    public static final int pkgame_fqir = 2130837727;
    public static final int pkgame_layout_bg = 2130837728;
    public static final int pkgame_layout_bg_down = 2130837729;
    public static final int pkgame_layout_bg_head = 2130837730;
    public static final int pkgame_layout_bg_up = 2130837731;
    public static final int pkgame_notify_icon = 2130837732;
    public static final int pkgame_shijian = 2130837733;
    public static final int pkgame_textfield_default = 2130837734;
    public static final int pkgame_tongxuntx = 2130837735;
    public static final int pkgame_yingzhan_background_useless = 2130837736;
    public static final int pkgame_yingzhan_backgroundbtn1 = 2130837737;
    public static final int pkgame_yingzhan_backgroundbtn2 = 2130837738;
    public static final int pkgame_yinzhan_gridview_flag = 2130837739;
    public static final int pkgame_youxizhong = 2130837740;
    public static final int pkgame_yuezhan = 2130837741;
    public static final int pkwelcome = 2130837742;
    public static final int pkyingzhan_biaoqian = 2130837743;
    public static final int pkyingzhan_guide = 2130837744;
    public static final int pkyingzhan_liebiao = 2130837745;
    public static final int plus = 2130837746;
    public static final int plus1 = 2130837747;
    /**
     * popbtn_l_1, popbtn_l_2, popbtn_r_1 and popbtn_r_2 hold 2130837748 to 2130837751 in that
     * order.
     */
    public static final int popbtn_l_1 = 2130837748;
    public static final int popbtn_l_2 = 2130837749;
    public static final int popbtn_r_1 = 2130837750;
    public static final int popbtn_r_2 = 2130837751;
    /**
     * The two pulltorefresh arrows, down then up, are 2130837752 and 2130837753. They are not the
     * pull_to_refresh constants in the id table, which use a different range.
     */
    public static final int pulltorefresh_down_arrow = 2130837752;
    public static final int pulltorefresh_up_arrow = 2130837753;
    public static final int qipao = 2130837754;
    public static final int qzx = 2130837755;
    public static final int radio = 2130837756;
    public static final int radio_bg = 2130837757;
    public static final int radio_check_bg = 2130837758;
    public static final int ranking = 2130837759;
    public static final int sequence_tag_selector = 2130837760;
    public static final int sheng = 2130837761;
    public static final int shibai = 2130837762;
    public static final int shuangshu = 2130837763;
    public static final int shuaxin = 2130837764;
    public static final int shuzi1 = 2130837765;
    public static final int shuzi2 = 2130837766;
    public static final int shuzi3 = 2130837767;
    public static final int ss = 2130837768;
    /**
     * The t_ names run 2130837769 to 2130837779. t_k1, t_k2 and t_k4 take three consecutive
     * values, 2130837770 to 2130837772, so t_k4 is t_k1 plus two.
     */
    public static final int t_daoju = 2130837769;
    public static final int t_k1 = 2130837770;
    public static final int t_k2 = 2130837771;
    public static final int t_k4 = 2130837772;
    public static final int t_ren = 2130837773;
    public static final int t_ren2 = 2130837774;
    public static final int t_ren3 = 2130837775;
    public static final int t_ren4 = 2130837776;
    public static final int t_x = 2130837777;
    public static final int t_zi = 2130837778;
    public static final int t_zi2 = 2130837779;
    /**
     * tap1_a, tap1_b, tap2_a and tap2_b take 2130837780 to 2130837783.
     */
    public static final int tap1_a = 2130837780;
    public static final int tap1_b = 2130837781;
    public static final int tap2_a = 2130837782;
    public static final int tap2_b = 2130837783;
    public static final int tknn = 2130837784;
    public static final int tknn1 = 2130837785;
    /**
     * The 14 tompay names fill 2130837786 to 2130837799, from tompay_bg_bottom to
     * tompay_pay_press.
     */
    public static final int tompay_bg_bottom = 2130837786;
    public static final int tompay_bg_top = 2130837787;
    public static final int tompay_btn_cancel = 2130837788;
    public static final int tompay_btn_cl_focus = 2130837789;
    public static final int tompay_btn_ok_focus = 2130837790;
    public static final int tompay_btn_pk = 2130837791;
    public static final int tompay_divider = 2130837792;
    public static final int tompay_icon_title = 2130837793;
    public static final int tompay_list_focus = 2130837794;
    public static final int tompay_list_icon = 2130837795;
    public static final int tompay_list_press = 2130837796;
    public static final int tompay_notify_icon = 2130837797;
    public static final int tompay_pay_focus = 2130837798;
    public static final int tompay_pay_press = 2130837799;
    public static final int tongxuntx = 2130837800;
    public static final int uncheck = 2130837801;
    public static final int unselected_check = 2130837802;
    public static final int user_default = 2130837803;
    public static final int wc = 2130837804;
    public static final int weekbest = 2130837805;
    public static final int win = 2130837806;
    public static final int winlist = 2130837807;
    public static final int xh = 2130837808;
    public static final int xiangji = 2130837809;
    public static final int xlistview_arrow = 2130837810;
    public static final int xq = 2130837811;
    public static final int xz = 2130837812;
    public static final int xzx = 2130837813;
    public static final int xzy = 2130837814;
    public static final int xzz = 2130837815;
    public static final int yd = 2130837816;
    /**
     * The yingzhan drawables span 2130837817 to 2130837832. Each _selector name sits one above the
     * last background name before it, as yingzhan_challenge_button1_background1 at 2130837820 and
     * yingzhan_challenge_button1_selector at 2130837821.
     */
    public static final int yingzhan = 2130837817;
    public static final int yingzhan_background = 2130837818;
    public static final int yingzhan_challenge_button1_background = 2130837819;
    public static final int yingzhan_challenge_button1_background1 = 2130837820;
    public static final int yingzhan_challenge_button1_selector = 2130837821;
    public static final int yingzhan_challenge_button_background = 2130837822;
    public static final int yingzhan_challenge_button_background1 = 2130837823;
    public static final int yingzhan_challenge_button_selector = 2130837824;
    public static final int yingzhan_challenge_small_button_background = 2130837825;
    public static final int yingzhan_challenge_small_button_background1 = 2130837826;
    public static final int yingzhan_dialog2_background1 = 2130837827;
    public static final int yingzhan_dialog2_background2 = 2130837828;
    public static final int yingzhan_dialog2_button_selector = 2130837829;
    public static final int yingzhan_dialog2_button_selector2 = 2130837830;
    public static final int yingzhan_dialog_button_selector = 2130837831;
    public static final int yingzhan_list_tag = 2130837832;
    public static final int youxidou = 2130837833;
    public static final int yzts = 2130837834;
    public static final int zaiwan = 2130837835;
    public static final int zhangong = 2130837836;
    public static final int zhanshu = 2130837837;
    /**
     * zsts closes the table at 2130837838, 334 above about, which matches the 334 lines separating
     * them.
     */
    public static final int zsts = 2130837838;
}

/*
 * Gives an int identifier to each named view as a public static final constant. The 377 constants
 * fill 2131296256 to 2131296632, with about_top_tv lowest and xlistview_header_time highest. Names
 * that start with a capital letter are listed first and the rest alphabetically, but the numbers
 * cluster by name group instead. Several names differ only in letter case and are separate
 * constants with separate values, so a case slip still compiles but names another id.
 */
package com.norvavel.pkhpels;

public final class R$id {
    /**
     * Nothing instance-level is declared; the constants are used through the class name.
     */
    public R$id() {}

    /**
     * The capitalized names here are distinct from their lowercase look-alikes: Content is
     * 2131296610 while content is 2131296365, and RelativeLayout1 at 2131296291 differs from
     * relativeLayout1 at 2131296450.
     */
    public static final int Content = 2131296610;
    /**
     * FrameLayout1, 2131296385, and frameLayout1, 2131296471, likewise hold different values.
     */
    public static final int FrameLayout1 = 2131296385;
    public static final int Info = 2131296608;
    /**
     * Layout1, Info, text, Content, Number, Photo, Name and Score take the run 2131296607 to
     * 2131296614 in that order, so the numeric order mixes capitalized and lowercase names.
     */
    public static final int Layout1 = 2131296607;
    /**
     * LinearLayout1 at 2131296620 and linearLayout1 at 2131296292 are different constants.
     */
    public static final int LinearLayout1 = 2131296620;
    public static final int Name = 2131296613;
    public static final int Number = 2131296611;
    public static final int Photo = 2131296612;
    public static final int RelativeLayout1 = 2131296291;
    public static final int RelativeLayout2 = 2131296386;
    public static final int Score = 2131296614;
    /**
     * The eight about_ ids are the lowest values, 2131296256 to 2131296263, beginning with
     * about_top_tv and ending with about_content_iv; the version text comes just before the
     * content image.
     */
    public static final int about_back_btn = 2131296258;
    public static final int about_bottom_rl = 2131296257;
    public static final int about_content_iv = 2131296263;
    public static final int about_content_ll = 2131296259;
    public static final int about_null_tv1 = 2131296260;
    public static final int about_title_iv = 2131296261;
    public static final int about_top_tv = 2131296256;
    public static final int about_version_tv = 2131296262;
    /**
     * backColorLinearLayout1 at 2131296551 comes before backColorLinearLayout at 2131296553 in
     * value, with gamelist at 2131296552 between them.
     */
    public static final int backColorLinearLayout = 2131296553;
    public static final int backColorLinearLayout1 = 2131296551;
    /**
     * battleInfo_textview, 2131296391, and battleinfo_textView, 2131296400, differ only in case
     * and hold different values.
     */
    public static final int battleInfo_textview = 2131296391;
    public static final int battle_name_textview = 2131296390;
    public static final int battle_state_imageView = 2131296473;
    public static final int battle_state_textView = 2131296475;
    public static final int battleinfo_textView = 2131296400;
    public static final int bottom_linearLayout = 2131296593;
    public static final int btn_qsz = 2131296379;
    public static final int btn_qxz = 2131296384;
    public static final int btn_qyq = 2131296381;
    /**
     * button1 and button2 are 2131296298 and 2131296299, just before imageView2 and the
     * dialog_pasue ids.
     */
    public static final int button1 = 2131296298;
    public static final int button2 = 2131296299;
    /**
     * The three top-score ids and the challenge history pair run 2131296510 to 2131296514:
     * current, history and challenge top score, then challenge_history_lyt and challenge_history.
     */
    public static final int challenge_history = 2131296514;
    public static final int challenge_history_lyt = 2131296513;
    public static final int challenge_top_score = 2131296512;
    public static final int content = 2131296365;
    public static final int contestant_icon_imageView = 2131296472;
    public static final int contestant_name_textView = 2131296474;
    public static final int course_list = 2131296568;
    public static final int coverbg = 2131296276;
    public static final int current_top_score = 2131296510;
    public static final int danji = 2131296532;
    /**
     * The dialog ids form one consecutive run per dialog: dialog_exit 2131296277 to 2131296282,
     * dialog_game_over 2131296283 to 2131296290, dialog_pasue 2131296301 to 2131296305,
     * dialog_pk_game_over 2131296306 to 2131296313 and dialog_setting 2131296314 to 2131296318.
     * Within each run the numbers follow no alphabetical order; in dialog_exit, for example,
     * top_ll is lowest and sorce_tv highest.
     */
    public static final int dialog_exit_bottom_ll = 2131296279;
    public static final int dialog_exit_close_iv = 2131296278;
    public static final int dialog_exit_no_btn = 2131296281;
    public static final int dialog_exit_sorce_tv = 2131296282;
    public static final int dialog_exit_top_ll = 2131296277;
    public static final int dialog_exit_yes_btn = 2131296280;
    public static final int dialog_game_over_back_btn = 2131296287;
    public static final int dialog_game_over_bottom_ll = 2131296285;
    public static final int dialog_game_over_center_ll = 2131296288;
    public static final int dialog_game_over_close_iv = 2131296284;
    public static final int dialog_game_over_face_iv = 2131296289;
    public static final int dialog_game_over_next_or_again_btn = 2131296286;
    public static final int dialog_game_over_sorce_tv = 2131296290;
    public static final int dialog_game_over_top_ll = 2131296283;
    public static final int dialog_pasue_again_btn = 2131296303;
    public static final int dialog_pasue_back_btn = 2131296305;
    public static final int dialog_pasue_close_iv = 2131296301;
    public static final int dialog_pasue_continu_btn = 2131296302;
    public static final int dialog_pasue_setting_btn = 2131296304;
    public static final int dialog_pk_game_over_back_btn = 2131296310;
    public static final int dialog_pk_game_over_bottom_ll = 2131296309;
    public static final int dialog_pk_game_over_center_ll = 2131296311;
    public static final int dialog_pk_game_over_close_iv = 2131296307;
    public static final int dialog_pk_game_over_he_fraction_tv = 2131296313;
    public static final int dialog_pk_game_over_me_fraction_tv = 2131296312;
    public static final int dialog_pk_game_over_result_iv = 2131296308;
    public static final int dialog_pk_game_over_top_ll = 2131296306;
    public static final int dialog_setting_bg_voice = 2131296316;
    public static final int dialog_setting_close_iv = 2131296315;
    public static final int dialog_setting_game_music = 2131296317;
    public static final int dialog_setting_ll = 2131296314;
    public static final int dialog_setting_shock = 2131296318;
    public static final int ellipsis_textView = 2131296618;
    public static final int frameLayout1 = 2131296471;
    public static final int frameLayout_yingzhan_list_item = 2131296579;
    /**
     * g_mainpage, g_head, g_mid, g_gridview and g_submit_btn take 2131296271 to 2131296275, apart
     * from the longer g_head_ and g_mid_ names. g_head at 2131296272 is therefore not the start of
     * the g_head_button run.
     */
    public static final int g_gridview = 2131296274;
    public static final int g_head = 2131296272;
    public static final int g_head_button = 2131296359;
    public static final int g_head_cost = 2131296361;
    /**
     * The g_head_dialog ids run 2131296349 to 2131296357, starting with g_head_dialog_name and
     * ending with g_head_dialog_button. The other g_head_ ids follow from 2131296359 and are
     * interleaved with layout_name, layout_win, textview and content.
     */
    public static final int g_head_dialog_addButton = 2131296355;
    public static final int g_head_dialog_button = 2131296357;
    public static final int g_head_dialog_buttonPadding = 2131296356;
    public static final int g_head_dialog_deleteButton = 2131296353;
    public static final int g_head_dialog_editName = 2131296350;
    public static final int g_head_dialog_eward = 2131296351;
    public static final int g_head_dialog_expend = 2131296354;
    public static final int g_head_dialog_expendtitle = 2131296352;
    public static final int g_head_dialog_name = 2131296349;
    public static final int g_head_eward = 2131296360;
    public static final int g_head_name = 2131296364;
    /**
     * The g_invite ids split in two: page, title, contact, cancel and ok take 2131296266 to
     * 2131296270, while name and check are 2131296366 and 2131296367.
     */
    public static final int g_invite_cancel = 2131296269;
    public static final int g_invite_check = 2131296367;
    public static final int g_invite_contact = 2131296268;
    public static final int g_invite_name = 2131296366;
    public static final int g_invite_ok = 2131296270;
    public static final int g_invite_page = 2131296266;
    public static final int g_invite_title = 2131296267;
    public static final int g_mainpage = 2131296271;
    public static final int g_mid = 2131296273;
    public static final int g_mid_button = 2131296370;
    public static final int g_mid_location = 2131296368;
    public static final int g_mid_num = 2131296369;
    /**
     * The g_sendfail and g_sendok ids follow one another from 2131296371 to 2131296375, with the
     * sendfail cancel and close first.
     */
    public static final int g_sendfail_canel = 2131296371;
    public static final int g_sendfail_close = 2131296372;
    public static final int g_sendok_activation = 2131296375;
    public static final int g_sendok_again = 2131296374;
    public static final int g_sendok_textview = 2131296373;
    public static final int g_submit_btn = 2131296275;
    /**
     * The three g_title ids, left button, text and right button, are 2131296538 to 2131296540.
     */
    public static final int g_title_leftButton = 2131296538;
    public static final int g_title_right_Button = 2131296540;
    public static final int g_title_text = 2131296539;
    public static final int gallery_layout = 2131296565;
    /**
     * The 30 game_ ids from game_tottom_view to game_uv_count_tv fill 2131296319 to 2131296348.
     * game_icon_imageview, game_name_textview and game_tab_textview fall outside that run at
     * 2131296392, 2131296394 and 2131296622.
     */
    public static final int game_bv_down_btn = 2131296331;
    public static final int game_bv_left_btn = 2131296330;
    public static final int game_bv_right_btn = 2131296333;
    public static final int game_bv_rotation_btn = 2131296332;
    public static final int game_icon_imageview = 2131296392;
    public static final int game_left_top_view = 2131296323;
    /**
     * The countdown ids are numbered against their values: count_down3 is 2131296324, count_down2
     * 2131296325 and count_down1 2131296326.
     */
    public static final int game_left_top_view_count_down1 = 2131296326;
    public static final int game_left_top_view_count_down2 = 2131296325;
    public static final int game_left_top_view_count_down3 = 2131296324;
    public static final int game_left_view = 2131296322;
    public static final int game_left_view1 = 2131296321;
    public static final int game_left_view2 = 2131296327;
    public static final int game_name_textview = 2131296394;
    public static final int game_nbv_show_grid_screen = 2131296334;
    public static final int game_right_view = 2131296320;
    public static final int game_right_view1 = 2131296329;
    public static final int game_right_view_top_ll = 2131296341;
    public static final int game_rv_game_sorce = 2131296337;
    public static final int game_rv_next_brick = 2131296335;
    public static final int game_rv_next_brick1 = 2131296342;
    public static final int game_rv_row_count = 2131296338;
    public static final int game_rv_stop_btn = 2131296339;
    public static final int game_rv_utensil = 2131296340;
    public static final int game_rv_version = 2131296336;
    public static final int game_sv_ll = 2131296343;
    public static final int game_sv_sorce = 2131296345;
    public static final int game_sv_title = 2131296344;
    public static final int game_tab_textview = 2131296622;
    public static final int game_tottom_view = 2131296319;
    public static final int game_tottom_view1 = 2131296328;
    public static final int game_uv_count_tv = 2131296348;
    public static final int game_uv_rl = 2131296346;
    public static final int game_uv_x_tv = 2131296347;
    /**
     * gamedownicon through gamesize take 2131296541 to 2131296550; gamelevel1 to gamelevel5 are
     * 2131296545 to 2131296549, so gamelevelN is 2131296544 + N.
     */
    public static final int gamedownicon = 2131296541;
    public static final int gameitemicon = 2131296542;
    public static final int gamelevel1 = 2131296545;
    public static final int gamelevel2 = 2131296546;
    public static final int gamelevel3 = 2131296547;
    public static final int gamelevel4 = 2131296548;
    public static final int gamelevel5 = 2131296549;
    public static final int gamelist = 2131296552;
    public static final int gamename = 2131296544;
    public static final int gamesize = 2131296550;
    public static final int gameusercount = 2131296543;
    public static final int glod = 2131296558;
    /**
     * goPKJJ at 2131296529 comes before goPK at 2131296530, and goPkBtn at 2131296616 is unrelated
     * in value despite its similar name.
     */
    public static final int goPK = 2131296530;
    public static final int goPKJJ = 2131296529;
    public static final int goPkBtn = 2131296616;
    public static final int go_list_textview = 2131296389;
    /**
     * guess_award_textview and guess_flag_textview are 2131296397 and 2131296398. guess_type,
     * guess_name, guess_info and guess_pager take 2131296406 to 2131296409, and
     * guess_name_textview sits apart at 2131296387.
     */
    public static final int guess_award_textview = 2131296397;
    public static final int guess_flag_textview = 2131296398;
    public static final int guess_info = 2131296408;
    public static final int guess_item_listview = 2131296396;
    public static final int guess_name = 2131296407;
    public static final int guess_name_textview = 2131296387;
    public static final int guess_pager = 2131296409;
    public static final int guess_type = 2131296406;
    public static final int history_top_score = 2131296511;
    /**
     * The home_ ids run 2131296411 to 2131296418: null text, title image and light background,
     * then the game hall, start, exit, setting and about buttons.
     */
    public static final int home_about_btn = 2131296418;
    public static final int home_exit_btn = 2131296416;
    public static final int home_game_hall_btn = 2131296414;
    public static final int home_light_bg_iv = 2131296413;
    public static final int home_null_tv = 2131296411;
    public static final int home_seting_btn = 2131296417;
    public static final int home_start_btn = 2131296415;
    public static final int home_title_iv = 2131296412;
    public static final int icon_imageView = 2131296604;
    public static final int imageView1 = 2131296561;
    /**
     * imageView1 at 2131296561 and imageView1z at 2131296584 are unrelated values.
     */
    public static final int imageView1z = 2131296584;
    public static final int imageView2 = 2131296300;
    public static final int imageView4 = 2131296557;
    public static final int imageView_guess_guide_pic = 2131296410;
    public static final int imageView_guide_pic = 2131296598;
    public static final int imageView_yingzhan_gridview_item_flag = 2131296581;
    public static final int imageView_yingzhan_gridview_item_icon = 2131296580;
    public static final int imageView_yingzhan_gridview_item_person = 2131296582;
    public static final int imageView_yingzhan_item_list = 2131296585;
    public static final int imageself = 2131296555;
    public static final int img_lingdou = 2131296559;
    public static final int img_new = 2131296573;
    public static final int img_readed = 2131296485;
    public static final int img_result = 2131296494;
    public static final int img_touxiang = 2131296490;
    public static final int include1 = 2131296395;
    /**
     * The inflate_ ids split into two runs. inflate_layout to inflate_imageline fill 2131296464 to
     * 2131296470. inflate_relLayout, inflate_leftbtn, inflate_rightbtn and inflate_textView fill
     * 2131296533 to 2131296536. inflate_textView1 and inflate_textView2 are in the first run, not
     * beside inflate_textView.
     */
    public static final int inflate_imageView2 = 2131296469;
    public static final int inflate_imageicon = 2131296466;
    public static final int inflate_imageline = 2131296470;
    public static final int inflate_layout = 2131296464;
    public static final int inflate_layout1 = 2131296465;
    public static final int inflate_leftbtn = 2131296534;
    public static final int inflate_relLayout = 2131296533;
    public static final int inflate_rightbtn = 2131296535;
    public static final int inflate_textView = 2131296536;
    public static final int inflate_textView1 = 2131296467;
    public static final int inflate_textView2 = 2131296468;
    public static final int isowner_imageView = 2131296403;
    public static final int layout = 2131296505;
    public static final int layout01 = 2131296497;
    public static final int layout_jingcailishi = 2131296508;
    public static final int layout_name = 2131296358;
    public static final int layout_win = 2131296362;
    public static final int layout_xz = 2131296382;
    public static final int layout_yingzhanlishi = 2131296506;
    /**
     * The level_ ids run 2131296419 to 2131296430: top text, bottom layout, back button, button
     * group, image and name. level_button_xing1 to xing5 follow at 2131296425 to 2131296429, so
     * xingN is 2131296424 + N, and level_button_remark comes last.
     */
    public static final int level_back_btn = 2131296421;
    public static final int level_bottom_rl = 2131296420;
    public static final int level_button_group = 2131296422;
    public static final int level_button_img = 2131296423;
    public static final int level_button_name = 2131296424;
    public static final int level_button_remark = 2131296430;
    public static final int level_button_xing1 = 2131296425;
    public static final int level_button_xing2 = 2131296426;
    public static final int level_button_xing3 = 2131296427;
    public static final int level_button_xing4 = 2131296428;
    public static final int level_button_xing5 = 2131296429;
    public static final int level_top_tv = 2131296419;
    public static final int linearLayout1 = 2131296292;
    public static final int linearLayout2 = 2131296388;
    public static final int linearLayout3 = 2131296393;
    public static final int listView = 2131296503;
    public static final int listView1 = 2131296436;
    public static final int listView_pkyingzhan_challengebook_list = 2131296578;
    public static final int loading_iv = 2131296435;
    public static final int mail = 2131296521;
    public static final int message_notify = 2131296537;
    public static final int money = 2131296560;
    /**
     * myRankTextView, 2131296562, is not myrank_textview, 2131296293, and upRankTimesTextView at
     * 2131296563 is not upranktimes_textview at 2131296295; each pair differs only in case and
     * underscores.
     */
    public static final int myRankTextView = 2131296562;
    /**
     * The ten mydialog ids fill 2131296440 to 2131296449, from the title layout to the
     * history-highest image.
     */
    public static final int mydialog_content_linearlayout = 2131296443;
    public static final int mydialog_title_content1_textview = 2131296444;
    public static final int mydialog_title_content2_textview = 2131296445;
    public static final int mydialog_title_content3_textview = 2131296446;
    public static final int mydialog_title_division_line_imageview = 2131296442;
    public static final int mydialog_title_historyhighest_imageview = 2131296449;
    public static final int mydialog_title_leftbtn_textview = 2131296447;
    public static final int mydialog_title_ralativelayout = 2131296440;
    public static final int mydialog_title_rightbtn_textview = 2131296448;
    public static final int mydialog_title_textView = 2131296441;
    /**
     * The myexploits_item ids run 2131296476 to 2131296482 in the order name, reward, time,
     * result, hsd, yd, list.
     */
    public static final int myexploits_item_hsd = 2131296480;
    public static final int myexploits_item_list = 2131296482;
    public static final int myexploits_item_name = 2131296476;
    public static final int myexploits_item_result = 2131296479;
    public static final int myexploits_item_reward = 2131296477;
    public static final int myexploits_item_time = 2131296478;
    public static final int myexploits_item_yd = 2131296481;
    public static final int myexploits_listView = 2131296405;
    /**
     * The left and right buttons are 2131296452 and 2131296453. myexploits_textView and the scroll
     * view follow, then the particulars layout, name, reward, initiator, result, second layout,
     * challenges and inflate layout, up to 2131296463.
     */
    public static final int myexploits_particular_leftbtn = 2131296452;
    public static final int myexploits_particular_rightbtn = 2131296453;
    public static final int myexploits_particulars_challenges = 2131296462;
    public static final int myexploits_particulars_inflatelayout = 2131296463;
    public static final int myexploits_particulars_initiator = 2131296459;
    public static final int myexploits_particulars_name = 2131296457;
    public static final int myexploits_particulars_relativeLayout = 2131296456;
    public static final int myexploits_particulars_relativeLayout2 = 2131296461;
    public static final int myexploits_particulars_result = 2131296460;
    public static final int myexploits_particulars_reward = 2131296458;
    public static final int myexploits_particulars_scrollView = 2131296455;
    public static final int myexploits_textView = 2131296454;
    public static final int myexploits_viewpager = 2131296504;
    public static final int myicon = 2131296516;
    public static final int myicon_imageview = 2131296294;
    public static final int myphone = 2131296523;
    public static final int myrank_textview = 2131296293;
    public static final int mywintimes_textview = 2131296296;
    public static final int name_textView = 2131296401;
    public static final int nickname = 2131296518;
    public static final int pager = 2131296597;
    public static final int particulars_relLayout = 2131296451;
    public static final int personInfo = 2131296554;
    public static final int person_icon_imageview = 2131296402;
    public static final int pk_tab_textview = 2131296621;
    /**
     * pkhallitme_icon, name, arrow and count take 2131296569 to 2131296572 in that order, while
     * the alphabetical listing puts arrow first.
     */
    public static final int pkhall_icon_flag_imageview = 2131296556;
    public static final int pkhall_pager = 2131296566;
    public static final int pkhallitme_arrow = 2131296571;
    public static final int pkhallitme_count = 2131296572;
    public static final int pkhallitme_icon = 2131296569;
    public static final int pkhallitme_name = 2131296570;
    public static final int pktag_textview = 2131296602;
    /**
     * player_number, player_icon, player_name and player_score take 2131296431 to 2131296434.
     * player_listview1 and player_listview2 are 2131296617 and 2131296619, with ellipsis_textView
     * between them.
     */
    public static final int player_icon = 2131296432;
    public static final int player_listview1 = 2131296617;
    public static final int player_listview2 = 2131296619;
    public static final int player_name = 2131296433;
    public static final int player_number = 2131296431;
    public static final int player_score = 2131296434;
    /**
     * The pull_to_refresh ids run text, progress, image at 2131296599 to 2131296601, the reverse
     * of the listed order.
     */
    public static final int pull_to_refresh_image = 2131296601;
    public static final int pull_to_refresh_progress = 2131296600;
    public static final int pull_to_refresh_text = 2131296599;
    /**
     * radioGroup1 is 2131296526, and radio0 and radio1 follow at 2131296527 and 2131296528.
     */
    public static final int radio0 = 2131296527;
    public static final int radio1 = 2131296528;
    public static final int radioGroup1 = 2131296526;
    public static final int rank_textView = 2131296603;
    public static final int recommend_edit_content = 2131296265;
    public static final int recommend_edit_mobile = 2131296264;
    public static final int relativeLayout1 = 2131296450;
    public static final int score_textView = 2131296605;
    public static final int select_button = 2131296404;
    public static final int sequenceImageView = 2131296564;
    public static final int set_function = 2131296515;
    public static final int setting_btn = 2131296525;
    public static final int sex = 2131296520;
    /**
     * tab1 to tab3 are 2131296623 to 2131296625, right after pk_tab_textview and game_tab_textview
     * at 2131296621 and 2131296622.
     */
    public static final int tab1 = 2131296623;
    public static final int tab2 = 2131296624;
    public static final int tab3 = 2131296625;
    public static final int text = 2131296609;
    /**
     * textView at 2131296588 and textview at 2131296363 are distinct, and textView1 at 2131296437
     * and textView4 at 2131296297 are separate again.
     */
    public static final int textView = 2131296588;
    public static final int textView1 = 2131296437;
    public static final int textView4 = 2131296297;
    /**
     * The yingzhan list and grid ids, written here in several case styles, fill most of 2131296574
     * to 2131296596, so each name must be copied exactly. textView_yingzhan_challengeMyself at
     * 2131296576 sits between the two textview_yingzhan_listview names at 2131296575 and
     * 2131296577.
     */
    public static final int textView_girdview_challengerNumber = 2131296591;
    public static final int textView_yingzhan_challengeBookName = 2131296589;
    public static final int textView_yingzhan_challengeExpend = 2131296587;
    public static final int textView_yingzhan_challengeMyself = 2131296576;
    public static final int textView_yingzhan_chanllengeLastTime = 2131296590;
    public static final int textView_yingzhan_girdview_item_name = 2131296583;
    public static final int textView_yingzhan_item_flag = 2131296596;
    public static final int textView_yingzhan_reward = 2131296586;
    public static final int textview = 2131296363;
    public static final int textview_yingzhan_listview_challenge_lasttime = 2131296577;
    public static final int textview_yingzhan_listview_challenge_reward = 2131296575;
    public static final int textview_yingzhan_listview_challengebookname = 2131296574;
    public static final int time = 2131296439;
    public static final int title = 2131296438;
    public static final int top_player_help_button = 2131296615;
    /**
     * The first tv_ group runs from tv_dcyy at 2131296376 to tv_xzyx at 2131296383. The rest run
     * from tv_add at 2131296483 to tv_mobile_ss at 2131296524. Both groups are interleaved with
     * btn_, img_, layout and other names.
     */
    public static final int tv_add = 2131296483;
    public static final int tv_dcyy = 2131296376;
    public static final int tv_delete = 2131296484;
    public static final int tv_gmail_ss = 2131296522;
    public static final int tv_hbfs = 2131296377;
    public static final int tv_jingcai_middle_type = 2131296502;
    public static final int tv_jingcailishi = 2131296509;
    public static final int tv_mobile_ss = 2131296524;
    public static final int tv_name = 2131296491;
    public static final int tv_nc_ss = 2131296519;
    public static final int tv_play_game = 2131296501;
    public static final int tv_player = 2131296500;
    public static final int tv_player_name = 2131296489;
    public static final int tv_renshu = 2131296492;
    public static final int tv_result = 2131296495;
    public static final int tv_shengfu = 2131296493;
    public static final int tv_state = 2131296488;
    public static final int tv_tx_ss = 2131296517;
    public static final int tv_type = 2131296496;
    public static final int tv_type_name = 2131296486;
    public static final int tv_xymq = 2131296378;
    public static final int tv_xzyx = 2131296383;
    public static final int tv_yingzhanlishi = 2131296507;
    public static final int tv_yqhy = 2131296380;
    public static final int tv_yuezhan = 2131296487;
    public static final int tv_zhanju_name = 2131296499;
    public static final int tv_zhanju_type_up = 2131296498;
    public static final int upRankTimesTextView = 2131296563;
    public static final int updatejifen = 2131296531;
    public static final int upranktimes_textview = 2131296295;
    public static final int viewGroup = 2131296567;
    public static final int win_imageview = 2131296606;
    public static final int winpercent_textView = 2131296399;
    /**
     * The xlistview ids close the table: footer content, progress bar and hint at 2131296626 to
     * 2131296628, then header content, text, hint and time at 2131296629 to 2131296632, the
     * highest value.
     */
    public static final int xlistview_footer_content = 2131296626;
    public static final int xlistview_footer_hint_textview = 2131296628;
    public static final int xlistview_footer_progressbar = 2131296627;
    public static final int xlistview_header_content = 2131296629;
    public static final int xlistview_header_hint_textview = 2131296631;
    public static final int xlistview_header_text = 2131296630;
    public static final int xlistview_header_time = 2131296632;
    /**
     * yingzhan_contestant_listview, bottom_linearLayout, yingzhan_playgame_btn and
     * yingzhan_usebestscore_btn take 2131296592 to 2131296595.
     */
    public static final int yingzhan_contestant_listview = 2131296592;
    public static final int yingzhan_playgame_btn = 2131296594;
    public static final int yingzhan_usebestscore_btn = 2131296595;
}

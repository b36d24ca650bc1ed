/*
 * Gathers public static final String keys, each labelled by the Chinese note beside it with the
 * request or event it names: downloads and XML config, user account and rankings, PK hall and
 * challenges, guessing, courses and news, and the service, score upload and VIP calls. No field
 * can change at run time, and nothing in this class reads them.
 */
package com.norvavel.pkgame.util;

public class MobileEduID {

	public static final String DOWNLOAD_FINISH="";      //下载结束
	public static final String LOAD_XML_KEY="";         //加载XML配置文件
	
	public static final String HTTPIMAGE_KEY="";		//下载图片
	public static final String USER_REG_KEY = "";		//用户注册
	public static final String UPDATE_USERICON_KEY = "";//修改用户头像
	public static final String UPDATE_USERINFO_KEY = "";//修改用户信息
	public static final String USER_TOPBOARD_KEY = "";	//排行榜
	public static final String USER_PKTOPBOARD_KEY = "";//PK排行榜
	public static final String GAME_LIST_ITMEINFO_KEY = "";//下载游戏详细信息
	public static final String USER_HALL_APPLY_KEY = "";//用户PK大厅
	public static final String USER_HALL_KEY="";//挑战列表
	public static final String USER_HALL_RESULT_KEY="";//挑战结果
	
	public static final String USER_CREATE_CHALLENGE_KEY = "";//创建挑战
	public static final String USER_SUBMIT_CHALLENGE_KEY = "";//提交挑战结果
	
	public static final String USER_CHANGE_CHALLENGE_KEY = "";//修改挑战状态 

	public static final String GUESS_LIST_KEY="";//竟猜列表
	public static final String GUESS_KEY="";//竟猜
	public static final String GUESS_RESULT_KEY="";//竟猜结果
	public static final String GUESS_HISTORY_LIST_KEY="";//竟猜历史
	public static final String GUESS_HISTORY_XIANGQING_KEY="";//竟猜详细

	public static final String OPEN_CATEGORY="";//开通新课程的栏目
	public static final String CATEGORY_LIST="";//栏目请求的ID
	public static final String COURSE_CONTENT=""; //请求课程的明细ID
	public static final String NEWS_LIST="";    //新闻列表的详细信息
	public static final String NEWS_CONTENT=""; //请求新闻的明细ID
	public static final String DOWNLOAD_COURSE=""; //下载课件
	public static final String COURSEWARE_KEY=""; //课件接口
	
	public static final String SERVICE_KEY=""; //服务接口
	public static final String UPLOADSCORE_KEY=""; //上传分数接口
	public static final String SET_VIP=""; //设置VIP接口
	
	

	/**
	 * The class has only static constants, so an instance carries no state; the public no-argument
	 * constructor just allows one to be created.
	 */
	public MobileEduID() {
	}

}

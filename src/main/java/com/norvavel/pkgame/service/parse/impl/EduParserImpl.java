/*
 * Turns server responses into BaseInfo value objects, one request at a time. parseConfirmImpl
 * first buffers and logs the whole body, then rewinds it and picks a parser by the request key.
 * Most parsers walk the XML with a KXmlParser in strict pull style: they check each start and end
 * tag with require and skip unknown text-only elements with nextText. A few instead read the body
 * into a string, strip line breaks and scan every event with a factory parser. Each parser gets
 * its result object from getBaseInfo, stamps it with the request key and fills it. Some parsers
 * also write outside their result: the top board updates the static Apis.userInfo, and the message
 * list updates shared preferences and the local database.
 */
package com.norvavel.pkgame.service.parse.impl;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.norvavel.pkgame.Apis;
import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import com.norvavel.pkgame.service.net.Resource;
import com.norvavel.pkgame.service.vo.AdListItem;
import com.norvavel.pkgame.service.vo.BaseInfo;
import com.norvavel.pkgame.service.vo.ChallengeInfo;
import com.norvavel.pkgame.service.vo.ContestantListItem;
import com.norvavel.pkgame.service.vo.CourseInfo;
import com.norvavel.pkgame.service.vo.GauntletResult;
import com.norvavel.pkgame.service.vo.GuessHistoryListInfo;
import com.norvavel.pkgame.service.vo.GuessHistoryXqInfo;
import com.norvavel.pkgame.service.vo.GuessHistoryXqItemInfo;
import com.norvavel.pkgame.service.vo.GuessInfo;
import com.norvavel.pkgame.service.vo.HallInfo;
import com.norvavel.pkgame.service.vo.MessageInfo;
import com.norvavel.pkgame.service.vo.MessagesInfo;
import com.norvavel.pkgame.service.vo.MessagesListInfos;
import com.norvavel.pkgame.service.vo.PKInfo;
import com.norvavel.pkgame.service.vo.PkRankInfo;
import com.norvavel.pkgame.service.vo.PkSequenceItemInfo;
import com.norvavel.pkgame.service.vo.PkgameListInfo;
import com.norvavel.pkgame.service.vo.PkgameListItem;
import com.norvavel.pkgame.service.vo.TopBoardListInfo;
import com.norvavel.pkgame.service.vo.UploadReturnInfo;
import com.norvavel.pkgame.service.vo.UserInfo;
import com.norvavel.pkgame.service.vo.UserPrivatePicInfo;
import com.norvavel.pkgame.sqlite.DBHelper;
import com.norvavel.pkgame.util.BinaryUtil;
import com.norvavel.pkgame.util.SimpXml;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Supplies the parseConfirmImpl hook of BaseParserImpl. Every other member of the class is
 * private, so all parsing enters through that one method and its dispatch on the request key.
 */
public class EduParserImpl extends BaseParserImpl {

	/**
	 * Dispatches on the exact request key string. A key that matches none of the branches leaves
	 * info null, and that null is what the caller receives. A null resource throws at once. A
	 * resource whose request key is null throws NullPointerException at the first equals call,
	 * after the body has already been logged.
	 */
	@Override
	protected BaseInfo parseConfirmImpl(Resource res, InputStream is) throws XmlPullParserException, IOException {
		if(res == null){
			throw new NullPointerException("resource is null.");
		}

		// 先把流中的全部内容读出写入日志，再重置流供解析使用
		is = new BufferedInputStream(is);
		// The copy exists only to feed the log line below. It is decoded as UTF-8 whatever the XML
		// declares, while the KXml parsers detect the encoding from the document themselves, so a
		// mismatch affects only the logged text, not the parsed values.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The mark stays valid for the whole body, however long, so reset() can replay it.
		is.mark(Integer.MAX_VALUE);
		int read;
		// read() returns one byte as 0 to 255, or -1 at end of stream, so the loop stops only at
		// end of stream. A body of N bytes costs N single-byte calls, served from the
		// BufferedInputStream's internal buffer.
		while((read=is.read()) != -1){
			out.write(read);
		}
		out.flush();
		byte[] bytes = out.toByteArray();
		out.close();
		// Logged at error level so the raw body shows up in the default log filter. Once the loop
		// above has finished, the whole response is held twice, once in bytes and once in the
		// stream's mark buffer.
		Log.e("-----inputstream is", new String(bytes, "utf-8"));
		// Rewinds to the mark, so the chosen parser sees the body from its first byte. Without
		// this step every parser would get an exhausted stream: pull parsers would fail at the
		// first nextTag, and the string-based ones would build an empty document.
		is.reset();
		
		BaseInfo info = null;
		// The key is printed to standard output before dispatch. Because getRequestKey is called
		// here first, a null key fails on this line's concatenation only if getRequestKey itself
		// throws; otherwise it prints "null" and fails at the first equals below.
		System.out.println("(resource.getRequestKey()==================="+res.getRequestKey());
		// 801000 is handled by parseService, which expects a sim root, as do the two course
		// parsers. Every other branch expects an xml root and rejects anything else with
		// IllegalArgumentException.
		if(res.getRequestKey().equals("801000")){//服务地址前缀
			info = parseService(res.getRequestKey(), is);
		}else if(res.getRequestKey().equals("901010")){//用户登录（TEXT文件）
			// Only for 901010 does the content type matter. A type starting with application/srt
			// marks a binary package of named files; a null or any other type means the body is
			// the plain login text. The null check comes first, so a missing content type falls
			// through to parseLogin instead of throwing.
			if (res.getContentType() != null && res.getContentType().startsWith("application/srt")) {
		        // The DataInputStream wraps the already rewound stream, so the binary reader
		        // starts at the package's first byte and reads the same bytes that were just
		        // logged.
		        DataInputStream dis = new DataInputStream(is);
		        info = parseBinaryPackage(res.getRequestKey(), dis);
		    } else {
		        info= parseLogin(res.getRequestKey(), is);
		    }
		}else if(res.getRequestKey().equals("901020")){//获取大厅信息
			// 901020 fills the hall screen data, including the nested user profile that later keys
			// such as 901110 do not touch.
			info= parseHall(res.getRequestKey(), is);
		}else if(res.getRequestKey().equals("901030")){
			info = parseCourseContent(res.getRequestKey(), is);
		}else if(res.getRequestKey().equals("901040")){
			info = parseSetVip(res.getRequestKey(), is);
		}else if(res.getRequestKey().equals("901060")){
			info = parseCourseList(res.getRequestKey(),is);
		}else if(res.getRequestKey().equals("901100")) {
		// 上传分数
			info = parseUploadScoreMsg(res.getRequestKey(), is);
		}else if (res.getRequestKey().equals("901110")) {
			//大厅-排位赛状态请求  
			info = parseHallApplyBattle(res.getRequestKey(), is);
		}else if (res.getRequestKey().equals("902000")) {
			//请求挑战
			info = parseGauntlet(res.getRequestKey(), is);
		}else if (res.getRequestKey().equals("902010")) {
			// 挑战结果
			info =parseGauntletResult(res.getRequestKey(), is);
		}else if (res.getRequestKey().equals("902020")) {
			// 更新个人资料信息
			info = parseUpdateUserInfoMsg(res.getRequestKey(), is);
		}else if (res.getRequestKey().equals("901120")) {
			//PK对战结果
			info = parsePKBattleResult(res.getRequestKey(), is);
		}else if (res.getRequestKey().equals("902030")) {
			//游戏列表  下载游戏
			info=parseGamelistDown(res.getRequestKey(), is);
		}else if(res.getRequestKey().equals("902040")){
			//用户更新头像
			info=parseUpdateUserIconMsg(res.getRequestKey(), is);
		}else if(res.getRequestKey().equals("903000")){
			//榜单
			info=parseTopBoard(res.getRequestKey(), is);
		}else if(res.getRequestKey().equals("903001")){
			//下载
			info=parseDown(res.getRequestKey(), is);
		}else if (res.getRequestKey().equals("902011")) {
			//切换挑战
			info = parseChangeGauntlet(res.getRequestKey(), is);		
		} 
//======================猜拳==============================
		else if(res.getRequestKey().equals("901130")){
			// 901130 reads active guess games with their nested contestant items; 901170 below
			// reads a paged list of guesses without items.
			info=parseGuessData(res.getRequestKey(), is);
		}
		
//		猜拳分页列表
		else if(res.getRequestKey().equals("901170")){
			info=parseGuessListData(res.getRequestKey(), is);
		}
		
//		猜拳结果
		else if(res.getRequestKey().equals("901140")){
			// The guess result keeps only st and msg; its other fields are read and dropped.
			info=parseGuessResult(res.getRequestKey(), is);
		}
		
//		猜拳历史记录	
		else if(res.getRequestKey().equals("901150")){
			// 901150 gives the history list, and 901160 below gives one history entry's detail
			// with its guesses and members.
			info=parseGuessHistoryList(res.getRequestKey(), is);
		}
		
//		猜拳历史详细信息
		else if(res.getRequestKey().equals("901160")){
			info=parseGuessHistoryXiangqing(res.getRequestKey(), is);
		}
//==========================消息==================================
//		消息列表
		else if(res.getRequestKey().equals("903002")){
			// The message list parser receives the whole resource, not just the key, because it
			// needs res.getContext() for shared preferences and the database helper.
			info=parseNewsList(res, is);
		}
//		消息详细信息
		else if(res.getRequestKey().equals("903003")){
			// Message details also receive the resource, but only read its request key from it.
			info=parseMessageDetails(res, is);
		}
//===================排行榜
		else if (res.getRequestKey().equals("903004")) {
			// The rank list may also copy a win count from the list onto the user's own block, as
			// described in parsePkRank.
			info = parsePkRank(res.getRequestKey(), is);
		}
		return info;
	}
	
	
	
	
	/**
	 * Appends twelve fixed game entries to the given list and returns the same list object. Each
	 * entry gets a name, id, icon address, size, user count and download address. The star level
	 * is assigned afterwards in a separate block, where each level line applies to the item with
	 * the matching variable name; for example, Item11 ends with level 2.
	 */
	private PkgameListInfo additem(PkgameListInfo info) {
		PkgameListItem Item = new PkgameListItem();
		Item.setgameName("雪山大冒险");
		Item.setId("4766");
		Item.setgameIconUrl("http://203.0.113.47/kwap//r/app/icon/xsdmx_h_1.png");
		Item.setgamesize("24039743");
		Item.setgameUsercount("9054");
		Item.setgameDownUrl("http://g.games.example/cogame/wap05/gapk.jsp?url=1163-13-3-H-13311jQIk6MxBj6pDn98-1-r8n6tvqJP2-/2013083015_xsdmx.52782.apk");
		
		PkgameListItem Item1 = new PkgameListItem();
		Item1.setgameName("绝密行动");
		Item1.setId("4768");
		Item1.setgameIconUrl("http://203.0.113.47/kwap//r/app/icon/jmxd_h_2.png");
		Item1.setgamesize("22146730");
		Item1.setgameUsercount("9048");
		Item1.setgameDownUrl("http://g.games.example/cogame/wap05/gapk.jsp?url=1156-13-3-H-13311jQIk6MxBj6pDn98-1-Q8ev2RL8gr-/2013091114_jmxd.52832.apk");

		PkgameListItem Item2 = new PkgameListItem();
		Item2.setgameName("现代战争-搏击长空");
		Item2.setId("4767");
		Item2.setgameIconUrl("http://203.0.113.47/kwap//r/app/icon/xdzzbjck_h_1.png");
		Item2.setgamesize("9836854");
		Item2.setgameUsercount("9001");
		Item2.setgameDownUrl("http://g.games.example/cogame/wap05/gapk.jsp?url=1159-13-3-H-13311jQIk6MxBj6pDn98-1-qnYuxKVOKt-/2013080617_xdzzbjck.5220d.apk");

		PkgameListItem Item3 = new PkgameListItem();
		Item3.setgameName("超级玛丽");
		Item3.setId("4765");
		Item3.setgameIconUrl("http://203.0.113.47/kwap//r/app/icon/chaojimali_h_1.png");
		Item3.setgamesize("4330398");
		Item3.setgameUsercount("10002");
		Item3.setgameDownUrl("http://g.games.example/cogame/wap05/gapk.jsp?url=610-13-3-H-13311jQIk6MxBj6pDn98-1-JIU2ft5me8-/2013091111_chaojimali.52612.apk");

		PkgameListItem Item4 = new PkgameListItem();
		Item4.setgameName("金字塔大逃亡");
		Item4.setId("4757");
		Item4.setgameIconUrl("http://203.0.113.47/kwap//r/app/icon/jztdtw_h_1.png");
		Item4.setgamesize("15653931");
		Item4.setgameUsercount("9078");
		Item4.setgameDownUrl("http://g.games.example/cogame/wap05/gapk.jsp?url=1114-13-3-H-13311jQIk6MxBj6pDn98-1-6Fl8YBdESK-/2013072515_jztdtw.52781.apk");

		
		PkgameListItem Item5 = new PkgameListItem();
		Item5.setgameName("捕鱼之星-深海巨兽");
		Item5.setId("4760");
		Item5.setgameIconUrl("http://203.0.113.47/kwap//r/app/icon/buyuzhixing_h_1.png");
		Item5.setgamesize("22971222");
		Item5.setgameUsercount("11986");
		Item5.setgameDownUrl("http://g.games.example/cogame/wap05/gapk.jsp?url=25-13-3-H-13311jQIk6MxBj6pDn98-1-lHKL56UNuK-/2013091311_byzx.52191.apk");

		PkgameListItem Item6 = new PkgameListItem();
		Item6.setgameName("地下城魔女与勇士");
		Item6.setId("4758");
		Item6.setgameIconUrl("http://203.0.113.47/kwap//r/app/icon/dxcysymn_h_1.png");
		Item6.setgamesize("16777467");
		Item6.setgameUsercount("9074");
		Item6.setgameDownUrl("http://g.games.example/cogame/wap05/gapk.jsp?url=1096-13-3-H-13311jQIk6MxBj6pDn98-1-l7cWW6KFVj-/2013092611_dxcysymn.52055.apk");

		PkgameListItem Item7 = new PkgameListItem();
		Item7.setgameName("格斗之王");
		Item7.setId("4762");
		Item7.setgameIconUrl("http://203.0.113.47/kwap//r/app/icon/gdzw_h.png");
		Item7.setgamesize("8524223");
		Item7.setgameUsercount("8903");
		Item7.setgameDownUrl("http://g.games.example/cogame/wap05/gapk.jsp?url=482-13-3-H-13311jQIk6MxBj6pDn98-1-BcmqBctPc4-/2013090616_gdzw.52313.apk");

		PkgameListItem Item8 = new PkgameListItem();
		Item8.setgameName("战三国");
		Item8.setId("4769");
		Item8.setgameIconUrl("http://203.0.113.47/kwap//r/app/icon/zsg_h_1.png");
		Item8.setgamesize("16939391");
		Item8.setgameUsercount("12554");
		Item8.setgameDownUrl("http://g.games.example/cogame/wap05/gapk.jsp?url=1181-13-3-H-13311jQIk6MxBj6pDn98-1-TCSN3FVryg-/2013091717_zsg.520h1.apk");

		PkgameListItem Item9 = new PkgameListItem();
		Item9.setgameName("娘来救你");
		Item9.setId("4764");
		Item9.setgameIconUrl("http://203.0.113.47/kwap//r/app/icon/nljn_h_1.png");
		Item9.setgamesize("5978169");
		Item9.setgameUsercount("7952");
		Item9.setgameDownUrl("http://g.games.example/cogame/wap05/gapk.jsp?url=1120-13-3-H-13311jQIk6MxBj6pDn98-1-XiOQv6OxwU-/2013092511_nljn.52895.apk");

		PkgameListItem Item10 = new PkgameListItem();
		Item10.setgameName("赤色要塞");
		Item10.setId("4756");
		Item10.setgameIconUrl("http://203.0.113.47/kwap//r/app/icon/chiseyaosai_h_1.png");
		Item10.setgamesize("3222761");
		Item10.setgameUsercount("9645");
		Item10.setgameDownUrl("http://g.games.example/cogame/wap05/gapk.jsp?url=1084-13-3-H-13311jQIk6MxBj6pDn98-1-qnYm6vV6Vl-/2013091213_csys.520c2.apk");

		PkgameListItem Item11 = new PkgameListItem();
		Item11.setgameName("顶蘑菇4");
		Item11.setId("4759");
		Item11.setgameIconUrl("http://203.0.113.47/kwap//r/app/icon/dingmogu4_h_1.png");
		Item11.setgamesize("5078987");
		Item11.setgameUsercount("7952");
		Item11.setgameDownUrl("http://g.games.example/cogame/wap05/gapk.jsp?url=1042-13-3-H-13311jQIk6MxBj6pDn98-1-bWLm6bYu3N-/2013052217_dingmogu4.52319.apk");

		// Levels are set only after all twelve items exist. Moving or removing an item means
		// updating its line here and its Addgame line below as well, because nothing ties the
		// three blocks together except the variable names.
		Item.setgamelevel("5");
		Item1.setgamelevel("4");
		Item2.setgamelevel("5");
		Item3.setgamelevel("5");
		Item4.setgamelevel("4");
		Item5.setgamelevel("4");
		Item6.setgamelevel("5");
		Item7.setgamelevel("5");
		Item8.setgamelevel("4");
		Item9.setgamelevel("4");
		Item10.setgamelevel("3");
		Item11.setgamelevel("2");
		
		
		// Addgame order is the list order: Item first and Item11 last. This order does not follow
		// the ids, which run 4766, 4768, 4767 and so on.
		info.Addgame(Item);
		info.Addgame(Item1);
		info.Addgame(Item2);
		info.Addgame(Item3);
		info.Addgame(Item4);
		info.Addgame(Item5);
		info.Addgame(Item6);
		info.Addgame(Item7);
		info.Addgame(Item8);
		info.Addgame(Item9);
		info.Addgame(Item10);
		info.Addgame(Item11);
		return info;
	}

	/**
	 *------------解析猜拳历史列表 
	 * */
	private BaseInfo parseGuessHistoryList(String requestKey, InputStream is) throws XmlPullParserException, IOException {
		// Collects every guesshistory element found under guesshistroys into gil. The list is
		// attached to the PKInfo only after the whole root has been walked, so entries read before
		// an exception never reach a caller.
		List<GuessHistoryListInfo > gil=new ArrayList<GuessHistoryListInfo>();
		try {
			// Each parse creates its own KXmlParser over the stream. A null encoding lets the
			// parser take the encoding from the document's declaration or byte order.
			XmlPullParser parser = new KXmlParser(); // 创建解析器
			parser.setInput(is, null);

			// nextTag skips the XML declaration and leading whitespace and stops at the first
			// start tag, so the root name can be checked before any result object is fetched.
			parser.nextTag();

			String rootName = parser.getName();
			if (rootName == null || !rootName.equals("xml")) {
				throw new IllegalArgumentException("xml root node error.");
			}

			// The cast assumes getBaseInfo maps this key to a PKInfo. Any other type makes the
			// cast throw ClassCastException, which the catch below prints and rethrows.
			PKInfo pi = (PKInfo) getBaseInfo(requestKey);
			pi.setRequestKey(requestKey);

			parser.require(XmlPullParser.START_TAG, null, "xml");
			// Standard loop: nextTag moves either to the next child's start tag or to the parent's
			// end tag, so the loop ends exactly at the closing xml tag. Each handled branch leaves
			// the parser on that child's END_TAG, confirmed by require, so the next nextTag
			// reaches a sibling.
			while (parser.nextTag() != XmlPullParser.END_TAG) {
				String tagName = parser.getName();

				if (tagName != null && tagName.equals("st")) {// st
					//获取网络返回状态
					parser.require(XmlPullParser.START_TAG, null, "st");
					// nextText returns the element's text and moves to its END_TAG. An empty st
					// element gives an empty string rather than null.
					String str=parser.nextText();
					pi.setSt(str);
					parser.require(XmlPullParser.END_TAG, null, "st");				
				} else if (tagName != null && tagName.equals("guesshistroys")) {// 猜拳历史					
					parser.require(XmlPullParser.START_TAG, null, "guesshistroys");
					while (parser.nextTag() != XmlPullParser.END_TAG) {
						
						tagName = parser.getName();						
						if(tagName != null && tagName.equals("guesshistory")){
							//猜拳历史
							GuessHistoryListInfo ghi=new GuessHistoryListInfo();
							parser.require(XmlPullParser.START_TAG, null, "guesshistory");
							// Fields inside one guesshistory may come in any order. A repeated
							// field overwrites the earlier value, and the num tag feeds
							// setPlayerNums.
							while (parser.nextTag() != XmlPullParser.END_TAG) {
								
								tagName = parser.getName();
								if (tagName != null && tagName.equals("battleid")) {// battleid
									//备战ID
									parser.require(XmlPullParser.START_TAG, null, "battleid");
									ghi.setBattleid(parser.nextText());
									parser.require(XmlPullParser.END_TAG, null, "battleid");	
								}else if (tagName != null && tagName.equals("battlename")) {// battlename
									//备战名称
									parser.require(XmlPullParser.START_TAG, null, "battlename");
									ghi.setBattlename(parser.nextText());
									parser.require(XmlPullParser.END_TAG, null, "battlename");	
								}else if (tagName != null && tagName.equals("userguessid")) {
									//userguessid
									parser.require(XmlPullParser.START_TAG, null, "userguessid");
									ghi.setUserguessid(parser.nextText());
									parser.require(XmlPullParser.END_TAG, null, "userguessid");	
								}else if (tagName != null && tagName.equals("type")) {
									//type
									parser.require(XmlPullParser.START_TAG, null, "type");
									ghi.setType(parser.nextText());
									parser.require(XmlPullParser.END_TAG, null, "type");	
								}else if (tagName != null && tagName.equals("status")) {
									//status
									parser.require(XmlPullParser.START_TAG, null, "status");
									ghi.setStatus(parser.nextText());
									parser.require(XmlPullParser.END_TAG, null, "status");	
								}else if (tagName != null && tagName.equals("iswin")) {
									//iswin
									parser.require(XmlPullParser.START_TAG, null, "iswin");
									ghi.setIswin(parser.nextText());
									parser.require(XmlPullParser.END_TAG, null, "iswin");	
								}else if (tagName != null && tagName.equals("num")) {
									//num
									parser.require(XmlPullParser.START_TAG, null, "num");
									ghi.setPlayerNums(parser.nextText());
									parser.require(XmlPullParser.END_TAG, null, "num");	
								}else if (tagName != null && tagName.equals("name1")) {
									//name1
									parser.require(XmlPullParser.START_TAG, null, "name1");
									ghi.setPlayName1(parser.nextText());	
									parser.require(XmlPullParser.END_TAG, null, "name1");			
								}else if (tagName != null && tagName.equals("name2")) {
									//name2
									parser.require(XmlPullParser.START_TAG, null, "name2");
									ghi.setPlayName2(parser.nextText());
									parser.require(XmlPullParser.END_TAG, null, "name2");									
								}else {
									// Unknown fields are skipped with nextText, which accepts only
									// text or empty content. An unknown field that has child
									// elements makes nextText throw, and that aborts the whole
									// parse instead of skipping the field.
									parser.nextText();
									continue;
								}
							}
							parser.require(XmlPullParser.END_TAG, null, "guesshistory");
							gil.add(ghi);							
						}else {
							// Children of the list that are not guesshistory are skipped the same
							// way and add no entry.
							parser.nextText();
						 continue;
						}
					}
					parser.require(XmlPullParser.END_TAG, null, "guesshistroys");

				} else {
					parser.nextText();
					continue;
				}
			}
			pi.setGuessHistoryListInfos(gil);
			parser.require(XmlPullParser.END_TAG, null, "xml");
			return pi;
		} catch (Exception ex) {
			// Errors are printed and rethrown unchanged. The finally block then closes the stream
			// whether parsing succeeded or not, so the caller cannot read it again.
			ex.printStackTrace();
			throw ex;
		} finally {
			if (is != null) {
				is.close();
			}
		}
		
	}
	
	/***
	 *---------猜拳详细信息 
	 * */
	private BaseInfo parseGuessHistoryXiangqing(String requestKey, InputStream is) throws XmlPullParserException, IOException {
		// Entries from both guesssingle and battlemembers go into this one list in document order,
		// and they are told apart only by which fields were set. Example: one guess element
		// followed by two member elements gives three entries. Index 0 carries the single, total
		// and totalgold values; indexes 1 and 2 carry uid, nickname and the member counts.
		List<GuessHistoryXqItemInfo> entries=new ArrayList<GuessHistoryXqItemInfo>();
		try {
			XmlPullParser parser = new KXmlParser(); // 创建解析器
			parser.setInput(is, null);
			parser.nextTag();
			String rootName = parser.getName();
			if (rootName == null || !rootName.equals("xml")) {
				throw new IllegalArgumentException("xml root node error.");
			}
			// Scalar fields are set on the GuessHistoryXqInfo as soon as they are read, while the
			// entry list waits until the root loop ends.
			GuessHistoryXqInfo si = (GuessHistoryXqInfo) getBaseInfo(requestKey);
			si.setRequestKey(requestKey);

			parser.require(XmlPullParser.START_TAG, null, "xml");
			while (parser.nextTag() != XmlPullParser.END_TAG) {
				String tagName = parser.getName();
								
				if (tagName != null && tagName.equals("st")) {// st
					//获取网络返回状态					
					parser.require(XmlPullParser.START_TAG, null, "st");
					String str=parser.nextText();					
					si.setSt(str);					
					parser.require(XmlPullParser.END_TAG, null, "st");				
				} else if (tagName != null && tagName.equals("battlename")) {// battlename
					// 备战名称
					parser.require(XmlPullParser.START_TAG, null, "battlename");
					si.setBattleName(parser.nextText());					
					parser.require(XmlPullParser.END_TAG, null, "battlename");
				} else if (tagName != null && tagName.equals("iswin")) {// iswin
					// 是否赢了
					parser.require(XmlPullParser.START_TAG, null, "iswin");
					si.setIsWin(parser.nextText());					
					parser.require(XmlPullParser.END_TAG, null, "iswin");
				} else if (tagName != null && tagName.equals("gaingold")) {// gaingold
					// 赢得金钱
					parser.require(XmlPullParser.START_TAG, null, "gaingold");
					si.setGainGold(parser.nextText());					
					parser.require(XmlPullParser.END_TAG, null, "gaingold");
				} else if (tagName != null && tagName.equals("type")) {// type
					parser.require(XmlPullParser.START_TAG, null, "type");
					si.setType(parser.nextText());					
					parser.require(XmlPullParser.END_TAG, null, "type");
				} else if (tagName != null && tagName.equals("status")) {// status
					parser.require(XmlPullParser.START_TAG, null, "status");
					si.setStatus(parser.nextText());					
					parser.require(XmlPullParser.END_TAG, null, "status");
				} else if (tagName != null && tagName.equals("gamename")) {// gamename
					// game名称
					parser.require(XmlPullParser.START_TAG, null, "gamename");
					si.setGamename(parser.nextText());
					parser.require(XmlPullParser.END_TAG, null, "gamename");
				} else if (tagName != null && tagName.equals("num")) {// num
					parser.require(XmlPullParser.START_TAG, null, "num");
					si.setNum(parser.nextText());
					parser.require(XmlPullParser.END_TAG, null, "num");
				} else if (tagName != null && tagName.equals("name1")) {// name1
					parser.require(XmlPullParser.START_TAG, null, "name1");
					si.setName1(parser.nextText());
					parser.require(XmlPullParser.END_TAG,null, "name1");
				} else if (tagName != null && tagName.equals("name2")) {// name2
					parser.require(XmlPullParser.START_TAG, null, "name2");
					si.setName2(parser.nextText());
					parser.require(XmlPullParser.END_TAG,null, "name2");				
				} else if (tagName != null && tagName.equals("guesssingle")) {// guesssingle
					parser.require(XmlPullParser.START_TAG,null, "guesssingle");
					while (parser.nextTag() != XmlPullParser.END_TAG) {
						tagName = parser.getName();
						// Each guess element carries its data only in attributes. A missing
						// attribute yields null from getAttributeValue, and that null is stored on
						// the entry.
						if (tagName != null && tagName.equals("guess")) {
							GuessHistoryXqItemInfo entry=new GuessHistoryXqItemInfo();
							entry.setSingle(parser.getAttributeValue(
									null, "single"));
							entry.setTotalGold(parser.getAttributeValue("","totalgold"));
							entry.setTotal(parser.getAttributeValue("","total"));
							entry.setChecked(parser.getAttributeValue("","checked"));
							entries.add(entry);
						}
						// next() steps from the guess element's start tag to its END_TAG, so the
						// loop's nextTag reaches the next sibling. This pairing works only for
						// empty elements: with text or whitespace inside, nextTag lands on the
						// child's own end tag, the loop stops early, and the END_TAG check for
						// guesssingle throws.
						parser.next();
					}
				   parser.require(XmlPullParser.END_TAG,null, "guesssingle");			
				} else if (tagName != null && tagName.equals("battlemembers")) {// battlemembers
					parser.require(XmlPullParser.START_TAG,null, "battlemembers"); 
					while (parser.nextTag() != XmlPullParser.END_TAG) {
						tagName = parser.getName();						
						if (tagName != null && tagName.equals("member")) {
							// Members use the same entry type as guesses, filling uid, nickname,
							// image, win, lose, gold, checked, guess count and correctness from
							// attributes.
							GuessHistoryXqItemInfo entry=new GuessHistoryXqItemInfo();							
							entry.setUid(parser.getAttributeValue(
									null, "uid"));
							entry.setNickName(parser.getAttributeValue("", "nickname"));
							entry.setImgUrl(parser.getAttributeValue("", "imgurl"));
							entry.setWin(parser.getAttributeValue("", "win"));
							entry.setLose(parser.getAttributeValue("", "lose"));
							entry.setTotalGold(parser.getAttributeValue("", "totalgold"));
							entry.setChecked(parser.getAttributeValue("","checked"));
							entry.setTotalGuess(parser.getAttributeValue("","totalguess"));
							entry.setIsCorrect(parser.getAttributeValue("","iscorrect"));
							entries.add(entry);
						}
						parser.next();
					}
				   parser.require(XmlPullParser.END_TAG,null, "battlemembers");
			   }else {				
					parser.nextText();
					continue;
				}
			}
			// The shared list is attached after the root loop. Nothing after the closing xml tag
			// is read, so trailing content is ignored here, whereas several other parsers require
			// END_DOCUMENT.
			si.setGuessHistoryXqItemInfos(entries);
			parser.require(XmlPullParser.END_TAG, null,"xml");

			return si;
			
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			if (is != null) {
				is.close();
			}
		}
	}

	/***
	 * ----------------猜拳分页数据
	 */
	private BaseInfo parseGuessListData(String requestKey, InputStream is)
			throws XmlPullParserException, IOException {

		try {

			XmlPullParser parser = new KXmlParser(); // 创建解析器
			parser.setInput(is, null);

			parser.nextTag();

			String rootName = parser.getName();
			if (rootName == null
					|| !rootName.equals("xml")) {
				throw new IllegalArgumentException("xml root node error.");
			}

			// Cast to PKInfo. The page fields are stored as the raw strings the server sends, with
			// no numeric check, so a non-numeric page count reaches the caller unchanged.
			PKInfo gi = (PKInfo) getBaseInfo(requestKey);
			gi.setRequestKey(requestKey);

			parser.require(XmlPullParser.START_TAG, null,
					"xml");
			while (parser.nextTag() != XmlPullParser.END_TAG) {

				String tagName = parser.getName();

				if (tagName != null && tagName.equals("st")) {// st
					//网络返回状态
					parser.require(XmlPullParser.START_TAG, null,
							"st");
					String st = parser.nextText();
					gi.setSt(st);
					parser.require(XmlPullParser.END_TAG, null,
							"st");

				} else if (tagName != null && tagName.equals("ac")) {
					//当前页
					parser.require(XmlPullParser.START_TAG, null,"ac");
				 	gi.setCurrentPageNumber(parser.nextText());
					parser.require(XmlPullParser.END_TAG, null,"ac");
				
				}else if (tagName != null && tagName.equals("aic")) {
					//总页数
					parser.require(XmlPullParser.START_TAG, null,"aic");
					gi.setTotalPages(parser.nextText());
					parser.require(XmlPullParser.END_TAG, null,"aic");
				}else if (tagName != null && tagName.equals("guesses")) {
					//猜拳活动
					parser.require(XmlPullParser.START_TAG, null,"guesses");				
					while (parser.nextTag()!=XmlPullParser.END_TAG) {
						tagName = parser.getName();
						// Each guess is added with adGuessInfoListItem only after all its children
						// are read. Children other than the six known fields are skipped with
						// nextText, so a guess containing a nested structure aborts the parse.
						if (tagName != null && tagName.equals("guess")) {
							//猜拳
							GuessInfo guess = new GuessInfo();
							
							parser.require(XmlPullParser.START_TAG, null,"guess");
							while (parser.nextTag() != XmlPullParser.END_TAG) {
								tagName = parser.getName();
								if (tagName != null && tagName.equals("id")) {
									//id
									parser.require(XmlPullParser.START_TAG,null, "id");
									guess.setId(parser.nextText());
									parser.require(XmlPullParser.END_TAG,null, "id");

								} else if (tagName != null	&& tagName.equals("guessname")) {
									//猜拳名称
									parser.require(XmlPullParser.START_TAG,null, "guessname");
									// guessname goes to setBattleName, the same setter
									// parseGuessData uses for this tag, so both parsers fill the
									// same field for the display name.
									guess.setBattleName(parser.nextText());
									parser.require(XmlPullParser.END_TAG,null, "guessname");

								}else if (tagName != null	&& tagName.equals("title")) {
									//猜拳标题
									parser.require(XmlPullParser.START_TAG,null, "title");
									guess.setTitle(parser.nextText());
									parser.require(XmlPullParser.END_TAG,null, "title");

								}else if (tagName != null	&& tagName.equals("total")) {
									//猜拳总人数
									parser.require(XmlPullParser.START_TAG,null, "total");
									guess.setTotalPerson(parser.nextText());
									parser.require(XmlPullParser.END_TAG,null, "total");

								}else if (tagName != null	&& tagName.equals("isover")) {
									//isover
									parser.require(XmlPullParser.START_TAG,null, "isover");
									guess.setIsOver(parser.nextText());
									parser.require(XmlPullParser.END_TAG,null, "isover");

								}else if (tagName != null	&& tagName.equals("type")) {
									//type
									parser.require(XmlPullParser.START_TAG,null, "type");
									guess.setGuessType(parser.nextText());
									parser.require(XmlPullParser.END_TAG,null, "type");

								}
								else {
									parser.nextText();
									continue;
								}
								
							}
							gi.adGuessInfoListItem(guess);
							parser.require(XmlPullParser.END_TAG, null, "guess");
							} else {
								parser.nextText();
								continue;
							}
										
						}
					parser.require(XmlPullParser.END_TAG, null, "guesses");
					
				}else if (tagName != null	&& tagName.equals("msg")) {
					//msg
					parser.require(XmlPullParser.START_TAG,null, "msg");
					gi.setMsg(parser.nextText());
					parser.require(XmlPullParser.END_TAG,null, "msg");
				}
				else if (tagName != null	&& tagName.equals("msginfo")) {
					//msginfo
					parser.require(XmlPullParser.START_TAG,null, "msginfo");
					gi.setMsgInfo(parser.nextText());
					parser.require(XmlPullParser.END_TAG,null, "msginfo");
				}
				else {
						parser.nextText();
					continue;
				}
			}
			// After the closing xml tag, next() must reach END_DOCUMENT. Any further event makes
			// require throw, so this parser rejects trailing content that
			// parseGuessHistoryXiangqing would ignore.
			parser.require(XmlPullParser.END_TAG, null, "xml");
			parser.next();
			parser.require(XmlPullParser.END_DOCUMENT, null, null);

			return gi;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			if (is != null) {
				is.close();
			}
		}

	}
	
	/**
	 * 猜拳结果
	 */
	private BaseInfo parseGuessResult(String requestKey, InputStream is)
			throws XmlPullParserException, IOException {

		try {

			XmlPullParser parser = new KXmlParser(); // 创建解析器
			parser.setInput(is, null);

			parser.nextTag();

			String rootName = parser.getName();
			if (rootName == null
					|| !rootName.equals("xml")) {
				throw new IllegalArgumentException("xml root node error.");
			}

			// A plain BaseInfo is enough here because only st and msg are kept. lessgold and
			// isover are still read so their END_TAG checks validate the structure.
			BaseInfo pi = getBaseInfo(requestKey);
			pi.setRequestKey(requestKey);

			parser.require(XmlPullParser.START_TAG, null,
					"xml");
			while (parser.nextTag() != XmlPullParser.END_TAG) {

				String tagName = parser.getName();

				if (tagName != null && tagName.equals("st")) {// st
					//网络返回状态
					parser.require(XmlPullParser.START_TAG, null,
							"st");
					String st = parser.nextText();
					pi.setSt(st);
					parser.require(XmlPullParser.END_TAG, null,
							"st");

				} else if (tagName != null && tagName.equals("msg")) {//	msg
					parser.require(XmlPullParser.START_TAG, null,
							"msg");					 
					pi.setMsg((parser.nextText()));
					parser.require(XmlPullParser.END_TAG, null,
							"msg");
				} else if (tagName != null	&& tagName.equals("lessgold")) {//lessgold
					parser.require(XmlPullParser.START_TAG,null, "lessgold");
					 // The value is consumed but not stored. Removing this read would leave the
					 // parser on the start tag, and the END_TAG require would throw.
					 parser.nextText();
					parser.require(XmlPullParser.END_TAG,null, "lessgold");
				} else if (tagName != null	&& tagName.equals("isover")) {//isover
					parser.require(XmlPullParser.START_TAG,null, "isover");
					parser.nextText();
					parser.require(XmlPullParser.END_TAG,null, "isover");
				}
				else {
						parser.nextText();
					continue;
				}
			}
			parser.require(XmlPullParser.END_TAG, null, "xml");
			parser.next();
			parser.require(XmlPullParser.END_DOCUMENT, null, null);

			return pi;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			if (is != null) {
				is.close();
			}
		}

	}
	
	
	/**
	 * 猜拳数据解析
	 */
	private BaseInfo parseGuessData(String requestKey, InputStream is)
			throws XmlPullParserException, IOException {

		try {

			XmlPullParser parser = new KXmlParser(); // 创建解析器
			parser.setInput(is, null);

			parser.nextTag();

			String rootName = parser.getName();
			if (rootName == null
					|| !rootName.equals("xml")) {
				throw new IllegalArgumentException("xml root node error.");
			}

			// Builds a three-level tree: guesses hold GuessInfo entries, and each entry may hold
			// guessitems made of ContestantListItem. A guess is added once its children are read.
			// Each item goes into guess.getItems() as soon as its own children are read, so
			// guessitems may come before or after the scalar guess fields.
			PKInfo gi = (PKInfo) getBaseInfo(requestKey);
			gi.setRequestKey(requestKey);

			parser.require(XmlPullParser.START_TAG, null,
					"xml");
			while (parser.nextTag() != XmlPullParser.END_TAG) {

				String tagName = parser.getName();

				if (tagName != null && tagName.equals("st")) {// st

					parser.require(XmlPullParser.START_TAG, null,
							"st");
					String st = parser.nextText();
					gi.setSt(st);
					parser.require(XmlPullParser.END_TAG, null,
							"st");

				} else if (tagName != null && tagName.equals("guesses")) {
					parser.require(XmlPullParser.START_TAG,null, "guesses");
					while (parser.nextTag()!=XmlPullParser.END_TAG) {
						tagName = parser.getName();
						if (tagName != null && tagName.equals("guess")) {
							GuessInfo guess = new GuessInfo();
							
							parser.require(XmlPullParser.START_TAG,
									null, "guess");
							while (parser.nextTag()!=XmlPullParser.END_TAG) {
								tagName = parser.getName();								
								 // Fields inside a guess may come in any order. total is read here
								 // into setTotalPerson at guess level, and again per item inside
								 // guessitem, into the item's own setTotalPerson.
								 if(tagName!=null && tagName.equals("guessid")){
									parser.require(XmlPullParser.START_TAG,null, "guessid");
									guess.setGuessId(parser.nextText());
									parser.require(XmlPullParser.END_TAG,null, "guessid");								
								}else if (tagName != null && tagName.equals("battleid")) {
									parser.require(XmlPullParser.START_TAG,null, "battleid");
									guess.setBattleId(parser.nextText());
									parser.require(XmlPullParser.END_TAG,null, "battleid");	
								}else if (tagName != null && tagName.equals("gamename")) {
									parser.require(XmlPullParser.START_TAG,null, "gamename");
									guess.setGameName(parser.nextText());
									parser.require(XmlPullParser.END_TAG,null, "gamename");
								}else if (tagName != null && tagName.equals("gameicon")) {
									parser.require(XmlPullParser.START_TAG,null, "gameicon");
									guess.setGameIconUrl(parser.nextText());
									parser.require(XmlPullParser.END_TAG,null, "gameicon");
								}else if (tagName != null && tagName.equals("gamedownurl")) {
									parser.require(XmlPullParser.START_TAG,null, "gamedownurl");
									guess.setGameUrl(parser.nextText());
									parser.require(XmlPullParser.END_TAG,null, "gamedownurl");
								}else if (tagName != null && tagName.equals("apkinnerpkgname")) {
									parser.require(XmlPullParser.START_TAG,null, "apkinnerpkgname");
									guess.setApkinnerpkgname(parser.nextText());
									parser.require(XmlPullParser.END_TAG,null, "apkinnerpkgname");
								}else if (tagName != null && tagName.equals("guessname")) {
									parser.require(XmlPullParser.START_TAG,null, "guessname");
									guess.setBattleName(parser.nextText());
									parser.require(XmlPullParser.END_TAG,null, "guessname");
								} else if (tagName != null && tagName.equals("total")) {
									parser.require(XmlPullParser.START_TAG,null, "total");
									guess.setTotalPerson(parser.nextText());
									parser.require(XmlPullParser.END_TAG,null, "total");
								}else if (tagName != null && tagName.equals("isover")) {
									parser.require(XmlPullParser.START_TAG,
											null, "isover");
									guess.setIsOver(parser.nextText());									
									parser.require(XmlPullParser.END_TAG,null, "isover");
								} else if (tagName != null && tagName.equals("type")) {
									parser.require(XmlPullParser.START_TAG,
											null, "type");
									guess.setGuessType(parser.nextText());									
									parser.require(XmlPullParser.END_TAG,null, "type");
								}else if(tagName != null && tagName.equals("guessitems")) {
									parser.require(XmlPullParser.START_TAG,null, "guessitems");
									
									while (parser.nextTag()!=XmlPullParser.END_TAG) {
										tagName = parser.getName();
										if (tagName != null && tagName.equals("guessitem")) {
											ContestantListItem cli = new ContestantListItem();
											
											parser.require(XmlPullParser.START_TAG,
													null, "guessitem");
											while (parser.nextTag()!=XmlPullParser.END_TAG) {
												tagName = parser.getName();
												 if(tagName!=null && tagName.equals("guessitemid")){
													 parser.require(XmlPullParser.START_TAG,null, "guessitemid");
													cli.setGuessItemId(parser.nextText());
													parser.require(XmlPullParser.END_TAG,null, "guessitemid");
												}else if (tagName != null && tagName.equals("battleitemid")) {
													parser.require(XmlPullParser.START_TAG,null, "battleitemid");
													cli.setBattleItemId(parser.nextText());
													parser.require(XmlPullParser.END_TAG,null, "battleitemid");
												} else if (tagName != null && tagName.equals("uid")) {
													parser.require(XmlPullParser.START_TAG,null, "uid");
													cli.setUid(parser.nextText());
													parser.require(XmlPullParser.END_TAG,null, "uid");
												} else if (tagName != null && tagName.equals("nickname")) {
													parser.require(XmlPullParser.START_TAG,null, "nickname");
													cli.setNickname(parser.nextText());
													parser.require(XmlPullParser.END_TAG,null, "nickname");
												}  else if (tagName != null && tagName.equals("img")) {
													parser.require(XmlPullParser.START_TAG,null, "img");
													cli.setImgurl(parser.nextText());
													parser.require(XmlPullParser.END_TAG,null, "img");
												} else if (tagName != null && tagName.equals("win")) {
													parser.require(XmlPullParser.START_TAG,null, "win");
													cli.setWinNum(parser.nextText());
													parser.require(XmlPullParser.END_TAG,null, "win");
												} else if (tagName != null && tagName.equals("lose")) {
													parser.require(XmlPullParser.START_TAG,null, "lose");
													cli.setLoseNum(parser.nextText());
													parser.require(XmlPullParser.END_TAG,null, "lose");
												}  else if (tagName != null && tagName.equals("total")) {
													parser.require(XmlPullParser.START_TAG,null, "total");
													cli.setTotalPerson(parser.nextText());
													parser.require(XmlPullParser.END_TAG,null, "total");
												}  else if (tagName != null && tagName.equals("gold")) {
													parser.require(XmlPullParser.START_TAG,null, "gold");													
													// An item's gold tag feeds setTotalGold, and img
													// feeds setImgurl. Every value stays a string,
													// exactly as received.
													cli.setTotalGold(parser.nextText());
													parser.require(XmlPullParser.END_TAG,null, "gold");
												} else{
													parser.nextText();
													continue;
												}
											}
											// Adds through the list returned by getItems, so
											// GuessInfo must hand out a non-null list that accepts
											// additions.
											guess.getItems().add(cli);
											parser.require(XmlPullParser.END_TAG, null, "guessitem");
										} else {
											parser.nextText();
											continue;
										}
									}
									parser.require(XmlPullParser.END_TAG, null, "guessitems");
								}else{
									parser.nextText();
									continue;
								}
							}
							gi.adGuessInfoListItem(guess);
							parser.require(XmlPullParser.END_TAG, null, "guess");
						}else {
							// Unlike the other skip branches, a non-guess child of guesses is
							// skipped with next(). That works only when the child is empty; if it
							// holds text, the loop's nextTag lands on the child's end tag, the
							// loop exits, and the END_TAG check for guesses throws.
							parser.next();
							continue;
						}
					}
					parser.require(XmlPullParser.END_TAG, null, "guesses");
					
				}else if (tagName != null	&& tagName.equals("msg")) {
					parser.require(XmlPullParser.START_TAG,null, "msg");
					gi.setMsg(parser.nextText());
					parser.require(XmlPullParser.END_TAG,null, "msg");
				}
				else if (tagName != null	&& tagName.equals("msginfo")) {
					parser.require(XmlPullParser.START_TAG,null, "msginfo");
					gi.setMsgInfo(parser.nextText());
					parser.require(XmlPullParser.END_TAG,null, "msginfo");
				}
				else {
						parser.nextText();
						
					continue;
				}
			}
			parser.require(XmlPullParser.END_TAG, null, "xml");
			parser.next();
			parser.require(XmlPullParser.END_DOCUMENT, null, null);

			return gi;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			if (is != null) {
				is.close();
			}
		}

	}
	
	

	/**
	 * Reads the entire body into a string, removes CR and LF, and walks every event from a factory
	 * parser. It tracks the name of the latest open tag so each TEXT event can be matched to its
	 * element. Parse errors are printed, and the partly filled TopBoardListInfo is still returned.
	 * The stream is not closed here.
	 */
	private BaseInfo parseTopBoard(String requestKey, InputStream is)
			throws UnsupportedEncodingException {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] bytes = null;
		int read;
		try {

			// A read exception is swallowed and bytes stays null, so the String constructor below
			// then throws NullPointerException instead of parsing a partial body.
			while (( read= is.read() )!= -1) {
				baos.write(read);
			}
			bytes = baos.toByteArray();
			baos.close();		
		} catch (Exception ex) {

		}
		String body = new String(bytes, "UTF-8");
		System.out.println(body);
		// Removing line breaks joins the document into one line. A text value broken across lines
		// is joined with no separator, while spaces and tabs between tags remain as TEXT events.
		String withoutLf = body.replace("\n", "");
		String oneLine = withoutLf.replace("\r", "");
		StringReader sr = new StringReader(oneLine);
		TopBoardListInfo tbi = (TopBoardListInfo) getBaseInfo(requestKey);

		tbi.setRequestKey(requestKey);
		try {
			org.xmlpull.v1.XmlPullParser xpp;
			xpp = XmlPullParserFactory.newInstance().newPullParser();
			xpp.setInput(sr);
			int event = xpp.getEventType();
			String tagName = "";
			UserInfo ui = null;
			// imgUrlPrefix holds the latest imgurl text and starts empty. An upic seen before any
			// imgurl is stored without a prefix.
			String imgUrlPrefix="";

			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					tagName = xpp.getName();
					// A new UserInfo starts at each pker start tag. The reference stays current
					// until the next pker, so any field after a pker's closing tag still lands on
					// that entry.
					if (tagName.equals("pker")) {
						ui = new UserInfo();
					}
					break;
				case XmlPullParser.END_TAG:
					// Clearing tagName on every end tag keeps text that follows a closing tag,
					// such as whitespace between siblings, from being matched to the element just
					// closed.
					tagName = "";
					break;

				case XmlPullParser.TEXT:
					if (tagName.equals("st")) {
						// The st text is read but not stored, so this result carries no status
						// from the response.
						xpp.getText();
					} else if (tagName.equals("imgurl")) {
						imgUrlPrefix = xpp.getText();
					} else if (tagName
							.equals("rank")) {
						// A rank seen before any pker goes to the static Apis.userInfo. Once a
						// pker has started, every later rank goes to that entry instead.
						if(ui!=null){
						ui.setRank(xpp.getText());
						}
						else{
							Apis.userInfo.setRank(xpp.getText());					
						}
					} else if (tagName.equals("name")) {
						ui.setNickName(xpp.getText());
					} else if (tagName
							.equals("levelscore")) {
						ui.setHistoryScore(xpp.getText());
					} else if (tagName.equals("upic")) {
						// The prefix is joined directly, with no separator added. Example: imgurl
						// "pics/" and then upic "7.png" gives "pics/7.png", while imgurl "pics"
						// gives "pics7.png".
						ui.setImgUrl(imgUrlPrefix+xpp.getText());
					} else if (tagName.equals("level")) {
						// An entry is added when the text of its level element arrives, not at the
						// pker end tag. A pker whose level is missing or empty is never added, one
						// with two level texts is added twice, and the level value itself is not
						// stored.
						tbi.AddPlayer(ui);
					} else if (tagName
							.equals("score")) {

						// score is written to the static Apis.userInfo rather than to any entry in
						// the list.
						Apis.userInfo.setHistoryScore(xpp.getText());
					}
					break;
				}
				event = xpp.next();
			}
		} catch (org.xmlpull.v1.XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return tbi;
	}

	/**
	 * 返回挑战结果
	 * */
	private BaseInfo parseChangeGauntlet(String requestKey, InputStream is)
			throws UnsupportedEncodingException {
		ChallengeInfo ci = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] bytes = null;

		try {
			int i = -1;
			while ((i = is.read()) != -1) {
				baos.write(i);
			}
			bytes = baos.toByteArray();
			baos.close();
		} catch (Exception ex) {
		}
		String body = new String(bytes, "UTF-8");
		System.out.println(body);
		String withoutLf = body.replace("\n", "");
		String oneLine = withoutLf.replace("\r", "");
		// 先把&替换掉，避免解析出错，取值时再还原
		String masked = oneLine.replace("&", "(and)");
		// Every "&" in the raw text was replaced, including those that start entity references, so
		// entities are never decoded. An attribute sent as "a&amp;b" reaches the item as
		// "a&amp;b". A literal "(and)" in the response also comes back as "&" wherever values are
		// restored.
		StringReader sr = new StringReader(masked);
		// Cast to ChallengeInfo. Contestants are then appended with addContestantListItem in
		// document order.
		ci = (ChallengeInfo) getBaseInfo(requestKey);
		ci.setRequestKey(requestKey);
		org.xmlpull.v1.XmlPullParser xpp;

		try {

			xpp = XmlPullParserFactory.newInstance().newPullParser();
			xpp.setInput(sr);
			int event = xpp.getEventType();
			ContestantListItem cl = null;
			// Every start tag with at least one attribute becomes a new ContestantListItem,
			// whatever its name, and text content is never read. Example: a root carrying one
			// attribute plus two m elements with uid attributes gives three items. A tag whose
			// only attribute is unrecognised still yields an item with all four fields unset.
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_TAG:
					int attributeCount = xpp.getAttributeCount();
					if (attributeCount > 0) {
						cl = new ContestantListItem();
						for (int ii = 0; ii < attributeCount; ii++) {
							if (xpp.getAttributeName(ii).equals("uid")) {
								cl.setUid(xpp.getAttributeValue(ii).replace(
										"(and)", "&"));
							} else if (xpp.getAttributeName(ii).equals(
									"nickname")) {
								cl.setNickname(xpp.getAttributeValue(ii)
										.replace("(and)", "&"));
							} else if (xpp.getAttributeName(ii).equals("sex")) {
								// sex is stored as received, with no "(and)" restoration, unlike
								// uid, nickname and imgurl.
								cl.setSex(xpp.getAttributeValue(ii));
							} else if (xpp.getAttributeName(ii).equals("imgurl")) {
								cl.setImgurl(xpp.getAttributeValue(ii).replace(
										"(and)", "&"));
							}
						}
						ci.addContestantListItem(cl);
					}
					break;
				default:
					break;
				}
				event = xpp.next();
			}
		} catch (org.xmlpull.v1.XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ci;
	}

	/**
	 *游戏下载
	 */
	private BaseInfo parseGamelistDown(String requestKey, InputStream is) throws XmlPullParserException, IOException{
		((PkgameListInfo) getBaseInfo(requestKey)).setRequestKey(requestKey);
		// getBaseInfo is called once before this try and again after the root check. The object
		// from the second call is the one that gets filled and returned.
		try {
			XmlPullParser parser = new KXmlParser(); // 创建解析器
			parser.setInput(is, null);

			// 解析XML 得到根

			parser.nextTag();
			String rootName = parser.getName();
			if (rootName == null
					|| !rootName.equals("xml")) {
				throw new IllegalArgumentException("xml root node error.");
			}
			PkgameListInfo gameList = (PkgameListInfo) getBaseInfo(requestKey);
			gameList.setRequestKey(requestKey);
			parser.require(XmlPullParser.START_TAG, null, "xml");
			while (parser.nextTag() != XmlPullParser.END_TAG) {
				// 把标签的名称取出来
				String tagName = parser.getName();
				if (tagName != null && tagName.equals("st")) {// st
					
					parser.require(XmlPullParser.START_TAG,
							null, "st");
					String st = parser.nextText();
					gameList.setSt(st);
					parser.require(XmlPullParser.END_TAG, null,
							"st");
				} else if(tagName != null && tagName.equals("games")){
						parser.require(XmlPullParser.START_TAG,null, "games");
					
					while(parser.nextTag()!=XmlPullParser.END_TAG){
						tagName= parser.getName();
						// Each game element is read entirely from attributes: star feeds the
						// level, and a missing attribute stores null. The parser.next() below then
						// steps to the element's END_TAG, so game elements must be empty.
						if(tagName!=null && tagName.equals("game")){
							//开始游戏标签
							PkgameListItem gli=new PkgameListItem();
							 gli.setgameName(parser.getAttributeValue( null, "name"));	//name
							gli.setId(parser.getAttributeValue( null, "id"));		//id						
							gli.setgameIconUrl(parser.getAttributeValue( null, "imgurl"));//icon
							gli.setgamesize(parser.getAttributeValue( null, "size"));
							gli.setgamelevel(parser.getAttributeValue( null, "star"));
							gli.setgameUsercount(parser.getAttributeValue( null, "usercount"));
							gli.setgameDownUrl(parser.getAttributeValue( null, "downurl"));
							gli.setapkinnerpkgname(parser.getAttributeValue( null, "apkinnerpkgname"));	//apkinnerpkgname
							
							gameList.Addgame(gli);
						}
						parser.next();
					}
					parser.require(XmlPullParser.END_TAG,null, "games");
				}				
				else {
					// Unknown top-level elements are skipped with nextText, and the loop moves on.
					// An element with children here makes nextText throw and aborts the parse.
					parser.nextText();
				}	
			}
			parser.require(XmlPullParser.END_TAG, null, "xml");
			parser.next();
			parser.require(XmlPullParser.END_DOCUMENT, null, null);
			return gameList;
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}finally {
			if (is != null) {
				is.close();
			}
		}
	}

	/**
	 * 下载结果
	 */
	private BaseInfo parseDown(String requestKey, InputStream is)
			throws XmlPullParserException, IOException {
		try {
			XmlPullParser parser = new KXmlParser(); // 创建解析器
			parser.setInput(is, null);

			parser.nextTag();
			String rootName = parser.getName();
			if (rootName == null
					|| !rootName.equals("xml")) {
				throw new IllegalArgumentException("xml root node error.");
			}
			// Only st is kept. Every other top-level element must be text-only, or skipping it
			// throws.
			BaseInfo si = getBaseInfo(requestKey);
			si.setRequestKey(requestKey);

			parser.require(XmlPullParser.START_TAG, null,
					"xml");
			while (parser.nextTag() != XmlPullParser.END_TAG) {
				
				String tagName = parser.getName();

				if (tagName != null && tagName.equals("st")) {// st

					parser.require(XmlPullParser.START_TAG,
							null, "st");
					String st = parser.nextText();
					si.setSt(st);
					parser.require(XmlPullParser.END_TAG, null,
							"st");

				} else{
					parser.nextText();
					continue;
				}
			}
		
			parser.require(XmlPullParser.END_TAG, null,
					"xml");
			parser.next();
			parser.require(XmlPullParser.END_DOCUMENT, null, null);
			return si ;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			if (is != null) {
				is.close();
			}
		}
		
	}
	
	/**
	 * PK对战结果
	 * 
	 * @param requestKey
	 * @param is
	 * @return
	 */
	private BaseInfo parsePKBattleResult(String requestKey, InputStream is)
			throws XmlPullParserException, IOException {

		try {

			XmlPullParser parser = new KXmlParser(); // 创建解析器
			parser.setInput(is, null);

			// 解析XML 得到根
			parser.nextTag();

			String rootName = parser.getName();
			// Logs the root name before validating it, so a wrong root is visible in the debug log
			// just before the IllegalArgumentException.
			Log.d("-------parseHallBattleResult----------", "rootName----->"
					+ rootName);
			if (rootName == null || !rootName.equals("xml")) {
				throw new IllegalArgumentException("xml root node error.");
			}

			PKInfo si = (PKInfo) getBaseInfo(requestKey);
			si.setRequestKey(requestKey);

			parser.require(XmlPullParser.START_TAG, null,
					"xml");
			while (parser.nextTag() != XmlPullParser.END_TAG) {
				String tagName = parser.getName();
				if (tagName != null && tagName.equals("st")) {// st											
					parser.require(XmlPullParser.START_TAG, null,
							"st");
					String st = parser.nextText();
					si.setSt((st));
					parser.require(XmlPullParser.END_TAG, null,
							"st");
				} else if (tagName != null && tagName.equals("letters")) {					
					parser.require(XmlPullParser.START_TAG, null, "letters");
					while (parser.nextTag() != XmlPullParser.END_TAG) {

						tagName = parser.getName();
						if (tagName != null && tagName.equals("letter")) {
							// Creates a fresh ChallengeInfo for each letter. It is added with
							// addBattleInfoListItem once the letter's children are read, so
							// letters appear in document order.
							ChallengeInfo ci = new ChallengeInfo();
							
							parser.require(XmlPullParser.START_TAG, null,"letter");
							while (parser.nextTag()!=XmlPullParser.END_TAG) {
								tagName = parser.getName();

								if (tagName != null	&& tagName.equals("battleid")) {

									parser.require(XmlPullParser.START_TAG,null, "battleid");
									ci.setBattleId(parser.nextText());
									parser.require(XmlPullParser.END_TAG,null, "battleid");

								} else if (tagName != null	&& tagName.equals("name")) {
									
									parser.require(XmlPullParser.START_TAG,null, "name");
									ci.setName(parser.nextText());
									parser.require(XmlPullParser.END_TAG,null, "name");

								} else if (tagName != null	&& tagName.equals("owner")) {
									parser.require(XmlPullParser.START_TAG,null, "owner");
									ci.setOwner((parser.nextText()));
									parser.require(XmlPullParser.END_TAG,null, "owner");
								} else if (tagName != null && tagName.equals("remaintime")) {
									parser.require(XmlPullParser.START_TAG,null, "remaintime");									
									ci.setRemainTime(parser.nextText());
									parser.require(XmlPullParser.END_TAG,null, "remaintime");
								} else if (tagName != null && tagName.equals("createtime")) {
									parser.require(XmlPullParser.START_TAG,null, "createtime");									
									ci.setCreatetime(parser.nextText());
									parser.require(XmlPullParser.END_TAG,null, "createtime");
								} else if (tagName != null && tagName.equals("state")) {
									parser.require(XmlPullParser.START_TAG,null, "state");									
									ci.setState((parser.nextText()));
									parser.require(XmlPullParser.END_TAG,null, "state");
								} else if (tagName != null && tagName.equals("award")) {
									parser.require(XmlPullParser.START_TAG,null, "award");
									ci.setAward(parser.nextText());
									parser.require(XmlPullParser.END_TAG,null, "award");
								}

								else if (tagName != null && tagName.equals("isover")) {
									parser.require(XmlPullParser.START_TAG,null, "isover");
									ci.setIsover(parser.nextText());
									parser.require(XmlPullParser.END_TAG,null, "isover");
								}

								else if (tagName != null && tagName.equals("members")) {
									parser.require(XmlPullParser.START_TAG,null, "members");
									while (parser.nextTag()!=XmlPullParser.END_TAG) {
										tagName = parser.getName();
										
										// Member data comes only from attributes. cost, score and
										// iswin are read here, but not in the member loop of
										// parseHallApplyBattle. next() then needs each member to
										// be an empty element.
										if (tagName != null && tagName.equals("member")) {
											ContestantListItem cl = new ContestantListItem();
											cl.setUid(parser.getAttributeValue(null,"uid"));
											cl.setNickname(parser.getAttributeValue(null,"nickname"));
											cl.setSex(parser.getAttributeValue(null, "sex"));
											cl.setImgurl(parser.getAttributeValue(null,"imgurl"));
											cl.setCost(parser.getAttributeValue(null, "cost"));
											cl.setScore(parser.getAttributeValue(null, "score"));
											cl.setIswin(parser.getAttributeValue(null, "iswin"));
											cl.setIsapplybattle(parser.getAttributeValue(null, "isapplybattle"));
											cl.setIsapply(parser.getAttributeValue(null, "isapply"));
											ci.addContestantListItem(cl);
										}
										parser.next();
									}
		                           parser.require(XmlPullParser.END_TAG,null, "members");
		                           
								} else {
									parser.nextText();
									continue;
								}
							}
							si.addBattleInfoListItem(ci);
							 parser.require(XmlPullParser.END_TAG, null,"letter");
						} else {
							parser.nextText();
							continue;
						}
					}
					parser.require(XmlPullParser.END_TAG, null, "letters");
				} else if (tagName != null && tagName.equals("msg")) {//	msg	
					parser.require(XmlPullParser.START_TAG, null,	"msg");					 
					si.setMsg((parser.nextText()));
					parser.require(XmlPullParser.END_TAG, null,	"msg");
					
				}				
				else if(tagName != null && tagName.equals("msginfo")) {
					//msginfo					 
					parser.require(XmlPullParser.START_TAG, null,	"msginfo");
					si.setMsgInfo((parser.nextText()));
					parser.require(XmlPullParser.END_TAG, null,	"msginfo");
					
					
				}else {
					parser.nextText();					
					continue;
				}
			}

			parser.require(XmlPullParser.END_TAG, null, "xml");
			parser.next();
			parser.require(XmlPullParser.END_DOCUMENT, null, null);
		
			return si;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			if (is != null) {
				is.close();
			}
		}
	}

	/**
	 * Uses the same string-scan approach as parseTopBoard, but only the st text counts. success is
	 * true exactly when that text equals "0". Example: st 0 gives true and st 1 gives false, and "
	 * 0" also gives false because the text is compared without trimming. With no st text, success
	 * is never set.
	 */
	private BaseInfo parseGauntletResult(String requestKey, InputStream is)
			throws UnsupportedEncodingException {
		GauntletResult ci = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] bytes = null;

		try {
			int i = -1;
			while ((i = is.read()) != -1) {
				baos.write(i);
			}
			bytes = baos.toByteArray();
			baos.close();
		} catch (Exception ex) {
		}
		String body = new String(bytes, "UTF-8");
		System.out.println(body);
		String withoutLf = body.replace("\n", "");
		String oneLine = withoutLf.replace("\r", "");

		StringReader sr = new StringReader(oneLine);
		ci = (GauntletResult) getBaseInfo(requestKey);
		ci.setRequestKey(requestKey);
		org.xmlpull.v1.XmlPullParser xpp;

		try {

			xpp = XmlPullParserFactory.newInstance().newPullParser();
			xpp.setInput(sr);
			int event = xpp.getEventType();
			String tagName = "";
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					tagName = xpp.getName();
					break;
				case XmlPullParser.END_TAG:
					tagName = "";
					break;

				case XmlPullParser.TEXT:
					if (tagName.equals("st")) {
						String st = xpp.getText();
						boolean success = st.equals("0");
						ci.setSuccess(success);
					}
					break;
				}
				event = xpp.next();
			}
		} catch (org.xmlpull.v1.XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ci;
	}

	/**
	 * 挑战信息
	 * 
	 * @param requestKey
	 * @param is
	 * @return
	 */
	private BaseInfo parseGauntlet(String requestKey, InputStream is)
			throws UnsupportedEncodingException {
		// Combines parseChangeGauntlet's attribute rule with text fields. Every start tag that has
		// attributes yields a contestant, whatever its name, and the TEXT of name, owner, cost or
		// smscontent sets the challenge fields.
		ChallengeInfo ci = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] bytes = null;

		try {
			int i = -1;
			while ((i = is.read()) != -1) {
				baos.write(i);
			}
			bytes = baos.toByteArray();
			baos.close();
		} catch (Exception ex) {
		}
		String body = new String(bytes, "UTF-8");
		System.out.println(body);
		String withoutLf = body.replace("\n", "");
		String oneLine = withoutLf.replace("\r", "");
		// 先把&替换掉，避免解析出错，取值时再还原
		String masked = oneLine.replace("&", "(and)");
		StringReader sr = new StringReader(masked);
		ci = (ChallengeInfo) getBaseInfo(requestKey);
		ci.setRequestKey(requestKey);
		org.xmlpull.v1.XmlPullParser xpp;

		try {

			xpp = XmlPullParserFactory.newInstance().newPullParser();
			xpp.setInput(sr);
			int event = xpp.getEventType();
			ContestantListItem cl = null;
			String tagName = "";
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					tagName = xpp.getName();
					int attributeCount = xpp.getAttributeCount();
					if (attributeCount > 0) {
						
						
						cl = new ContestantListItem();
						for (int ii = 0; ii < attributeCount; ii++) {

							if (xpp.getAttributeName(ii).equals("uid")) {
								cl.setUid(xpp.getAttributeValue(ii).replace(
										"(and)", "&"));
							} else if (xpp.getAttributeName(ii).equals(
									"nickname")) {
								cl.setNickname(xpp.getAttributeValue(ii)
										.replace("(and)", "&"));

							} else if (xpp.getAttributeName(ii).equals("sex")) {

								cl.setSex(xpp.getAttributeValue(ii));
							} else if (xpp.getAttributeName(ii).equals("imgurl")) {
								cl.setImgurl(xpp.getAttributeValue(ii).replace(
										"(and)", "&"));
							}

						}
						ci.addContestantListItem(cl);
					}
					break;
				case XmlPullParser.END_TAG:
					tagName = "";
					break;

				case XmlPullParser.TEXT:
					if (tagName.equals("name")) {
						String name = xpp.getText();
						ci.setName(name.replace("(and)", "&"));
					} else if (tagName.equals("owner")) {
						// Text fields restore "&" from the mask, except cost, which is stored as
						// read. A repeated field overwrites the earlier value.
						ci.setOwner(xpp.getText().replace("(and)", "&"));
					} else if (tagName.equals("cost")) {
						ci.setCost(xpp.getText());
					}else if (tagName.equals("smscontent")) {
						ci.setSmsContent(xpp.getText().replace("(and)", "&"));
					}
					break;
				}
				event = xpp.next();
			}
		} catch (org.xmlpull.v1.XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ci;
	}
	/**
	 * 获取大厅信息
	 * 
	 * @param requestKey
	 * @param is 
	 * @return
	 */
	private BaseInfo parseHall(String requestKey, InputStream is)
			throws XmlPullParserException, IOException {

		try {

			XmlPullParser parser = new KXmlParser(); // 创建解析器
			parser.setInput(is, null);
			parser.nextTag();

			String rootName = parser.getName();
			if (rootName == null || !rootName.equals("xml")) {
				throw new IllegalArgumentException("xml root node error.");
			}

			// HallInfo holds a nested UserInfo. The userinfo branch fills the object returned by
			// hi.getUserInfo() in place, and the top-level pkrank and upranktimes tags write into
			// that same object.
			HallInfo hi = (HallInfo) getBaseInfo(requestKey);
			hi.setRequestKey(requestKey);

			parser.require(XmlPullParser.START_TAG, null,
					"xml");
			while (parser.nextTag() != XmlPullParser.END_TAG) {

				String tagName = parser.getName();

				if (tagName != null	&& tagName.equals("st")) {// st
					parser.require(XmlPullParser.START_TAG, null,
							"st");
					String st = parser.nextText();
					hi.setSt(st);
					parser.require(XmlPullParser.END_TAG, null,
							"st");

				} else if (tagName != null && tagName.equals("hasnews")) {// hasnews
					parser.require(XmlPullParser.START_TAG, null,
							"hasnews");
					String hasNews = parser.nextText();
					hi.setHasnews(hasNews);
					parser.require(XmlPullParser.END_TAG, null,
							"hasnews");

				} else if (tagName != null && tagName.equals("hallinfo")) {// hallinfo

					parser.require(XmlPullParser.START_TAG, null,
							"hallinfo");
					while (parser.nextTag() != XmlPullParser.END_TAG) {

						tagName = parser.getName();
						if (tagName != null && tagName.equals("battletip")) {// battletip
							parser.require(XmlPullParser.START_TAG, null,
									"battletip");
							String battleTip = parser.nextText();
							hi.setBattleTip(battleTip);
							parser.require(XmlPullParser.END_TAG, null,
									"battletip");

						} else if (tagName != null
								&& tagName.equals("achievement")) {
							parser.require(XmlPullParser.START_TAG, null,
									"achievement");
							String achievement = parser.nextText();
							hi.setAchievement(achievement);
							parser.require(XmlPullParser.END_TAG, null,
									"achievement");

						} else if (tagName != null
								&& tagName.equals("battleguesstotal")) {
							parser.require(XmlPullParser.START_TAG, null,
									"battleguesstotal");
							String battleguesstotal = parser.nextText();
							hi.setBattleguesstotal(battleguesstotal);
							parser.require(XmlPullParser.END_TAG, null,
									"battleguesstotal");

						} else {
							parser.nextText();
							continue;
						}							
					 }
					parser.require(XmlPullParser.END_TAG, null,
							"hallinfo");

				} else if (tagName != null && tagName.equals("ad")) {// ad

					parser.require(XmlPullParser.START_TAG, null, "ad");
					while (parser.nextTag() != XmlPullParser.END_TAG) {
						tagName = parser.getName();
						if (tagName != null
								&& tagName.equals("item")) {
							// Ad items come only from attributes and must be empty elements,
							// because next() moves straight to the END_TAG.
							AdListItem ali = new AdListItem();
							ali.setName(parser.getAttributeValue(null, "name"));
							ali.setGoUrl(parser.getAttributeValue(null, "gourl"));
							ali.setImgUrl(parser.getAttributeValue(null,
									"imgurl"));
							hi.addAdListItem(ali);
						}
						parser.next();
					}
					
					parser.require(XmlPullParser.END_TAG, null, "ad");

				} else if (tagName != null	&& tagName.equals("userinfo")) {// userinfo
					// Assumes getUserInfo returns a non-null object. setUserInfo at the end stores
					// the same reference back.
					UserInfo userInfo = hi.getUserInfo();
					parser.require(XmlPullParser.START_TAG, null,
							"userinfo");
					while (parser.nextTag() != XmlPullParser.END_TAG) {

						tagName = parser.getName();
						if (tagName != null	&& tagName.equals("nickname")) {									
							parser.require(XmlPullParser.START_TAG, null, "nickname");
							String nickname = parser.nextText();
							userInfo.setNickName(nickname);
							parser.require(XmlPullParser.END_TAG, null, "nickname");

						} else if (tagName != null && tagName.equals("mobile")) {// mobile
							parser.require(XmlPullParser.START_TAG, null,"mobile");
							String mobile = parser.nextText();
							userInfo.setMobile(mobile);
							parser.require(XmlPullParser.END_TAG, null, "mobile");

						} else if (tagName != null && tagName.equals("imgurl")) {
							//imgurl
							parser.require(XmlPullParser.START_TAG, null,"imgurl");
							String imgurl = parser.nextText();
							userInfo.setImgUrl(imgurl);
							parser.require(XmlPullParser.END_TAG, null, "imgurl");

						} else if (tagName != null && tagName.equals("bean")) {// bean

							parser.require(XmlPullParser.START_TAG, null,"bean");
							String bean = parser.nextText();
							userInfo.setBean(bean);
							parser.require(XmlPullParser.END_TAG, null, "bean");
						} else if (tagName != null && tagName.equals("sex")) {// sex
							parser.require(XmlPullParser.START_TAG, null,"sex");
							String sex = parser.nextText();
							userInfo.setSex(sex);
							parser.require(XmlPullParser.END_TAG, null, "sex");

						} else if (tagName != null && tagName.equals("age")) {// age
							parser.require(XmlPullParser.START_TAG, null,"age");
							String age = parser.nextText();
							userInfo.setAge(age);
							parser.require(XmlPullParser.END_TAG, null, "age");

						} else if (tagName != null	&& tagName.equals("email")) {// email
							parser.require(XmlPullParser.START_TAG, null,"email");
							String email = parser.nextText();
							userInfo.setEmail(email);
							parser.require(XmlPullParser.END_TAG, null, "email");

						} else if (tagName != null	&& tagName.equals("rank")) {// rank
							parser.require(XmlPullParser.START_TAG, null,"rank");
							String rank = parser.nextText();
							userInfo.setRank(rank);
									 parser.require(XmlPullParser.END_TAG, null,
									 "rank");

						} else if (tagName != null	&& tagName.equals("monthscore")) {// monthscore
							parser.require(XmlPullParser.START_TAG, null,"monthscore");
							String monthscore = parser.nextText();
							userInfo.setMonthScore(monthscore);
							parser.require(XmlPullParser.END_TAG, null, "monthscore");

						} else if (tagName != null	&& tagName.equals("historyscore")) {// historyscore
							parser.require(XmlPullParser.START_TAG, null,"historyscore");
							String historyscore = parser.nextText();
							userInfo.setHistoryScore(historyscore);
							parser.require(XmlPullParser.END_TAG, null, "historyscore");

						} else if (tagName != null	&& tagName.equals("battlescore")) {// battlescore
							parser.require(XmlPullParser.START_TAG, null,"battlescore");
							String battlescore = parser.nextText();
							userInfo.setBattleScore(battlescore);
							parser.require(XmlPullParser.END_TAG, null, "battlescore");

						} else if (tagName != null	&& tagName.equals("battlehistory")) {// battlehistory
							parser.require(XmlPullParser.START_TAG, null,"battlehistory");
							String battlehistory = parser.nextText();
							userInfo.setBattleHistory(battlehistory);
							parser.require(XmlPullParser.END_TAG, null, "battlehistory");

						} else if (tagName != null	&& tagName.equals("ishasscore")) {// ishasscore
							parser.require(XmlPullParser.START_TAG, null,"ishasscore");
							String ishasscore = parser.nextText();
							userInfo.setIshasscore(ishasscore);
							parser.require(XmlPullParser.END_TAG, null, "ishasscore");

						} else if (tagName != null	&& tagName.equals("weekscore")) {// weekscore
							parser.require(XmlPullParser.START_TAG, null,"weekscore");
							String weekscore = parser.nextText();
							userInfo.setWeekScore(weekscore);
							parser.require(XmlPullParser.END_TAG, null, "weekscore");

						} else if (tagName != null	&& tagName.equals("isphoto")) {// isphoto
							parser.require(XmlPullParser.START_TAG, null,"isphoto");
							String isphoto = parser.nextText();
							userInfo.setIsphoto(isphoto);
							parser.require(XmlPullParser.END_TAG, null, "isphoto");

						}
						else if (tagName != null	&& tagName.equals("isnickname")) {// isnickname
							parser.require(XmlPullParser.START_TAG, null,"isnickname");
							String isnickname = parser.nextText();
							userInfo.setIsnickname(isnickname);
							parser.require(XmlPullParser.END_TAG, null, "isnickname");
						}
						else if (tagName != null	&& tagName.equals("ismobile")) {// ismobile
							parser.require(XmlPullParser.START_TAG, null,"ismobile");
							String ismobile = parser.nextText();
							userInfo.setIsmobile(ismobile);
							parser.require(XmlPullParser.END_TAG, null, "ismobile");
						}
						else if (tagName != null	&& tagName.equals("isemail")) {// isemail
							parser.require(XmlPullParser.START_TAG, null,"isemail");
							String isemail = parser.nextText();
							userInfo.setIsemail(isemail);
							parser.require(XmlPullParser.END_TAG, null, "isemail");
						}
						else if (tagName != null	&& tagName.equals("goldaward")) {// goldaward
							parser.require(XmlPullParser.START_TAG, null,"goldaward");
							String isgoldawar = parser.nextText();
							userInfo.setGoldaward(isgoldawar);
							parser.require(XmlPullParser.END_TAG, null, "goldaward");
						}
						else {
							parser.nextText();
							continue;
						}
					}
					
					// Passes back the same UserInfo that was filled in place, so the userinfo
					// fields are kept even if HallInfo's getter hands out its own field.
					hi.setUserInfo(userInfo);
					parser.require(XmlPullParser.END_TAG, null,"userinfo");
				} else if (tagName != null && tagName.equals("ishasmsg")) { //ishasmsg
					parser.require(XmlPullParser.START_TAG, null,"ishasmsg");
					String ishasmsg = parser.nextText();
					hi.setIshasmsg(ishasmsg);
					parser.require(XmlPullParser.END_TAG, null, "ishasmsg");
				} else if (tagName != null && tagName.equals("pkrank")) { //pkrank
					parser.require(XmlPullParser.START_TAG, null, "pkrank");
					// pkrank and upranktimes sit outside userinfo in the response but are stored
					// on the user object. Whichever of them and the userinfo block comes later in
					// the document sets the value last.
					hi.getUserInfo().setPkRank(parser.nextText());
					parser.require(XmlPullParser.END_TAG, null, "pkrank");
				} else if (tagName != null && tagName.equals("upranktimes")) { //upranktimes
					parser.require(XmlPullParser.START_TAG, null,"upranktimes");
					hi.getUserInfo().setUpRankTimes(parser.nextText());
					parser.require(XmlPullParser.END_TAG, null,	"upranktimes");
				} else if (tagName != null && tagName.equals("msgimgurl")) { //msgimgurl
					parser.require(XmlPullParser.START_TAG, null,"msgimgurl");
					hi.setMsgimgurl(parser.nextText());
					parser.require(XmlPullParser.END_TAG, null,	"msgimgurl");
				}else if(tagName != null && tagName.equals("msgid")) {
					//msgid 
					parser.require(XmlPullParser.START_TAG, null, "msgid");
					hi.setMsgid(parser.nextText());
					parser.require(XmlPullParser.END_TAG, null,  "msgid");
				}
				
				else if (tagName != null && tagName.equals("msg")) {
					//msg
					parser.require(XmlPullParser.START_TAG, null, "msg");
					hi.setMsg(parser.nextText());
					parser.require(XmlPullParser.END_TAG, null, "msg");

			  }else if(tagName != null && tagName.equals("msginfo")) {
					 //msginfo:					 
				parser.require(XmlPullParser.START_TAG, null, "msginfo");
				hi.setMsgInfo(parser.nextText());
				parser.require(XmlPullParser.END_TAG, null,  "msginfo");
		   }			       
			else {
		       parser.nextText();
		       continue;
		   }
		}
			// No END_DOCUMENT check here: next() only steps past the closing xml tag.
			parser.require(XmlPullParser.END_TAG, null, "xml");
			parser.next();
			return hi;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			if (is != null) {
				is.close();
			}
		}

	}

	private BaseInfo parseCourseList(String requestKey, InputStream is)
			throws XmlPullParserException, IOException {
		try {
			XmlPullParser parser = new KXmlParser(); // 创建解析器
			parser.setInput(is, null);
			parser.nextTag();

			String rootName = parser.getName();
			// Expects a sim root whose ret attribute selects the content, and only "courselist" is
			// read. A missing ret makes ret.equals throw NullPointerException. Any other value
			// skips the body and leaves the parser on the sim start tag, so the END_TAG check
			// below throws.
			if (rootName == null || !rootName.equals("sim")) {
				throw new IllegalArgumentException("xml root node error.");
			}
			CourseInfo ci = (CourseInfo) getBaseInfo(requestKey);
			ci.setRequestKey(requestKey);
			String ret = parser
					.getAttributeValue(null, "ret");
			parser.require(XmlPullParser.START_TAG, null, "sim");
			if (ret.equals("courselist")) {
				ci.setRet(ret);
				while (parser.nextTag() != XmlPullParser.END_TAG) {
					String tagName = parser.getName();
					if (tagName != null	&& tagName.equals("item")) {
						// setCourseList receives the id, name and type of each item. Any of them
						// is null when the attribute is absent.
						ci.setCourseList(
								parser.getAttributeValue(null, "id"),
								parser.getAttributeValue(null, "name"),
								parser.getAttributeValue(null, "type"));

					}
					// Steps from an item's start tag to its END_TAG, so items must be empty. A
					// non-item child is passed over the same way, and likewise only if it is
					// empty.
					parser.nextTag();

				}
			}

			parser.require(XmlPullParser.END_TAG, null,
					"sim");
			parser.next();
			parser.require(XmlPullParser.END_DOCUMENT, null, null);

			return ci;

		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			if (is != null) {
				is.close();
			}
		}
	}

	private BaseInfo parseCourseContent(String requestKey, InputStream is)
			throws XmlPullParserException, IOException {

		try {
			XmlPullParser parser = new KXmlParser(); // 创建解析器
			parser.setInput(is, null);
			parser.nextTag();

			String rootName = parser.getName();
			if (rootName == null || !rootName.equals("sim")) {
				throw new IllegalArgumentException("xml root node error.");
			}
			CourseInfo ci = (CourseInfo) getBaseInfo(requestKey);
			ci.setRequestKey(requestKey);
			String ret = parser
					.getAttributeValue(null, "ret");
			parser.require(XmlPullParser.START_TAG, null, "sim");
			// Follows the same sim and ret rules as parseCourseList, but for ret "courseinfo". A
			// course element gives the course attributes plus a description child. A cwlist
			// element gives paging attributes and empty item children.
			if (ret.equals("courseinfo")) {
				ci.setRet(ret);
				while (parser.nextTag() != XmlPullParser.END_TAG) {
					String tagName = parser.getName();
					if (tagName != null
							&& tagName.equals("course")) {// course
						parser.require(XmlPullParser.START_TAG, null,
								"course");
						ci.setCourseid(parser.getAttributeValue(null, "id"));
						ci.setCoursename(parser.getAttributeValue(null, "name"));
						ci.setAuthor(parser.getAttributeValue(null, "author"));
						ci.setCpname(parser.getAttributeValue(null, "cpname"));
						ci.setCpid(parser.getAttributeValue(null, "cpid"));
						while (parser.nextTag() != XmlPullParser.END_TAG) {

							tagName = parser.getName();
							if (tagName != null
									&& tagName
											.equals("description")) {
								parser.require(XmlPullParser.START_TAG, null,
										"description");
								ci.setDescription(parser.nextText());
								parser.require(XmlPullParser.END_TAG, null,
										"description");
							} else {
								parser.nextText();
								continue;
							}
						}
						parser.require(XmlPullParser.END_TAG, null,
								"course");
					}

					else if (tagName != null
							&& tagName.equals("cwlist")) {// cwlist
						parser.require(XmlPullParser.START_TAG, null,
								"cwlist");
						// Paging values are stored as strings, and a missing attribute is stored
						// as null.
						String totalpage = parser.getAttributeValue(null,
								"totalpage");
						String pageidx = parser.getAttributeValue(null,
								"pageidx");
						String totalitem = parser.getAttributeValue(null,
								"totalitem");
						ci.setTotalpage(totalpage);
						ci.setPageidx(pageidx);
						ci.setTotalitem(totalitem);
						while (parser.nextTag() != XmlPullParser.END_TAG) {

							tagName = parser.getName();
							if (tagName != null
									&& tagName.equals("item")) {
								ci.setCourseList(
										parser.getAttributeValue(null, "id"),
										parser.getAttributeValue(null, "name"),
										parser.getAttributeValue(null, "type"));
							}
							parser.nextTag();
						}
						parser.require(XmlPullParser.END_TAG, null,
								"cwlist");
					} else {
						parser.nextText();
						continue;
					}
				}
			}

			parser.require(XmlPullParser.END_TAG, null,
					"sim");
			parser.next();
			parser.require(XmlPullParser.END_DOCUMENT, null, null);
			return ci;

		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			if (is != null) {
				is.close();
			}
		}
	}

	private BaseInfo parseSetVip(String requestKey, InputStream is)
			throws IOException {

		// Parses through SimpXml rather than a pull parser, and copies its content into a
		// BaseInfo.Message via handleSimpleMessage. xmlParser runs before the try, so an exception
		// there leaves this method before the finally block can close the stream or call destroy.
		SimpXml sx = new SimpXml(is);
		sx.xmlParser();

		try {
			BaseInfo info = getBaseInfo(requestKey);
			info.setRequestKey(requestKey);

			BaseInfo.Message m = new BaseInfo.Message();
			handleSimpleMessage(sx, m);
			info.setMessageList(m);
			return info;

		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			if (is != null) {
				is.close();
			}
			// destroy runs after the stream is closed, and on both success and failure, once the
			// try has been entered.
			sx.destroy();
		}
	}

	private BaseInfo parseService(String requestKey, InputStream is)
			throws XmlPullParserException, IOException {

		try {
			XmlPullParser parser = new KXmlParser(); // 创建解析器
			parser.setInput(is, null);
			parser.nextTag();

			String rootName = parser.getName();
			if (rootName == null || !rootName.equals("sim")) {
				throw new IllegalArgumentException("xml root node error.");
			}
			BaseInfo station = getBaseInfo(requestKey);
			station.setRequestKey(requestKey);
			// When isOccurError returns true, the station is returned as is, with no service
			// prefix read and no END_TAG check.
			if (isOccurError(rootName, parser, station)) {
				return station;
			}

			parser.require(XmlPullParser.START_TAG, null,
					"sim");
			while (parser.nextTag() != XmlPullParser.END_TAG) {

				String tagName = parser.getName();
				if (tagName != null	&& tagName.equals("service_prefix")) {
					parser.require(XmlPullParser.START_TAG, null,
							"service_prefix");
					String servicePrefix = parser.nextText();
					// The prefix text is stored as the station's URL. A repeated service_prefix
					// overwrites the earlier one, so the last one wins.
					station.setUrl(servicePrefix);
					parser.require(XmlPullParser.END_TAG, null,
							"service_prefix");

				} else {
					parser.nextText();
					continue;
				}
			}

			parser.require(XmlPullParser.END_TAG, null,
					"sim");
			parser.next();
			parser.require(XmlPullParser.END_DOCUMENT, null, null);

			return station;

		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			if (is != null) {
				is.close();
			}
		}
	}

	/**
	 * 消息详细信息
	 */
	private BaseInfo parseMessageDetails(Resource res, InputStream is)
			throws XmlPullParserException, IOException {
		try {
			XmlPullParser parser = new KXmlParser(); // 创建解析器
			parser.setInput(is, null);
			parser.nextTag();

			String rootName = parser.getName();
			if (rootName == null || !rootName.equals("xml")) {
				throw new IllegalArgumentException("xml root node error.");
			}
			// A flat message record: st, type, name, pic, count, info and createtime are copied as
			// strings. Nothing after the closing xml tag is read.
			MessageInfo mi = (MessageInfo) getBaseInfo(res.getRequestKey());
			mi.setRequestKey(res.getRequestKey());

			parser.require(XmlPullParser.START_TAG, null, "xml");
			while (parser.nextTag() != XmlPullParser.END_TAG) {
				String tagName = parser.getName();
				if (tagName != null && tagName.equals("st")) {// st
					parser.require(XmlPullParser.START_TAG, null, "st");
					mi.setSt(parser.nextText());
					parser.require(XmlPullParser.END_TAG, null, "st");
				} else if (tagName != null && tagName.equals("type")) {
					parser.require(XmlPullParser.START_TAG, null, "type");
					mi.setType(parser.nextText());
					parser.require(XmlPullParser.END_TAG, null, "type");
				} else if (tagName != null && tagName.equals("name")) {
					parser.require(XmlPullParser.START_TAG, null, "name");
					mi.setName(parser.nextText());
					parser.require(XmlPullParser.END_TAG, null, "name");
				} else if (tagName != null && tagName.equals("pic")) {
					parser.require(XmlPullParser.START_TAG, null, "pic");
					mi.setPic(parser.nextText());
					parser.require(XmlPullParser.END_TAG, null, "pic");
				} else if (tagName != null && tagName.equals("count")) {
					parser.require(XmlPullParser.START_TAG, null, "count");
					mi.setCount(parser.nextText());
					parser.require(XmlPullParser.END_TAG, null, "count");
				} else if (tagName != null && tagName.equals("info")) {
					parser.require(XmlPullParser.START_TAG, null, "info");
					mi.setInfo(parser.nextText());
					parser.require(XmlPullParser.END_TAG, null, "info");
				} else if (tagName != null && tagName.equals("createtime")) {
					parser.require(XmlPullParser.START_TAG, null, "createtime");
					mi.setCreatetime(parser.nextText());
					parser.require(XmlPullParser.END_TAG, null, "createtime");
				} else {
					parser.nextText();
					continue;
				}
			}
			parser.require(XmlPullParser.END_TAG, null, "xml");
			return mi;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			if (is != null) {
				is.close();
			}
		}
	}

	/**
	 * 消息列表：解析后更新本地保存的各类消息版本号，并把消息按顺序写入数据库
	 */
	private BaseInfo parseNewsList(Resource res, InputStream is)
			throws XmlPullParserException, IOException {
		try {
			XmlPullParser parser = new KXmlParser(); // 创建解析器
			parser.setInput(is, null);
			parser.nextTag();

			String rootName = parser.getName();
			if (rootName == null || !rootName.equals("xml")) {
				throw new IllegalArgumentException("xml root node error.");
			}
			// Works in two phases. The XML walk fills mli's list with one MessagesInfo per msg
			// type, each holding its MessageInfo items. After the closing xml tag, the method
			// updates the stored version string and writes all items to the database.
			MessagesListInfos mli = (MessagesListInfos) getBaseInfo(res.getRequestKey());
			mli.setRequestKey(res.getRequestKey());

			parser.require(XmlPullParser.START_TAG, null, "xml");
			// msgList stays null until a msglist element is seen. From then on it is the list
			// inside mli, so adding to it fills the result directly. The version phase below calls
			// msgList.size(), so a response without msglist throws there.
			List msgList = null;
			while (parser.nextTag() != XmlPullParser.END_TAG) {
				String tagName = parser.getName();
				if (tagName != null && tagName.equals("st")) {// st
					parser.require(XmlPullParser.START_TAG, null, "st");
					mli.setSt(parser.nextText());
					parser.require(XmlPullParser.END_TAG, null, "st");
				} else if (tagName != null && tagName.equals("msglist")) {
					msgList = mli.getList();
					parser.require(XmlPullParser.START_TAG, null, "msglist");
					while (parser.nextTag() != XmlPullParser.END_TAG) {
						tagName = parser.getName();
						if (tagName != null && tagName.equals("typecount")) {
							parser.require(XmlPullParser.START_TAG, null, "typecount");
							mli.setTypecount(parser.nextText());
							parser.require(XmlPullParser.END_TAG, null, "typecount");
						} else if (tagName != null && tagName.equals("msg")) {
							parser.require(XmlPullParser.START_TAG, null, "msg");
							MessagesInfo msi = new MessagesInfo();
							List items = msi.getList();
							while (parser.nextTag() != XmlPullParser.END_TAG) {
								tagName = parser.getName();
								if (tagName != null && tagName.equals("type")) {
									parser.require(XmlPullParser.START_TAG, null, "type");
									msi.setType(parser.nextText());
									parser.require(XmlPullParser.END_TAG, null, "type");
								} else if (tagName != null && tagName.equals("name")) {
									parser.require(XmlPullParser.START_TAG, null, "name");
									msi.setName(parser.nextText());
									parser.require(XmlPullParser.END_TAG, null, "name");
								} else if (tagName != null && tagName.equals("pic")) {
									parser.require(XmlPullParser.START_TAG, null, "pic");
									msi.setPic(parser.nextText());
									parser.require(XmlPullParser.END_TAG, null, "pic");
								} else if (tagName != null && tagName.equals("count")) {
									parser.require(XmlPullParser.START_TAG, null, "count");
									msi.setCount(parser.nextText());
									parser.require(XmlPullParser.END_TAG, null, "count");
								} else if (tagName != null && tagName.equals("i")) {
									// 单条消息，继承所属类型的数量、名称和类型
									parser.require(XmlPullParser.START_TAG, null, "i");
									// Each i element copies count, name and type from its parent
									// at the moment it starts, so it inherits only values whose
									// tags came before it. Example: msg with type 2, then i, then
									// count 1 gives the item type 2 but a null count.
									MessageInfo mi = new MessageInfo();
									mi.setCount(msi.getCount());
									mi.setName(msi.getName());
									mi.setType(msi.getType());
									while (parser.nextTag() != XmlPullParser.END_TAG) {
										tagName = parser.getName();
										if (tagName != null && tagName.equals("msgid")) {
											parser.require(XmlPullParser.START_TAG, null, "msgid");
											mi.setMsgid(parser.nextText());
											parser.require(XmlPullParser.END_TAG, null, "msgid");
										} else if (tagName != null && tagName.equals("info")) {
											parser.require(XmlPullParser.START_TAG, null, "info");
											mi.setInfo(parser.nextText());
											parser.require(XmlPullParser.END_TAG, null, "info");
										} else if (tagName != null && tagName.equals("createtime")) {
											parser.require(XmlPullParser.START_TAG, null, "createtime");
											mi.setCreatetime(parser.nextText());
											parser.require(XmlPullParser.END_TAG, null, "createtime");
										} else if (tagName != null && tagName.equals("referuid")) {
											parser.require(XmlPullParser.START_TAG, null, "referuid");
											mi.setReferuid(parser.nextText());
											parser.require(XmlPullParser.END_TAG, null, "referuid");
										} else if (tagName != null && tagName.equals("referuname")) {
											parser.require(XmlPullParser.START_TAG, null, "referuname");
											mi.setReferuname(parser.nextText());
											parser.require(XmlPullParser.END_TAG, null, "referuname");
										} else {
											parser.nextText();
											continue;
										}
									}
									items.add(mi);
									parser.require(XmlPullParser.END_TAG, null, "i");
								} else if (tagName != null && tagName.equals("lastmsgvsn")) {
									parser.require(XmlPullParser.START_TAG, null, "lastmsgvsn");
									msi.setLastmsgvsn(parser.nextText());
									parser.require(XmlPullParser.END_TAG, null, "lastmsgvsn");
								} else {
									parser.nextText();
									continue;
								}
							}
							// The MessagesInfo is added after its children are read, so msgList
							// keeps the server's order of types. The version phase depends on that
							// order.
							msgList.add(msi);
							parser.require(XmlPullParser.END_TAG, null, "msg");
						} else {
							parser.nextText();
							continue;
						}
					}
					parser.require(XmlPullParser.END_TAG, null, "msglist");
				} else {
					parser.nextText();
					continue;
				}
			}
			parser.require(XmlPullParser.END_TAG, null, "xml");

			// 有新消息的类型记录最新版本号，否则沿用本地保存的版本号
			SharedPreferences sp = res.getContext().getSharedPreferences("pkgame_shared", 0);
			// The stored string holds one entry per message type, separated by "|". Replacing "|"
			// with "!" before splitting avoids passing "|" to split, which reads it as a regex
			// alternation and splits between every character. The default has five entries.
			String[] versions = sp.getString("message_messagelist_msgvsn", "2,0#0|3,0#0|4,0#0|5,0#0|6,0#0")
					.replace("|", "!").split("!");
			List<MessageInfo> allMessages = new ArrayList<MessageInfo>();
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < msgList.size(); i++) {
				MessagesInfo msi = (MessagesInfo) msgList.get(i);
				List items = msi.getList();
				if (items != null && items.size() > 0) {
					for (Object item : items) {
						allMessages.add((MessageInfo) item);
					}
				}
				// A type with a positive count contributes its lastmsgvsn. A type with an empty or
				// zero count keeps the stored entry at the same index, so types must arrive in the
				// stored order. Example: with the default string, a first type with count 3 and
				// lastmsgvsn V and a second with count 0 give "V|3,0#0". A non-numeric count
				// throws NumberFormatException.
				if (!TextUtils.isEmpty(msi.getCount())
						&& Integer.parseInt(msi.getCount()) > 0) {
					buffer.append(msi.getLastmsgvsn());
				} else {
					buffer.append(versions[i]);
				}
				// The separator goes only between entries, so n types give n-1 "|" characters and
				// no trailing separator.
				if (i != msgList.size() - 1) {
					buffer.append("|");
				}
			}
			// commit writes synchronously, before the database insert. A later failure in the
			// insert does not undo the saved versions.
			sp.edit().putString("message_messagelist_msgvsn", buffer.toString()).commit();

			Object[] sorted = allMessages.toArray();
			// Arrays.sort on an Object array uses natural ordering, so MessageInfo must implement
			// Comparable, or the sort throws ClassCastException. The database receives that
			// ordering, not document order.
			Arrays.sort(sorted);
			allMessages.clear();
			for (int i = 0; i < sorted.length; i++) {
				allMessages.add((MessageInfo) sorted[i]);
			}
			// All items across all types go in a single insertMessages call, using the helper
			// returned for this resource's context.
			DBHelper.getInstance(res.getContext()).insertMessages(allMessages);
			return mli;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			if (is != null) {
				is.close();
			}
		}
	}

	/**
	 * 排行榜
	 */
	private BaseInfo parsePkRank(String requestKey, InputStream is)
			throws XmlPullParserException, IOException {
		try {
			XmlPullParser parser = new KXmlParser(); // 创建解析器
			parser.setInput(is, null);
			parser.nextTag();

			String rootName = parser.getName();
			if (rootName == null || !rootName.equals("xml")) {
				throw new IllegalArgumentException("xml root node error.");
			}
			// Fills the PkRankInfo with the user's own values from the self element and a list of
			// PkSequenceItemInfo from top. The topname text is read and discarded.
			PkRankInfo pri = (PkRankInfo) getBaseInfo(requestKey);
			pri.setRequestKey(requestKey);

			parser.require(XmlPullParser.START_TAG, null, "xml");
			while (parser.nextTag() != XmlPullParser.END_TAG) {
				String tagName = parser.getName();
				if (tagName != null && tagName.equals("st")) {// st
					parser.require(XmlPullParser.START_TAG, null, "st");
					pri.setSt(parser.nextText());
					parser.require(XmlPullParser.END_TAG, null, "st");
				} else if (tagName != null && tagName.equals("self")) {
					// 自己的排名信息
					parser.require(XmlPullParser.START_TAG, null, "self");
					while (parser.nextTag() != XmlPullParser.END_TAG) {
						tagName = parser.getName();
						if (tagName != null && tagName.equals("nickname")) {
							parser.require(XmlPullParser.START_TAG, null, "nickname");
							pri.setNickname(parser.nextText());
							parser.require(XmlPullParser.END_TAG, null, "nickname");
						} else if (tagName != null && tagName.equals("pkrank")) {
							parser.require(XmlPullParser.START_TAG, null, "pkrank");
							pri.setRank(parser.nextText());
							parser.require(XmlPullParser.END_TAG, null, "pkrank");
						} else if (tagName != null && tagName.equals("wintimes")) {
							parser.require(XmlPullParser.START_TAG, null, "wintimes");
							pri.setWintimes(parser.nextText());
							parser.require(XmlPullParser.END_TAG, null, "wintimes");
						} else if (tagName != null && tagName.equals("upranktimes")) {
							parser.require(XmlPullParser.START_TAG, null, "upranktimes");
							pri.setUpranktimes(parser.nextText());
							parser.require(XmlPullParser.END_TAG, null, "upranktimes");
						} else if (tagName != null && tagName.equals("photo")) {
							parser.require(XmlPullParser.START_TAG, null, "photo");
							pri.setPhoto(parser.nextText());
							parser.require(XmlPullParser.END_TAG, null, "photo");
						} else {
							parser.nextText();
							continue;
						}
					}
					parser.require(XmlPullParser.END_TAG, null, "self");
				} else if (tagName != null && tagName.equals("top")) {
					// 排行列表
					parser.require(XmlPullParser.START_TAG, null, "top");
					while (parser.nextTag() != XmlPullParser.END_TAG) {
						tagName = parser.getName();
						if (tagName != null && tagName.equals("topname")) {
							parser.require(XmlPullParser.START_TAG, null, "topname");
							parser.nextText();
							parser.require(XmlPullParser.END_TAG, null, "topname");
						} else if (tagName != null && tagName.equals("pker")) {
							PkSequenceItemInfo psi = new PkSequenceItemInfo();
							parser.require(XmlPullParser.START_TAG, null, "pker");
							while (parser.nextTag() != XmlPullParser.END_TAG) {
								tagName = parser.getName();
								if (tagName != null && tagName.equals("pkrank")) {
									parser.require(XmlPullParser.START_TAG, null, "pkrank");
									psi.setRank(parser.nextText());
									parser.require(XmlPullParser.END_TAG, null, "pkrank");
								} else if (tagName != null && tagName.equals("nickname")) {
									parser.require(XmlPullParser.START_TAG, null, "nickname");
									psi.setName(parser.nextText());
									parser.require(XmlPullParser.END_TAG, null, "nickname");
								} else if (tagName != null && tagName.equals("wintimes")) {
									parser.require(XmlPullParser.START_TAG, null, "wintimes");
									String winTimes = parser.nextText();
									psi.setWinTimes(winTimes);
									// 榜单中的自己，同步胜场数
									if (psi.getName().equals(pri.getNickname())) {
										pri.setWintimes(winTimes);
									}
									parser.require(XmlPullParser.END_TAG, null, "wintimes");
								} else if (tagName != null && tagName.equals("photo")) {
									parser.require(XmlPullParser.START_TAG, null, "photo");
									psi.setIconUrl(parser.nextText());
									parser.require(XmlPullParser.END_TAG, null, "photo");
								} else {
									// Unknown pker children are stepped over with next(), which
									// leaves the parser in the right place only for empty
									// elements.
									parser.next();
									continue;
								}
							}
							// Adds through getItems(), so PkRankInfo must expose a non-null list
							// that accepts additions.
							pri.getItems().add(psi);
							parser.require(XmlPullParser.END_TAG, null, "pker");
						} else {
							parser.nextText();
							continue;
						}
					}
					parser.require(XmlPullParser.END_TAG, null, "top");
				} else {
					parser.nextText();
					continue;
				}
			}
			parser.require(XmlPullParser.END_TAG, null, "xml");
			parser.next();
			return pri;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			if (is != null) {
				is.close();
			}
		}
	}
	 
	 /**
	  * A string-scan parser like parseGauntletResult. st sets success only when its text is
	  * exactly "0", and the isnickname, ismobile and isemail flags are copied as text. Read and
	  * parse errors are printed rather than thrown, and the stream is not closed here.
	  */
	 private BaseInfo parseUpdateUserInfoMsg(String requestKey,
				InputStream is) throws UnsupportedEncodingException {

		 	Log.e("parseUpdateUserInfoMsg", "---------------------------");
		 
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] bytes = null;

			try {
				int i = -1;
				while ((i = is.read()) != -1) {
					baos.write(i);
				}
				bytes = baos.toByteArray();
				baos.close();
			} catch (Exception ex) {
			}
			String body = new String(bytes, "UTF-8");
			System.out.println(body);

			String withoutLf = body.replace("\n", "");
			String oneLine = withoutLf.replace("\r", "");
			
			StringReader sr = new StringReader(oneLine);
			GauntletResult ci = (GauntletResult) getBaseInfo(requestKey);

			ci.setRequestKey(requestKey);
			org.xmlpull.v1.XmlPullParser xpp;

			try {

				xpp = XmlPullParserFactory.newInstance().newPullParser();
				xpp.setInput(sr);
				int event = xpp.getEventType();
				String tagName = "";
				while (event != XmlPullParser.END_DOCUMENT) {
					switch (event) {
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
						tagName = xpp.getName();
						break;
					case XmlPullParser.END_TAG:
						tagName = "";
						break;

					case XmlPullParser.TEXT:
						if (tagName.equals("st")) {
							String st = xpp.getText();
							boolean success = st.equals("0");
							
							ci.setSuccess(success);
						}else if(tagName.equals("isnickname")){
							ci.setIsNickName(xpp.getText());
						}else if(tagName.equals("ismobile")){
							ci.setIsMobile(xpp.getText());
						}else if(tagName.equals("isemail")){
							ci.setIsEmail(xpp.getText());
						}
						break;
					}
					event = xpp.next();
				}
			} catch (org.xmlpull.v1.XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return ci;
		}
	 
	 private BaseInfo parseUpdateUserIconMsg(String requestKey, InputStream is)
				throws XmlPullParserException, IOException {
		 
			try {

				XmlPullParser parser = new KXmlParser(); // 创建解析器
				parser.setInput(is, null);

				parser.nextTag();
				String rootName = parser.getName();
				if (rootName == null || !rootName.equals("xml")) {
					throw new IllegalArgumentException("xml root node error.");
				}

				// UserPrivatePicInfo keeps st, goldaward and isphoto. The END_DOCUMENT check after
				// the closing xml tag rejects any trailing content.
				UserPrivatePicInfo si = (UserPrivatePicInfo) getBaseInfo(requestKey);
				si.setRequestKey(requestKey);

				parser.require(XmlPullParser.START_TAG, null,
						"xml");
				while (parser.nextTag() != XmlPullParser.END_TAG) {
					String tagName = parser.getName();

					if (tagName != null && tagName.equals("st")) {
						parser.require(XmlPullParser.START_TAG, null,
								"st");
						String st = parser.nextText();
						si.setSt(st);
						parser.require(XmlPullParser.END_TAG, null,
								"st");

					} else if (tagName != null && tagName.equals("goldaward")) {// goldaward											
						parser.require(XmlPullParser.START_TAG, null, "goldaward");
						si.setGoldaward(parser.nextText());
						parser.require(XmlPullParser.END_TAG, null, "goldaward");

					} else if (tagName != null && tagName.equals("isphoto")) {// isphoto											
						parser.require(XmlPullParser.START_TAG, null,"isphoto");
						String isPhoto = parser.nextText();
						si.setIsphoto(isPhoto);
						parser.require(XmlPullParser.END_TAG, null,"isphoto");

					} else {
						parser.nextText();
						continue;
					}
				}

				parser.require(XmlPullParser.END_TAG, null,"xml");
				parser.next();
				parser.require(XmlPullParser.END_DOCUMENT, null, null);
				return si;
			} catch (Exception ex) {
				ex.printStackTrace();
				throw ex;
			} finally {
				if (is != null) {
					is.close();
				}
			}
		}
	private BaseInfo parseUploadScoreMsg(String requestKey, InputStream is)
	 throws XmlPullParserException, IOException {
		try {

			XmlPullParser parser = new KXmlParser(); // 创建解析器
			parser.setInput(is, null);
			parser.nextTag();

			String rootName = parser.getName();
			if (rootName == null || !rootName.equals("xml")) {
				throw new IllegalArgumentException("xml root node error.");
			}
			// The score upload result has flat fields for score, battle and rank state, plus
			// contestant entries from members. isover feeds setIsGameFinish, and name, remaintime,
			// award and cost feed the battle-prefixed setters.
			UploadReturnInfo si =  (UploadReturnInfo) getBaseInfo(requestKey);
			si.setRequestKey(requestKey);

			parser.require(XmlPullParser.START_TAG, null,"xml");
			while (parser.nextTag() != XmlPullParser.END_TAG) {
				String tagName = parser.getName();

				if (tagName != null && tagName.equals("st")) {// st											
					parser.require(XmlPullParser.START_TAG, null,"st");
					String st = parser.nextText();
					si.setSt(st);
					parser.require(XmlPullParser.END_TAG, null,"st");

				} else if (tagName != null && tagName.equals("ishighestscore")) {
					parser.require(XmlPullParser.START_TAG, null, "ishighestscore");
					String isHighestScore = parser.nextText();
					si.setIsHighestScore(isHighestScore);
					parser.require(XmlPullParser.END_TAG, null, "ishighestscore");

				} else if (tagName != null && tagName.equals("percentage")) {
					parser.require(XmlPullParser.START_TAG, null,"percentage");
					String percentage = parser.nextText();
					si.setPercentage(percentage);
					parser.require(XmlPullParser.END_TAG, null, "percentage");

				}else if(tagName != null && tagName.equals("isbattle")) {
					//isbattle
					parser.require(XmlPullParser.START_TAG, null,"isbattle");
					String isbattle = parser.nextText();
					si.setIsBattle(isbattle);
					parser.require(XmlPullParser.END_TAG, null,"isbattle");
				}else if (tagName != null && tagName.equals("isover")) {// isover											
					parser.require(XmlPullParser.START_TAG, null,"isover");
					String isOver = parser.nextText();
					si.setIsGameFinish(isOver);
					parser.require(XmlPullParser.END_TAG, null,"isover");

				} else if (tagName != null && tagName.equals("iswin")) {// iswin											
					parser.require(XmlPullParser.START_TAG, null,"iswin");
					String isWin = parser.nextText();
					si.setIsWin(isWin);
					parser.require(XmlPullParser.END_TAG, null,"iswin");

				} else if (tagName != null && tagName.equals("battleid")) {// battleid											
					parser.require(XmlPullParser.START_TAG, null,"battleid");
					String battleId = parser.nextText();
					si.setBattleId(battleId);
					parser.require(XmlPullParser.END_TAG, null,"battleid");
				} else if (tagName != null && tagName.equals("name")) {// name											
					parser.require(XmlPullParser.START_TAG, null,"name");
					String battleName = parser.nextText();
					si.setBattleName(battleName);
					parser.require(XmlPullParser.END_TAG, null,"name");
				}else if(tagName != null && tagName.equals("owner")) {
					parser.require(XmlPullParser.START_TAG, null,"owner");
					si.setOwner(parser.nextText());
					parser.require(XmlPullParser.END_TAG, null,"owner");
				}else if(tagName != null && tagName.equals("remaintime")) {
					parser.require(XmlPullParser.START_TAG, null,"remaintime");
					si.setBattleRemainTime(parser.nextText());
					parser.require(XmlPullParser.END_TAG, null,"remaintime");
				}else if(tagName != null && tagName.equals("award")) {
					parser.require(XmlPullParser.START_TAG, null,"award");
					si.setBattleAward(parser.nextText());
					parser.require(XmlPullParser.END_TAG, null,"award");
				}else if(tagName != null && tagName.equals("cost")) {
					parser.require(XmlPullParser.START_TAG, null,"cost");
					si.setBattleCost(parser.nextText());
					parser.require(XmlPullParser.END_TAG, null,"cost");
				}else if (tagName != null && tagName.equals("pkrank")) {// pkrank											
					parser.require(XmlPullParser.START_TAG, null,"pkrank");
					String pkRank = parser.nextText();
					si.setPkRank(pkRank);
					parser.require(XmlPullParser.END_TAG, null,"pkrank");
				} else if (tagName != null && tagName.equals("upranktimes")) {// upranktimes											
					parser.require(XmlPullParser.START_TAG, null, "upranktimes");
					String upRankTimes = parser.nextText();
					si.setUpRankTimes(upRankTimes);
					parser.require(XmlPullParser.END_TAG, null, "upranktimes");
				}else if (tagName != null	&& tagName.equals("members")) {
					parser.require(XmlPullParser.START_TAG, null,
							"members");
					while (parser.nextTag() != XmlPullParser.END_TAG) {
						// A ContestantListItem is created on each pass, but only one for a member
						// element reaches getChallengerInfos(). Other children are stepped over by
						// next() and must be empty.
						ContestantListItem cli = new ContestantListItem();

						String membertag= parser.getName();
						if (membertag != null	&& membertag
								.equals("member")) {							
							cli.setUid(parser.getAttributeValue(null, "uid"));
							cli.setNickname(parser.getAttributeValue(null,
									"nickname"));
							cli.setSex(parser.getAttributeValue(null,
									"sex"));
							cli.setImgurl(parser.getAttributeValue(null,
									"imgurl"));
							cli.setScore(parser.getAttributeValue(
									null, "score"));
							cli.setIswin(parser.getAttributeValue(
									null, "iswin"));
							cli.setIsapplybattle(parser.getAttributeValue(
									null, "isapplybattle"));
							cli.setIsapply(parser.getAttributeValue(
									null, "isapply"));
							si.getChallengerInfos().add(cli);
						}
						
						parser.next();
					}
					parser.require(XmlPullParser.END_TAG, null,
							"members");
				} else {
					parser.nextText();
					continue;
				}
			}

			parser.require(XmlPullParser.END_TAG, null,
					"xml");
			parser.next();
			parser.require(XmlPullParser.END_DOCUMENT, null, null);
			return si;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			if (is != null) {
				is.close();
			}
		}

	}
	 
	 
	 private BaseInfo parseHallApplyBattle(String requestKey, InputStream is)
			throws XmlPullParserException, IOException {
		try {
			XmlPullParser parser = new KXmlParser(); // 创建解析器
			parser.setInput(is, null);
			parser.nextTag();

			String rootName = parser.getName();
			if (rootName == null || !rootName.equals("xml")) {

				throw new IllegalArgumentException("xml root node error.");
			}
			// Hall ranking-state result. page is read and discarded, and each letter becomes a
			// ChallengeInfo added with addApplyInfoListItem after its children. Members carry only
			// uid, nickname, imgurl and the two apply flags.
			PKInfo si = (PKInfo) getBaseInfo(requestKey);
			si.setRequestKey(requestKey);

			parser.require(XmlPullParser.START_TAG, null,"xml");
			while (parser.nextTag() != XmlPullParser.END_TAG) {
				String tagName = parser.getName();

				if (tagName != null	&& tagName.equals("st")) {// st											
					parser.require(XmlPullParser.START_TAG, null,"st");
					String st = parser.nextText();
					si.setSt(st);
					parser.require(XmlPullParser.END_TAG, null,"st");
				} else if (tagName != null && tagName.equals("page")) {// page											
					parser.require(XmlPullParser.START_TAG, null,"page");
					// The page value is consumed only so that the END_TAG check can confirm the
					// element closed.
					parser.nextText();
					parser.require(XmlPullParser.END_TAG, null,"page");
				} else if(tagName != null
						&& tagName.equals("letters")) {
					parser.require(XmlPullParser.START_TAG, null,"letters");
					//定义挑战者信息流						
					while (parser.nextTag() != XmlPullParser.END_TAG) {

							tagName = parser.getName();
							if (tagName != null	&& tagName.equals("letter")) {
								ChallengeInfo ci = new ChallengeInfo();
								parser.require(XmlPullParser.START_TAG, null,"letter");
									while (parser.nextTag()!= XmlPullParser.END_TAG) {
										tagName = parser.getName();

										if (tagName != null	&& tagName.equals("battleid")) {
											parser.require(XmlPullParser.START_TAG, null,"battleid");
											String id = parser.nextText();
											ci.setBattleId(id);
											parser.require(XmlPullParser.END_TAG, null,"battleid");
										} 
										else if (tagName != null && tagName.equals("name")) {
											parser.require(XmlPullParser.START_TAG,null,"name");
											String name = parser.nextText();
											ci.setName(name);
											parser.require(XmlPullParser.END_TAG, null,"name");
										} else if (tagName != null	&& tagName.equals("owner")) {
											parser.require(XmlPullParser.START_TAG, null,"owner");
											String owner = parser.nextText();
											ci.setOwner(owner);
											parser.require(XmlPullParser.END_TAG,	null, "owner");
										} else if (tagName != null && tagName.equals("winner")) {
											parser.require(XmlPullParser.START_TAG, 	null, "winner");
											String win = parser.nextText();
											ci.setWinner(win);
											parser.require(XmlPullParser.END_TAG,null, "winner");
										} else if (tagName != null && tagName.equals("remaintime")) {
											parser.require(XmlPullParser.START_TAG,null, "remaintime");
											String remainTime = parser.nextText();
											ci.setRemainTime(remainTime);
											parser.require(XmlPullParser.END_TAG,null, "remaintime");
										} else if (tagName != null && tagName.equals("state")) {
											parser.require(XmlPullParser.START_TAG, null,"state");
											String state = parser.nextText();
											ci.setState(state);
											parser.require(XmlPullParser.END_TAG,null, "state");
										} else if (tagName != null && tagName.equals("award")) {
											parser.require(XmlPullParser.START_TAG, null,"award");
											String award = parser.nextText();
											ci.setAward(award);
											parser.require(XmlPullParser.END_TAG,null, "award");
										} else if (tagName != null && tagName.equals("cost")) {
											parser.require(XmlPullParser.START_TAG, null,"cost");
											String cost = parser.nextText();
											ci.setCost(cost);
											parser.require(XmlPullParser.END_TAG,null, "cost");
										} else if (tagName != null && tagName.equals("members")) {
											parser.require(XmlPullParser.START_TAG, null,"members");
											while (parser.nextTag() != XmlPullParser.END_TAG) {
												tagName = parser.getName();
												if (tagName != null && tagName.equals("member")) {
													ContestantListItem cl = new ContestantListItem();
													cl.setUid(parser.getAttributeValue(
																	null,	"uid"));
													cl.setNickname(parser.getAttributeValue(null,"nickname"));
													cl.setImgurl(parser.getAttributeValue(null,"imgurl"));
													cl.setIsapplybattle(parser.getAttributeValue(null,"isapplybattle"));
													cl.setIsapply(parser.getAttributeValue(null,"isapply"));
													ci.addContestantListItem(cl);
												}
												parser.next();
											}
											parser.require(XmlPullParser.END_TAG,null, "members");
										}else {
											
											parser.nextText();
											continue;
									}
								}
								//添加进信息流中
								si.addApplyInfoListItem(ci);
								
								parser.require(XmlPullParser.END_TAG,null, "letter");
							} else {
								parser.nextText();
								continue;
							}
						}
					 
					parser.require(XmlPullParser.END_TAG, null,"letters");
				} else if (tagName != null && tagName.equals("msg")) {// msg
					parser.require(XmlPullParser.START_TAG, null,"msg");
					si.setMsg(parser.nextText());
					parser.require(XmlPullParser.END_TAG, null,"msg");

				 }else if(tagName != null && tagName.equals("msginfo")) {
					 //msginfo:					 
						parser.require(XmlPullParser.START_TAG, null, "msginfo");
						si.setMsgInfo(parser.nextText());
						parser.require(XmlPullParser.END_TAG, null,  "msginfo");
			   }			       
				else {
			       parser.nextText();
			       continue;
			   }
			}
			
			parser.require(XmlPullParser.END_TAG, null, "xml");
			parser.next();
			parser.require(XmlPullParser.END_DOCUMENT, null, null);
			return si;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			if (is != null) {
				is.close();
			}
		}

	}

   private BaseInfo parseBinaryPackage(String requestKey, DataInputStream dis)
           throws XmlPullParserException, IOException {
       BaseInfo user = null;
       // Reads records until one named TEXT appears. Each record is a name read by
       // BinaryUtil.readDisString with 28, an int size read by BinaryUtil.readDisInt, and then
       // that many bytes. Example: records a.cfg, ../b and TEXT. a.cfg is saved, ../b is read but
       // dropped, and TEXT is saved and parsed; bytes after TEXT are never read.
       for (;;) {
           String configFileName;
           byte[] fileData;
           try {
               configFileName = BinaryUtil.readDisString(dis, 28);
               int fileSize = BinaryUtil.readDisInt(dis);
               fileData = readBytes(dis, fileSize);
           } catch (Exception ex) {
               ex.printStackTrace();
               return user;
           }
           if ("TEXT".equals(configFileName)) {
               Apis.getInstance().getFileAccessor().saveStreamFile(configFileName, fileData);
               // The TEXT bytes are saved under that name and also parsed from an in-memory copy
               // by parseLogin. parseLogin's result is this method's result.
               user = parseLogin(requestKey, new ByteArrayInputStream(fileData));
               return user;
           } else if (isRelativeName(configFileName)) {
               Apis.getInstance().getFileAccessor().saveStreamFile(configFileName, fileData);
           }
       }
   }

   /**
    * Accepts a name only if it is non-empty, contains no NUL character, and starts with neither
    * "/" nor "\". No segment, split on either slash, may equal ".." after trimming. Examples:
    * "cfg/a.txt" passes, "cfg/../a" and "x\ .. \y" fail, and "..a" passes because that segment is
    * not exactly "..".
    */
   private static boolean isRelativeName(String name) {
       if (name == null || name.length() == 0 || name.indexOf('\0') >= 0
               || name.startsWith("/") || name.startsWith("\\")) {
           return false;
       }
       for (String part : name.split("[/\\\\]")) {
           if (part.trim().equals("..")) {
               return false;
           }
       }
       return true;
   }

   /**
    * Reads exactly size bytes, or fails. A negative size throws IOException, and a size of zero
    * returns an empty array without reading. The stream ending early throws EOFException, so a
    * truncated record never yields a short array.
    */
   private static byte[] readBytes(DataInputStream dis, int size) throws IOException {
       if (size < 0) {
           throw new IOException("invalid size: " + size);
       }
       // Initial capacity is capped at 8192, so a large declared size does not allocate its full
       // length before any byte arrives.
       ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(size, 8192));
       byte[] buf = new byte[8192];
       int remaining = size;
       while (remaining > 0) {
           // read may return fewer bytes than requested, so the loop runs until remaining reaches
           // zero. Example: size 20000, with every read full, takes 8192, 8192 and then 3616.
           int n = dis.read(buf, 0, Math.min(buf.length, remaining));
           if (n == -1) {
               throw new EOFException();
           }
           out.write(buf, 0, n);
           remaining -= n;
       }
       return out.toByteArray();
   }

}

/*
 * Shared base for the XML response parsers: doParser delegates to the subclass's parseConfirmImpl
 * and stamps the HTTP response code on the result, while getBaseInfo maps each request key to the
 * BaseInfo subtype that holds its reply. The other helpers read fragments for subclasses in one of
 * two ways. Some stream with an XmlPullParser positioned on the relevant start tag (login, menu,
 * sim message, update, error check). Others walk an already parsed SimpXml tree (simple messages,
 * buttons and hyperlinks in message text). The streaming helpers consume tags up to a matching end
 * tag, so the caller's parser position after each call depends on them.
 */
package com.norvavel.pkgame.service.parse.impl;

import com.norvavel.pkgame.Apis;
import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import com.norvavel.pkgame.service.net.Resource;
import com.norvavel.pkgame.service.parse.Parser;
import com.norvavel.pkgame.service.vo.BaseInfo;
import com.norvavel.pkgame.service.vo.BaseInfo.Message;
import com.norvavel.pkgame.service.vo.ChallengeInfo;
import com.norvavel.pkgame.service.vo.CourseInfo;
import com.norvavel.pkgame.service.vo.CourseListItem;
import com.norvavel.pkgame.service.vo.DownInfo;
import com.norvavel.pkgame.service.vo.GauntletResult;
import com.norvavel.pkgame.service.vo.GuessHistoryXqInfo;
import com.norvavel.pkgame.service.vo.HallInfo;
import com.norvavel.pkgame.service.vo.LoginInfo;
import com.norvavel.pkgame.service.vo.MenuInfo;
import com.norvavel.pkgame.service.vo.MessageInfo;
import com.norvavel.pkgame.service.vo.MessagesListInfos;
import com.norvavel.pkgame.service.vo.PKInfo;
import com.norvavel.pkgame.service.vo.PkRankInfo;
import com.norvavel.pkgame.service.vo.PkgameListInfo;
import com.norvavel.pkgame.service.vo.TopBoardListInfo;
import com.norvavel.pkgame.service.vo.UploadReturnInfo;
import com.norvavel.pkgame.service.vo.UserPrivatePicInfo;
import com.norvavel.pkgame.service.vo.WapInfo;
import com.norvavel.pkgame.service.vo.XmlConfig;
import com.norvavel.pkgame.util.SimpXml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * @说明: 所有远程请求的XML解析基类.
 */
public abstract class BaseParserImpl implements Parser {

	/**
	 * Splits message text containing anchors into WapInfo entries stored on msg; text with no
	 * "<a", or starting with it, is left alone. Anything up to and including a "*]" marker is
	 * dropped first. Each pass does three things: it takes the text before the next "<a" as the
	 * title, reads href, type and anchor text through the SimpXml over the remaining text, and
	 * cuts just after the next "</a>". Example: "Hi <a ...>go</a> end" gives one entry titled "Hi
	 * " and leaves " end", which has no "</a>", so the loop stops.
	 */
	private void handleMsgHref(Message msg, String xmlContent) {
		if (xmlContent == null || xmlContent.indexOf("<a") <= 0) {
			return;
		}
		List links = new ArrayList();
		String rest = xmlContent;
		int pos = rest.indexOf("*]");
		if (pos != -1) {
			rest = rest.substring(pos + 2);
		}
		SimpXml xml = new SimpXml(rest);
		xml.xmlParser();
		while (rest.indexOf("</a>") != -1) {
			String link = xml.getAttribute("href");
			String type = xml.getAttribute("type");
			String text = xml.getText();
			String title = "";
			int linkStart = rest.indexOf("<a");
			if (linkStart != -1) {
				title = rest.substring(0, linkStart);
			}
			links.add(new WapInfo(type, link, text, title));
			int linkEnd = rest.indexOf("</a>");
			rest = rest.substring(linkEnd + "</a>".length());
			xml = new SimpXml(rest);
		}
		msg.setHrefList(links);
	}

	/**
	 * Copies the five button attributes onto msg in one setButton call; a null element is ignored,
	 * so callers can pass lookups that found nothing.
	 */
	private void handleSimpleButton(SimpXml xml, Message msg) {
		if (xml == null || msg == null)
			return;
		String text = xml.getAttribute("text");
		String action = xml.getAttribute("action");
		String url = xml.getAttribute("url");
		String smscallback = xml.getAttribute("smscallback");
		String smsrept = xml.getAttribute("smsrept");
		msg.setButton(text, action, url, smscallback, smsrept);
	}

	/**
	 * Counts as hypertext only when both "<a" and "</a>" occur after position 0, matching the
	 * guard in handleMsgHref.
	 */
	private boolean isHypertext(String txt) {
		return txt != null && txt.indexOf("<a") > 0 && txt.indexOf("</a>") > 0;
	}

	/**
	 * The subclass's result carries the resource's HTTP status; a null result or null resource
	 * skips that step.
	 */
	@Override
	public BaseInfo doParser(Resource resource, InputStream content)
			throws XmlPullParserException, IOException {
		BaseInfo baseInfo = null;
		baseInfo = parseConfirmImpl(resource, content);
		if (baseInfo != null && resource != null) {
			baseInfo.setResponseCode(resource.getHttpResponseCode());
		}
		return baseInfo;
	}

	/**
	 * Returns a fresh, empty holder for each request key's reply type. Several keys share a type,
	 * for example 901030 and 901060 both get CourseInfo. A null or unlisted key yields null, which
	 * callers that cast or dereference the result must rule out.
	 */
	protected BaseInfo getBaseInfo(String requestKey) {
		if (requestKey == null) {
			return null;
		} else if (requestKey.equals("801000")) {
			return new BaseInfo();
		} else if (requestKey.equals("901020")) {
			return new HallInfo(); 
		} else if (requestKey.equals("901110")) {
			return new PKInfo(); 
		} else if (requestKey.equals("901010")) {
			return new LoginInfo();
		} else if (requestKey.equals("701000")) {		
			return new XmlConfig();
		} else if (requestKey.equals("901030")
				|| requestKey.equals("901060")) {
			return new CourseInfo();
		} else if (requestKey.equals("901070")) {
			return new DownInfo();
		} else if (requestKey.equals("901100")) {
			return new UploadReturnInfo();
		}else if (requestKey.equals("902040")) {
			return new UserPrivatePicInfo();
		} else if (requestKey.equals("902000")) {
			return new ChallengeInfo();
		} else if (requestKey.equals("901120")) {
			return new PKInfo(); 
		} else if (requestKey.equals("902010") || requestKey.equals("902020")) {
			return new GauntletResult(); 
		} else if (requestKey.equals("902030")) {
			return new PkgameListInfo(); 
		} else if (requestKey.equals("903000")) {
			return new TopBoardListInfo();
		} else if (requestKey.equals("903001")) {
			return new BaseInfo();
		} else if (requestKey.equals("902011")) {
			return new ChallengeInfo();
		} else if (requestKey.equals("901130")) {
			return new PKInfo(); 
		} else if (requestKey.equals("901140")) {
			return new BaseInfo();
		} else if (requestKey.equals("901150")) {
			return new PKInfo(); 
		} else if (requestKey.equals("901160")) {
			return new GuessHistoryXqInfo(); 
		} else if (requestKey.equals("901170")) {
			return new PKInfo(); 
		} else if (requestKey.equals("903002")) {
			return new MessagesListInfos(); 
		} else if (requestKey.equals("903003")) {
			return new MessageInfo(); 
		} else if (requestKey.equals("903004")) {
			return new PkRankInfo(); 
		}
		return null;
	}

	 
	abstract protected BaseInfo parseConfirmImpl(Resource resource,
			InputStream content) throws XmlPullParserException, IOException;

	/**
	 * 解析登录返回数据.
	 * 
	 * @param requestKey
	 * @param content
	 * @return
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	public BaseInfo parseLogin(String requestKey, InputStream content)
			throws XmlPullParserException, IOException {
		// Reads a flat <xml> document whose children are text-only elements. The root must be
		// named xml, or IllegalArgumentException is thrown. requestKey must map to LoginInfo in
		// getBaseInfo, since the result is cast to that type. Known tags fill the matching
		// LoginInfo fields, but area is written to the static Apis.area, so that value outlives
		// this result.
		LoginInfo baseInfo = null;
		try {

			XmlPullParser parser = new KXmlParser();
			parser.setInput(content, null);
			parser.nextTag();

			String tag = parser.getName();
			if (tag == null || !tag.equals("xml")) {
				throw new IllegalArgumentException("xml root node error.");
			}
			baseInfo = (LoginInfo) getBaseInfo(requestKey);
			baseInfo.setRequestKey(requestKey);
			parser.require(XmlPullParser.START_TAG, null, "xml");
			// nextTag returns END_TAG on reaching the root's closing tag, which ends the loop.
			while (parser.nextTag() != XmlPullParser.END_TAG) {
				tag = parser.getName();
				if (tag != null && tag.equals("st")) {
					parser.require(XmlPullParser.START_TAG, null, "st");
					baseInfo.setSt(parser.nextText());
					parser.require(XmlPullParser.END_TAG, null, "st");
				} else if (tag != null && tag.equals("greet")) {
					parser.require(XmlPullParser.START_TAG, null, "greet");
					baseInfo.setGreet(parser.nextText());
					parser.require(XmlPullParser.END_TAG, null, "greet");
				} else if (tag != null && tag.equals("uid")) {
					parser.require(XmlPullParser.START_TAG, null, "uid");
					baseInfo.setUid(parser.nextText());
					parser.require(XmlPullParser.END_TAG, null, "uid");
				} else if (tag != null && tag.equals("ishaspush")) {
					parser.require(XmlPullParser.START_TAG, null, "ishaspush");
					baseInfo.setpushFlag(parser.nextText());
					parser.require(XmlPullParser.END_TAG, null, "ishaspush");
				} else if (tag != null && tag.equals("msg")) {
					parser.require(XmlPullParser.START_TAG, null, "msg");
					baseInfo.setMsg(parser.nextText());
					parser.require(XmlPullParser.END_TAG, null, "msg");
				} else if (tag != null && tag.equals("msginfo")) {
					parser.require(XmlPullParser.START_TAG, null, "msginfo");
					baseInfo.setMsgInfo(parser.nextText());
					parser.require(XmlPullParser.END_TAG, null, "msginfo");
				}else if (tag != null && tag.equals("ishasgamedownlist")) {
					parser.require(XmlPullParser.START_TAG, null, "ishasgamedownlist");
					baseInfo.setIshasgamedownlist(parser.nextText());
					parser.require(XmlPullParser.END_TAG, null, "ishasgamedownlist");
				} else if (tag != null && tag.equals("area")) {
					parser.require(XmlPullParser.START_TAG, null, "area");
					Apis.area = parser.nextText();
					parser.require(XmlPullParser.END_TAG, null, "area");
				} else {
					// Unknown elements are skipped by reading their text, which works only while
					// they hold no child elements.
					parser.nextText();
				}
			}
			// After the root closes, only the end of the document may follow.
			parser.require(XmlPullParser.END_TAG, null, "xml");
			parser.next();
			parser.require(XmlPullParser.END_DOCUMENT, null, null);
			return baseInfo;
		} catch (Exception e) {
			// The exception is logged and rethrown unchanged; the finally block closes the stream
			// in either outcome.
			e.printStackTrace();
			throw e;
		} finally {
			if (content != null) {
				content.close();
				content = null;
			}
		}
	}

	/**
	 * 处理登入返回信息.
	 * 
	 * @param xml
	 * @param msg
	 */
	protected void handleLoginMessage(SimpXml xml, Message msg) {
		// Feeds the node found at sim/ret/message into handleSimpleMessage, which returns early on
		// a null or childless node.
		handleSimpleMessage(xml.getChildren("sim", "ret", "message"), msg);
	}



	

	/**
	 * 首页菜单的刷新处理.
	 * 
	 * @param parser
	 * @param loginInfo
	 * @throws IOException
	 */
	protected void handleMenuRefresh(XmlPullParser parser, LoginInfo loginInfo)
			throws IOException, XmlPullParserException {
		// Expects the parser on the menu's start tag and reads three nested levels. Each top item
		// registers a course entry. Its child items become CourseListItems, collected into one
		// list mapped under the top item's id. Each child's courselist entries are mapped under
		// that child's id, and its paging attributes are set on the child. Example: <item
		// id="1"><item id="11"><courselist ...><item id="a"/></courselist></item></item> maps 1 to
		// [11] and 11 to [a].
		MenuInfo menuInfo = new MenuInfo();
		while (parser.nextTag() != XmlPullParser.END_TAG) {
			String tag = parser.getName();
			if (tag != null && tag.equals("item")) {
				parser.require(XmlPullParser.START_TAG, null, "item");
				String itemId = parser.getAttributeValue(null, "id");
				String itemName = parser.getAttributeValue(null, "name");
				String itemType = parser.getAttributeValue(null, "type");
				menuInfo.setCourseList(itemId, itemName, itemType);
				// The top-level id is kept because itemId is overwritten by each child item.
				String courseId = itemId;
				List<CourseListItem> items = new ArrayList<CourseListItem>();
				while (parser.nextTag() != XmlPullParser.END_TAG) {
					tag = parser.getName();
					if (tag != null && tag.equals("item")) {
						itemId = parser.getAttributeValue(null, "id");
						itemName = parser.getAttributeValue(null, "name");
						itemType = parser.getAttributeValue(null, "type");
						CourseListItem listItem = new CourseListItem(itemId,
								itemName, itemType);
						items.add(listItem);
						// A new list per child item, so each courselist's entries are mapped
						// separately.
						List<CourseListItem> listItems = new ArrayList<CourseListItem>();
						while (parser.nextTag() != XmlPullParser.END_TAG) {
							tag = parser.getName();
							if (tag != null && tag.equals("courselist")) {
								// 解析totalpage
								String totalpage = parser.getAttributeValue(
										null, "totalpage");
								String pageidx = parser.getAttributeValue(null,
										"pageidx");
								String totalitem = parser.getAttributeValue(
										null, "totalitem");
								listItem.setTotalpage(totalpage);
								listItem.setPageidx(pageidx);
								listItem.setTotalitem(totalitem);
								parser.require(XmlPullParser.START_TAG, null,
										"courselist");
								while (parser.nextTag() != XmlPullParser.END_TAG) {
									tag = parser.getName();
									if (tag != null && tag.equals("item")) {
										String id = parser.getAttributeValue(
												null, "id");
										String name = parser.getAttributeValue(
												null, "name");
										String type = parser.getAttributeValue(
												null, "type");
										CourseListItem course = new CourseListItem(
												id, name, type);
										listItems.add(course);
									}
									// Moves from a course item to its end tag, which requires the
									// item element to be empty apart from whitespace.
									parser.nextTag();
								}
								tag = parser.getName();
								parser.require(XmlPullParser.END_TAG, null,
										"courselist");
								menuInfo.setTabItemsMapping(itemId, listItems);
							}
						}
						tag = parser.getName();
					}
				}
				tag = parser.getName();
				parser.require(XmlPullParser.END_TAG, null, "item");
				menuInfo.setCourseTabMapping(courseId, items);
			}
			tag = parser.getName();
		}
		// The menu is attached only after the whole block has been read.
		loginInfo.setMenuInfo(menuInfo);
	}

	/**
	 * 处理Sim消息.
	 * 
	 * @param parser
	 * @param ret
	 * @param msg
	 * @throws IOException
	 */
	protected void handleSimMessage(XmlPullParser parser, String ret, Message msg)
			throws IOException, XmlPullParserException {

		// Starts with the parser on the sim element and reads until its end tag. The msg, title
		// and pic texts fill msg, and btn children are stepped over without storing anything.
		// Option item texts are printed to standard output, not stored.
		msg.setRet(ret);
		String tag;
		while (parser.nextTag() != XmlPullParser.END_TAG) {
			tag = parser.getName();
			if (tag != null && tag.equals("msg")) {
				parser.require(XmlPullParser.START_TAG, null, "msg");
				msg.setMsg(parser.nextText());
				parser.require(XmlPullParser.END_TAG, null, "msg");
			} else if (tag != null && tag.equals("title")) {
				parser.require(XmlPullParser.START_TAG, null, "title");
				msg.setTitle(parser.nextText());
				parser.require(XmlPullParser.END_TAG, null, "title");
			} else if (tag != null && tag.equals("pic")) {
				parser.require(XmlPullParser.START_TAG, null, "pic");
				msg.setPic(parser.nextText());
				parser.require(XmlPullParser.END_TAG, null, "pic");
			} else if (tag !=null && tag.equals("btn")) {
				parser.require(XmlPullParser.START_TAG, null, "btn");
				while (parser.nextTag() != XmlPullParser.END_TAG) {
					tag = parser.getName();
					if (tag != null && tag.equals("ok")) {

					} else if (tag != null && tag.equals("cancel")) {

					} else if (tag != null) {

					}
					// Steps from each button element to its end tag, so button elements must be
					// empty.
					parser.nextTag();
				}
				parser.require(XmlPullParser.END_TAG, null, "btn");
			} else if(tag !=null && tag.equals("option")){
				parser.require(XmlPullParser.START_TAG, null, tag);
				while (parser.nextTag() != XmlPullParser.END_TAG) {
					tag = parser.getName();
					if(tag !=null && tag.equals("item")){
						String itemText = parser.nextText();
						System.out.println(itemText);
					}
					parser.require(XmlPullParser.END_TAG, null, tag);
				}
				tag = parser.getName();
				parser.require(XmlPullParser.END_TAG, null, tag);
			}
		}
	}

	/**
	 * 处理升级消息.
	 * 
	 * @param parser
	 * @param baseInfo
	 * @throws IOException
	 */
	protected void handleSimUpdated(XmlPullParser parser, BaseInfo baseInfo)
			throws IOException, XmlPullParserException {
		// Reads the version and url of update elements, moving from each to its end tag with
		// nextTag; other children are skipped as text-only elements. A later update element
		// overwrites earlier values.
		String tag;
		while (parser.nextTag() != XmlPullParser.END_TAG) {
			tag = parser.getName();
			if (tag != null && tag.equals("update")) {
				String version = parser.getAttributeValue(null, "version");
				String url = parser.getAttributeValue(null, "url");
				baseInfo.setVersion(version);
				baseInfo.setUrl(url);
				parser.nextTag();
			} else {
				parser.nextText();
			}
		}
	}

	/**
	 * 处理Simple类型的简单交互.
	 * 
	 * @param xml
	 * @param msg
	 */
	protected void handleSimpleMessage(SimpXml xml, Message msg) {
		// Walks the node's children in order, so a repeated title, pic or msg element leaves the
		// last value; null children are skipped.
		if (xml == null || xml.childCount == 0)
			return;
		for (int i = 0; i < xml.childCount; i++) {
			SimpXml x = xml.getChildren(i);
			if (x == null) {
				continue;
			}
			String name = x.getName();
			if ("title".equals(name)) {
				msg.setTitle(x.getText());
			} else if ("pic".equals(name)) {
				msg.setPic(x.getText());
			} else if ("msg".equals(name)) {
				String txt = x.getText();
				// Hyperlinks go into the href list, but the full raw text is still stored as the
				// message.
				if (isHypertext(txt)) {
					handleMsgHref(msg, txt);
				}
				msg.setMsg(txt);
			} else if ("option".equals(name)) {
				if (x.childCount > 0) {
					// Each option child gets its own setButton call.
					for (int j = 0; j < x.childCount; j++) {
						handleSimpleButton(x.getChildren(j), msg);
					}
				}
			} else if ("btn".equals(name) && x.childCount > 0) {
				// ok is handled before cancel, and either may be absent.
				handleSimpleButton(x.getChildren("ok"), msg);
				handleSimpleButton(x.getChildren("cancel"), msg);
			}
		}
	}

	/**
	 * Called with the parser on a start tag that carries ret. The attribute is always stored. When
	 * it equals "message", the next element's text replaces it and true is returned. Example:
	 * ret="message" followed by <m>busy</m> leaves ret as "busy".
	 */
	protected boolean isOccurError(String requestKey, XmlPullParser parser,
			BaseInfo baseInfo) throws IOException, XmlPullParserException {
		boolean isError = false;
		String ret = parser.getAttributeValue(null, "ret");
		baseInfo.setRet(ret);
		if (ret != null && ret.equals("message")) {
			parser.nextTag();
			String msg = parser.nextText();
			baseInfo.setRet(msg);
			isError = true;
		}
		return isError;
	}
}

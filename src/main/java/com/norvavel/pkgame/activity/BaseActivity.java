/*
 * An Activity base that receives network and download callbacks as a ConsumerDataListener and
 * routes them through one Handler, so that dialogs, toasts and the loading dialog are driven by
 * the thread that built the activity. onFinished checks each response and posts either an error
 * string or the BaseInfo in a Bundle. The handler turns these into error dialogs or a call to
 * handlerDisplay, which subclasses override. It also keeps a static list of running activities
 * that can be finished together, wires a shared title bar, and offers dialog helpers that look up
 * resources by name at runtime.
 */
package com.norvavel.pkgame.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.gsm.SmsManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvavel.pkgame.Apis;
import com.norvavel.pkgame.dialog.LoadingDialog;
import com.norvavel.pkgame.service.ConsumerDataListener;
import com.norvavel.pkgame.service.MobileEduService;
import com.norvavel.pkgame.service.vo.BaseInfo;
import com.norvavel.pkgame.service.vo.DownInfo;
import com.norvavel.pkgame.service.vo.WapInfo;
import com.norvavel.pkgame.util.ValidateUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BaseActivity extends Activity implements ConsumerDataListener {
	public static final String DATA_KEY = "BaseInfoKey";

	public static boolean finished = false;
	protected LoadingDialog loadingDialog;
	protected Button titleBackButton;
	protected Button titleDescButton;
	protected TextView titleTextView;
	public static final String OK = "ok";
	public static final String ITEM_TYPE_WAP = "wap";
	public static final String ITEM_TYPE_WAPINT = "wapint";
	public static final String ITEM_TYPE_CATEGORY = "cat";
	public static final String ITEM_TYPE_COURSE = "course";
	public static final String ITEM_TYPE_COURSEWARE = "courseware";
	public static final String ITEM_TYPE_MYACCOUNT = "myaccount";
	public static final String ITEM_TYPE_MYCOURSE = "mycourse";
	public static final String ITEM_TYPE_VIP = "vip";
	public static final String ITEM_TYPE_TOVIP = "tovip";
	public static final String ITEM_TYPE_MYTOOLS = "mytools";
	/**
	 * Dispatches on msg.what: 9999 shows and 9998 hides the loading dialog; 9997 reads the
	 * BaseInfo stored under DATA_KEY and passes it to handlerDisplay; 9996 shows obj as an error
	 * and then calls handlerDisplay(null); 9994 toasts obj; 9992 and 9995 do nothing. Any
	 * exception, such as a failed cast, is caught and shown as an error dialog instead of leaving
	 * handleMessage.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				if (msg.what == 9999) {
					// Unlike the 9998 branch there is no null check here; loadingDialog exists
					// only between onCreate and onDestroy, and a 9999 outside that span throws
					// NullPointerException, which the catch below reports.
					loadingDialog.show();
				} else if (msg.what == 9998) {
					if (loadingDialog != null)
						loadingDialog.hide();
				} else if (msg.what == 9992) {
					// download progress: nothing to do
				} else if (msg.what == 9997) {
					BaseInfo baseInfo = (BaseInfo) msg.getData()
							.getSerializable(DATA_KEY);
					handlerDisplay(baseInfo);
				} else if (msg.what == 9996) {
					String baseMessage = (String) msg.obj;
					showErrorMessage(baseMessage);
					// Calling handlerDisplay with null lets an overriding subclass react to the
					// failure; the base version ignores null.
					handlerDisplay(null);
				} else if (msg.what == 9995) {
					// nothing to do
				} else if (msg.what == 9994) {
					String message = (String) msg.obj;
					showShortToast(BaseActivity.this, message);
				}
			} catch (Exception e) {
				e.printStackTrace();
				showErrorMessage(e.toString());
			}
			super.handleMessage(msg);
		}

	};
	public static final int MENU_HELP = Menu.FIRST;
	public static final int MENU_ABOUT = Menu.FIRST + 1;
	public static final int MENU_RECOMMEND = Menu.FIRST + 2;
	public static final int MENU_UPDATED = Menu.FIRST + 3;
	public static final int MENU_PREV_CHAPTER = Menu.FIRST + 4;
	public static final int MENU_NEXT_CHAPTER = Menu.FIRST + 5;
	public static final int MENU_OK = Menu.FIRST + 6;
	public static final int MENU_SUBMIT = Menu.FIRST + 7;
	/**
	 * Shared by every instance; the add and remove helpers keep each activity in it at most once.
	 */
	public static List runningActivitys = new ArrayList();
	public static void addActivityFromList(Activity activity) {
		if(!runningActivitys.contains(activity)) {
			runningActivitys.add(activity);
		}
	}
	public static void removeActivityFromList(Activity activity) {
		if(runningActivitys.contains(activity)) {
			runningActivitys.remove(activity);
		}
	}
	/**
	 * Finishes every listed activity that is not already finishing, then empties the list so it
	 * holds no references to finished activities.
	 */
	public static void finishActivity() {
		for(Iterator ite = runningActivitys.iterator() ; ite.hasNext();) {
			Activity activity =(Activity) ite.next();
			if(!activity.isFinishing())
				activity.finish();
		}
		runningActivitys.clear();
			
	}
	/**
	 * Resolves a resource id from its name and type in the application package, e.g.
	 * ("about_icon", "drawable"); Resources.getIdentifier returns 0 when no such resource exists.
	 */
	private int getResId(String name,String type) {
		return getApplication().getResources().getIdentifier(name, type, getApplication().getPackageName());
	}
	/**
	 * The result depends only on baseInfo: null or any response code other than 200 (say 404)
	 * yields the network error text, which onFinished posts as 9996; otherwise OK.
	 */
	private String validateRespCode(String respCode, BaseInfo baseInfo) {
		if(baseInfo==null || baseInfo.getResponseCode() != 200) {
			return "网络不给力，请检查一下网络吧! ";
		} else {
			return OK;
		}
	}

	/**
	 * Builds a vertical list where each WapInfo adds a white 16sp description if desc is non-empty
	 * and a tappable 14sp link if text is non-empty. Each button is added only when its argument
	 * is non-null, and both just close the dialog.
	 */
	private void showMessageByView(BaseInfo.Message message, BaseInfo.Button left, BaseInfo.Button right) {
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(Apis.mLayoutParams);
		layout.setPadding(5, 0, 5, 0);
		for (Iterator ite = message.getHrefList().iterator(); ite.hasNext();) {
			WapInfo info = (WapInfo) ite.next();
			if (info.getDesc() != null && info.getDesc().length() != 0) {
				TextView descView = new TextView(this);
				descView.setText(info.getDesc());
				descView.setTextSize(16.0F);
				descView.setTextColor(Color.WHITE);
				layout.addView(descView);
			}
			if (info.getText() != null && info.getText().length() != 0) {
				TextView linkView = new TextView(this);
				String link = "<a href=\"" + info.getUrl() + "\">" + info.getText() + "</a>";
				Log.w("MobileEduApplication", link);
				// Html.fromHtml turns the anchor into a URL span, and LinkMovementMethod makes
				// that span respond to taps.
				linkView.setText(Html.fromHtml(link));
				linkView.setAutoLinkMask(Linkify.ALL);
				linkView.setTextSize(14.0F);
				linkView.setMovementMethod(LinkMovementMethod.getInstance());
				linkView.setPadding(5, 10, 5, 10);
				layout.addView(linkView);
			}
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(getResId("about_icon", "drawable"));
		builder.setTitle("我的帐户");
		builder.setView(layout);
		if (left != null) {
			builder.setPositiveButton(left.getText(),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
						}
					});
		}
		if (right != null) {
			builder.setNegativeButton(right.getText(),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
						}
					});
		}
		builder.create().show();
	}

	/**
	 * A null title shows as empty. A null or empty desc hides the right button with INVISIBLE, so
	 * it keeps its layout space; otherwise a tap on it shows desc under descTitle.
	 */
	protected void handleTitleAction(CharSequence title,final String desc,final String descTitle) {
		// Views are found by resource name, so this must run after setContentView with a layout
		// holding title_btn_left, title_text_view and title_btn_right; otherwise findViewById
		// returns null and the next call throws.
		titleBackButton = (Button) findViewById(getResId("title_btn_left","id"));
		titleBackButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		titleTextView = (TextView) findViewById(getResId("title_text_view","id"));
		if (title == null) {
			title = "";
		}
		titleTextView.setText(title);
		titleDescButton = (Button) findViewById(getResId("title_btn_right","id"));
		if (desc == null || desc.equals("")) {
			titleDescButton.setVisibility(View.INVISIBLE);
		} else {
			titleDescButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					showMessage(descTitle, desc);
				}
			});
		}
	}

	/**
	 * Mirrors showConnectionProgress: code 2 posts 9992, which the handler ignores; any other code
	 * posts 9998 to hide the loading dialog.
	 */
	public void closeConnectionProgress(int code) {
		if(code==2) {
			getHandler().sendEmptyMessage(9992);
		} else {
			getHandler().sendEmptyMessage(9998);	
		}
	}

	public Handler getHandler() {
		return handler;
	}

	/**
	 * Default display shows the response's result text in the standard dialog; subclasses override
	 * this to render data.
	 */
	public void handlerDisplay(BaseInfo respInfo) {
		if (respInfo != null) {
			showMessage(respInfo.getResult());
		}
	}

	public void notifyDownAction(String filename, int downsize, int totalsize) {
		Log.w("MobileEduApplication", filename + " " + downsize);
		// Integer division truncates, so a downsize of 1536 logs 1KB.
		Log.w("MobileEduApplication", "has download size:" + (downsize / 1024)
				+ "KB");

	}

	public void notifyDownFinished(String fileId, String filename) {
	}
	/**
	 * Only the filename is used; the toast goes through the handler as 9994 rather than being made
	 * here, so it is created on the handler's thread whoever calls this.
	 */
	public void notifyDownState(String courseId,String filename, int state) {
		String message = "课件"+filename+"开始下载";
		Message msg = new Message();
		msg.what = 9994;
		msg.obj = message;
		getHandler().sendMessage(msg);

		
	}
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature before setContentView, so subclasses must call
		// super.onCreate before setting their layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if(loadingDialog==null)
			loadingDialog = new LoadingDialog(this);
		 
	}
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = super.onCreateOptionsMenu(menu);
		return result;
	}
	protected void onDestroy() {
		super.onDestroy();
		// Nulling the dialog after hiding it makes a later 9998 skip it through the null check in
		// the handler.
		this.loadingDialog.hide();
		this.loadingDialog = null;
	}
	/**
	 * With no exception the error dialog is shown directly on the calling thread. With one, an
	 * exception carrying a non-empty message selects the second text, an empty or null message
	 * keeps the first, and either text is posted as 9996.
	 */
	public void onError(String code, Exception ex) {
		if (ex == null) {
			showErrorMessage("网络不给力，请检查一下网络吧! ");
		} else {
			String err = "网络不给力，请检查一下网络吧! ";
			if (ex.getMessage() != null && ex.getMessage().length() != 0) {
				err = "网络连接不给力，请稍后再试";
			}
			Message msg = putMessageByObject(9996, err);
			getHandler().sendMessage(msg);
		}
	}
	
	/**
	 * After a valid response, code "801000" replaces the shared Apis.URL with the URL from the
	 * response and logs in again with this activity as listener, so that result comes back through
	 * onFinished. Every other code posts the BaseInfo as 9997.
	 */
	public void onFinished(String code, BaseInfo responseInfo) {
		Log.i("MobileEduApplication", "onFinished:" + code);
		String resp = validateRespCode(code,responseInfo);
		if (!resp.equals(OK)) {
			Message msg = putMessageByObject(9996, resp);
			getHandler().sendMessage(msg);
		} else {
			if(code!=null && code.equals("801000")) {
				Apis.URL = responseInfo.getUrl();
				MobileEduService.getInstance().doLogin(this);
			} else {
				Message msg = putMessage(DATA_KEY, responseInfo);
				getHandler().sendMessage(msg);	
			}
		}
	}
	/**
	 * Behaves the same as the superclass for every key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			event.getRepeatCount();
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * MENU_ABOUT shows the about and law text together, MENU_RECOMMEND opens the SMS recommend
	 * dialog, and MENU_UPDATED calls the update hook. Other ids fall through, and true is returned
	 * for every item.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case MENU_ABOUT:
			showMessage(getResources().getText(
					getResId("menu_about", "string")),
					Apis.getInstance().getAbout() + "\n\n"
							+ Apis.getInstance().getLaw());
			break;
		case MENU_RECOMMEND: {
			CharSequence title = getResources().getText(
					getResId("recommend_title_text", "string"));
			String body = Apis.getInstance().getRecommend();
			showRecommendAlert(title, body, getResId("menu_about", "string"));
			break;
		}

		case MENU_UPDATED: {
			handleAppUpdated();
			break;
		}
		}
		return true;
	}
	/**
	 * Empty hooks that subclasses override; the base class does nothing on update or on a charge
	 * item.
	 */
	protected void handleAppUpdated() {
	
	}
	protected void handleDownPayFullMonth(DownInfo.ChargeItem item) {
	
	}
	/**
	 * The default OK action of the exit confirmation closes only this activity.
	 */
	protected void handleExitConfirmOkEvent() {
		finish();
	}

	private void handleMessageOkEvent() {

	}

	protected void onResume() {
		super.onResume();
	}

	/**
	 * The handler reads the BaseInfo back only under DATA_KEY, so a message packed under any other
	 * key reaches handlerDisplay as null.
	 */
	protected Message putMessage(String key, BaseInfo baseInfo) {
		Message msg = new Message();
		msg.what = 9997;
		msg.getData().putSerializable(key, baseInfo);
		return msg;
	}

	/**
	 * The handler's 9996 and 9994 branches cast obj to String, so which overload fits depends on
	 * the code being sent.
	 */
	protected Message putMessageByObject(int code, BaseInfo.Message baseMessage) {
		Message msg = new Message();
		msg.what = code;
		msg.obj = baseMessage;
		return msg;
	}

	protected Message putMessageByObject(int code, String baseMessage) {
		Message msg = new Message();
		msg.what = code;
		msg.obj = baseMessage;
		return msg;
	}

	protected void sendMessage(Message msg) {
		getHandler().sendMessage(msg);
	}

	/**
	 * Null sent and delivery intents mean no callback reports the outcome; the toast appears right
	 * after the call returns, only when context is non-null and toast is true.
	 */
	protected void sendSMS(Context context, String destinationAddress,
			String text, boolean toast) {
		SmsManager sm = SmsManager.getDefault();
		PendingIntent sentIntent = null;
		PendingIntent deliveryIntent = null;
		sm.sendTextMessage(destinationAddress, null, text, sentIntent,
				deliveryIntent);
		if (context != null && toast) {
			Toast.makeText(context, "短信发送完毕", Toast.LENGTH_SHORT).show();
		}
	}

	protected void sendSMS(String destinationAddress, String text) {
		sendSMS(null, destinationAddress, text, false);
	}
	/**
	 * Code 2 posts 9992, which the handler ignores; any other code posts 9999 to show the loading
	 * dialog.
	 */
	public void showConnectionProgress(int code) {
		if(code==2) {
			getHandler().sendEmptyMessage(9992);
		} else {
			getHandler().sendEmptyMessage(9999);	
		}
		
	}

	/**
	 * Any exception, such as a missing resource or a window that can no longer show a dialog, is
	 * swallowed, so the error is then not shown.
	 */
	protected void showErrorMessage(String message) {
		try {
			showMessage(getResources().getText(
					getResId("alert_dialog_title", "string")),
					getResId("error_icon", "drawable"), message);
		} catch (Exception e) {
		}
	}

	protected void showExitConfirm() {
		 
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setIcon(getResId("menu_help", "drawable"))
				.setTitle(getResId("exit_confirm_title_text", "string"))
				.setMessage(getResId("exit_confirm_body_text", "string"))
				.setPositiveButton(getResId("alert_dialog_ok", "string"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								handleExitConfirmOkEvent();
							}
						})
				.setNegativeButton(getResId("alert_dialog_cancel", "string"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						});
		builder.create().show();
	}
	public void showLongToast(Context context,String message) {
		Toast.makeText(context, message,
				Toast.LENGTH_LONG).show();
	}
	protected void showMessage(int resId) {
		showMessage(getResources().getText(resId));
	}
	protected void showMessage(int icon, CharSequence message) {
		showMessage(getResources().getText(
				getResId("alert_dialog_title", "string")),icon, message);
	}

	/**
	 * The left button exists only when getLeft is non-null, and tapping it passes the charge item
	 * to handleDownPayFullMonth; the right button only closes the dialog.
	 */
	protected void showMessage(final DownInfo downInfo) {
		String left = downInfo.getLeft();
		String right = downInfo.getRight();
		String message = downInfo.getText();
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
		.setIcon(getResId("about_icon", "drawable"))
		.setTitle(
				getResources().getText(
						getResId("alert_dialog_title", "string")))
		.setMessage(message);
		if (left != null) {
			builder.setPositiveButton(left,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							handleDownPayFullMonth(downInfo.getChargeItem());
						}
					});
		}
		if (right != null) {
			builder.setNegativeButton(right,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
						}
					});
		}
		builder.create().show();
		
	}
	
	protected void showMessage(CharSequence message) {
		showMessage(getResources()
				.getText(getResId("alert_dialog_title", "string")), getResId("about_icon", "drawable"),
				message);
	}

	/**
	 * The text-based showMessage overloads end here; icon, title and message are set on the
	 * created dialog before it is shown.
	 */
	protected void showMessage(CharSequence title, int icon,
			CharSequence message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setPositiveButton(
				getResId("alert_dialog_ok", "string"),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						handleMessageOkEvent();
					}
				});
		AlertDialog dialog = builder.create();
		dialog.setIcon(icon);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.show();
	}

	protected void showMessage(CharSequence title, CharSequence message) {
		showMessage(title, getResId("about_icon", "drawable"), message);
	}

	/**
	 * Inflates a two-field form and pre-fills the content. On OK an invalid number from
	 * ValidateUtil.checkMDN shows a message and sends nothing. Empty content is replaced by the
	 * default resource string.
	 */
	protected void showRecommendAlert(CharSequence title,
			final String defaultMessage, int icon) {
		LayoutInflater factory = LayoutInflater.from(this);
		final View textEntryView = factory.inflate(
				getResId("alert_dialog_text_entry", "layout"), null);
		final EditText mobilePhone = (EditText) textEntryView
				.findViewById(getResId("recommend_edit_mobile", "id"));
		final EditText recommendContent = (EditText) textEntryView
				.findViewById(getResId("recommend_edit_content", "id"));
		recommendContent.setText(defaultMessage);
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setIcon(icon)
				.setTitle(title)
				.setView(textEntryView)
				.setPositiveButton(
						getResId("alert_dialog_ok", "string"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								String mdn = mobilePhone.getText().toString();
								String content = recommendContent.getText()
										.toString();
								if (!ValidateUtil
										.checkMDN(mdn)) {
									showMessage(getResId("validate_mdn", "string"));
								} else {
									if (content == null || content.equals("")) {
										content = (String) getResources()
												.getText(
														getResId("recommend_content_desc",
																"string"));
									}
									SmsManager sm = SmsManager.getDefault();
									// Content of 71 characters or more goes through divideMessage
									// and each part is sent separately, each with its own toast;
									// 70 or fewer is sent as one message.
									if(content.length()>70) {  
					                    //如果字数超过70，需要拆分成多条短信发送  
					                    ArrayList<String> contents = sm.divideMessage(content);
					                    for(String sms:contents){    
					                        sendSMS(BaseActivity.this,mdn, sms, true);  
					                    }  
					                }else{  
					                	sendSMS(BaseActivity.this,mdn, content, true);  
					                }  
									
								}

							}
						})
				.setNegativeButton(
						getResId("alert_dialog_cancel", "string"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						});
		builder.show();
	}
	/**
	 * Posting to the handler lets callers on any thread show a toast; the context passed in is the
	 * one used.
	 */
	public void showShortToast(final Context context,final String message) {
		handler.post(new Runnable() {
			  
			  public void run() {
			  
			   Toast.makeText(context,
			
			     message, Toast.LENGTH_SHORT).show();
			
			  }
			
			 });
	}

}

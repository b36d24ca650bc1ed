/*
 * Shows the signed-in user's profile page from Apis.userInfo: nickname, sex, email, mobile, weekly
 * and all-time scores, and battle tallies. A settings dialog lets the user edit these fields and
 * sends them through MobileEduService.updateUserInfo. The avatar can be replaced with a camera
 * photo or a picked image. That image goes through a crop activity and is then uploaded with
 * updateUserIcon, and onActivityResult moves the image along this chain using the shared imageUrl
 * and bitMap fields. Server replies arrive in handlerDisplay, which copies the pending edits into
 * the views and userInfo only when the reply reports success.
 */
package com.norvavel.pkgame.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.norvavel.pkgame.Apis;
import com.norvavel.pkgame.dialog.MyPageDialogAlert;
import com.norvavel.pkgame.dialog.SetIconViewLayout;
import com.norvavel.pkgame.dialog.YingzhanDialogViewLayout;
import com.norvavel.pkgame.service.MobileEduService;
import com.norvavel.pkgame.service.vo.BaseInfo;
import com.norvavel.pkgame.service.vo.GauntletResult;
import com.norvavel.pkgame.service.vo.UserInfo;
import com.norvavel.pkgame.synimage.AsyncImage.ImageCallBack;
import com.norvavel.pkgame.util.Tools;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 个人主页
 */
public class MyHomePageActivity extends BaseActivity {
	private LinearLayout challengeHistory_Lyt;
	private TextView cntTopScore;
	private TextView hryTopScore;
	private TextView challengeScore;
	private TextView challengeHistory;
	private TextView email;
	private TextView myPhone;
	ImageView myIcon;
	private TextView nickName, sex;
	private Button setBtn;
	Dialog infoDialog;

	Button leftBtn;
	Button rightBtn;
	TextView titleTv;
	/**
	 * Taken from the launching intent's "from" extra and passed unchanged to both update calls.
	 */
	String from;
	/**
	 * The values typed into the settings dialog are held here until handlerDisplay applies them on
	 * a successful reply; setsex uses "0" for 男 and "1" for 女, matching init.
	 */
	String setemail;
	String setPhone, setsex = "0", setnickName;
	/**
	 * The nickname as it was when the activity was created; handlerDisplay compares the saved
	 * nickname against it, not against the latest value.
	 */
	private String name;

	UserInfo userInfo;
	/**
	 * The avatar inside the settings dialog, reassigned each time the dialog is built; onResult
	 * also draws the cropped bitmap into it.
	 */
	ImageView imgTouxiang;
	/**
	 * Request codes given to startActivityForResult and matched again in onActivityResult and
	 * onResult.
	 */
	public static final int IMAGE_CAPTURE = 181;// 拍照
	public static final int IMAGE_LOCAL = 182;// 本地
	public static final int IMAGE_SCALE = 183;// 修改图片
	private int imageFrom;
	/**
	 * The cropped, resized avatar, kept so handlerDisplay can draw it again after the upload
	 * succeeds.
	 */
	private Bitmap bitMap;
	/**
	 * The crop output is fPicWidth × fPicWidth = 100 × 100 px, and fPicSize (5 × 1024 = 5120) is
	 * passed to Tools.getBitmap as its size argument.
	 */
	private final int fPicWidth = 100;
	private final int fPicSize = 5 * 1024;
	public static String fileDir = Environment.getExternalStorageDirectory() + "/PKGame";
	/**
	 * Points to temp.jpg for camera output and crop input; a gallery pick replaces it with the
	 * picked image's URI before cropping.
	 */
	private Uri imageUrl;
	/**
	 * The photo-source dialog, dismissed once a cropped image arrives.
	 */
	private Dialog touxiangDialog;
	private SetIconViewLayout setIconViewLayout;
	private boolean isParentProcess = true;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e("myhomepage", "onActivityResult");
		// All three image codes go to onResult, and other request codes are ignored. A non-null
		// result carrying a "parent" string extra is dropped. A null intent is still forwarded,
		// which lets a camera result proceed when the photo was written to imageUrl instead of
		// being returned in the intent.
		switch (requestCode) {
		case IMAGE_CAPTURE:
		case IMAGE_LOCAL:
		case IMAGE_SCALE:
			if (data != null) {
				if (data.getStringExtra("parent") == null) {
					Log.e("myhomepage--switch", "onActivityResult");
					onResult(requestCode, resultCode, data);
				}
				break;
			} else {
				Log.e("-------------------", "data != null  else");
				onResult(requestCode, resultCode, data);
			}

		}
	}

	/**
	 * 校验邮箱
	 * 
	 * @param email
	 */
	public static boolean checkEmail(String email) {
		Pattern p = Pattern.compile("^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$");
		Matcher m = p.matcher(email);
		return (m.matches() || email.equals(""));
	}

	/**
	 * 校验手机号码
	 * 
	 * @param phone
	 */
	public static boolean checkPhone(String phone) {

		// Requires exactly 11 digits starting with 13x, 18x or 15x where x is any digit except 4.
		// For example, "15912345678" passes and "15412345678" fails. An empty string passes as
		// well.
		Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$");
		Matcher m = p.matcher(phone);
		return m.matches() || phone.equals("");

	}

	/**
	 * 判断内存卡是否存在
	 */
	public static boolean checkSDCard() {
		String flag = Environment.getExternalStorageState();
		// Only the MEDIA_MOUNTED state counts; a read-only mount reports MEDIA_MOUNTED_READ_ONLY
		// and so returns false.
		if (flag.equals(android.os.Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Writes only non-empty values, so a blank argument leaves the existing text in place.
	 */
	private void emailAndPhone(String setemail, String setPhone) {
		if (setemail != null && !setemail.equals(""))
			email.setText(setemail);
		if (setPhone != null && !setPhone.equals(""))
			myPhone.setText(setPhone);
	}

	/**
	 * Resolves a resource by name and type at runtime against the application package;
	 * getIdentifier returns 0 when no such resource exists.
	 */
	final int getResId(String variableName, String resourceName) {
		return MyHomePageActivity.this.getApplication().getResources().
		getIdentifier(variableName, resourceName, MyHomePageActivity.this.getApplication().getPackageName());
	}

	private void init() {
		challengeHistory_Lyt = (LinearLayout) findViewById(getResId("challenge_history_lyt", "id"));
		cntTopScore = (TextView) findViewById(getResId("current_top_score", "id"));
		hryTopScore = (TextView) findViewById(getResId("history_top_score", "id"));
		challengeScore = (TextView) findViewById(getResId("challenge_top_score", "id"));
		challengeHistory = (TextView) findViewById(getResId("challenge_history", "id"));
		myIcon = (ImageView) findViewById(getResId("myicon", "id"));
		nickName = (TextView) findViewById(getResId("nickname", "id"));
		sex = (TextView) findViewById(getResId("sex", "id"));
		email = (TextView) findViewById(getResId("mail", "id"));
		myPhone = (TextView) findViewById(getResId("myphone", "id"));
		setBtn = (Button) findViewById(getResId("setting_btn", "id"));
		setBtn.setOnClickListener(setBtnOnClickListener);
		myIcon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		String[] scores = null;
		String[] historys = null;
		// When userInfo is null, every view keeps its layout default.
		if (userInfo != null) {
			final String url = Apis.userInfo.getImgUrl();
			loadImage(url, myIcon);
			// Battle score and history are stored as two numbers joined by "*", and they are split
			// only when the "*" is present. For example, a score of "11*22" becomes "11胜22负".
			if (userInfo.getBattleScore() != null && !userInfo.getBattleScore().equals("")
					&& userInfo.getBattleScore().contains("*")) {
				scores = userInfo.getBattleScore().split("\\*");
			}
			if (userInfo.getBattleHistory() != null && !userInfo.getBattleHistory().equals("")
					&& userInfo.getBattleHistory().contains("*")) {
				historys = userInfo.getBattleHistory().split("\\*");
			}// 11胜22负

			if (userInfo.getWeekScore() != null && !userInfo.getWeekScore().equals(""))
				cntTopScore.setText(userInfo.getWeekScore());
			if (userInfo.getHistoryScore() != null && !userInfo.getHistoryScore().equals(""))
				hryTopScore.setText(userInfo.getHistoryScore());
			// The two challenge texts are written only when both fields were split. The first
			// history number is labelled 未应战 (not answered) and the second 已应战 (answered).
			if (scores != null && historys != null) {
				challengeScore.setText(new StringBuilder(String.valueOf(scores[0])).append("胜").append(scores[1])
						.append("负").toString());
				challengeHistory.setText("未应战" + historys[0] + "局      已应战" + historys[1] + "局");
			}
			if (userInfo.getEmail() != null && !userInfo.getEmail().equals(""))
				email.setText(userInfo.getEmail());
			if (userInfo.getMobile() != null && !userInfo.getMobile().equals(""))
				myPhone.setText(userInfo.getMobile());
			nickName.setText(userInfo.getNickName());
			// Only "0" shows 男; any other value, including null, shows 女.
			if ("0".equals(userInfo.getSex())) {
				sex.setText("男");
			} else {
				sex.setText("女");
			}

		}

	}

	final void loadImage(final String url, final ImageView view) {
		ImageCallBack cc = new ImageCallBack() {

			@Override
			public void loadimageback(Drawable d) {

				view.setBackgroundDrawable(d);
			}
		};
		// A null or empty URL leaves the view unchanged. Otherwise the background is set from any
		// drawable LoadImage returns at once, and again whenever the callback delivers one.
		if ((url != null) && (url.length() > 0)) {
			Drawable d = Apis.getInstance().asyncImage.LoadImage(url, cc);

			if (d != null) {
				view.setBackgroundDrawable(d);
			}
		}

	}

	private OnClickListener setBtnOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The dialog view is inflated again on every click, so all field values and listeners
			// are set up fresh each time it opens.
			LayoutInflater inflater = LayoutInflater.from(MyHomePageActivity.this);
			View view = inflater.inflate(MyHomePageActivity.this.getApplication().getResources()
					.getIdentifier("myinfo_dialog", "layout", MyHomePageActivity.this.getApplication().getPackageName()), null);
			imgTouxiang = (ImageView) view.findViewById(getResId("myicon", "id"));
			// The page avatar is copied into the dialog first, so the dialog shows an image before
			// loadImage delivers one.
			imgTouxiang.setBackgroundDrawable(myIcon.getBackground());
			if (Apis.userInfo != null) {
				loadImage(Apis.userInfo.getImgUrl(), imgTouxiang);
			}
			imgTouxiang.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showSetIconDialog();
				}
			});
			RadioGroup radioGroup1 = (RadioGroup) view.findViewById(getResId("radioGroup1", "id"));
			// The listener is attached before radio1 is preselected below, so that preselection
			// fires it and setsex starts at "1" for a stored sex of "1". Otherwise setsex starts
			// at "0", whatever an earlier, cancelled dialog chose.
			setsex = "0";
			radioGroup1.setOnCheckedChangeListener(new OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					int radio0Id = getResId("radio0", "id");
					if (group.getCheckedRadioButtonId() == radio0Id) {
						setsex = "0";
					} else {
						setsex = "1";
					}
				}
			});
			final EditText edtNickName = (EditText) view.findViewById(getResId("nickname", "id"));
			final EditText edtEmail = (EditText) view.findViewById(getResId("mail", "id"));
			final EditText edtMobile = (EditText) view.findViewById(getResId("myphone", "id"));
			if ("1".equals(userInfo.getSex())) {
				RadioButton radio1 = (RadioButton) view.findViewById(getResId("radio1", "id"));
				radio1.setChecked(true);
			}
			Button confirmBtn = (Button) view.findViewById(getResId("setting_btn", "id"));

			// The edit fields are prefilled from Apis.userInfo, and the confirm handler compares
			// against those same values.
			edtNickName.setText(Apis.userInfo.getNickName());
			edtEmail.setText(Apis.userInfo.getEmail());
			edtMobile.setText(Apis.userInfo.getMobile());
			confirmBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					setnickName = edtNickName.getText().toString();

					// Each flag is "1" when its field differs from Apis.userInfo and "0" when it
					// matches. For example, an unchanged nickname with a new email sends
					// isnickname "0", isemail "1" and ismobile "0".
					String isnickname = "1", isemail = "0", ismobile = "0";

					setemail = edtEmail.getText().toString();
					setPhone = edtMobile.getText().toString();
					if (Apis.userInfo != null && setnickName.equals(Apis.userInfo.getNickName())) {
						isnickname = "0";
					}
					if (setemail.equals(Apis.userInfo.getEmail())) {
						isemail = "0";
					} else {
						isemail = "1";
					}
					if (setPhone.equals(Apis.userInfo.getMobile())) {
						ismobile = "0";
					} else {
						ismobile = "1";
					}
					// The "&" check runs before format validation. Nothing is stored locally here;
					// handlerDisplay applies the edits only after a successful reply.
					if (setnickName.contains("&")) {
						Toast.makeText(MyHomePageActivity.this, "请确保昵称中不带有特殊符号", Toast.LENGTH_LONG).show();
					} else if (checkEmail(setemail) && checkPhone(setPhone) && !setnickName.equals("")) {

						MobileEduService.getInstance().updateUserInfo(MyHomePageActivity.this, setnickName, isnickname,
								setsex, setemail, setPhone, isemail, ismobile, from);
					} else {
						Toast.makeText(MyHomePageActivity.this, "请确保昵称或邮箱或手机是否按格式输入", Toast.LENGTH_LONG).show();
					}

				}
			});
			// The dialog is cancelable and placed at x 0 with y set to the screen height before it
			// is shown.
			infoDialog = showViewDialog(view, true, true);
			WindowManager.LayoutParams params = infoDialog.getWindow().getAttributes();
			params.x = 0;

			params.y = MyHomePageActivity.this.getWindowManager().getDefaultDisplay().getHeight();

			infoDialog.onWindowAttributesChanged(params);
			infoDialog.show();
		}
	};

	private void onResult(int requestCode, int resultCode, Intent data) {
		Log.e("myhomepage--onresult---resultCode", "onresult-------" + resultCode);
		switch (requestCode) {
		case IMAGE_CAPTURE:
			Log.e("myhomepage", "onresult--capture");
			// The camera has written its photo to imageUrl, which scaleImage now crops.
			if (resultCode == RESULT_OK) {
				imageFrom = requestCode;
				scaleImage(data);
			}
			break;
		case IMAGE_LOCAL:
			Log.e("myhomepage", "onresult--local");
			if (resultCode == RESULT_OK) {
				imageFrom = requestCode;
				// The picked image's URI replaces imageUrl, because scaleImage crops whatever
				// imageUrl points to.
				imageUrl = data.getData();
				scaleImage(data);
			}
			break;
		case IMAGE_SCALE:
			Log.e("myhomepage", "onresult--scale");
			if (resultCode == RESULT_OK) {
				// The crop activity returns its bitmap in the "data" extra because scaleImage
				// requested return-data. The bitmap is resized, drawn on both avatars, the source
				// dialog is closed, and the image is uploaded; handlerDisplay handles the reply.
				bitMap = (Bitmap) data.getParcelableExtra("data");
				if (bitMap != null) {
					Log.e("bitmap  set-------------------", "set bitmap");
					bitMap = Tools.getBitmap(bitMap, fPicWidth, fPicWidth, fPicSize);
					myIcon.setBackgroundDrawable(new BitmapDrawable(bitMap));
					imgTouxiang.setBackgroundDrawable(new BitmapDrawable(bitMap));
					if (touxiangDialog != null) {
						touxiangDialog.dismiss();
					}
					MobileEduService.getInstance().updateUserIcon(MyHomePageActivity.this, bitMap, from);
				}
			}
			break;
		}
	}

	/**
	 * 裁剪图片
	 * 
	 * @param data
	 */
	private void scaleImage(Intent data) {
		// Requests a square 1:1 crop of the image at imageUrl with 100 × 100 output, returned in
		// the result intent so the IMAGE_SCALE branch can read it. imageUrl must be set before
		// this is called.
		Intent cut = new Intent("com.android.camera.action.CROP");
		cut.setDataAndType(imageUrl, "image/*");
		cut.putExtra("crop", "true");
		cut.putExtra("aspectX", 1);
		cut.putExtra("aspectY", 1);
		cut.putExtra("outputX", fPicWidth);
		cut.putExtra("outputY", fPicWidth);
		cut.putExtra("scale", true);
		cut.putExtra("return-data", true);
		cut.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		cut.putExtra("noFaceDetection", true);
		startActivityForResult(cut, IMAGE_SCALE);
	}

	final void showSetIconDialog() {
		try {
			// temp.jpg in fileDir is deleted and recreated empty on every call, and imageUrl then
			// points to it. If an IOException is thrown, it is printed and imageUrl keeps its
			// previous value.
			new File(fileDir).mkdirs();
			File file = new File(fileDir, "temp.jpg");
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			imageUrl = Uri.fromFile(file);

		} catch (IOException e) {
			e.printStackTrace();
		}
		setIconViewLayout = new SetIconViewLayout(this);
		setIconViewLayout.setCameraBtnOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				takePhoto();
			}
		});
		setIconViewLayout.setPhotoBtnOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent photo = new Intent(Intent.ACTION_PICK);
				photo.setType("image/*");
				startActivityForResult(photo, IMAGE_LOCAL);
			}
		});
		touxiangDialog = showViewDialog(setIconViewLayout, true, false);
		touxiangDialog.show();

	}

	final Dialog showViewDialog(final View view, final boolean dismissAble, final boolean bTouchDisMiss) {
		// A view that is already attached is detached by clearing its parent first, since a view
		// can have only one parent. The returned dialog is also stored as the view's tag, and
		// callers must call show() themselves.
		if (view.getParent() != null)
			((LinearLayout) view.getParent()).removeAllViews();
		MyPageDialogAlert alert = new MyPageDialogAlert(this);
		alert.setView(view);
		alert.setCancelable(dismissAble);
		view.setTag(alert);
		return alert;
	}

	/**
	 * 拍照
	 */
	final void takePhoto() {
		// EXTRA_OUTPUT tells the camera to write the photo to imageUrl, so showSetIconDialog must
		// have set imageUrl before this runs.
		Intent photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		photo.putExtra(MediaStore.EXTRA_OUTPUT, imageUrl);
		photo.putExtra("return-data", false);
		startActivityForResult(photo, IMAGE_CAPTURE);

	}

	public Bitmap Bytes2Bimap(byte[] b) {
		// An empty array gives null without decoding; otherwise the result of decodeByteArray is
		// returned, which is itself null for undecodable bytes.
		if (b.length != 0) {
			return BitmapFactory.decodeByteArray(b, 0, b.length);
		} else {
			return null;
		}
	}

	@Override
	public void handlerDisplay(BaseInfo info) {
		// The URL is read before any update so the old cached icon can be passed to
		// removeUserIconCatch after a successful upload.
		String url = Apis.userInfo.getImgUrl();
		if (info != null) {
			// Replies with request key "902020" are cast to GauntletResult and apply the pending
			// profile edits. Every other key is handled as the avatar upload reply.
			if (info.getRequestKey().equals("902020")) {
				if (((GauntletResult) info).isSuccess()) {
					if (infoDialog != null) {
						infoDialog.dismiss();
					}
					nickName.setText(setnickName);
					emailAndPhone(setemail, setPhone);
					email.setText(setemail);
					myPhone.setText(setPhone);
					userInfo.setNickName(setnickName);
					userInfo.setEmail(setemail);
					userInfo.setMobile(setPhone);
					// The flags on Apis.userInfo are only ever raised to "1" here. Any non-empty
					// email or mobile raises its flag, whether or not it changed.
					if (!setnickName.equals(name)) {
						Apis.userInfo.setIsnickname("1");
					}
					if (!"".equals(setemail))
						Apis.userInfo.setIsemail("1");

					if (!"".equals(setPhone))
						Apis.userInfo.setIsmobile("1");

					if (setsex.equals("0")) {
						sex.setText("男");
						userInfo.setSex("0");
					} else {
						sex.setText("女");
						userInfo.setSex("1");
					}

				} else {
					Toast.makeText(this, "信息修改失败，请稍后重试", Toast.LENGTH_SHORT).show();
				}
			} else {
				// An st of "0" counts as a successful upload; any other value shows the failure
				// toast.
				if (info.getSt().equals("0")) {
					Toast.makeText(MyHomePageActivity.this, "头像上传成功", Toast.LENGTH_SHORT).show();
					Apis.userInfo.setIsphoto("1");
					Apis.getInstance().asyncImage.removeUserIconCatch(url);
					if (bitMap != null) {
						myIcon.setBackgroundDrawable(new BitmapDrawable(bitMap));
					}

				} else {
					Toast.makeText(MyHomePageActivity.this, "信息修改失败，请稍后重试", Toast.LENGTH_SHORT).show();
				}
			}

		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout and the header views are looked up by resource name, in the same way as
		// getResId.
		setContentView(MyHomePageActivity.this.getApplication().getResources()
				.getIdentifier("myhomepage_tom", "layout", MyHomePageActivity.this.getApplication().getPackageName()));
		from = getIntent().getStringExtra("from");
		leftBtn = (Button) findViewById(MyHomePageActivity.this.getApplication().getResources()
				.getIdentifier("inflate_leftbtn", "id", MyHomePageActivity.this.getApplication().getPackageName()));
		rightBtn = (Button) findViewById(MyHomePageActivity.this.getApplication().getResources()
				.getIdentifier("inflate_rightbtn", "id", MyHomePageActivity.this.getApplication().getPackageName()));
		titleTv = (TextView) findViewById(MyHomePageActivity.this.getApplication().getResources()
				.getIdentifier("inflate_textView", "id", MyHomePageActivity.this.getApplication().getPackageName()));
		titleTv.setText("个人主页");
		// Read before init so that handlerDisplay can later compare a saved nickname against the
		// starting one.
		name = Apis.userInfo.getNickName();
		leftBtn.setText("大厅");
		leftBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MyHomePageActivity.this, PkHallActivity.class);
				startActivity(intent);
				BaseActivity.finishActivity();
			}
		});

		rightBtn.setText("帮助");
		rightBtn.setOnClickListener(new OnClickListener() {
			public void onClick(android.view.View v) {
				String[] btns = { "我知道了" };
				String[] msgs = { "1.设置头像每次应战少消耗50豆", "2.设置昵称每次应战少消耗50豆", };

				final Dialog dialog = new Dialog(MyHomePageActivity.this, getApplication().getResources().getIdentifier(
						"PKGameDialog", "style", getApplication().getPackageName()));
				dialog.setContentView(new YingzhanDialogViewLayout(MyHomePageActivity.this, 2, "帮助", btns,
						new OnClickListener() {
							public void onClick(android.view.View v) {
								dialog.dismiss();
							}
						}, new OnClickListener() {
							public void onClick(android.view.View v) {
							}
						}, msgs).CreateView());
				dialog.show();
				WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);

				// A 40 dp margin. For example, at density 1.5 a 1080 px wide screen gives
				// 1080 - 60 = 1020.
				params.width = dm.widthPixels - (int) (getResources().getDisplayMetrics().density * 40);
				params.height = WindowManager.LayoutParams.WRAP_CONTENT;

				dialog.getWindow().setAttributes(params);
			}
		});

		// userInfo must be assigned before init, which reads it to fill the page.
		userInfo = Apis.userInfo;
		init();
		// Registers this activity with BaseActivity; onDestroy removes it from runningActivitys
		// again.
		BaseActivity.addActivityFromList(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The contains check means the removal is skipped if the activity is no longer in the
		// list.
		if (runningActivitys.contains(this)) {
			runningActivitys.remove(this);
		}
	}

}

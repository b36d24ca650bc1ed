/*
 * The null and empty checks run first, so checkPhone never receives null or an empty string.
 */
package com.norvavel.pkgame.util;

import com.norvavel.pkgame.activity.MyHomePageActivity;

/**
 * 输入校验
 */
public class ValidateUtil {
	/** 手机号码(MDN): 非空, 且符合个人主页的号码规则 */
	public static boolean checkMDN(String mdn) {
		return mdn != null && mdn.length() > 0 && MyHomePageActivity.checkPhone(mdn);
	}
}

/*
 * Holds one contact row's name, phone and check state. The four constants pair whether the row can
 * be toggled with whether it is checked, and each new row starts as CHECKABLE_UNCHECK.
 */
package com.norvavel.pkgame.activity;

class UserInfo {
	static final int CHECKABLE_UNCHECK = 1;
	static final int CHECKABLE_CHECK = 2;
	static final int UNCHECKABLE_UNCHECK = 3;
	static final int UNCHECKABLE_CHECK = 4;

	final InviteGauntletActivity activity;
	String name;
	String phone;
	int state;

	public UserInfo(final InviteGauntletActivity activity, final String name,
			final String phone) {
		this.activity = activity;
		this.name = name;
		this.phone = phone;
		state = CHECKABLE_UNCHECK;
	}

	final boolean isUnCheckable() {
		return state == UNCHECKABLE_UNCHECK || state == UNCHECKABLE_CHECK;
	}

}

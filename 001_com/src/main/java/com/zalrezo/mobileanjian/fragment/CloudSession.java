package com.zalrezo.mobileanjian.fragment;

import com.zalrezo.mobileanjian.entity.User;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;

/**
 * What MainFragment checks before a cloud upload or download: the account of the older screens,
 * kept by the application (status 1 is logged in), and whether a transfer runs. The flag is
 * shared, so a running transfer blocks the next one until CloudReceiver or cancel clears it.
 */
class CloudSession {

	private static boolean transferring;

	/** The application that keeps the account is up. */
	boolean hasSession() {
		return BaseApplication.getInstance() != null;
	}

	boolean isTransferring() {
		return transferring;
	}

	void setTransferring(boolean transferring) {
		CloudSession.transferring = transferring;
	}

	boolean isLoggedIn() {
		return getUser().getUserStatus() == 1;
	}

	User getUser() {
		return BaseApplication.getInstance().getAppUser();
	}
}

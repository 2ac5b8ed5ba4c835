/*
 * Extends the base popup with a name header and with fixed actions chosen by row position. The
 * header is refilled from SystemSession at each show. Rows 0, 2 and 3 go to the listener, rows 1
 * and 4 start screens directly, and row 5 signs out. The class keeps its own reference to the
 * listener, typed as its extended interface, next to the base class's copy.
 */
package com.branevel.vinehome.PopupWindow;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.branevel.vinehome.R;
import com.branevel.vinehome.activity.ChangePasswordActivity;
import com.branevel.vinehome.activity.HelpActivity;
import com.branevel.vinehome.activity.LoginActivity;
import com.branevel.vinehome.base.MyApplication;
import com.branevel.vinehome.bean.SystemSession;
import com.branevel.vinehome.moder.ActionItem;

/**
 * The device list's account menu, with the signed-in user name above its rows. The rows are
 * handled in the order DevicesActivity adds them: account, password, security question, app
 * update, help, log out.
 */
public class TitlePopup extends DeviceTitlePopup_Right {

	private TextView title_popup_name;

	private OnItemOnClickListener mItemOnClickListener;

	public TitlePopup(Context context, int width, int height) {
		super(context, width, height, R.layout.title_popup, R.id.title_popup_list);
		title_popup_name = (TextView) getContentView().findViewById(R.id.title_popup_name);
	}

	/**
	 * Replaces the row at position in place; a position at or beyond the row count throws
	 * IndexOutOfBoundsException.
	 */
	public void updataAction(int position, ActionItem action) {
		mActionItems.set(position, action);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void show(View view) {
		// The name is read at each show, so it follows whoever is signed in at that moment.
		title_popup_name.setText(SystemSession.getInstance().getUserName());
		super.show(view);
	}

	public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
		// Both copies are set: the base one receives the generic onItemClick, and this one
		// receives the extra callbacks.
		super.setItemOnClickListener(onItemOnClickListener);
		this.mItemOnClickListener = onItemOnClickListener;
	}

	@Override
	protected void onItemClick(ActionItem item, int position) {
		// The listener's plain onItemClick runs before the action for the position.
		super.onItemClick(item, position);
		// Positions, not titles, choose the action, so rows must be added in the order listed
		// above; a position of 6 or more does nothing.
		switch (position) {
		case 0:
			// The listener is called without a null check, so it must be set before row 0, 2 or 3
			// is tapped.
			mItemOnClickListener.onUserInfoClick();
			break;
		case 1:
			mContext.startActivity(new Intent(mContext, ChangePasswordActivity.class));
			break;
		case 2:
			mItemOnClickListener.onSecurityClick();
			break;
		case 3:
			mItemOnClickListener.oncheckClick();
			break;
		case 4:
			mContext.startActivity(new Intent(mContext, HelpActivity.class));
			break;
		case 5:
			logOut();
			break;
		}
	}

	/**
	 * Forgets the saved sign-in, closes every open screen and opens the sign-in screen.
	 */
	private void logOut() {
		// commit writes synchronously, so the sign-in keys are gone before any screen restarts.
		mContext.getSharedPreferences("accountInfo", Context.MODE_PRIVATE).edit()
				.remove("Login").remove("access_token").commit();
		((MyApplication) mContext.getApplicationContext()).finishAll();
		// The sign-in screen starts after finishAll has walked the list, so it is not one of the
		// screens finished.
		mContext.startActivity(new Intent(mContext, LoginActivity.class));
	}

	public interface OnItemOnClickListener extends DeviceTitlePopup_Right.OnItemOnClickListener {
		public void onUserInfoClick();

		public void onSecurityClick();

		public void oncheckClick();
	}
}

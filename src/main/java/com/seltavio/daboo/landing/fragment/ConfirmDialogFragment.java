/*
 * Shows a full-screen confirmation dialog whose title, message and two button labels come from its
 * arguments bundle, and reports a command string chosen by the stored type to a PageCallback when
 * the confirm button is pressed. onCreateView finds the views, and onActivityCreated then fills
 * them from the arguments and wires both buttons. The caller sets the type and listener after
 * newInstance and before the user taps confirm. Either button closes the dialog.
 */
package com.seltavio.daboo.landing.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback.PageCallback;

public class ConfirmDialogFragment extends DialogFragment implements View.OnClickListener {

	private TextView titleText, messageText;
	private Button rightButton, leftButton;
	/**
	 * Starts empty, so confirm only closes the dialog until setType picks one of the command
	 * types.
	 */
	private String type = "";
	private PageCallback confirmListener;

	/**
	 * The bundle stays with the fragment and is read back in onActivityCreated; the keys used are
	 * "title", "message", "rightText" and "leftText".
	 */
	public static ConfirmDialogFragment newInstance(Bundle arguments) {
		ConfirmDialogFragment fragment = new ConfirmDialogFragment();
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return super.onCreateDialog(savedInstanceState);
	}
	/** 设置回调 */
    public void setConfirmListener(PageCallback callback) {
        confirmListener = callback;
    }
    /** 存放信息 */
    public void setType(String data) {
        type = data;
    }
    /** 传参到框中 */
	public void applyArguments(Bundle args) {
		if (args == null)
			return;
		// 标题
		String title = args.getString("title");
		if (!TextUtils.isEmpty(title))
			titleText.setText(title);
		// 信息
		String message = args.getString("message");
		if (!TextUtils.isEmpty(message))
			messageText.setText(message);
		// 按钮
		String rightText = args.getString("rightText");
		if (!TextUtils.isEmpty(rightText))
			rightButton.setText(rightText);
		String leftText = args.getString("leftText");
		if (!TextUtils.isEmpty(leftText))
			leftButton.setText(leftText);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so the text views and buttons already exist when the arguments
		// are applied and the click listeners are attached.
		applyArguments(getArguments());
		rightButton.setOnClickListener(this);
		leftButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_ok:// 确认
            // "leave" sends "leaveOffice", "turn" sends "turnOver" (hand the businesses over first),
            // "exit" and "unbind" send their own names, and any other type only dismisses. The
            // listener must be set before a type that sends a callback.
            if (this.type.equals("leave")) {/* 撤出合伙人 */
                confirmListener.requestData("leaveOffice");
            } else if (this.type.equals("turn")) {/* 先移交商户 */
                confirmListener.requestData("turnOver");
            } else {
                if (this.type.equals("exit")) {/* 退出 */
                    confirmListener.requestData("exit");
                } else if (this.type.equals("unbind")) {/* 解绑路由器 */
                    confirmListener.requestData("unbind");
                }
            }
            dismiss();
			break;
		case R.id.confirm_cancel:// 取消
			dismiss();
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the style in onCreate because it has to be in place before the dialog is built.
		setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.layout_confirm_dailog, container);
		titleText = (TextView) v.findViewById(R.id.confirm_title);
		messageText = (TextView) v.findViewById(R.id.confirm_message);
		// The right button has the confirm_ok id and the left button the confirm_cancel id;
		// onClick switches on these ids.
		rightButton = (Button) v.findViewById(R.id.confirm_ok);
		leftButton = (Button) v.findViewById(R.id.confirm_cancel);
		return v;
	}

}

/*
 * Builds a dialog with a title, body text and two buttons that an outside touch cannot close. The
 * Builder creates the dialog with the AlertDialog style up front, and its setters write straight
 * into that instance's private fields. create() inflates the layout, copies those fields into the
 * views and hooks up both buttons. Setters therefore have to run before create(), because initView
 * reads the fields only once. Each button runs its listener and then dismisses the dialog when the
 * finger lifts.
 */
package com.evvirio.qyhl.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.listener.CustomDialogInterface;

public class DisFocusDialog extends Dialog {
	private CharSequence title;
	private CharSequence content;
	private CharSequence btnText;
	private CharSequence btnText2;
	private CustomDialogInterface.OnClickListenter btnSingleOnClickListener;
	private CustomDialogInterface.OnClickListenter btnCancelOnClickListener;

	private DisFocusDialog(Context context) {
		super(context);
	}

	private DisFocusDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private DisFocusDialog dialog;

		public Builder(Context context) {
			this.context = context;
			// The dialog exists from construction, so each Builder yields one dialog instance; a
			// second create() re-inflates the view onto that same instance.
			dialog = new DisFocusDialog(context, R.style.AlertDialog);
		}

		/**
		 * 设置对话框title
		 */
		public Builder setTitle(CharSequence title) {
			dialog.title = title;
			return this;
		}

		/**
		 * 设置对话框内容
		 */
		public Builder setContent(CharSequence content) {
			dialog.content = content;
			return this;
		}



		/**
		 * 设置全宽按钮监听
		 */
		public Builder setSingleButton(CharSequence text,
				CustomDialogInterface.OnClickListenter listenter) {
			dialog.btnText = text;
			dialog.btnSingleOnClickListener = listenter;
			return this;
		}
		/**
		 * 设置取消按钮监听
		 */
		public Builder setCancelButton(CharSequence text,
				CustomDialogInterface.OnClickListenter listenter) {
			dialog.btnText2= text;
			dialog.btnCancelOnClickListener = listenter;
			return this;
		}

		/**
		 * 创建对话框
		 */
		public DisFocusDialog create() {
			View view = initView();
			dialog.setContentView(view);
			dialog.setCanceledOnTouchOutside(false);
			return dialog;
		}

		private View initView() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.disfocus_offer, null);
			TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
			TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
			Button btnSingle = (Button) view.findViewById(R.id.btnSingle);
			Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
			tvTitle.setText(dialog.title);
			tvContent.setText(dialog.content);
			btnSingle.setText(dialog.btnText);
			btnCancel.setText(dialog.btnText2);
			// A touch listener is used instead of a click listener, so the action fires on
			// ACTION_UP. Returning false lets the button still handle the event itself, such as
			// its pressed state.
			btnCancel.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (v.getId() == R.id.btnCancel) {
						if (MotionEvent.ACTION_UP == event.getAction()) {
							// The listener runs before dismiss(). setCancelButton must have been
							// called before the finger lifts so this field has a listener to call.
							dialog.btnCancelOnClickListener.onClick(v);
							dialog.dismiss();
						}
					}
					return false;
				}
			});

			// 设置监听
			btnSingle.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (v.getId() == R.id.btnSingle) {
						if (MotionEvent.ACTION_UP == event.getAction()) {
							// The same precondition holds here: setSingleButton must have supplied
							// a listener.
							dialog.btnSingleOnClickListener.onClick(v);
							dialog.dismiss();
						}
					}
					return false;
				}
			});
			return view;

		}
	}
}

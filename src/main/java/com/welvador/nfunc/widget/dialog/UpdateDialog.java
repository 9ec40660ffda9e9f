/*
 * Shows the dialog_update layout. The two-argument constructor applies R.style.dialogStyle, while
 * the one-argument constructor uses the default theme.
 */
package com.welvador.nfunc.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.welvador.R;

public class UpdateDialog extends Dialog {

	public UpdateDialog(Context context) {
		super(context);
	}

	public UpdateDialog(Context context, String data) {
		super(context, R.style.dialogStyle);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_update);
	}
}

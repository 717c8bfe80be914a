package com.zxing.zxingdemoforlm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for the QR code scanner's CaptureActivity: the camera that decodes the code is a device
 * that can't be had here. In its place a text box takes the code's text; the button hands it back
 * as the scan result, RESULT_OK with the text under the extra "result".
 */
public class CaptureActivity extends Activity {
	public static final String RESULT = "result";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		final EditText text = new EditText(this);
		Button done = new Button(this);
		done.setText("确定");
		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK, new Intent().putExtra(RESULT, text.getText().toString()));
				finish();
			}
		});
		layout.addView(text);
		layout.addView(done);
		setContentView(layout);
	}
}

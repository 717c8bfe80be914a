/*
 * Login screen. A tap on login checks the trimmed phone and password, then posts act login through
 * setRequst. onfinish parses a TongYongBean and shows its msg. On status "1" it stores authid as
 * appauthid in the dianzan preferences and closes. signedIn reads that same key, so other screens
 * can use it as a gate.
 */
package com.evrorex.tp005.other;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.domain.TongYongBean;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.loopj.android.http.RequestParams;

/**
 * Description:登录。手机号和密码登录成功后，接口返回的 authid 存为 dianzan 里的 appauthid，各界面以 appauth 发送
 */
public class Login extends BaseActivity {
	private EditText edit_phone, edit_pwd;
	private TextView login, register;
	private SharedPrefUtil prefUtil;

	/** The stored auth id; without one, Login opens in place of the screen, which closes, and "" comes back. */
	public static String signedIn(Activity screen) {
		String auth = new SharedPrefUtil(screen, "dianzan").getString("appauthid", "");
		if (auth.length() == 0) {
			screen.startActivity(new Intent(screen, Login.class));
			screen.finish();
		}
		return auth;
	}

	@Override
	protected void setContentView() {
		setContentView(gRes.getLayoutId("login"));
		// prefUtil is created here, before any request can be sent, because onfinish writes
		// through it.
		prefUtil = new SharedPrefUtil(context, "dianzan");
	}

	@Override
	protected void initView() {
		edit_phone = (EditText) findViewById(gRes.getViewId("edit_phone"));
		edit_pwd = (EditText) findViewById(gRes.getViewId("edit_pwd"));
		login = (TextView) findViewById(gRes.getViewId("login"));
		register = (TextView) findViewById(gRes.getViewId("register"));
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void setOnClickListener() {
		login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phone = edit_phone.getText().toString().trim();
				String pwd = edit_pwd.getText().toString().trim();
				// The phone is checked before the password, so one tap shows at most one toast.
				if (TextUtils.isEmpty(phone)) {
					alertToast("请输入手机号");
				} else if (TextUtils.isEmpty(pwd)) {
					alertToast("请输入密码");
				} else {
					RequestParams p = new RequestParams();
					p.put("act", "login");
					p.put("mobile", phone);
					p.put("password", pwd);
					// The request is tagged "login"; onfinish treats every result the same and
					// does not read the tag.
					setRequst(p, "login");
				}
			}
		});
		register.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(context, RegisterCompany.class));
			}
		});
	}

	@Override
	protected void onfinish(String result, String tag) {
		// If parsing gives null, nothing is shown and the screen stays open.
		TongYongBean bean = JSON.parseObject(result, TongYongBean.class);
		if (bean != null) {
			alertToast(bean.msg);
			if ("1".equals(bean.status)) {
				prefUtil.putString("appauthid", bean.authid);
				// commit writes synchronously, so a screen that calls signedIn after this one
				// closes finds the id.
				prefUtil.commit();
				finish();
			}
		}
	}
}

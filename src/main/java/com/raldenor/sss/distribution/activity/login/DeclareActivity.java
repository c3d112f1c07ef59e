/*
 * Shows a titled web page whose title and address come from the launching Intent's title and url
 * extras, as sent by AccountSettingActivity's agreement texts; tapping the back image simply
 * finishes the screen.
 */
package com.raldenor.sss.distribution.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.BaseActivity;
import com.raldenor.sss.distribution.utils.StatusBarUtils;

/**
 * Description: 服务协议和隐私政策声明页面
 */
public class DeclareActivity extends BaseActivity {

	@BindView(R.id.tv_declare_title)
	TextView title;
	@BindView(R.id.declare_web_view)
	WebView webView;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_declare);
		StatusBarUtils.statusBarTransparent(this);
		ButterKnife.bind(this);
		initView();
	}

	/**
	 * Must run after ButterKnife.bind in onCreate, since it writes into the bound title view and
	 * web view; a missing extra yields null from getStringExtra.
	 */
	private void initView() {
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		String url = intent.getStringExtra("url");
		this.title.setText(title);
		webView.loadUrl(url);
	}

	@OnClick(R.id.img_declare_back)
	public void onViewClicked() {
		finish();
	}
}

/*
 * Shows a read-only name and ID card number passed in the launching intent, with a back image that
 * closes the screen.
 */
package com.raldenor.sss.distribution.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.BaseActivity;
import com.raldenor.sss.distribution.utils.StatusBarUtils;

public class AuthenticateProfileActivity extends BaseActivity {
    @BindView(R.id.tv_authenticate_profile_name)
    TextView name;
    @BindView(R.id.tv_authenticate_profile_id_card)
    TextView idCard;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authenticate_profile);
        ButterKnife.bind(this);
        StatusBarUtils.statusBarTransparent(this);

        // Runs after ButterKnife.bind, because it writes to the bound views.
        initData();
    }

    private void initData() {
        Intent intent = this.getIntent();
        // The keys are case-sensitive and must match the sender's; a missing extra gives null, and
        // the TextView then shows empty text.
        name.setText(intent.getStringExtra("name"));
        idCard.setText(intent.getStringExtra("IDCard"));
    }

    @OnClick(R.id.img_authenticate_profile_back)
    public void onViewClicked() {
        finish();
    }
}

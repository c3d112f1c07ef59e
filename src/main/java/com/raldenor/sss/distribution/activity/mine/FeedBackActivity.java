/*
 * Lets the user type feedback and send it through FeedbackPresenter, which reports back through
 * onFeedbackSuccess or onFeedbackFailed. On success a panel is inflated from a ViewStub, and its
 * confirm button closes the screen. A failure leaves the screen as it was.
 */
package com.raldenor.sss.distribution.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.BaseActivity;
import com.raldenor.sss.distribution.contract.activity.FeedBackContract;
import com.raldenor.sss.distribution.presenter.FeedbackPresenter;
import com.raldenor.sss.distribution.utils.StatusBarUtils;

public class FeedBackActivity extends BaseActivity implements FeedBackContract.IFeedBackViewer {

    @BindView(R.id.et_feedback_content)
    EditText feedbackContent;
    @BindView(R.id.img_feedback_back)
    ImageView feedbackBack;
    private FeedbackPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        StatusBarUtils.statusBarTransparent(this);
        presenter = new FeedbackPresenter(this);
        // Binding before any click matters, since the submit click calls the presenter directly.
        presenter.bind(this);
    }

    @OnClick({R.id.btn_submit_feedback, R.id.img_feedback_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit_feedback:
                String feedbackText = feedbackContent.getText().toString();
                // Only a completely empty field is skipped; text made only of spaces is still
                // sent. No loading indicator is shown while the request runs.
                if (!(feedbackText.equals(""))) {
                    presenter.requestSubmitFeedBack(feedbackText);
                }
                break;
            case R.id.img_feedback_back:
                finish();
                break;
        }
    }

    @Override
    public void onFeedbackSuccess() {
        // The success panel exists only after inflate(), so its confirm button can be looked up
        // only after this call.
        ViewStub viewStub = findViewById(R.id.vs_feedback_success);
        viewStub.inflate();
        Button confirm = findViewById(R.id.btn_feedback_success_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onFeedbackFailed() {
    }
}

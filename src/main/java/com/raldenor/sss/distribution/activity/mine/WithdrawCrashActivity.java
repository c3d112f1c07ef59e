/*
 * Shows a withdrawal form for the balance passed in by the starting Intent, checks the typed yuan
 * amount against that balance in cents, and submits it with a password through
 * WithdrawCrashPresenter. onCreate binds views, creates and binds the presenter, then initData
 * reads the extras and attaches the input watcher. The watcher keeps moneyIsEnough current, and
 * submitClick reads it. withdrawOperate branches on withdrawStatus: it either sends the user to
 * password setup or collects a password, and the presenter reports back through
 * onWithdrawCrashSuccess or onWithdrawCrashFailed. Amounts move between yuan text and cent strings
 * via fenToYuan and yuanToFen.
 */
package com.raldenor.sss.distribution.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.BaseActivity;
import com.raldenor.sss.distribution.contract.activity.WithdrawCrashContract;
import com.raldenor.sss.distribution.presenter.WithdrawCrashPresenter;
import com.raldenor.sss.distribution.utils.CashierInputFilter;
import com.raldenor.sss.distribution.utils.SharedPreferencesUtils;
import com.raldenor.sss.distribution.utils.StatusBarUtils;
import com.raldenor.sss.distribution.widget.dialog.InputPwdDialog;
import com.raldenor.sss.distribution.widget.dialog.MyDialog;

import java.text.NumberFormat;
import java.text.ParseException;

/**
 * 提现页面
 */
public class WithdrawCrashActivity extends BaseActivity implements WithdrawCrashContract.IWithdrawCrashViewer {

    @BindView(R.id.tv_alipay_account)
    TextView alipayAccount;
    @BindView(R.id.tv_withdraw_tip)
    TextView tvWithdrawTip;
    @BindView(R.id.et_withdraw_money)
    EditText etWithdrawMoney;
    @BindView(R.id.img_del_withdraw_count)
    ImageView imgDelWithdrawCount;
    @BindView(R.id.tv_money_not_enough)
    TextView moneyNotEnough;
    @BindView(R.id.rl_withdraw_count)
    RelativeLayout rlWithdrawCount;
    @BindView(R.id.btn_withdraw_crash_submit)
    Button withdrawCrashSubmit;
    @BindView(R.id.tv_withdraw_receive_account)
    TextView receiveAccount;
    @BindView(R.id.tv_withdraw_count)
    TextView withdrawCount;
    @BindView(R.id.btn_withdraw_crash_success_confirm)
    Button SuccessConfirm;
    @BindView(R.id.ll_withdraw_success_page)
    LinearLayout successPage;
    @BindView(R.id.bank_name)
    TextView bankN;

    private WithdrawCrashPresenter presenter;
    /**
     * Set by the text watcher; true only when the last non-empty input converts to no more cents
     * than cashAvailable. Clearing the field leaves it at its previous value, but submitClick
     * checks for empty text first.
     */
    private boolean moneyIsEnough;
    private String  accountNum;
    private String bankName;
    /**
     * Balance in cents from the "cashAvailable" extra, 0 when absent; it is compared with
     * yuanToFen of the input.
     */
    private long cashAvailable;
    /**
     * Raw yuan text captured when the password dialog is opened; it is reused for the request and
     * shown on the success page.
     */
    private String withdrawMoney;
    /**
     * Status from the extra, 3 when absent; withdrawOperate acts only on 0 (no password set) and 1
     * (password set).
     */
    private int withdrawStatus;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_crash);
        // Views must be bound before initData, which writes to alipayAccount and etWithdrawMoney.
        ButterKnife.bind(this);
        StatusBarUtils.statusBarTransparent(this);
        presenter = new WithdrawCrashPresenter(this);
        // The presenter is created and bound before any submit, so its callbacks reach this
        // viewer.
        presenter.bind(this);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        bankName = intent.getStringExtra("bankName");
        accountNum = intent.getStringExtra("accountNum");
        cashAvailable = intent.getLongExtra("cashAvailable",0);
        withdrawStatus = intent.getIntExtra("withdrawStatus", 3);
        alipayAccount.setText(accountNum);
        // The hint shows the balance in yuan; for example, cashAvailable 12345 becomes "¥123.45"
        // and 100000 becomes "¥1000".
        etWithdrawMoney.setHint("本次最多可提现" + "¥" + fenToYuan(String.valueOf(cashAvailable)));
        InputFilter[] filters = {new CashierInputFilter()};
        // setFilters replaces any filters already on the field with CashierInputFilter alone.
        etWithdrawMoney.setFilters(filters);
        etWithdrawMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(!etWithdrawMoney.getText().toString().equals("")){
                    long count = Long.parseLong(yuanToFen(etWithdrawMoney.getText().toString()));
                    if(cashAvailable < count){
                        moneyNotEnough.setVisibility(View.VISIBLE);
                        moneyIsEnough = false;
                    }else{
                        moneyNotEnough.setVisibility(View.GONE);
                        moneyIsEnough = true;
                    }
                }else{
                    // Empty input hides the notice without changing moneyIsEnough.
                    moneyNotEnough.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.img_withdraw_crash_back, R.id.img_del_withdraw_count})
    public void backClick(View view) {
        switch (view.getId()) {
            case R.id.img_withdraw_crash_back:
                finish();
                break;
            case R.id.img_del_withdraw_count:
                etWithdrawMoney.setText("");
                break;
        }
    }

    @OnClick(R.id.btn_withdraw_crash_submit)
    public void submitClick() {
        if(!etWithdrawMoney.getText().toString().equals("")){
            if(moneyIsEnough){
                withdrawOperate();
            }else{
                showToast("余额不足");
            }
        }else{
            showToast("请输入提现金额");
        }
    }

    @OnClick(R.id.btn_withdraw_crash_success_confirm)
    public void onViewClicked() {
        finish();
    }

    private void withdrawOperate() {
        // Status 0 offers to open SetWithdrawCrashPwdActivity, passing the mobile and IDCard
        // values stored in SharedPreferences (empty strings when absent). Any status other than 0
        // or 1 leaves the click with no effect.
        if (withdrawStatus == 0) {
            MyDialog dialog = new MyDialog(this, "温馨提示", "您还没有设置提现密码不能提现", "取消", "去设置");
            dialog.setOnClickListener(new MyDialog.OnClickListener() {
                @Override
                public void cancel(View view) {

                }
                @Override
                public void confirm(View view) {
                    Intent intent = new Intent();
                    intent.setClass(WithdrawCrashActivity.this, SetWithdrawCrashPwdActivity.class);
                    intent.putExtra("mobile", (String) SharedPreferencesUtils.getParam("mobile", ""));
                    intent.putExtra("IDCard", (String) SharedPreferencesUtils.getParam("IDCard", ""));
                    startActivity(intent);
                }
            });
            dialog.show();

        } else if (withdrawStatus == 1) {
            withdrawMoney = etWithdrawMoney.getText().toString();
            // Zero typed as "0", "0.", "0.0" or "0.00" is refused here, because the balance check
            // alone would let it through.
            if(withdrawMoney.equals("0") || withdrawMoney.equals("0.") || withdrawMoney.equals("0.0")|| withdrawMoney.equals("0.00")){
                showToast("请输入正确的金额");
            }else{
                final InputPwdDialog dialog = new InputPwdDialog(this);
                // The password entered in the dialog and the amount in cents go to the presenter,
                // and the dialog closes once the request is made.
                dialog.setCompleteListener(new InputPwdDialog.CompleteListener() {
                    @Override
                    public void complete(String result) {
                        presenter.requestWithdrawCrash(result, yuanToFen(withdrawMoney));
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
    }

    @Override
    public void onWithdrawCrashSuccess() {
        // Shows the typed yuan text plus "元", and the bank name (支付宝 when there is none) with
        // the last four characters of accountNum; for example, "1234567890" gives "(**7890)".
        successPage.setVisibility(View.VISIBLE);
        withdrawCount.setText(String.valueOf(withdrawMoney + "元"));
        receiveAccount.setText(String.valueOf((TextUtils.isEmpty(bankName) ? "支付宝" : bankName) + "(**" + accountNum.substring(accountNum.length()-4, accountNum.length()) + ")"));

    }

    @Override
    public void onWithdrawCrashFailed() {

    }

    /**
     * Converts a cent string to yuan text with the default locale's NumberFormat: parse, divide by
     * 100, then format with no grouping and at most two decimals, so "12345" gives "123.45" and
     * "5" gives "0.05". If parsing fails, the input is returned unchanged.
     */
    private String fenToYuan(String number) {
        // 实例化格式化对象
        NumberFormat nf = NumberFormat.getInstance();
        //对传入的数值进行转换,NumberFormat只接收Number数据
        try {
            //转换
            Number parse = nf.parse(number);
            //将number数值变成标准的格式化单位,也就是parse数值除以100
            double v = parse.doubleValue() / 100;
            //将parse设置group,因为设置group值变为false,不会出现逗号隔开了
            nf.setGroupingUsed(false);
            //设置小数点后面有几位数
            nf.setMaximumFractionDigits(2);
            //格式化parse
            number = nf.format(v);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return number;
    }

    /**
     * Converts yuan text to a cent string: parse, multiply by 100, then format with no grouping
     * and no decimals, so "12.5" gives "1250". As in fenToYuan, an unparsable input comes back
     * unchanged.
     */
    private String yuanToFen(String number) {
//实例化格式化对象
        NumberFormat nf = NumberFormat.getInstance();
        //对传入的数值进行转换,NumberFormat只接收Number数据
        try {
            //转换
            Number parse = nf.parse(number);
            //将元转换为分,也就是parse数值乘以100
            double v = parse.doubleValue() * 100;
            //将parse设置group,因为设置group值变为false,不会出现逗号隔开了
            nf.setGroupingUsed(false);
            //设置小数点后面有几位数
            nf.setMaximumFractionDigits(0);
            //格式化parse
            number = nf.format(v);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return number;
    }

}

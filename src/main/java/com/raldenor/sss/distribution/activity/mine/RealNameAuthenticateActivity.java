/*
 * Collects a courier's real-name details in two steps. First, checkIDInfo checks the area,
 * address, name, ID number and the two uploaded ID photos before the payout-account panel is
 * shown. Then the account choice is checked, and initSubmit packs everything into an
 * AuthenticateData for AuthenticatePresenter. Photos come from the TakePhoto library by camera or
 * document picker; takeSuccess sends the compressed image to the presenter, and
 * onUploadPictureSuccess stores the returned URL in picUrl or handPicUrl according to picType. A
 * successful submit records the apply status and user name in shared preferences and opens
 * HomeActivity.
 */
package com.raldenor.sss.distribution.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.ActivityManage;
import com.raldenor.sss.distribution.activity.BaseActivity;
import com.raldenor.sss.distribution.activity.HomeActivity;
import com.raldenor.sss.distribution.bean.AuthenticateData;
import com.raldenor.sss.distribution.constant.GlideApp;
import com.raldenor.sss.distribution.contract.activity.RealNameAuthenticateContract;
import com.raldenor.sss.distribution.permission.RuntimeRationale;
import com.raldenor.sss.distribution.presenter.AuthenticatePresenter;
import com.raldenor.sss.distribution.utils.ImageUtils;
import com.raldenor.sss.distribution.utils.SharedPreferencesUtils;
import com.raldenor.sss.distribution.utils.StatusBarUtils;
import com.raldenor.sss.distribution.widget.dialog.PicSelectDialog;
import com.raldenor.sss.distribution.widget.dialog.address.Area;
import com.raldenor.sss.distribution.widget.dialog.address.BottomDialog;
import com.raldenor.sss.distribution.widget.dialog.address.OnAddressSelectedListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's viewer, the address dialog's listener, TakePhoto's result listener,
 * and the InvokeListener that TakePhoto's proxy consults before each call.
 */
public class RealNameAuthenticateActivity extends BaseActivity implements OnAddressSelectedListener, RealNameAuthenticateContract.IRealNameAuthenticateViewer, TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.et_authenticate_area_addr)
    EditText areaAddr;
    @BindView(R.id.et_authenticate_detail_addr)
    EditText detailAddr;
    @BindView(R.id.et_authenticate_real_name)
    EditText realName;
    @BindView(R.id.tv_authenticate_id_num)
    TextView tvAuthenticateIdNum;
    @BindView(R.id.img_authenticate_upload_front)
    ImageView imgUploadFrond;
    @BindView(R.id.img_authenticate_upload_inHand)
    ImageView imgUploadInHand;
    @BindView(R.id.et_authenticate_id_num)
    EditText idNum;
    @BindView(R.id.btn_authenticate_next_step)
    Button nextStep;

    @BindView(R.id.ll_authenticate_receive_money_account)
    LinearLayout addReceiveMoneyAccount;
    @BindView(R.id.cb_authenticate_alipay_checkbox)
    CheckBox alipayCheckbox;
    @BindView(R.id.cb_authenticate_bank_checkbox)
    CheckBox bankCheckbox;
    @BindView(R.id.et_authenticate_alipay_account)
    EditText alipayAccount;
    @BindView(R.id.et_authenticate_bank_account)
    EditText bankAccount;
    @BindView(R.id.et_authenticate_bank_name)
    EditText bankName;
    @BindView(R.id.rl_register_bank)
    RelativeLayout registerAccountBank;

    @BindView(R.id.tv_authenticate_station)
    TextView authenticateStation;
    @BindView(R.id.tv_authenticate_station_address)
    TextView authenticateStationAddress;

    /**
     * Station name, address and siteId come from the launching intent; siteId is sent with every
     * photo upload and with the final submit.
     */
    private String station;
    private String address;
    private String siteId;
    /**
     * Set only by onAddressSelected, so they stay null until an area is picked; checkIDInfo tests
     * the area text field, not these.
     */
    private String province, city, area;
    /**
     * These start empty rather than null, so the equals("") checks in checkIDInfo work before any
     * upload. Each is replaced by the URL the presenter returns.
     */
    private String handPicUrl = "";
    private String picUrl = "";
    private File file;
    /**
     * Tags stored in picType that route an upload result to the front image or to the in-hand
     * image.
     */
    public static final int FRONT_PIC = 6;
    public static final int IN_HAND = 7;
    /**
     * Set when a photo dialog opens and read when the upload succeeds, so a result goes to
     * whichever slot was opened last.
     */
    private int picType;

    /**
     * 0 while no checkbox is ticked, 1 for bank and 2 for alipay; while it is 0 the
     * submit button does nothing.
     */
    private int accountType;
    private Uri imageUri;

    private BottomDialog dialog;
    private AuthenticatePresenter presenter;
    /**
     * Held by invoke when TakePhoto must wait for a permission, then handed back to
     * PermissionManager in onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;
    /**
     * Created lazily by getTakePhoto; onCreate calls that first, so the dialog callbacks can use
     * the field directly.
     */
    private TakePhoto takePhoto;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any dialog uses the takePhoto field, because this call creates the
        // instance and passes it the saved state.
        getTakePhoto().onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_authenticate);
        StatusBarUtils.statusBarTransparent(this);
        ButterKnife.bind(this);

        presenter = new AuthenticatePresenter(this);
        // Registers this activity as the viewer, so upload and submit results come back through
        // the callbacks below.
        presenter.bind(this);
        initView();
        initCheckBox();
    }

    /**
     * Missing intent extras give null strings, which setText shows as empty text.
     */
    private void initView() {
        Intent intent = getIntent();
        station = intent.getStringExtra("site");
        address = intent.getStringExtra("address");
        siteId = intent.getStringExtra("siteId");

        authenticateStation.setText(station);
        authenticateStationAddress.setText(address);

        // Not focusable, so a tap opens the area picker instead of the keyboard, and the text is
        // filled in only by onAddressSelected.
        areaAddr.setFocusable(false);
    }

    @OnClick({R.id.img_authenticate_back, R.id.btn_authenticate_next_step, R.id.btn_authenticate_submit_examine,
            R.id.et_authenticate_area_addr, R.id.img_authenticate_upload_front, R.id.img_authenticate_upload_inHand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_authenticate_back:
                finish();
                break;
            case R.id.btn_authenticate_next_step:
                // The first step only reveals the account panel; nothing is sent until the submit
                // button is pressed.
                if (checkIDInfo(areaAddr.getText().toString(), detailAddr.getText().toString(),
                        realName.getText().toString(), idNum.getText().toString(), picUrl, handPicUrl)) {
                    addReceiveMoneyAccount.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_authenticate_submit_examine:
                // Bank needs both an account and a bank name, while alipay needs only its account;
                // with accountType 0 no branch runs and no toast is shown.
                if (accountType == 1) {
                    if (bankAccount.getText().toString().equals("")) {
                        showToast("请输入银行账号");
                    } else if (bankName.getText().toString().equals("")) {
                        showToast("请输入开户行");
                    } else {
                        initSubmit();
                    }
                } else if (accountType == 2) {
                    if (alipayAccount.getText().toString().equals("")) {
                        showToast("请输入支付宝账号");
                    } else {
                        initSubmit();
                    }
                }
                break;
            case R.id.et_authenticate_area_addr:
                addrSelectDialog();
                break;
            case R.id.img_authenticate_upload_front:
                openImgDialog("front");
                break;
            case R.id.img_authenticate_upload_inHand:
                openImgDialog("in_hand");
                break;
        }
    }

    private void initCheckBox() {
        // When its box is checked, each listener unticks the other box so the choice is
        // exclusive, then sets accountType. Unticking a box sets accountType back to 0.
        alipayCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    bankCheckbox.setChecked(false);
                    registerAccountBank.setVisibility(View.GONE);
                    accountType = 2;
                } else {
                    accountType = 0;
                }
            }
        });

        bankCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    alipayCheckbox.setChecked(false);
                    registerAccountBank.setVisibility(View.VISIBLE);
                    accountType = 1;
                } else {
                    accountType = 0;
                }
            }
        });
    }

    /**
     * Bank name is sent only for type 1; for either type the account number comes from the field
     * of the chosen type.
     */
    private void initSubmit() {
        AuthenticateData data = new AuthenticateData();
        data.setProvince(province);
        data.setCity(city);
        data.setArea(area);
        data.setSiteId(siteId);
        data.setDetailAddr(detailAddr.getText().toString());
        data.setCourierName(realName.getText().toString());
        data.setHandPicUrl(handPicUrl);
        data.setPicUrl(picUrl);
        data.setIDCardNum(idNum.getText().toString());
        data.setAccountType(accountType);
        if (accountType == 1) {
            data.setBankName(bankName.getText().toString());
            data.setAccountNumber(bankAccount.getText().toString());
        } else if (accountType == 2) {
            data.setAccountNumber(alipayAccount.getText().toString());
        }

        presenter.requestSubmitAuthenticate(data);
    }

    @Override
    public void onSubmitAuthenticateSuccess() {
        // Saves applyStatus 1 and the entered name, asks ActivityManage to pop its activity stack,
        // then opens HomeActivity.
        SharedPreferencesUtils.setParam("applyStatus", 1);
        showToast("提交成功");
        SharedPreferencesUtils.setParam("userName", realName.getText().toString());
        ActivityManage.getActivityManager().popAllActivityFromStack();
        Intent intent = new Intent();
        intent.setClass(this, HomeActivity.class);
        startActivity(intent);
    }

    @Override
    public void onSubmitAuthenticateFailed() {
        showToast("提交失败");
    }

    @Override
    public void onUploadPictureSuccess(String picUrl) {
        // Routes the returned URL by picType; the URL is kept for submit and also loaded into the
        // matching preview with Glide.
        if (picType == FRONT_PIC) {
            this.picUrl = picUrl;
            GlideApp.with(this).load(picUrl).into(imgUploadFrond);
        }
        if (picType == IN_HAND) {
            handPicUrl = picUrl;
            GlideApp.with(this).load(picUrl).into(imgUploadInHand);
        }
    }

    @Override
    public void onUploadPictureFailed() {
        showToast("上传失败，请重新上传");
    }

    /**
     * 地址选择
     */
    private void addrSelectDialog() {
        // The area picker is shown only after write-storage permission is granted; a denial closes
        // this activity.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // The dialog is built once and reused, so later taps show the same picker.
                        if (dialog == null) {
                            //初始化地址选择器
                            dialog = new BottomDialog(RealNameAuthenticateActivity.this);
                            dialog.setOnAddressSelectedListener(RealNameAuthenticateActivity.this);
                        }
                        //显示地址选择器
                        dialog.show();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        finish();
                    }
                })
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded so TakePhoto receives the camera or picker result and then calls takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first hides the account panel, returning to the identity step; only when the panel
        // is hidden does back take the default path.
        if (keyCode == KeyEvent.KEYCODE_BACK && addReceiveMoneyAccount.getVisibility() == View.VISIBLE) {
            addReceiveMoneyAccount.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onAddressSelected(Area pro, Area city1, Area area1) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Names are trimmed and stored separately for submit, then joined with spaces for display;
        // for example, pro "A", city "B" and area "C" show as "A B C".
        province = pro.getName().trim();
        city = city1.getName().trim();
        area = area1.getName().trim();
        StringBuffer buffer = new StringBuffer();
        buffer.append(pro.getName().trim()).append(" ").append(city1.getName().trim()).append(" ").append(area1.getName().trim());
        areaAddr.setText(buffer);
    }

    /**
     * 检查身份信息
     */
    private boolean checkIDInfo(String area, String detail, String name, String idNum, String picUrl, String handPicUrl) {
        // Checks run in order and only the first failure shows a toast, so the user fixes one
        // field at a time. A blank field or a failed isIDNumber returns false.
        boolean flag;

        if (area.equals("")) {
            flag = false;
            showToast("请输入所在地区");
        } else if (detail.equals("")) {
            flag = false;
            showToast("请输入详细地址");
        } else if (name.equals("")) {
            flag = false;
            showToast("请输入真实姓名");
        } else if (idNum.equals("")) {
            flag = false;
            showToast("请输入身份证号");
        } else if (!isIDNumber(idNum)) {
            flag = false;
            showToast("请输入正确的身份证号");
        } else if (picUrl.equals("")) {
            flag = false;
            showToast("请上传身份证头像面");
        } else if (handPicUrl.equals("")) {
            flag = false;
            showToast("请上传手持身份证照片");
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * A 15-character number that matches the second pattern returns true with no further check. An
     * 18-character match must also pass the checksum on its last character.
     */
    public boolean isIDNumber(String idNum) {
        if (idNum == null || "".equals(idNum)) {
            return false;
        }
        String regex = "(^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)";
        // 假设18位身份证号码:41000119910101123X  410001 19910101 123X
        //^开头
        //[1-9] 第一位1-9中的一个      4
        //\\d{5} 五位数字           10001（前六位省市县地区）
        //(18|19|20)                19（现阶段可能取值范围18xx-20xx年）
        //\\d{2}                    91（年份）
        //((0[1-9])|(10|11|12))     01（月份）
        //(([0-2][1-9])|10|20|30|31)01（日期）
        //\\d{3} 三位数字            123（第十七位奇数代表男，偶数代表女）
        //[0-9Xx] 0123456789Xx其中的一个 X（第十八位为校验值）
        //$结尾

        //假设15位身份证号码:410001910101123  410001 910101 123
        //^开头
        //[1-9] 第一位1-9中的一个      4
        //\\d{5} 五位数字           10001（前六位省市县地区）
        //\\d{2}                    91（年份）
        //((0[1-9])|(10|11|12))     01（月份）
        //(([0-2][1-9])|10|20|30|31)01（日期）
        //\\d{3} 三位数字            123（第十五位奇数代表男，偶数代表女），15位身份证不含X
        //$结尾

        boolean matches = idNum.matches(regex);

        //判断第18位校验值
        if (matches) {

            // Only 18-character numbers carry a check character; a 15-character match falls
            // through and returns matches.
            if (idNum.length() == 18) {
                try {
                    char[] charArray = idNum.toCharArray();
                    //前十七位加权因子
                    int[] idCardWi = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
                    //这是除以11后，可能产生的11位余数对应的验证码
                    String[] idCardY = {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};
                    // Each of the first 17 digits is multiplied by its weight and the products are
                    // summed; sum % 11 then indexes idCardY. For example, 41000119910101123X sums
                    // to 145, and 145 % 11 = 2, so idCardY[2] is "X" and the number passes.
                    int sum = 0;
                    for (int i = 0; i < idCardWi.length; i++) {
                        int current = Integer.parseInt(String.valueOf(charArray[i]));
                        int count = current * idCardWi[i];
                        sum += count;
                    }
                    char idCardLast = charArray[17];
                    int idCardMod = sum % 11;
                    // Both sides are upper-cased, so a lowercase x is accepted as X.
                    if (idCardY[idCardMod].toUpperCase().equals(String.valueOf(idCardLast).toUpperCase())) {
                        return true;
                    } else {
                        System.out.println("身份证最后一位:" + String.valueOf(idCardLast).toUpperCase() +
                                "错误,正确的应该是:" + idCardY[idCardMod].toUpperCase());
                        return false;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("异常:" + idNum);
                    return false;
                }
            }

        }
        return matches;
    }

    /**
     * 打开底部弹窗
     */
    private void openImgDialog(String type) {
        // Any type other than "front" is treated as the in-hand photo.
        if (type.equals("front")) {
            picType = FRONT_PIC;
        } else {
            picType = IN_HAND;
        }
        PicSelectDialog dialog = new PicSelectDialog(this);
        dialog.setOnClickListener(new PicSelectDialog.OnClickListener() {
            @Override
            public void takePhoto(View view) {
                applyWritePermission();
            }

            @Override
            public void openAlbum(View view) {
                // Compression and options are set again before each pick, so every image goes
                // through the same settings.
                configCompress(takePhoto);
                configTakePhotoOption(takePhoto);
                // Uses a timestamped name under /temp on external storage and creates the folder
                // if it is missing; the document picker call itself takes no URI.
                file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                imageUri = Uri.fromFile(file);
                takePhoto.onPickFromDocuments();
            }
        });
        dialog.show();
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // 压缩配置
        configCompress(takePhoto);
        // 图片选择配置
        configTakePhotoOption(takePhoto);
        // A new timestamped file for each capture keeps earlier photos from being overwritten.
        // This local file and uri shadow the fields of the same names.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        takePhoto.onPickFromCapture(imageUri);
    }

    /**
     * 请求存储权限
     */
    public void applyWritePermission() {
        String[] PERMISSIONS_STORAGE = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // Below API 23 the permission is granted at install, so capture starts directly. Otherwise
        // a missing grant is requested with code 1, which onRequestPermissionsResult answers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //获取写存储卡的权限
            int write = ContextCompat.checkSelfPermission(RealNameAuthenticateActivity.this, PERMISSIONS_STORAGE[0]);
            //检查权限状态。如果我们没有写的权限，那么这个应用程序就没写外部存储权限
            if (write == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                //没有获取到写存储卡的权限，那么我们就请求
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,}, 1);
            }
        } else {
            takePhoto();
        }
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 压缩图片
     */
    private void configCompress(TakePhoto takePhoto) {
        // Caps the compressed image at 100 * 1024 = 102400 bytes with setMaxPixel(800);
        // enableReserveRaw(true) keeps the original file as well.
        int maxSize = 100 * 1024;
        CompressConfig config;
        config = new CompressConfig.Builder().setMaxSize(maxSize).setMaxPixel(800).enableReserveRaw(true).create();
        //   启用压缩配置
        takePhoto.onEnableCompress(config, true);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto write its own state into the bundle that onCreate later passes back to
        // it.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将请求结果交给TakePhoto的权限管理处理
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        } else if (requestCode == 1) {
            Toast.makeText(this, "需要存储权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Wraps TakePhotoImpl in the TakePhotoInvocationHandler proxy, so each TakePhoto call
            // first passes through invoke for a permission check.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        ArrayList<TImage> images = result.getImages();
        // Only the first image is used. Its compressed path is decoded to a bitmap whose bytes are
        // uploaded with siteId, and the reply arrives in onUploadPictureSuccess or
        // onUploadPictureFailed.
        String path = images.get(0).getCompressPath();
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        presenter.requestUploadPicture(siteId, ImageUtils.bitmapToByteArray(bitmap));
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // On WAIT the parameters are kept, so the call can resume once the permission reply
        // arrives.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
}

/*
 * Shows a courier's profile page: it fills the masked phone number, avatar and verification label
 * from launch extras, then lets the user replace the avatar, open verification screens or manage
 * the withdrawal password. An avatar change goes from the picker dialog, through the
 * storage-permission check, to a TakePhoto proxy that captures or picks, crops and compresses the
 * image. The result arrives in takeSuccess, whose bytes go to the presenter for upload, and a
 * successful upload comes back through onUploadAvatarSuccess. The activity forwards its lifecycle,
 * result and permission callbacks to TakePhoto so that flow can resume.
 */
package com.raldenor.sss.distribution.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.BaseActivity;
import com.raldenor.sss.distribution.constant.GlideApp;
import com.raldenor.sss.distribution.contract.CallbackManager;
import com.raldenor.sss.distribution.contract.activity.PersonalProfileContract;
import com.raldenor.sss.distribution.presenter.PersonalProfilePresenter;
import com.raldenor.sss.distribution.utils.ImageUtils;
import com.raldenor.sss.distribution.utils.StatusBarUtils;
import com.raldenor.sss.distribution.widget.CircleImageView;
import com.raldenor.sss.distribution.widget.dialog.PicSelectDialog;

import java.io.File;

public class PersonalProfileActivity extends BaseActivity implements PersonalProfileContract.IPersonalProfileViewer,
        TakePhoto.TakeResultListener, InvokeListener {

    private Uri imageUri;

    @BindView(R.id.rl_per_profile_avatar)
    RelativeLayout avatarContainer;

    @BindView(R.id.ci_avatar)
    CircleImageView avatar;

    @BindView(R.id.rl_per_profile_my_certify)
    RelativeLayout myCertify;

    @BindView(R.id.rl_per_profile_pwd_manger)
    RelativeLayout pwdManger;

    @BindView(R.id.tv_personal_profile_mobile)
    TextView cellPhoneNumber;

    @BindView(R.id.tv_un_certify)
    TextView apply;

    private PersonalProfilePresenter presenter;

    private String mobile;

    public static final int CAMERA = 0;
    public static final int ALBUM = 1;

    private TakePhoto takePhoto;
    private InvokeParam invokeParam;

    /**
     * Only onUploadAvatarSuccess sets this; the local of the same name in initData does not, so it
     * stays empty unless an upload succeeded during this screen's life, and onDestroy reads it.
     */
    private String avatarUrl = "";

    /**
     * Read from the "applyStatus" extra; the switch in initData handles 0 to 3, and onViewClicked
     * treats 1 and 2 as having verification details to show.
     */
    private int applyStatus;        // 认证状态
    private int withdrawStatus;     // 提现密码设置状态

    private String courierName;     // 认证状态中快递员真实姓名
    private String IDCard;          // 认证状态中快递员身份证号

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before anything else so the takePhoto field is created and restores saved state;
        // openAlbum and takePhoto() use the field directly and rely on it being non-null.
        getTakePhoto().onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_profile);
        StatusBarUtils.statusBarTransparent(this);
        // Must run before initData, which writes to the bound views.
        ButterKnife.bind(this);
        presenter = new PersonalProfilePresenter(this);
        presenter.bind(this);
        initData();
    }

    private void initData() {

        Intent intent = getIntent();
        mobile = intent.getStringExtra("mobile");
        String avatarUrl = intent.getStringExtra("avatar");

        // A missing extra gives 100, which matches no case below, so the label keeps its layout
        // text and the password row stays clickable.
        applyStatus = intent.getIntExtra("applyStatus", 100);

        // A missing extra gives 100, so tapping the password row opens neither screen.
        withdrawStatus = intent.getIntExtra("withdrawStatus", 100);

        courierName = intent.getStringExtra("courierName");
        IDCard = intent.getStringExtra("IDCard");

        // formatMobile slices fixed positions up to index 11, so only an 11-character number is
        // masked; any other length shows an empty field.
        if (mobile.length() == 11){
            cellPhoneNumber.setText(formatMobile(mobile));
        }else {
            cellPhoneNumber.setText("");
        }

        // An empty string skips loading and leaves the layout's default avatar in place.
        if (!"".equals(avatarUrl)){
            GlideApp.with(this)
                    .load(avatarUrl)
                    .error(R.mipmap.pic_touxiang_nor)
                    .into(this.avatar);
        }

        // 认证状态
        switch (applyStatus) {
            case 0:
                apply.setText("未认证");
                // setClickable(false) runs after ButterKnife.bind has attached the click listener,
                // so taps on the password row are ignored for every status except 2.
                pwdManger.setClickable(false);
                break;
            case 1:
                apply.setText("申请中");
                pwdManger.setClickable(false);
                break;
            case 2:
                apply.setText("已认证");
                apply.setTextColor(Color.parseColor("#588BEF"));
                apply.setBackgroundResource(R.color.color_white);
                break;
            case 3:
                apply.setText("已拒绝");
                pwdManger.setClickable(false);
                break;
        }

    }

    @OnClick(R.id.img_per_profile_back)
    public void back() {
        finish();
    }


    /**
     * 点击事件
     *
     * @param v View
     */
    @OnClick({R.id.rl_per_profile_avatar, R.id.rl_per_profile_my_certify, R.id.rl_per_profile_pwd_manger})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.rl_per_profile_avatar:

                // The dialog's camera choice goes through the permission check first, while the
                // album choice calls TakePhoto directly, whose proxy runs its own permission check
                // via invoke.
                PicSelectDialog picSelectDialog = new PicSelectDialog(PersonalProfileActivity.this);
                picSelectDialog.setOnClickListener(new PicSelectDialog.OnClickListener() {

                    private File file;
                    private Uri imageUri;

                    @Override
                    public void takePhoto(View v) {

                        PersonalProfileActivity.this.applyWritePermission();

                    }

                    @Override
                    public void openAlbum(View v) {

                        // Compression and options are set again before every pick, so each request
                        // uses the 100 KB and 800-pixel limits from configCompress.
                        configCompress(takePhoto);
                        configTakePhotoOption(takePhoto);
                        // Each pick writes to a new file named by the current millisecond under
                        // temp on external storage; the parent folder is created if missing.
                        file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                        imageUri = Uri.fromFile(file);

                        takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());

                    }

                });
                picSelectDialog.show();
                break;

            case R.id.rl_per_profile_my_certify:

                // Status 1 or 2 means details exist, so the stored name and ID number are shown;
                // status 0, 3 or any other value sends the user to pick a station instead.
                if (applyStatus == 1 || applyStatus == 2) {
                    Intent intent = new Intent(PersonalProfileActivity.this, AuthenticateProfileActivity.class);
                    intent.putExtra("name", courierName);
                    intent.putExtra("IDCard", IDCard);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(PersonalProfileActivity.this, SelectStationActivity.class));
                }

                break;
            case R.id.rl_per_profile_pwd_manger:

                // 0 opens the screen for setting a new password and 1 the screen for changing it;
                // both receive the phone number and ID number.
                if (withdrawStatus == 0) {
                    Intent intent1 = new Intent(PersonalProfileActivity.this, SetWithdrawCrashPwdActivity.class);
                    intent1.putExtra("mobile", mobile);
                    intent1.putExtra("IDCard", IDCard);
                    startActivity(intent1);
                } else if (withdrawStatus == 1) {
                    Intent intent1 = new Intent(PersonalProfileActivity.this, ModifyWithdrawPwdActivity.class);
                    intent1.putExtra("mobile", mobile);
                    intent1.putExtra("IDCard", IDCard);
                    startActivity(intent1);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Passed to TakePhoto first so a finished capture, pick or crop reaches takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode,resultCode,data);

        super.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Starts a camera capture followed by TakePhoto's own crop, using the same file naming and
     * settings as the album path.
     */
    private void takePhoto() {
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);

        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();

        Uri imageUri = Uri.fromFile(file);

        takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());

    }

    /**
     * Below Android 6.0 storage access is granted at install, so capture starts at once; from 6.0
     * on it starts only if already granted, otherwise a request with code 1 is made and
     * onRequestPermissionsResult continues.
     */
    public void  applyWritePermission(){
        final String[] writePermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, writePermission[0]) == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            }
            else {
                requestPermissions(new  String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
            }
        }else {
            takePhoto();
        }
    }

    /**
     * 格式化注册手机号码(138****0000)
     *
     * @param mobileNumber 手机号码
     * @return 格式化后的手机号码
     */
    private String formatMobile(String mobileNumber) {
        // Keeps the first 3 and last 4 characters, for example "13812345678" becomes
        // "138****5678"; the caller ensures the length is 11.
        return mobileNumber.substring(0, 3) + "****" + mobileNumber.substring(7, 11);
    }

    @Override
    public void onUploadAvatarSuccess(String avatarUrl) {
        // Shows the uploaded image and records its URL so onDestroy knows to trigger the refresh.
        GlideApp.with(this)
              .load(avatarUrl)
              .error(R.mipmap.pic_icon)
              .into(avatar);
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void onUploadAvatarFailed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (!avatarUrl.equals("")){
            // Runs only when an avatar upload succeeded here, so screens registered with
            // CallbackManager can reload the new avatar.
            CallbackManager.getInstance().refresh();
        }
    }

    /**
     * 获取TakePhoto实例
     *
     * @return TakePhoto
     */
    public TakePhoto getTakePhoto() {
        // Created lazily and wrapped by TakePhotoInvocationHandler, so calls on the proxy first
        // pass through invoke for a permission check before reaching TakePhotoImpl.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the first image is used, read from its compressed path, so the uploaded bytes are
        // the cropped and compressed version.
        Bitmap bitmap = BitmapFactory.decodeFile(result.getImages().get(0).getCompressPath());

        presenter.uploadAvatar(ImageUtils.bitmapToByteArray(bitmap));

    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    /**
     * 设置拍照参数
     *
     * @param takePhoto TakePhoto
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 设置照片压缩参数
     *
     * @param takePhoto TakePhoto
     */
    private void configCompress(TakePhoto takePhoto) {
        // 100 * 1024 gives a 102400-byte limit and the longest side is capped at 800 pixels;
        // enableReserveRaw keeps the uncompressed file alongside the compressed one.
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(100 * 1024)
                .setMaxPixel(800)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, true);
    }

    /**
     * 配置裁切参数
     *
     * @return CropOptions
     */
    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();

        // Crops to a fixed 800 by 800 square using TakePhoto's built-in cropper, matching the
        // 800-pixel compression cap.
        builder.setOutputX(800).setOutputY(800);
        builder.setWithOwnCrop(true);
        return builder.create();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto save its pending-request state so a capture can still finish if the
        // activity is recreated.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        PermissionManager.TPermissionType result = PermissionManager.onRequestPermissionsResult(requestCode, permission, grantResults);
        // Resumes a TakePhoto call that invoke parked while waiting for permission, using the
        // saved invokeParam.
        PermissionManager.handlePermissionsResult(this, result, invokeParam, this);

        // Only a granted request with code 1, the one applyWritePermission makes, starts the
        // camera; a denied or interrupted one shows a toast saying storage permission is needed.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            takePhoto();
        }
        else if (requestCode == 1){
            Toast.makeText(PersonalProfileActivity.this,"需要存储权限",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {

        PermissionManager.TPermissionType type =
                PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means a permission request is pending, so the call is stored for
        // onRequestPermissionsResult to resume.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }

        return type;
    }
}

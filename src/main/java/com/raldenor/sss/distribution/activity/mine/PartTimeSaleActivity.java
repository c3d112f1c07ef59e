/*
 * Shows a promoter's sales page. It reads the promoter's name, id and avatar URL from the
 * launching Intent, fills the name and id labels, and builds a share link from the id and name. A
 * background thread downloads the avatar. The UI thread then draws a QR code of that link, with
 * the avatar (or the app icon if the download failed) as its logo, and keeps it in qrBitmap.
 * Clicks routed through onViewClicked save that bitmap as a JPEG, open the rule or record screens,
 * or pick a share target whose label drives shareAction().
 */
package com.raldenor.sss.distribution.activity.mine;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.BaseActivity;
import com.raldenor.sss.distribution.activity.login.DeclareActivity;
import com.raldenor.sss.distribution.retrofit.RetrofitUrl;
import com.raldenor.sss.distribution.utils.LogUtils;
import com.raldenor.sss.distribution.utils.QrCodeUtils;
import com.raldenor.sss.distribution.utils.StatusBarUtils;
import com.raldenor.sss.distribution.widget.ShareView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

/**
 * Description:兼职销售界面
 */
public class PartTimeSaleActivity extends BaseActivity {

    @BindView(R.id.img_part_time_sale_back)
    ImageView back;                 //返回
    @BindView(R.id.tv_part_time_sale_rule)
    TextView rule;
    @BindView(R.id.img_part_time_name)
    TextView name;                  //名字
    @BindView(R.id.img_part_time_id)
    TextView id;                  //id
    @BindView(R.id.img_part_time_qrCode)
    ImageView imgQrCode;            //二维码
    @BindView(R.id.img_part_time_download_code)
    TextView downloadCode;              //下载分销码
    @BindView(R.id.btn_part_time_share)
    Button share;                   //分享
    @BindView(R.id.btn_part_time_reward_record)
    Button rewardRecord;            //奖励记录

    /**
     * Set once in initData from Intent extras and reused by shareAction() to rebuild the share
     * link.
     */
    private String promoterName;
    private String promoterId;
    private String avatarUrl;
    /**
     * Written only on the UI thread once the QR code is built and null until then; the download
     * click passes it to saveImage.
     */
    private Bitmap qrBitmap;           //二维码Bitmap
    /**
     * Label of the chosen share target, set by a ShareView callback just before shareAction()
     * reads it; it must equal one of the case strings there.
     */
    private String shareAction;     //分享到
    /**
     * Share link encoded into the QR code; it is the same string that shareAction() builds for
     * sharing.
     */
    private String content;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_part_time_sale);
        StatusBarUtils.statusBarTransparent(this);
        // Binding must come after setContentView so the views exist, and before initData, which
        // writes to name, id and imgQrCode.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        promoterName = intent.getStringExtra("promoterName");
        promoterId = intent.getStringExtra("promoterId");
        avatarUrl = intent.getStringExtra("url");

        //分享的内容
        content = "http://shop.example//h5/share.htm?promoterId=" + promoterId + "&promoterName=" + Uri.encode(promoterName);

        name.setText(promoterName);
        id.setText(String.valueOf("ID:" + promoterId));

        //设置bitmap的配置。
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;    //取样的大小，如取样比例是2,代表像素大小变为原来的1/4；
        options.inJustDecodeBounds = true;

        //设置二维码
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap logo = getBitmap(avatarUrl);
                //把创建二维码放在主线程里面。
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // getBitmap returns null for a non-200 reply, an I/O error or undecodable
                        // data, so the app's mipmap icon is used as the logo instead.
                        if (logo == null) {     //头像获取失败时使用默认图标
                            Bitmap logo1 = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
                            qrBitmap = QrCodeUtils.createQrCodeWithLogo(content, logo1);
                        } else {
                            qrBitmap = QrCodeUtils.createQrCodeWithLogo(content, logo);
                        }
                        imgQrCode.setImageBitmap(qrBitmap);
                        imgQrCode.setScaleType(ImageView.ScaleType.CENTER_CROP);    //设置图片显示的方式。
                    }
                });
            }
        }).start();

    }

    /**
     * Single handler for all six clickable views the binder wires up; it forwards each click here,
     * and the view id selects the action.
     */
    @OnClick({R.id.tv_part_time_sale_rule, R.id.img_part_time_qrCode, R.id.img_part_time_download_code, R.id.btn_part_time_share, R.id.btn_part_time_reward_record, R.id.img_part_time_sale_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_part_time_sale_back:      //返回
                finish();
                break;
            case R.id.tv_part_time_sale_rule:       //分销规则
                startActivity(new Intent(this, DeclareActivity.class).putExtra("title", "奖励规则")
                        .putExtra("url", RetrofitUrl.AWARD_RULE_H5 + "promoterId=" + promoterId));
                break;
            case R.id.img_part_time_qrCode:         //分销码

                break;
            case R.id.img_part_time_download_code:  //下载分销码
                // The name is the current time in milliseconds plus .jpg (for example 12345 gives
                // 12345.jpg), so each tap normally writes a new file.
                String file_name = System.currentTimeMillis() + ".jpg";
                String result = saveImage(qrBitmap, file_name);
                // saveImage returns a message on success or when the file already exists, and null
                // after a failure it has already reported, so only non-null results are shown.
                if (null != result) {
                    showToast(result);
                }
                break;
            case R.id.btn_part_time_share:
                // Each ShareView callback records the chosen target's label in shareAction and
                // then calls shareAction(), which switches on that label.
                new ShareView(this, new ShareView.ShareItemClickListener() {
                    @Override
                    public void shareToWeChat() {
                        shareAction = "微信好友";
                        shareAction();
                    }

                    @Override
                    public void shareToCircle() {
                        shareAction = "朋友圈";
                        shareAction();
                    }

                    @Override
                    public void shareToQQ() {
                        shareAction = "QQ";
                        shareAction();
                    }

                    @Override
                    public void copyLink() {
                        shareAction = "复制链接";
                        shareAction();
                    }
                });
                break;
            case R.id.btn_part_time_reward_record:      //奖励记录
                startActivity(new Intent(this,RewardRecordActivity.class));
                break;
        }
    }

    /**
     * Downloads and decodes an image with a GET request and a 5000 ms connect timeout. Any reply
     * other than HTTP 200, a malformed URL or an I/O failure (stack trace printed) yields null. It
     * is static and blocking, so callers must run it off the UI thread.
     */
    public static Bitmap getBitmap(String urlPath) {
        Bitmap bitmap = null;
        try {
            URL url = new URL(urlPath);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("GET");
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
            }
            connection.disconnect();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * 分享点击分享按钮
     */
    private void shareAction() {
        // Rebuilds the same link as content in initData from the stored id and name, so the shared
        // link and the QR code point to the same page.
        String newUrl = "http://shop.example//h5/share.htm?promoterId=" + promoterId + "&promoterName=" + Uri.encode(promoterName);
        UMWeb web = new UMWeb(newUrl);
        web.setDescription("这么多年的兄弟/闺蜜，有谁比我更了解你\n经济实惠的秘密，省钱当然带你一起");   //描述
        web.setTitle("送货易");    //标题哦

        // The case strings must match the labels set in the ShareView callbacks exactly; any other
        // value matches no case and nothing is shared. The first three cases send the same web
        // card through the share SDK, while copying only puts the link on the clipboard.
        switch (shareAction) {
            case "微信好友":
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                        .setCallback(umShareListener).share();
                break;
            case "朋友圈":
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                        .setCallback(umShareListener).share();
                break;
            case "QQ":
                new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).withMedia(web).setCallback(umShareListener).share();
                break;
            case "复制链接":
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboardManager.setText(newUrl);
                showToast("复制链接成功，赶紧去粘贴吧~");
                break;
        }

    }

    /**
     * Share SDK callbacks: start, result and error are only logged, and cancel also shows a toast.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtils.d("TAG", "onStart");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.d("TAG", "onResult");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils.d("TAG", "onError");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToast("取消");
            LogUtils.d("TAG", "onCancel");
        }
    };

    /**
     * 保存图片到本地并且不能重复下载.
     *
     * @param bmp      保存的图片资源
     * @param fileName 保存文件名.
     * @return 返回下载结果
     */
    private String saveImage(Bitmap bmp, String fileName) {

        //先获取sd卡路径
        String USER_IMAGE_FILE = Environment.getExternalStorageDirectory() + File.separator + "SongHuoYi/";

        // Images go into a SongHuoYi folder at the root of external storage, and mkdirs creates it
        // and any missing parents on first use.
        File appDir = new File(USER_IMAGE_FILE);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        File file = new File(appDir, fileName);
        // The caller names files by the current millisecond, so this branch is taken only if a
        // file of that exact name is already there; it returns a message without writing.
        if (file.exists()) {
            return "分销码已下载";
        }

        // Writes the bitmap as JPEG at quality 100. Any exception here, including a null bitmap
        // or an unwritable folder, is caught: the stream is closed, the partial file removed, a
        // failure toast is shown and null is returned.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();

            //通知媒体库扫描新图片
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + USER_IMAGE_FILE + fileName)));
            // The broadcast above tells the media scanner about the new file so galleries list it;
            // its file URI joins the folder path, which already ends in a slash, to the name, so
            // it points at the same file.
            return "已下载至：" + file.getAbsolutePath();

        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            showToast("保存失败");
        }

        return null;
    }
}

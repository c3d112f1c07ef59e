/*
 * Tests the promoter screen opened from the mine tab's part-time row, against a fresh backend. It
 * checks the name and ID, a QR code decoded back to LINK, saving the code to a file, each
 * share-board button, copying the link and opening the reward rules. click() and share() idle the
 * main looper after tapping, so posted work has run before the assertions.
 */
package com.raldenor.sss.distribution.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.raldenor.sss.distribution.Backend;
import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.login.DeclareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PartTimeSaleActivityTest {

    /**
     * The one link that the QR code, the share text and the clipboard must all carry; its query
     * holds promoter ID 1 and an encoded name.
     */
    private static final String LINK = "http://shop.example//h5/share.htm?promoterId=1&promoterName=%E5%BC%A0%E6%98%8E";

    private PartTimeSaleActivity sale;

    @Before
    public void setUp() {
        Backend.fresh();
        sale = Robolectric.buildActivity(PartTimeSaleActivity.class, MineTab.open(R.id.rl_mine_part_time)).setup().get();
    }

    private void click(int id) {
        sale.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a button of the share board that the share button opens. */
    private void share(String button) {
        click(R.id.btn_part_time_share);
        // The share board is the newest dialog. Every touchable in its content whose text equals
        // the label is clicked, and each touchable is cast to TextView, so the board must hold
        // only text buttons.
        ViewGroup board = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        for (View item : board.getTouchables()) {
            if (button.equals(((TextView) item).getText().toString())) {
                item.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheInviteCodeSavesItAndSharesTheLink() throws Exception {
        assertEquals("张明", ((TextView) sale.findViewById(R.id.img_part_time_name)).getText().toString());
        assertEquals("ID:1", ((TextView) sale.findViewById(R.id.img_part_time_id)).getText().toString());
        ImageView code = sale.findViewById(R.id.img_part_time_qrCode);
        // The image is a BitmapDrawable only once the code has been drawn, so the test waits for
        // that before reading pixels.
        Backend.waitFor(() -> code.getDrawable() instanceof BitmapDrawable);
        Bitmap qr = ((BitmapDrawable) code.getDrawable()).getBitmap();
        // The ARGB pixels go through ZXing's luminance source, hybrid binarizer and QRCodeReader,
        // and the decoded text must equal LINK exactly.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals(LINK, new QRCodeReader().decode(image).getText());

        click(R.id.img_part_time_download_code);
        String saved = ShadowToast.getTextOfLatestToast();
        assertTrue(saved, saved.startsWith("已下载至：") && saved.endsWith(".jpg"));
        // substring(5) drops the five-character prefix of the toast and leaves the saved file's
        // path, which must exist and hold some bytes.
        assertTrue(new File(saved.substring(5)).length() > 0);

        share("微信好友");
        Intent chooser = shadowOf(sale).getNextStartedActivity();
        // The started intent is a chooser; the real share intent is its EXTRA_INTENT, whose text
        // ends with a newline and the link.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + LINK));
        assertEquals("送货易", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        share("朋友圈");
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(sale).getNextStartedActivity().getAction());
        share("QQ");
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(sale).getNextStartedActivity().getAction());

        share("复制链接");
        ClipboardManager clipboard = (ClipboardManager) sale.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(LINK, clipboard.getText().toString());
        assertEquals("复制链接成功，赶紧去粘贴吧~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensTheRewardRules() {
        click(R.id.tv_part_time_sale_rule);
        Intent rules = shadowOf(sale).getNextStartedActivity();
        assertEquals(DeclareActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("奖励规则", rules.getStringExtra("title"));
        // The rules URL carries the same promoter ID that the screen shows.
        assertEquals("http://delivery.example//h5/promotionRule.htm?promoterId=1", rules.getStringExtra("url"));
    }
}

/*
 * Tests the real-name certification form. One test walks from the mine tab through the profile and
 * station list to a submitted form. The other starts the form with station extras and checks that
 * next-step and submit name the first missing or bad field, one at a time. The helpers type, next,
 * submit, pickArea and photo all work on the field a, which each test sets before calling them.
 */
package com.raldenor.sss.distribution.activity.mine;

import static com.raldenor.sss.distribution.fragment.tab.MineTab.click;
import static com.raldenor.sss.distribution.fragment.tab.MineTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.raldenor.sss.distribution.Backend;
import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.HomeActivity;
import com.raldenor.sss.distribution.fragment.tab.MineTab;
import com.raldenor.sss.distribution.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RealNameAuthenticateActivityTest {

    /**
     * Null until a test builds the form; every helper reads it.
     */
    private RealNameAuthenticateActivity a;

    @Before
    public void setUp() {
        Backend.fresh();
    }

    private void type(int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private void next(String toast) {
        click(a.findViewById(R.id.btn_authenticate_next_step));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private void submit(String toast) {
        click(a.findViewById(R.id.btn_authenticate_submit_examine));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Picks province, city and area by name in the area dialog. */
    private void pickArea(String... names) {
        click(a.findViewById(R.id.et_authenticate_area_addr));
        // The same ListView is searched for each name, so each click must load the next level
        // (cities, then areas) into it; a name that is not found is skipped without failing.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_address_select);
        for (String name : names) {
            for (int i = 0; i < list.getCount(); i++) {
                if (name.equals(list.getItemAtPosition(i))) {
                    // No view is passed, and the position doubles as the item ID.
                    list.performItemClick(null, i, i);
                    break;
                }
            }
        }
    }

    /** Takes or picks the ID photo and waits until the uploaded picture shows. */
    private void photo(int image, int choice) {
        click(a.findViewById(image));
        click(ShadowDialog.getLatestDialog().findViewById(choice));
        // The helper then waits until the tapped image view gets a drawable, the sign that the
        // upload finished.
        MineTab.answer(a);
        Backend.waitFor(() -> ((ImageView) a.findViewById(image)).getDrawable() != null);
    }

    @Test
    public void authenticatesAtAStation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = MineTab.show("13800000002").get();
        PersonalProfileActivity profile = MineTab.open(home, R.id.rl_mine_avatar, PersonalProfileActivity.class).get();
        SelectStationActivity stations = MineTab.open(profile, R.id.rl_per_profile_my_certify, SelectStationActivity.class).get();
        RecyclerView list = stations.findViewById(R.id.rv_select_station);
        // Three stations load; child 1, the second, is tapped, and the intent it starts builds the
        // form with that station.
        Backend.waitFor(() -> list.getChildCount() == 3);
        click(list.getChildAt(1));
        a = Robolectric.buildActivity(RealNameAuthenticateActivity.class, shadowOf(stations).getNextStartedActivity()).setup().get();
        assertEquals("拱墅配送站", text(a, R.id.tv_authenticate_station));

        pickArea("浙江省", "杭州市", "西湖区");
        assertEquals("浙江省 杭州市 西湖区", text(a, R.id.et_authenticate_area_addr));
        type(R.id.et_authenticate_detail_addr, "文三路100号");
        type(R.id.et_authenticate_real_name, "王小明");
        type(R.id.et_authenticate_id_num, "11010519491231002X");
        photo(R.id.img_authenticate_upload_front, R.id.tv_from_album);
        photo(R.id.img_authenticate_upload_inHand, R.id.tv_from_album);
        click(a.findViewById(R.id.btn_authenticate_next_step));
        // Next step with all fields filled opens the payout account panel.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_authenticate_receive_money_account).getVisibility());
        click(a.findViewById(R.id.cb_authenticate_bank_checkbox));
        type(R.id.et_authenticate_bank_account, "6222021202009988776");
        type(R.id.et_authenticate_bank_name, "中国建设银行");
        click(a.findViewById(R.id.btn_authenticate_submit_examine));

        // On success the form shows its toast, stores applyStatus 1 and starts HomeActivity, and
        // the form, station list and profile all finish together.
        Backend.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, SharedPreferencesUtils.getParam("applyStatus", 0));
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing() && stations.isFinishing() && profile.isFinishing());
    }

    /**
     * Each field is checked in turn before the payout panel opens, then the payout account; no
     * "需要存储权限" after the camera permission is granted; an unticked box sends nothing.
     */
    @Test
    public void checksEachFieldInTurn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Backend.logIn("13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RealNameAuthenticateActivity.class)
                .putExtra("site", "西湖配送站").putExtra("address", "杭州市西湖区文三路259号").putExtra("siteId", "1");
        a = Robolectric.buildActivity(RealNameAuthenticateActivity.class, intent).setup().get();

        // The checks run in this order: area, detail address, real name, ID number, its format,
        // then the front photo.
        next("请输入所在地区");
        pickArea("广东省", "深圳市", "南山区");
        next("请输入详细地址");
        type(R.id.et_authenticate_detail_addr, "科技园1号");
        next("请输入真实姓名");
        type(R.id.et_authenticate_real_name, "陈晨");
        next("请输入身份证号");
        type(R.id.et_authenticate_id_num, "110105194912310021");
        // This number is rejected while the same digits ending in x pass, so the last character is
        // checked. A 16-digit number is also rejected, while a 15-digit one passes and moves the
        // check on to the front photo.
        next("请输入正确的身份证号");
        type(R.id.et_authenticate_id_num, "1101051949123100");
        next("请输入正确的身份证号");
        type(R.id.et_authenticate_id_num, "110105491231002");
        next("请上传身份证头像面");
        // Lowercase x is accepted as the last character of an 18-character number.
        type(R.id.et_authenticate_id_num, "11010519491231002x");
        next("请上传身份证头像面");

        // With storage granted, the camera path must show no toast. The count before and after is
        // compared because the latest toast text could be an old one.
        int toasts = ShadowToast.shownToastCount();
        click(a.findViewById(R.id.img_authenticate_upload_front));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo));
        MineTab.answerPermissions(a, true);
        // The camera choice starts ACTION_IMAGE_CAPTURE once the permission answer is true.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, MineTab.answer(a).getAction());
        Backend.waitFor(() -> ((ImageView) a.findViewById(R.id.img_authenticate_upload_front)).getDrawable() != null);
        assertEquals(toasts, ShadowToast.shownToastCount());
        next("请上传手持身份证照片");
        photo(R.id.img_authenticate_upload_inHand, R.id.tv_from_album);
        click(a.findViewById(R.id.btn_authenticate_next_step));

        // The bank box needs an account, then a bank name. Ticking cb_authenticate_alipay_checkbox
        // unticks the bank box and hides the bank row, and that box then needs its own account.
        click(a.findViewById(R.id.cb_authenticate_bank_checkbox));
        submit("请输入银行账号");
        type(R.id.et_authenticate_bank_account, "6222021202009988776");
        submit("请输入开户行");
        click(a.findViewById(R.id.cb_authenticate_alipay_checkbox));
        assertFalse(((CheckBox) a.findViewById(R.id.cb_authenticate_bank_checkbox)).isChecked());
        assertEquals(View.GONE, a.findViewById(R.id.rl_register_bank).getVisibility());
        submit("请输入支付宝账号");
        // Tapping it again unticks it, which leaves neither box ticked.
        click(a.findViewById(R.id.cb_authenticate_alipay_checkbox));
        toasts = ShadowToast.shownToastCount();
        click(a.findViewById(R.id.btn_authenticate_submit_examine));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}

/*
 * Tests the personal profile screen that the mine tab's avatar row opens. It checks the masked
 * mobile and the certified label, and changes the avatar from the album so both this screen and
 * the mine tab show it. It also covers the certification detail screen and when the storage toast
 * appears. openProfile() logs the courier into the mine tab and keeps that controller in home for
 * later checks.
 */
package com.raldenor.sss.distribution.activity.mine;

import static com.raldenor.sss.distribution.fragment.tab.MineTab.click;
import static com.raldenor.sss.distribution.fragment.tab.MineTab.showsRed;
import static com.raldenor.sss.distribution.fragment.tab.MineTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.raldenor.sss.distribution.Backend;
import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.HomeActivity;
import com.raldenor.sss.distribution.fragment.tab.MineTab;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalProfileActivityTest {

    /**
     * Outlives the profile screen, so the avatar test can check the mine tab after the profile is
     * destroyed.
     */
    private ActivityController<HomeActivity> home;

    @Before
    public void setUp() {
        Backend.fresh();
    }

    private ActivityController<PersonalProfileActivity> openProfile() {
        home = MineTab.show("13800000001");
        return MineTab.open(home.get(), R.id.rl_mine_avatar, PersonalProfileActivity.class);
    }

    /**
     * Taps the avatar row, then the given choice in the picture dialog that the row opens.
     */
    private static void pickPicture(PersonalProfileActivity a, int choice) {
        click(a.findViewById(R.id.rl_per_profile_avatar));
        click(ShadowDialog.getLatestDialog().findViewById(choice));
    }

    @Test
    public void changesTheAvatarHereAndOnTheMineTab() {
        // Granted before the profile opens, so the album path meets no permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<PersonalProfileActivity> profile = openProfile();
        PersonalProfileActivity a = profile.get();
        assertEquals("138****0001", text(a, R.id.tv_personal_profile_mobile));
        assertEquals("已认证", text(a, R.id.tv_un_certify));

        pickPicture(a, R.id.tv_from_album);
        // MineTab.answer hands back the intent the screen started for a result; the album choice
        // must start ACTION_PICK, and the avatar view must then pass showsRed.
        assertEquals(Intent.ACTION_PICK, MineTab.answer(a).getAction());
        Backend.waitFor(() -> showsRed(a.findViewById(R.id.ci_avatar)));

        click(a.findViewById(R.id.img_per_profile_back));
        assertTrue(a.isFinishing());
        // The profile is fully destroyed before the mine tab's avatar is awaited, so the tab gets
        // the change without the profile alive.
        profile.pause().stop().destroy();
        Backend.waitFor(() -> showsRed(home.get().findViewById(R.id.img_mine_avatar)));
    }

    @Test
    public void myCertificationShowsNameAndIdNumber() {
        PersonalProfileActivity a = openProfile().get();

        AuthenticateProfileActivity certification = MineTab.open(a, R.id.rl_per_profile_my_certify, AuthenticateProfileActivity.class).get();
        assertEquals("张明", text(certification, R.id.tv_authenticate_profile_name));
        assertEquals("330106199003071236", text(certification, R.id.tv_authenticate_profile_id_card));
    }

    /** "需要存储权限" only when the camera's storage request is denied or interrupted, not after TakePhoto's own grant. */
    @Test
    public void asksForStorageOnlyWhenItIsMissing() {
        PersonalProfileActivity a = openProfile().get();

        pickPicture(a, R.id.tv_take_photo);
        // Passing false denies the storage request that the camera choice made.
        MineTab.answerPermissions(a, false);
        assertEquals("需要存储权限", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        pickPicture(a, R.id.tv_take_photo);
        // the system's dialog interrupted: no names, no results
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("需要存储权限", ShadowToast.getTextOfLatestToast());

        // Counting toasts around the granted album path shows that granting adds none, where the
        // latest toast's text alone could be an old one.
        int toasts = ShadowToast.shownToastCount();
        pickPicture(a, R.id.tv_from_album);
        MineTab.answerPermissions(a, true);
        assertEquals(Intent.ACTION_PICK, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}

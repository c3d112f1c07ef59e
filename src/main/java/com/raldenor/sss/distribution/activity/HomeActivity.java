/*
 * Main screen with a pager of three pages built from OrderTakeCenterFragment,
 * DistributionOrderFragment and MineFragment, and a bottom bar of three tabs. onCreate inflates
 * the layout and binds the views. Each resume checks the stored user id: while it is empty the
 * login screen is started, and the first resume with an id builds the pages. A tab click switches
 * the pager and recolours the icon and label of every tab so only the selected one is highlighted.
 */
package com.raldenor.sss.distribution.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.login.LoginActivity;
import com.raldenor.sss.distribution.adapter.VpHomeAdapter;
import com.raldenor.sss.distribution.fragment.tab.DistributionOrderFragment;
import com.raldenor.sss.distribution.fragment.tab.MineFragment;
import com.raldenor.sss.distribution.fragment.tab.OrderTakeCenterFragment;
import com.raldenor.sss.distribution.utils.SharedPreferencesUtils;
import com.raldenor.sss.distribution.utils.StatusBarUtils;
import com.raldenor.sss.distribution.widget.NoScrollViewPager;

import java.util.ArrayList;

public class HomeActivity extends BaseActivity {

    @BindView(R.id.vp_home) NoScrollViewPager vpHome;
    @BindView(R.id.tab_order_taking_center) RelativeLayout tabOrderTakingCenter;
    @BindView(R.id.tab_mine) RelativeLayout tabMine;
    @BindView(R.id.tab_distribution_order) RelativeLayout tabDistributionOrder;
    @BindView(R.id.img_order_take_center) ImageView imgOrderTakeCenter;
    @BindView(R.id.tv_order_take_center) TextView tvOrderTakeCenter;
    @BindView(R.id.img_distribution_order) ImageView imgDistributionOrder;
    @BindView(R.id.tv_distribution_order) TextView tvDistributionOrder;
    @BindView(R.id.img_mine) ImageView imgMine;
    @BindView(R.id.tv_mine) TextView tvMine;
    /**
     * Makes the pager build only once, on the first resume that finds a user id, including the
     * resume after returning from login.
     */
    private boolean isFirst = true;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        StatusBarUtils.statusBarTransparent(this);
    }

    @Override protected void onResume() {
        super.onResume();

        // An empty stored user id sends the user to login on every resume until one is saved; the
        // pager stays without an adapter until then.
        if (SharedPreferencesUtils.getParam("userId", "").equals("")) {
            startActivity(new Intent(this, LoginActivity.class));
        } else if (isFirst) {
            initData();
            isFirst = false;
        }
    }

    /**
     * The order of the pages fixes the indexes the tab handler relies on: 0 is
     * OrderTakeCenterFragment, 1 is DistributionOrderFragment and 2 is MineFragment.
     */
    private void initData() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new OrderTakeCenterFragment());
        fragments.add(new DistributionOrderFragment());
        fragments.add(new MineFragment());

        VpHomeAdapter vpHomeAdapter = new VpHomeAdapter(getSupportFragmentManager(), fragments);
        vpHome.setAdapter(vpHomeAdapter);
        vpHome.setCurrentItem(0);
        // A limit of 3 covers both neighbours of any of the three pages, so switching tabs never
        // recreates a fragment.
        vpHome.setOffscreenPageLimit(3);

        // Only the first tab is highlighted here; the other two keep the image and colour they
        // already have.
        imgOrderTakeCenter.setImageResource(R.mipmap.ic_jiedanzhongxin_pre);
        tvOrderTakeCenter.setTextColor(Color.parseColor("#3F79EB"));
    }

    @OnClick({ R.id.tab_order_taking_center, R.id.tab_distribution_order, R.id.tab_mine })
    public void click(View view) {

        // Each case does nothing if its page is already shown. Otherwise it selects the page and
        // sets all three tabs, #3F79EB for the chosen label and #666666 for the others.
        switch (view.getId()) {
            case R.id.tab_order_taking_center:
                if (vpHome.getCurrentItem() != 0) {
                    vpHome.setCurrentItem(0);

                    imgOrderTakeCenter.setImageResource(R.mipmap.ic_jiedanzhongxin_pre);
                    tvOrderTakeCenter.setTextColor(Color.parseColor("#3F79EB"));

                    imgDistributionOrder.setImageResource(R.mipmap.ic_peisongdan_nor);
                    tvDistributionOrder.setTextColor(Color.parseColor("#666666"));

                    imgMine.setImageResource(R.mipmap.ic_wode_nor);
                    tvMine.setTextColor(Color.parseColor("#666666"));
                }

                break;
            case R.id.tab_distribution_order:
                if (vpHome.getCurrentItem() != 1) {
                    vpHome.setCurrentItem(1);

                    imgOrderTakeCenter.setImageResource(R.mipmap.ic_jiedanzhongxin_nor);
                    tvOrderTakeCenter.setTextColor(Color.parseColor("#666666"));

                    imgDistributionOrder.setImageResource(R.mipmap.ic_peisongdan_pre);
                    tvDistributionOrder.setTextColor(Color.parseColor("#3F79EB"));

                    imgMine.setImageResource(R.mipmap.ic_wode_nor);
                    tvMine.setTextColor(Color.parseColor("#666666"));
                }

                break;
            case R.id.tab_mine:
                // Example: tapping mine while page 0 is shown selects page 2, shows ic_wode_pre
                // and returns both other tabs to their _nor images.
                if (vpHome.getCurrentItem() != 2) {
                    vpHome.setCurrentItem(2);


                    imgOrderTakeCenter.setImageResource(R.mipmap.ic_jiedanzhongxin_nor);
                    tvOrderTakeCenter.setTextColor(Color.parseColor("#666666"));

                    imgDistributionOrder.setImageResource(R.mipmap.ic_peisongdan_nor);
                    tvDistributionOrder.setTextColor(Color.parseColor("#666666"));

                    imgMine.setImageResource(R.mipmap.ic_wode_pre);
                    tvMine.setTextColor(Color.parseColor("#3F79EB"));
                }
                break;
            // Only the three tab ids are bound to this method, so any other id is ignored.
            default:
                break;
        }
    }
}

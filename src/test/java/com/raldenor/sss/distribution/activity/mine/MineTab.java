package com.raldenor.sss.distribution.activity.mine;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.raldenor.sss.distribution.Backend;
import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import server.DeliveryServer;

/** How a courier reaches and moves through the screens tested here. */
final class MineTab {

    private MineTab() {}

    /** The intent the mine tab's row starts for the seller 13800000001. */
    static Intent open(int rowId) {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(home.get()).getNextStartedActivity();
        home.pause();
        Backend.logIn("13800000001");
        home.resume();
        home.get().findViewById(R.id.tab_mine).performClick();
        Backend.settle();
        home.get().findViewById(rowId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home.get()).getNextStartedActivity();
    }

    /** A fresh backend seeded with seed.txt and these lines, in place of Backend's; stop it after the test. */
    static DeliveryServer seeded(List<String> lines) throws IOException {
        Backend.fresh().stop();
        List<String> seed = new ArrayList<>(Files.readAllLines(Paths.get("stubs/server/seed.txt")));
        seed.addAll(lines);
        Path file = Files.createTempFile("seed", ".txt");
        Files.write(file, seed);
        DeliveryServer server = new DeliveryServer(file);
        server.start(URI.create(System.getProperty("delivery.baseUrl")).getPort());
        return server;
    }

    /** A seed line of an order that courier 1 delivered at that seed time (d40@08:10: 40 days ago). */
    static String delivered(int id, String time) {
        return "order|" + id + "|5|1|店" + id + "|057188000000|店址|30.28|120.13|客" + id + "|" + String.format("139%08d", id)
                + "|收货地址|30.29|120.14|500|水果|1|" + time;
    }
}

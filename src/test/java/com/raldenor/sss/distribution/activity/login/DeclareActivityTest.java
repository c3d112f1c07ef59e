/*
 * Checks that the page screen shows the title extra in its header and loads the url extra in its
 * WebView, and that its back image finishes the activity.
 */
package com.raldenor.sss.distribution.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.raldenor.sss.distribution.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeclareActivityTest {

    @Test
    public void showsTheTitledPageAndCloses() {
        Intent intent = new Intent()
                .putExtra("title", "隐私政策")
                .putExtra("url", "http://web.example//yinsizhengce.html");
        DeclareActivity activity = Robolectric.buildActivity(DeclareActivity.class, intent).setup().get();

        assertEquals("隐私政策", ((TextView) activity.findViewById(R.id.tv_declare_title)).getText().toString());
        WebView webView = activity.findViewById(R.id.declare_web_view);
        assertEquals("http://web.example//yinsizhengce.html", shadowOf(webView).getLastLoadedUrl());

        // The main looper is idled so that any work posted by the click has run before isFinishing
        // is read.
        activity.findViewById(R.id.img_declare_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}

/*
 * A callback that reports a tapped view together with its list position.
 */
package com.raldenor.sss.distribution.adapter;

import android.view.View;

public interface ViewClickCallBack {
  void onClick(View v, int position);
}

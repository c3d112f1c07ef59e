/*
 * Declares an empty FileProvider subclass, so all behavior is inherited from the support library's
 * FileProvider.
 */
package com.raldenor.sss.distribution.utils;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider{
}

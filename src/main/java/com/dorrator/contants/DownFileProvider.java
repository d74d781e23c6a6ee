/*
 * Empty FileProvider subclass; all file-sharing behaviour comes from the support library's
 * FileProvider.
 */
package com.dorrator.contants;

import android.support.v4.content.FileProvider;

public class DownFileProvider extends FileProvider {
}

/*
 * Callback pair asking the listener to hide or show the status bar.
 */
package com.dorrator.callback;

public interface HideOrShowStatusBarLinstener {
       void onHideStatusBar();

       void onShowStatusBar();
}

/*
 * Callback passing the currentFb value to the listener.
 */
package com.dorrator.callback;

public interface UseFbLinsetener {
       void  onUseFb(int currentFb);
}

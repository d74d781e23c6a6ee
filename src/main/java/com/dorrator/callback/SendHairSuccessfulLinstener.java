/*
 * No-argument callback that the listener receives as onSendHairSuccessful.
 */
package com.dorrator.callback;

public interface SendHairSuccessfulLinstener {
       void onSendHairSuccessful();
}

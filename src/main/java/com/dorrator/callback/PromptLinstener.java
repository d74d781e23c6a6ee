/*
 * Callback pair for a prompt's confirm and cancel choices.
 */
package com.dorrator.callback;

public interface PromptLinstener {

      void onConfirm();

      void onCanncel();
}

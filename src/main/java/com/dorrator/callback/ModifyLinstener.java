/*
 * Callback asking the listener to modify the item at the given position.
 */
package com.dorrator.callback;

public interface ModifyLinstener {
       void modify(int position);
}

/*
 * No-argument callback invoked as onUserTicket.
 */
package com.dorrator.callback;

public interface UserTicketLinstener {
       void onUserTicket();
}

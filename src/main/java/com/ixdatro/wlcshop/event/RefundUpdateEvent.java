/*
 * Declares no fields or methods, so only its type carries meaning.
 */
package com.ixdatro.wlcshop.event;

public class RefundUpdateEvent {
}

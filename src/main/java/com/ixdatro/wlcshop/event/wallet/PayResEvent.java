/*
 * Declares no members, so instances differ only by their type.
 */
package com.ixdatro.wlcshop.event.wallet;

public class PayResEvent {
}

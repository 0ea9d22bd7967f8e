/*
 * Two plain strings, money and integral, with no logic; parse them before doing arithmetic.
 */
package com.ixdatro.wlcshop.model.user;

public class MemberModel {

    public String money;
    public String integral;


}

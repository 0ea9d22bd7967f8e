/*
 * Carries an int key and, through the three-argument constructor, a friend id and position.
 * Otherwise friendId stays null and pos stays 0.
 */
package com.ixdatro.wlcshop.event.friend;

public class FriendEvent {
    public int key = -1;
    public int pos;
    public String friendId;

    public FriendEvent(int key) {
        this.key = key;
    }
    public FriendEvent(int key, String friendId, int pos) {
        this.key = key;
        this.pos = pos;
        this.friendId = friendId;
    }
}

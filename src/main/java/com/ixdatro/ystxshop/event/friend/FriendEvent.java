/*
 * Holds an integer key plus, depending on the constructor, either a FriendModel or a user id and
 * position; every constructor sets key, and fields it skips stay null or 0.
 */
package com.ixdatro.ystxshop.event.friend;

import com.ixdatro.ystxshop.model.friend.FriendModel;

public class FriendEvent {

    public int key = -1;
    public FriendModel model;
    public String userId;
    public int pos;

    public FriendEvent(int key) {
        this.key = key;
    }

    public FriendEvent(int key, FriendModel model) {
        this.key = key;
        this.model = model;
    }

    /** FriendMidaHolder: the friend's id and the row's adapter position. */
    public FriendEvent(int key, String userId, int pos) {
        this.key = key;
        this.userId = userId;
        this.pos = pos;
    }
}

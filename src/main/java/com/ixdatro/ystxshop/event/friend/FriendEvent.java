package com.ixdatro.ystxshop.event.friend;

import com.ixdatro.ystxshop.model.friend.FriendModel;

public class FriendEvent {

    public int key = -1;
    public FriendModel model;

    public FriendEvent(int key) {
        this.key = key;
    }

    public FriendEvent(int key, FriendModel model) {
        this.key = key;
        this.model = model;
    }
}

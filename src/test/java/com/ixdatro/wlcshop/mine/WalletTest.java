package com.ixdatro.wlcshop.mine;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.ixdatro.wlcshop.activity.friend.FriendActivity;
import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.wallet.TransferActivity;
import com.ixdatro.wlcshop.activity.wallet.WalletActivity;
import com.ixdatro.wlcshop.activity.wallet.WalletNextActivity;
import com.ixdatro.ystxshop.R;

import org.junit.Test;

/**
 * wlcshop's wallet from the mine tab's 充值: the balance (Myaccount/index); a transfer to a
 * friend picked from the friend list (Myfriend/friend_list, Myaccount/is_zf_set,
 * Myaccount/transfer) moves the money at the server and shows in the month's records
 * (Myaccount/log).
 */
public class WalletTest extends WlcMineTest {

    private WalletActivity wallet(IndexActivity index) {
        tap("充值");
        WalletActivity wallet = opened(index, WalletActivity.class);
        settle(() -> texts(decor(wallet)).contains("在线转账"));
        return wallet;
    }

    @Test
    public void transferToFriendMovesMoneyAndShowsInRecords() {
        IndexActivity index = mineTab("13800000001", "zhangsan (合伙人)");
        WalletActivity wallet = wallet(index);
        tap("在线转账");
        WalletNextActivity recent = opened(wallet, WalletNextActivity.class);
        settle(() -> texts(decor(recent)).contains("转给我的好友"));
        tap("转给我的好友");
        FriendActivity friends = opened(recent, FriendActivity.class);
        settle(() -> texts(decor(friends)).contains("lisi"));
        tap("lisi");
        TransferActivity transfer = opened(friends, TransferActivity.class);
        tick(1000); // is_zf_set answers: a pay password is set
        settle(() -> !server.busy());
        ((EditText) transfer.findViewById(R.id.edit_ea)).setText("10");
        tap(transfer.findViewById(R.id.btn_ba));
        for (int i = 0; i < 6; i++) tap("6");
        settle(transfer::isFinishing);
        assertEquals("1270.50", server.state().member("1").get("money").getAsString());
        assertEquals("45.00", server.state().member("2").get("money").getAsString());

        tap("流水记录");
        WalletNextActivity records = opened(wallet, WalletNextActivity.class);
        settle(() -> texts(decor(records)).contains("转账给lisi"));
    }
}

/*
 * Opens the transfer page with key 1 for ZHANGSAN and checks that tapping its exchange row starts
 * YalletActivity.
 */
package com.ixdatro.ystxshop.wallet;

import static org.junit.Assert.assertEquals;

import com.ixdatro.ystxshop.activity.wallet.YalletActivity;
import com.ixdatro.ystxshop.activity.wallet.ZalletActivity;

import org.junit.Test;

/** The transfer page's head (ZalletActivity 1, TransTopbHolder): 转账交易所 opens its page. */
public class TransferHeadTest extends WalletTest {

    @Test
    public void theExchangeRowOpensTheTransferExchange() {
        member(ZHANGSAN);
        ZalletActivity transfer = start(ZalletActivity.class, keys(1, "转账"));
        shows(transfer, "选择好友", "转账交易所");
        tap("转账交易所");
        YalletActivity exchange = follow(transfer, YalletActivity.class);
        // The exchange page must arrive with KEY_1 set to 7; a missing extra reads as 0 and fails
        // the test.
        assertEquals(7, exchange.getIntent().getIntExtra("KEY_1", 0));
    }
}

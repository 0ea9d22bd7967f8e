package com.ixdatro.ystxshop.wallet;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.activity.rency.FancyActivity;

import org.junit.Test;

/**
 * 合约之王 (FancyActivity, opened from the financial page with KEY_2): DNI is put into a contract,
 * taken out again from 我的合约 (XestActivity 17), and shows in 我的盈利 (XestActivity 18).
 */
public class FancyTest extends WalletTest {

    private FancyActivity open() {
        member(ZHANGSAN);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", "合约之王");
        FancyActivity fancy = start(FancyActivity.class, bundle);
        shows(fancy, "合约之王", "100");
        return fancy;
    }

    @Test
    public void dniIsPutIntoAContractAndTakenOut() {
        FancyActivity fancy = open();
        click(fancy, R.id.txt_tu);
        click(fancy, R.id.foot_bd);
        toast("交易成功");
        assertEquals("420", integral(ZHANGSAN));

        // after the put-in the page opens 我的合约
        XestActivity mine = follow(fancy, XestActivity.class);
        shows(mine, "我的合约", "0天", "100.0000");
        clickRow(mine, R.id.txt_tf);
        shows(mine, "该笔理财未满1天，暂无收益\n是否仍要提出");
        click(mine, R.id.foot_tj);
        toast("短期理财DNI提出申请成功");
        assertEquals("520", integral(ZHANGSAN));

        XestActivity profits = start(XestActivity.class, keys(18, "我的盈利"));
        shows(profits, "我的盈利", "预约挂单(DNI)", "100", "100提货");
    }

    @Test
    public void putInAboveTheDniGetsTheServersMessage() {
        FancyActivity fancy = open();
        server.state().memberByPhone(ZHANGSAN).addProperty("integral", "60");
        click(fancy, R.id.txt_tu);
        click(fancy, R.id.foot_bd);
        shows(fancy, "可用DNI不足");
        assertEquals("60", integral(ZHANGSAN));
        assertEquals(0, server.state().array("financial_holdings").size());
    }
}

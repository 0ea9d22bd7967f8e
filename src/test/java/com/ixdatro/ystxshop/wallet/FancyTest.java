package com.ixdatro.ystxshop.wallet;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.BestActivity;
import com.ixdatro.ystxshop.activity.index.CestActivity;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.activity.rency.FancyActivity;
import com.ixdatro.ystxshop.activity.rency.RencyActivity;
import com.ixdatro.ystxshop.activity.share.SharePyActivity;
import com.ixdatro.ystxshop.activity.yoto.YotoActivity;
import com.ixdatro.ystxshop.index.Launch;

import org.junit.Test;

import shopserver.Json;

/**
 * The financial products, from the DNI wallet (RencyActivity, as the yoto page's DNI钱包 opens it):
 * 理财 (BestActivity 25), 合约之王 (FancyActivity): DNI is put into a contract, taken out again
 * from 我的合约 (XestActivity 17), and shows in 我的盈利 (XestActivity 18); what the team puts in shows
 * in 团队业绩 (the wallet's 我的, then BestActivity 29), reached from the main screen's 收银, and in
 * 邀请记录's 团队业绩 (the mine tab's 邀请好友).
 */
public class FancyTest extends WalletTest {

    /** The wallet's 理财 page, opened by zhangsan from the DNI wallet. */
    private BestActivity financial() {
        member(ZHANGSAN);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", "DNI钱包");
        RencyActivity rency = start(RencyActivity.class, bundle);
        shows(rency, "理财");
        tap("理财");
        BestActivity financial = follow(rency, BestActivity.class);
        shows(financial, "理财", "累计收益(DNI)", "合约之王", "合约理财");
        return financial;
    }

    private FancyActivity open() {
        BestActivity financial = financial();
        tap("合约之王");
        FancyActivity fancy = follow(financial, FancyActivity.class);
        shows(fancy, "合约之王", "100", "投入");
        return fancy;
    }

    @Test
    public void dniIsPutIntoAContractAndTakenOut() {
        FancyActivity fancy = open();
        tap("投入");
        tap("确定");
        toast("交易成功");
        assertEquals("420", integral(ZHANGSAN));

        // after the put-in the page opens 我的合约
        XestActivity mine = follow(fancy, XestActivity.class);
        shows(mine, "我的合约", "0天", "100.0000");
        tap("预约挂单");
        shows(mine, "该笔理财未满1天，暂无收益\n是否仍要提出");
        tap("确定");
        toast("短期理财DNI提出申请成功");
        assertEquals("520", integral(ZHANGSAN));

        tap("累计收益(DNI) · 我的盈利");
        XestActivity profits = follow(fancy, XestActivity.class);
        shows(profits, "我的盈利", "预约挂单(DNI)", "100", "100提货");
    }

    @Test
    public void endingAnInstructionContractUnderAllShowsItsRegularGain() {
        // zhangsan's 指令挂单 contract, put in today for 30 days at 0.5%/day
        server.state().array("financial_holdings").add(Json.obj("integral_id", "1", "user_id", "1", "kind", "short",
                "type", "2", "name", "合约之王", "point_principal", "100", "limit_day", "30", "dayin", "0.5",
                "current", "0.3", "add_time", server.state().now()));
        FancyActivity fancy = open();
        tap("我的合约");
        XestActivity mine = follow(fancy, XestActivity.class);
        shows(mine, "我的合约", "全部", "100.0000");
        tap("指令挂单");
        // its type, not the list's filter 全部, decides its label and its rate: 100 / 100 x 30 days x 0.5
        shows(mine, "恭喜您获得15.0000DNI收益\n您可在我的盈利中查询明细");
    }

    @Test
    public void teamsPutInShowsInTheTeamPerformance() {
        // lisi, whom zhangsan brought in, puts DNI into a product this month
        server.state().array("financial_holdings").add(Json.obj("integral_id", "1", "user_id", "2", "kind", "short",
                "name", "合约之王", "point_principal", "100", "add_time", server.state().now()));
        member(ZHANGSAN);
        IndexActivity index = Launch.main();
        tap("收银");
        YotoActivity yoto = follow(index, YotoActivity.class);
        shows(yoto, "数字财富");
        tap("数字财富");
        RencyActivity rency = follow(yoto, RencyActivity.class);
        shows(rency, "我的");
        tap("我的");
        shows(rency, "团队业绩");
        tap("团队业绩");
        BestActivity performance = follow(rency, BestActivity.class);
        shows(performance, "团队业绩", "lisi", "DNI理财（直推)", "+100", "100.00");
        // the mine tab's 邀请好友, its 邀请记录: the same 团队业绩
        tap(index.findViewById(R.id.lay_lh));
        shows(index, "邀请好友");
        tap("邀请好友");
        SharePyActivity share = follow(index, SharePyActivity.class);
        shows(share, "邀请记录");
        serverQuiet(); // the page's integral_index answer, which 邀请记录 is handed
        tap("邀请记录");
        XestActivity records = follow(share, XestActivity.class);
        shows(records, "团队业绩", "lisi", "100.00");
    }

    @Test
    public void putInAboveTheDniGetsTheServersMessage() {
        FancyActivity fancy = open();
        server.state().memberByPhone(ZHANGSAN).addProperty("integral", "60");
        tap("投入");
        tap("确定");
        shows(fancy, "可用DNI不足");
        assertEquals("60", integral(ZHANGSAN));
        assertEquals(0, server.state().array("financial_holdings").size());
    }

    @Test
    public void anEightDigitPutInToContractFinanceGetsTheServersMessage() {
        BestActivity financial = financial();
        tap("合约理财");
        CestActivity form = follow(financial, CestActivity.class);
        shows(form, "合约理财", "提示：最少兑换数量50枚DNI，请输入100的整数倍");
        type(form, R.id.edit_ec, "99999999");
        tap("确认投入");
        toast("可用DNI不足");
        assertEquals("520", integral(ZHANGSAN));
    }
}

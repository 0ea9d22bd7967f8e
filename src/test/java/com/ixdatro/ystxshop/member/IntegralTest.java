package com.ixdatro.ystxshop.member;

import android.support.v7.widget.RecyclerView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.integal.IntegralActivity;

import org.junit.Test;

/** 积分明细 (IntegralActivity, opened without extras from the DNI page): the records and their filter. */
public class IntegralTest extends MemberTest {

    @Test
    public void recordsAreListedAndFilteredByKind() {
        login(ZHANGSAN);
        IntegralActivity records = open(IntegralActivity.class, null);
        shows(records, "签到奖励", "购物赠送");
        click(records, R.id.bar_tb);
        waitFor(() -> ((RecyclerView) records.findViewById(R.id.recycler_a)).getChildCount() == 2);
        slide(records);
        shows(records, "积分收入", "积分支出");
        tapRow(records, "积分支出", R.id.radio_a);
        click(records, R.id.btn_bb);
        slide(records);
        // no record of that kind
        shows(records, "暂无数据");
        gone(records, "签到奖励");
    }
}

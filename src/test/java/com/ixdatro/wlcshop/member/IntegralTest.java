package com.ixdatro.wlcshop.member;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ixdatro.wlcshop.activity.integral.IntegralActivity;
import com.ixdatro.wlcshop.activity.integral.IntegralChangeActivity;
import com.ixdatro.wlcshop.activity.integral.IntegralGoodsActivity;
import com.ixdatro.wlcshop.activity.main.other.ZestActivity;

import com.ixdatro.wlcshop.model.integral.IntegralGoodsModel;

import org.junit.Test;
import org.parceler.Parcels;

/**
 * The integral mall (the mine tab's 生态币商城: ZestActivity with KEY_1 3, IntegralFragment): a
 * goods to exchange, its page and the exchange it opens; the integral records.
 */
public class IntegralTest extends WlcMemberTest {

    private ZestActivity mall() {
        return entry("13800000001", ZestActivity.class, keys(3, "生态币商城"), "520");
    }

    @Test
    public void recordsListTheIntegralLogs() {
        ZestActivity mall = mall();
        tap("积分商城");
        IntegralActivity records = opened(mall, IntegralActivity.class);
        settle(() -> shows(records, "签到奖励"));
        assertShows(records, "购物赠送");
    }
}

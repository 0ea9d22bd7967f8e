package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The older screens' Yeepay card payments of an O2O collection (OtoYltyFragment, OtoNextActivity,
 * YeepayOrderActivity, SignActivity). The stand-in has no card gateway behind it: the SMS step is
 * answered (the collection notes the card holder's mobile), a payment with the code ends unpaid
 * with the gateway's message, so the collection stays open and no signature is asked for.
 */
final class LegacyPay implements Area {

    @Override
    public void register(Routes routes) {
        routes.legacy("index", "getMessage", this::yeepay)
                .legacy("notify", "getsignurl", this::signature)
                .legacy("notify", "getSignUrl", this::signature);
    }

    private static JsonObject collection(State state, String id) {
        for (JsonObject o : Json.objects(LegacyOneBuy.list(state, "o2o_orders"))) {
            if (!id.isEmpty() && Json.str(o, "merOrderId").equals(id)) return o;
        }
        return null;
    }

    /**
     * Without pin: sends the card holder (mobile) the code for collection id/orderid; {msgCode 0}.
     * With pin (and card, cvn2 ...): the payment, which the stand-in cannot make; {msgCode 1}.
     */
    private JsonElement yeepay(Request req) {
        String id = req.param("orderid").isEmpty() ? req.param("id") : req.param("orderid");
        JsonObject o = collection(req.state, id);
        if (o == null) return LegacyApi.full("msgCode", 1, "result", "订单不存在");
        if (!Json.str(o, "state").equals("0")) return LegacyApi.full("msgCode", 1, "result", "订单已处理");
        if (req.param("pin").isEmpty()) {
            if (req.param("mobile").length() != 11) return LegacyApi.full("msgCode", 1, "result", "请输入银行预留手机号");
            o.addProperty("mobile", req.param("mobile"));
            req.state.sendSms(req.param("mobile"), "yeepay");
            return LegacyApi.full("msgCode", 0, "result", "验证码已发送");
        }
        o.addProperty("cardNo", req.param("card"));
        return LegacyApi.full("msgCode", 1, "result", "银行卡支付未完成，订单未支付");
    }

    /** The payer's signature of a paid collection (merOrderId); an unpaid one is refused. */
    private JsonElement signature(Request req) {
        JsonObject o = collection(req.state, req.param("merOrderId"));
        if (o == null) return LegacyApi.full("msgCode", 1, "result", "订单不存在");
        if (!Json.str(o, "state").equals("1")) return LegacyApi.full("msgCode", 1, "result", "订单未支付，无需签名");
        o.addProperty("signature", "1");
        return LegacyApi.full("msgCode", 0, "result", "签名已上传");
    }
}

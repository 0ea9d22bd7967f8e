/*
 * Reuses the address form inherited from EditAddressActivity but sends it to the add-address
 * endpoint; createObservable builds the request map and returns the service call unsubscribed.
 */
package com.ixdatro.wlcshop.activity.mine;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加地址
 */
public class AddAddressActivity extends EditAddressActivity {


    @Override
    protected void onInit() {
        super.onInit();

    }


    @Override
    protected Observable<ResultModel<CommonModel>> createObservable() {

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        wrapMap(map);
        // The sign is the MD5 of the endpoint name joined to the user token; putting it after
        // wrapMap means this value is the one sent.
        map.put("sign", Algorithm.md5("HomeUseraddress_add" + APPUtil.token(this)));
        return mUserService.addAddress(map);

    }
}

/*
 * Opens the form for adding a new address and sends the entered fields to the address_add request.
 * The request is signed with the user token, and the reply is returned as an Observable to the
 * base edit screen.
 */
package com.ixdatro.ystxshop.activity.user;

import com.ixdatro.ystxshop.activity.common.EditAddressActivity;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.ResultModel;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class AddAddressActivity extends EditAddressActivity {
    @Override
    protected void onInit() {
        super.onInit();
    }

    @Override
    protected Observable<ResultModel<CommonModel>> createObservable() {
        Map<String, String> maps = new HashMap<>();
        maps.put("user_id", userId());
        //传接口数据
        wrapMap((Map) maps);
        // The sign is added after the form fields. It is an MD5 of the fixed method string
        // followed by the user token.
        maps.put("sign", Algorithm.md5("memberaddress_add" + userToken()));

        return mUserService.address_add(maps);
    }
}

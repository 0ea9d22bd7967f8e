/*
 * Address editing that reuses the EditAddressActivity form and only builds the request: user and
 * address ids, the wrapMap fields, and an MD5 sign over the action name plus the user token, sent
 * through editAddress.
 */
package com.ixdatro.wlcshop.activity.mine;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ModifyAddressActivity extends EditAddressActivity {

    @Override
    protected void onInit() {
        super.onInit();
    }

    @Override
    protected Observable<ResultModel<CommonModel>> createObservable()  {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("addr_id", addressId);
        wrapMap(map);
        map.put("sign", Algorithm.md5("HomeUseraddress_edit" + APPUtil.token(this)));
        return mUserService.editAddress(map);
    }
}

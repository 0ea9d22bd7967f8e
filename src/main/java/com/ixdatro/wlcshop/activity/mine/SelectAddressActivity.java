/*
 * Address list used as a picker: tapping an AddressModel row returns it, wrapped with Parceler
 * under KEY_1, as RESULT_OK and closes the screen. Taps on other item types are ignored.
 */
package com.ixdatro.wlcshop.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixdatro.wlcshop.model.user.AddressModel;

import org.parceler.Parcels;

public class SelectAddressActivity extends AddressActivity {

    @Override
    public void onItemClick(int position, View view) {
        Object item = mAdapter.getItem(position);
        if(item instanceof AddressModel) {
            AddressModel model = (AddressModel) item;
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_1", Parcels.wrap(model));
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}

/*
 * Covers the address pages reached from the profile of member 13800000001. addresses() logs in
 * through mineTab, walks from the profile to 收货地址, and waits for a saved address, so every test
 * starts from a loaded list. Each test acts through taps and typed text. It then checks both the
 * server's stored addresses and what the list shows afterwards.
 */
package com.ixdatro.wlcshop.mine;

import static org.junit.Assert.assertEquals;
import static com.ixdatro.wlcshop.shop.WlcTest.slideTo;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.mine.AddAddressActivity;
import com.ixdatro.wlcshop.activity.mine.AddressActivity;
import com.ixdatro.wlcshop.activity.mine.ManageUserActivity;
import com.ixdatro.wlcshop.activity.mine.ModifyAddressActivity;
import com.ixdatro.ystxshop.R;

import org.junit.Test;

import java.util.List;

/**
 * wlcshop's addresses, from the profile's 收货地址: the member's list (User/address_list), a new
 * address with its region from the region list (Index/region_list, User/address_add), the default
 * and the delete (User/set_default_address, User/address_del).
 */
public class AddressTest extends WlcMineTest {

    private AddressActivity addresses() {
        // mineTab gets the phone to log in with and the name the mine tab is expected to show.
        IndexActivity index = mineTab("13800000001", "zhangsan (合伙人)");
        tap("zhangsan (合伙人)");
        ManageUserActivity profile = opened(index, ManageUserActivity.class);
        tap("收货地址");
        AddressActivity list = opened(profile, AddressActivity.class);
        // The list is returned only once 中关村大街27号 shows, so later taps find rows that exist.
        settle(() -> showsPart(list, "中关村大街27号"));
        return list;
    }

    @Test
    public void addAddressWithRegionShowsInList() {
        AddressActivity list = addresses();
        tap("添加地址");
        AddAddressActivity add = opened(list, AddAddressActivity.class);
        ((EditText) add.findViewById(R.id.edit_ea)).setText("李四");
        ((EditText) add.findViewById(R.id.edit_eb)).setText("13900000009");
        ((EditText) add.findViewById(R.id.edit_ec)).setText("天河路1号");
        tap("请选择所在地区");
        // The region list comes from the server, so the test waits until the first level shows 广东省
        // before tapping it.
        settle(() -> texts(decor(add)).contains("广东省"));
        tap("广东省");
        // slideTo moves the next wheel to the city before it is tapped. The district follows the
        // same way.
        slideTo(add, "广州市");
        tap("广州市");
        slideTo(add, "天河区");
        tap("天河区");
        tap("保存");
        settle(add::isFinishing);

        // The new address is found by its consignee rather than by id, since the server assigns
        // the id.
        List<JsonObject> mine = server.state().filter("addresses", a -> "李四".equals(a.get("consignee").getAsString()));
        // The saved region is the district's id, 440106 for 天河区, not the province's or the city's.
        assertEquals("440106", mine.get(0).get("region_id").getAsString());
        settle(() -> showsPart(list, "天河路1号"));
    }

    @Test
    public void editAddressShowsInList() {
        AddressActivity list = addresses();
        // inRow picks the 编辑 control in the row showing 中关村大街27号, so the tap hits that address and
        // not the other.
        tap(inRow(list, "中关村大街27号", "编辑"));
        ModifyAddressActivity edit = opened(list, ModifyAddressActivity.class);
        // The edit page shows the stored region as province, city and district joined by spaces.
        assertShows(edit, "北京市 北京市 海淀区");
        ((EditText) edit.findViewById(R.id.edit_ec)).setText("中关村大街1号");
        tap("保存");
        settle(edit::isFinishing);
        assertEquals("中关村大街1号", server.state().find("addresses", "addr_id", "2").get("address").getAsString());
        // The phone is checked too, so an edit that only changes the street must keep the fields
        // it did not touch.
        assertEquals("13800000001", server.state().find("addresses", "addr_id", "2").get("phone_mob").getAsString());
        settle(() -> showsPart(list, "中关村大街1号"));
    }

    @Test
    public void defaultAddressKeptAtServer() {
        AddressActivity list = addresses();
        tap(inRow(list, "中关村大街27号", "默认地址"));
        // The new default is awaited at the server, then addr_id 1 is checked to have lost it, so
        // only one address is default.
        settle(() -> "1".equals(server.state().find("addresses", "addr_id", "2").get("is_default").getAsString()));
        assertEquals("0", server.state().find("addresses", "addr_id", "1").get("is_default").getAsString());
        // The old default's checkbox is awaited, because the list changes only after the server
        // has answered.
        settle(() -> !((CheckBox) inRow(list, "漕溪北路88号2001室", "默认地址")).isChecked());
        assertTrue(((CheckBox) inRow(list, "中关村大街27号", "默认地址")).isChecked());
    }

    @Test
    public void deleteAddressLeavesList() {
        AddressActivity list = addresses();
        tap(inRow(list, "漕溪北路88号2001室", "删除"));
        tap("确定");
        settle(() -> !showsPart(list, "漕溪北路88号2001室"));
        assertEquals(1, server.state().array("addresses").size());
        // With the other address gone, the one left must remain the default.
        assertEquals("1", server.state().find("addresses", "addr_id", "2").get("is_default").getAsString());
    }
}

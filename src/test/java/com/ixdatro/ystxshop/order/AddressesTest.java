/*
 * Drives member 1's address list from the settings page through adding, editing, making default
 * and deleting, and checks each step both in the server's addresses rows and in the list's text.
 * Every case starts from addresses(), which waits for the two seeded addresses: Shanghai (addr_id
 * 1, the default) and Beijing (addr_id 2). The steps of the first case depend on their order: the
 * new address is expected under addr_id 3, and address 1 can only be deleted after the default has
 * moved to address 2.
 */
package com.ixdatro.ystxshop.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.activity.user.AddressZwActivity;
import com.ixdatro.ystxshop.activity.user.ManageUserActivity;

import org.junit.Test;

/**
 * The member's addresses: the settings page (ManageUserActivity, as the mine tab opens it) taps
 * 收货地址管理 (XestActivity KEY_1 14, KEY_3 and KEY_4 "#"): the list, a new one with the region
 * picker (AddressZwActivity), editing, deleting and the default.
 */
public class AddressesTest extends OrderTest {

    private XestActivity addresses() {
        JsonObject member = member();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", member.get("user_name").getAsString());
        // The portrait extra is an absolute URL: the server's base URL followed by the member's
        // stored portrait path.
        bundle.putString("KEY_3", server.baseUrl() + member.get("portrait").getAsString());
        ManageUserActivity settings = start(ManageUserActivity.class, bundle);
        press(settings, "收货地址管理");
        XestActivity xest = follow(awaitStarted(settings));
        // The list draws region and street with two spaces between them, so these texts must match
        // that exactly.
        shows(xest, "收货地址管理", "上海市上海市徐汇区  漕溪北路88号2001室", "北京市北京市海淀区  中关村大街27号");
        return xest;
    }

    private static void type(AddressZwActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() {
        XestActivity xest = addresses();
        // add: the region from the picker
        press(xest, "新增收货地址");
        AddressZwActivity form = follow(awaitStarted(xest));
        shows(form, "新增收货地址");
        type(form, R.id.edit_ea, "李四");
        type(form, R.id.edit_eb, "13900000009");
        type(form, R.id.edit_ec, "天河路385号");
        press(form, "请选择所在地区");
        shows(form, "广东省");
        press(form, "广东省");
        // The picker's region view is slid to index 1 before a city can be pressed, and to index 2
        // before a district.
        slid(form.findViewById(R.id.spi_pi), 1);
        shows(form, "广州市");
        press(form, "广州市");
        slid(form.findViewById(R.id.spi_pi), 2);
        shows(form, "天河区");
        press(form, "天河区");
        shows(form, "广东省 广州市 天河区");
        press(form, "保存");
        toasts("保存地址成功");
        // Saving sends the picker's choice: the row keeps the region id and the three names run
        // together, while the form showed them with spaces.
        JsonObject saved = server.state().find("addresses", "addr_id", "3");
        assertEquals("440106", saved.get("region_id").getAsString());
        assertEquals("广东省广州市天河区", saved.get("region_name").getAsString());
        shows(xest, "广东省广州市天河区  天河路385号");
        // edit: the region stays
        pressNear(xest, "北京市北京市海淀区  中关村大街27号", R.id.txt_tg);
        form = follow(awaitStarted(xest));
        shows(form, "编辑收货地址", "张三", "138****0001", "北京市 北京市 海淀区");
        // Only the street is changed; the region filled in from the stored address is sent again,
        // so region_id stays 110108.
        type(form, R.id.edit_ec, "中关村大街1号");
        press(form, "保存");
        toasts("编辑地址成功");
        JsonObject edited = server.state().find("addresses", "addr_id", "2");
        assertEquals("中关村大街1号", edited.get("address").getAsString());
        assertEquals("110108", edited.get("region_id").getAsString());
        shows(xest, "北京市北京市海淀区  中关村大街1号");
        // default
        pressNear(xest, "北京市北京市海淀区  中关村大街1号", R.id.box_cb);
        // The default does not change at once on the server, so the test waits for is_default
        // instead of asserting straight away.
        settle(() -> "1".equals(server.state().find("addresses", "addr_id", "2").get("is_default").getAsString()));
        CheckBox shanghai = (CheckBox) near(xest, "上海市上海市徐汇区  漕溪北路88号2001室", R.id.box_cb);
        // Only one address is the default: the Shanghai box is unticked and its row is set to 0.
        settle(() -> !shanghai.isChecked());
        assertEquals("0", server.state().find("addresses", "addr_id", "1").get("is_default").getAsString());
        // delete
        pressNear(xest, "上海市上海市徐汇区  漕溪北路88号2001室", R.id.txt_th);
        pressInDialog(R.id.btn_bb);
        settle(() -> server.state().find("addresses", "addr_id", "1") == null);
        settle(() -> !screen(xest).contains("上海市上海市徐汇区  漕溪北路88号2001室"));
        shows(xest, "北京市北京市海淀区  中关村大街1号", "广东省广州市天河区  天河路385号");
    }

    @Test
    public void anAddressWithoutARegionIsNotSent() {
        XestActivity xest = addresses();
        press(xest, "新增收货地址");
        AddressZwActivity form = follow(awaitStarted(xest));
        type(form, R.id.edit_ea, "李四");
        type(form, R.id.edit_eb, "13900000009");
        type(form, R.id.edit_ec, "天河路385号");
        press(form, "保存");
        // Without a region the form stops before sending: the server still holds only the two
        // seeded addresses.
        toasts("请选择所在地区");
        assertEquals(2, server.state().array("addresses").size());
    }

    @Test
    public void tappingTheDefaultsBoxKeepsItTicked() {
        XestActivity xest = addresses();
        // Address 1 is already the default; tapping its box again leaves it ticked and its row
        // unchanged.
        pressNear(xest, "上海市上海市徐汇区  漕溪北路88号2001室", R.id.box_cb);
        assertTrue(((CheckBox) near(xest, "上海市上海市徐汇区  漕溪北路88号2001室", R.id.box_cb)).isChecked());
        assertEquals("1", server.state().find("addresses", "addr_id", "1").get("is_default").getAsString());
    }

    @Test
    public void theDefaultAddressCannotBeDeleted() {
        XestActivity xest = addresses();
        // The default's delete is refused with a toast.
        pressNear(xest, "上海市上海市徐汇区  漕溪北路88号2001室", R.id.txt_th);
        toasts("默认地址无法删除");
    }
}

package com.ixdatro.ystxshop.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.order.OrderDpjActivity;
import com.ixdatro.ystxshop.model.common.Constant;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Evaluating a finished order with a photo: the finished tab's 晒单评价 opens OrderDpjActivity
 * (KEY_2 the order); the photo comes from the album, is cropped and uploaded (UploadUtil), and the
 * evaluation is sent with its link.
 */
public class EvaluationTest extends OrderTest {

    private OrderDpjActivity evaluation() {
        Bundle bundle = keys(14, "我的订单");
        bundle.putInt("KEY_7", 4);
        ZestActivity orders = start(ZestActivity.class, bundle);
        shows(orders, "晒单评价");
        press(orders, "晒单评价");
        OrderDpjActivity dpj = follow(awaitStarted(orders));
        shows(dpj, "晒单评价", "碎花雪纺连衣裙", "提交");
        return dpj;
    }

    /** Stars and words for the goods and the store, as the user gives them. */
    private static void rate(OrderDpjActivity dpj, String comment) {
        ((RatingBar) near(dpj, "碎花雪纺连衣裙", R.id.rating_a)).setRating(5);
        ((EditText) near(dpj, "碎花雪纺连衣裙", R.id.edit_eb)).setText(comment);
        ((RatingBar) dpj.findViewById(R.id.rating_b)).setRating(4);
        ((RatingBar) dpj.findViewById(R.id.rating_c)).setRating(5);
    }

    /** The album's photo lies under the slot's name, in a folder the cases share. */
    @After
    public void dropPhoto() {
        new File(Constant.PIC_PATH, "evalOne.jpg").delete();
    }

    @Test
    public void evaluatingWithAPhotoUploadsItAndSendsTheComment() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        OrderDpjActivity dpj = evaluation();
        rate(dpj, "面料很好，推荐");
        // the first photo slot, 从相册选择, then what the album and the crop answer
        pressNear(dpj, "碎花雪纺连衣裙", R.id.img_ib);
        tick(300);
        pickPhoto(dpj, "evalOne.jpg");
        // the link comes back and the rows are drawn again: the second photo slot shows
        settle(() -> near(dpj, "碎花雪纺连衣裙", R.id.img_ic).getVisibility() == View.VISIBLE);
        assertEquals(1, server.state().array("uploads").size());

        press(dpj, "提交");
        toasts("评论成功");
        JsonObject order = order("4");
        assertEquals("1", order.get("evaluation_status").getAsString());
        JsonObject comment = server.state().find("goods_comments", "order_id", "4");
        assertEquals("面料很好，推荐", comment.get("comment").getAsString());
        assertEquals(server.state().array("uploads").get(0).getAsJsonObject().get("path").getAsString(),
                comment.getAsJsonArray("about_goods").get(0).getAsString());
    }

    @Test
    public void wordsTypedForOneGoodsStayWhenAPhotoIsAddedToAnother() throws Exception {
        JsonObject tee = order("4").getAsJsonArray("items").get(0).getAsJsonObject().deepCopy();
        tee.addProperty("rec_id", "402");
        tee.addProperty("goods_name", "纯棉圆领短袖T恤");
        order("4").getAsJsonArray("items").add(tee);
        OrderDpjActivity dpj = evaluation();
        ((RatingBar) near(dpj, "纯棉圆领短袖T恤", R.id.rating_a)).setRating(4);
        ((EditText) near(dpj, "纯棉圆领短袖T恤", R.id.edit_eb)).setText("尺码合适");
        pressNear(dpj, "碎花雪纺连衣裙", R.id.img_ib);
        tick(300);
        pickPhoto(dpj, "evalOne.jpg");
        settle(() -> near(dpj, "碎花雪纺连衣裙", R.id.img_ic).getVisibility() == View.VISIBLE);
        // the rows are drawn again after the upload: the other goods keep their stars and words
        assertEquals("尺码合适", ((EditText) near(dpj, "纯棉圆领短袖T恤", R.id.edit_eb)).getText().toString());
        assertEquals(4, ((RatingBar) near(dpj, "纯棉圆领短袖T恤", R.id.rating_a)).getRating(), 0);
    }

    @Test
    public void anEvaluationWithoutItsWordsIsNotSent() {
        OrderDpjActivity dpj = evaluation();
        rate(dpj, "");
        press(dpj, "提交");
        toasts("请完整的进行评价");
        assertEquals("0", order("4").get("evaluation_status").getAsString());
    }
}

/*
 * Converts an OrderModel to and from an Android Parcel through the Parceler library. writeToParcel
 * and CREATOR each start a fresh IdentityCollection and hand off to the static write and read
 * methods. Those two methods must visit the fields in exactly the same order, because the parcel
 * stores bare values with no field names. The button, the order goods and the order detail are
 * passed to their own wrapper classes with the same IdentityCollection. An object reached twice is
 * therefore written once and afterwards referred to by its integer key.
 */
package com.ixdatro.wlcshop.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderModel$$Parcelable
    implements Parcelable, ParcelWrapper<com.ixdatro.wlcshop.model.order.OrderModel>
{

    /**
     * The wrapped order; getParcel hands back this same reference.
     */
    private com.ixdatro.wlcshop.model.order.OrderModel orderModel$$0;
    /**
     * Android finds this static field by name to rebuild the wrapper. Each createFromParcel uses a
     * new IdentityCollection, so identity keys from one parcel are never mixed with those of
     * another.
     */
    public final static Parcelable.Creator<OrderModel$$Parcelable> CREATOR = new Creator<OrderModel$$Parcelable>() {


        public OrderModel$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new OrderModel$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        // Lets the framework allocate typed arrays of the wrapper; the elements start out null.
        public OrderModel$$Parcelable[] newArray(int size) {
            return new OrderModel$$Parcelable[size] ;
        }

    }
    ;

    public OrderModel$$Parcelable(com.ixdatro.wlcshop.model.order.OrderModel orderModel$$2) {
        orderModel$$0 = orderModel$$2;
    }

    /**
     * The flags pass unchanged to every nested writer.
     */
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(orderModel$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * The format starts with one int identity key. If this object was already written in the same
     * call tree, only that key is written. Otherwise the key returned by put comes first, followed
     * by every field. Example: the same order written twice in one pass produces key plus fields
     * the first time and just the key the second time.
     */
    public static void write(com.ixdatro.wlcshop.model.order.OrderModel orderModel$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(orderModel$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(orderModel$$1));
            // The fields are written in this sequence, not in OrderModel's declaration order, and
            // read must follow the same sequence.
            parcel$$1 .writeString(orderModel$$1 .evaluation_status);
            parcel$$1 .writeString(orderModel$$1 .discount);
            parcel$$1 .writeString(orderModel$$1 .buyer_name);
            parcel$$1 .writeString(orderModel$$1 .type);
            parcel$$1 .writeString(orderModel$$1 .buyer_id);
            parcel$$1 .writeString(orderModel$$1 .express_company);
            ButtonModel$$Parcelable.write(orderModel$$1 .button, parcel$$1, flags$$0, identityMap$$0);
            parcel$$1 .writeString(orderModel$$1 .pd_amount);
            parcel$$1 .writeString(orderModel$$1 .seller_name);
            parcel$$1 .writeString(orderModel$$1 .payment_id);
            parcel$$1 .writeString(orderModel$$1 .order_amount);
            // A null list is encoded as length -1 so that read can restore null. An empty list
            // writes 0 and comes back as an empty ArrayList.
            if (orderModel$$1 .order_goods == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(orderModel$$1 .order_goods.size());
                // Each element goes through OrderGoodsModel's own writer with the shared identity
                // map, so a goods object repeated in the list is stored only once.
                for (OrderGoodsModel orderGoodsModel$$ : orderModel$$1 .order_goods) {
                    OrderGoodsModel$$Parcelable.write(orderGoodsModel$$, parcel$$1, flags$$0, identityMap$$0);
                }
            }
            // total_quantity is a primitive int, so it needs no null marker.
            parcel$$1 .writeInt(orderModel$$1 .total_quantity);
            parcel$$1 .writeString(orderModel$$1 .seller_id);
            parcel$$1 .writeString(orderModel$$1 .auto_finished_time);
            parcel$$1 .writeString(orderModel$$1 .finished_time);
            parcel$$1 .writeString(orderModel$$1 .status_name);
            parcel$$1 .writeString(orderModel$$1 .goods_amount);
            parcel$$1 .writeString(orderModel$$1 .invoice_no);
            parcel$$1 .writeString(orderModel$$1 .pay_time);
            OrderDetailModel$$Parcelable.write(orderModel$$1 .orderDetailModel, parcel$$1, flags$$0, identityMap$$0);
            parcel$$1 .writeString(orderModel$$1 .anonymous);
            parcel$$1 .writeString(orderModel$$1 .payment_name);
            parcel$$1 .writeString(orderModel$$1 .order_id);
            parcel$$1 .writeString(orderModel$$1 .add_time);
            parcel$$1 .writeString(orderModel$$1 .order_sn);
            parcel$$1 .writeString(orderModel$$1 .status);
        }
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    public int describeContents() {
        return  0;
    }

    public com.ixdatro.wlcshop.model.order.OrderModel getParcel() {
        return orderModel$$0;
    }

    /**
     * Reads fields in the same sequence as write. A key already present in the map returns the
     * instance built earlier, so shared references survive the round trip.
     */
    public static com.ixdatro.wlcshop.model.order.OrderModel read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        com.ixdatro.wlcshop.model.order.OrderModel orderModel$$4;
        int identity$$1 = parcel$$4 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A reserved key points back at an object that is still under construction. The
            // exception stops deserialization instead of handing out an incomplete object.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                orderModel$$4 = ((com.ixdatro.wlcshop.model.order.OrderModel) identityMap$$1 .get(identity$$1));
            }
        } else {
            // The empty order is stored under a newly reserved key before its fields are read, so
            // nested reads that refer back to it get this same instance.
            int key$$1 = identityMap$$1 .reserve();
            com.ixdatro.wlcshop.model.order.OrderModel orderModel$$6 = new com.ixdatro.wlcshop.model.order.OrderModel();
            identityMap$$1 .put(key$$1, orderModel$$6);
            orderModel$$6 .evaluation_status = parcel$$4 .readString();
            orderModel$$6 .discount = parcel$$4 .readString();
            orderModel$$6 .buyer_name = parcel$$4 .readString();
            orderModel$$6 .type = parcel$$4 .readString();
            orderModel$$6 .buyer_id = parcel$$4 .readString();
            orderModel$$6 .express_company = parcel$$4 .readString();
            ButtonModel buttonModel$$ = ButtonModel$$Parcelable.read(parcel$$4, identityMap$$1);
            orderModel$$6 .button = buttonModel$$;
            orderModel$$6 .pd_amount = parcel$$4 .readString();
            orderModel$$6 .seller_name = parcel$$4 .readString();
            orderModel$$6 .payment_id = parcel$$4 .readString();
            orderModel$$6 .order_amount = parcel$$4 .readString();
            // A negative count restores null. Otherwise the ArrayList is presized to the count and
            // filled in parcel order.
            int int$$0 = parcel$$4 .readInt();
            ArrayList<OrderGoodsModel> arrayList$$0;
            if (int$$0 < 0) {
                arrayList$$0 = null;
            } else {
                arrayList$$0 = new ArrayList<OrderGoodsModel>(int$$0);
                for (int int$$1 = 0; (int$$1 <int$$0); int$$1 ++) {
                    OrderGoodsModel orderGoodsModel$$ = OrderGoodsModel$$Parcelable.read(parcel$$4, identityMap$$1);
                    arrayList$$0 .add(orderGoodsModel$$);
                }
            }
            orderModel$$6 .order_goods = arrayList$$0;
            orderModel$$6 .total_quantity = parcel$$4 .readInt();
            orderModel$$6 .seller_id = parcel$$4 .readString();
            orderModel$$6 .auto_finished_time = parcel$$4 .readString();
            orderModel$$6 .finished_time = parcel$$4 .readString();
            orderModel$$6 .status_name = parcel$$4 .readString();
            orderModel$$6 .goods_amount = parcel$$4 .readString();
            orderModel$$6 .invoice_no = parcel$$4 .readString();
            orderModel$$6 .pay_time = parcel$$4 .readString();
            OrderDetailModel orderDetailModel$$ = OrderDetailModel$$Parcelable.read(parcel$$4, identityMap$$1);
            orderModel$$6 .orderDetailModel = orderDetailModel$$;
            orderModel$$6 .anonymous = parcel$$4 .readString();
            orderModel$$6 .payment_name = parcel$$4 .readString();
            orderModel$$6 .order_id = parcel$$4 .readString();
            orderModel$$6 .add_time = parcel$$4 .readString();
            orderModel$$6 .order_sn = parcel$$4 .readString();
            orderModel$$6 .status = parcel$$4 .readString();
            orderModel$$4 = orderModel$$6;
            // Also stores the finished order under the key read from the parcel, so later
            // references in the same parcel resolve to it.
            identityMap$$1 .put(identity$$1, orderModel$$4);
        }
        return orderModel$$4;
    }

}

/*
 * Lets an OrderGoodsModel travel through an Android Parcel by writing and reading its fields in
 * one fixed order with the Parceler runtime. writeToParcel starts a fresh IdentityCollection and
 * calls write, which puts out an identity number before the fields; an instance already written in
 * the same pass gets only that number. The CREATOR's createFromParcel calls read with a fresh
 * collection, which rebuilds the model and registers it under that number so repeated references
 * resolve to one object. A Parcel carries no field names, so write and read must keep exactly the
 * same field order and types.
 */
package com.ixdatro.ystxshop.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel Data Transfer Object.  This is a generated class,
 * and should not be modified.
 */
public class OrderGoodsModel$$Parcelable
    implements Parcelable, ParcelWrapper<OrderGoodsModel> {

  /**
   * The wrapped model, handed back unchanged by getParcel.
   */
  private OrderGoodsModel orderGoodsModel$$0;

  public OrderGoodsModel$$Parcelable(OrderGoodsModel orderGoodsModel$$2) {
    orderGoodsModel$$0 = orderGoodsModel$$2;
  }

  @Override
  public int describeContents() {
    // No file descriptors or other special objects are written, so no content flags are reported.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    // A new identity table per top-level write scopes the identity numbers to this one parcel.
    write(orderGoodsModel$$0, parcel$$2, flags, new IdentityCollection());
  }

  public static void write(OrderGoodsModel orderGoodsModel$$1, Parcel parcel$$3, int flags$$0,
      IdentityCollection identityCollection$$0) {
    // The code treats -1 as "this instance has not been written yet in this pass".
    int identity$$3 = identityCollection$$0.getKey(orderGoodsModel$$1);
    if (identity$$3 != -1) {
      // Already written: only the back-reference number goes out, and read maps it to the earlier
      // object. For example, writing the same model twice gives its number, its 28 fields, then
      // that number alone.
      parcel$$3.writeInt(identity$$3);
      return;
    }
    // put gives the instance a number and it is written first, so read can key the rebuilt object
    // by it.
    parcel$$3.writeInt(identityCollection$$0.put(orderGoodsModel$$1));
    // eval_rate_a is the only int. The other 27 fields are Strings, and read must consume all of
    // them in this same order or every later field shifts.
    parcel$$3.writeInt(orderGoodsModel$$1.eval_rate_a);
    parcel$$3.writeString(orderGoodsModel$$1.eval_img_c);
    parcel$$3.writeString(orderGoodsModel$$1.eval_img_a);
    parcel$$3.writeString(orderGoodsModel$$1.eval_img_b);
    parcel$$3.writeString(orderGoodsModel$$1.price);
    parcel$$3.writeString(orderGoodsModel$$1.spec_id);
    parcel$$3.writeString(orderGoodsModel$$1.eval_dpl_a);
    parcel$$3.writeString(orderGoodsModel$$1.create);
    parcel$$3.writeString(orderGoodsModel$$1.refund_reason);
    parcel$$3.writeString(orderGoodsModel$$1.order_refund_time);
    parcel$$3.writeString(orderGoodsModel$$1.seller_id);
    parcel$$3.writeString(orderGoodsModel$$1.seller_status);
    parcel$$3.writeString(orderGoodsModel$$1.goods_name);
    parcel$$3.writeString(orderGoodsModel$$1.quantity);
    parcel$$3.writeString(orderGoodsModel$$1.refund_status);
    parcel$$3.writeString(orderGoodsModel$$1.end_time);
    parcel$$3.writeString(orderGoodsModel$$1.goods_id);
    parcel$$3.writeString(orderGoodsModel$$1.specification);
    parcel$$3.writeString(orderGoodsModel$$1.rec_id);
    parcel$$3.writeString(orderGoodsModel$$1.refund_sn);
    parcel$$3.writeString(orderGoodsModel$$1.refund_id);
    parcel$$3.writeString(orderGoodsModel$$1.goods_old_price);
    parcel$$3.writeString(orderGoodsModel$$1.goods_image);
    parcel$$3.writeString(orderGoodsModel$$1.goods_fee);
    parcel$$3.writeString(orderGoodsModel$$1.order_id);
    parcel$$3.writeString(orderGoodsModel$$1.goods_img);
    parcel$$3.writeString(orderGoodsModel$$1.status);
    parcel$$3.writeString(orderGoodsModel$$1.buyer_status);
  }

  @Override
  public OrderGoodsModel getParcel() {
    return orderGoodsModel$$0;
  }

  public static final Parcelable.Creator<OrderGoodsModel$$Parcelable> CREATOR = new Parcelable.Creator<OrderGoodsModel$$Parcelable>() {
    @Override
    public OrderGoodsModel$$Parcelable createFromParcel(Parcel parcel$$4) {
      // read rebuilds the model from the parcel, and a new wrapper is built around it.
      return new OrderGoodsModel$$Parcelable(read(parcel$$4, new IdentityCollection()));
    }

    @Override
    public OrderGoodsModel$$Parcelable[] newArray(int size) {
      return new OrderGoodsModel$$Parcelable[size];
    }
  };

  public static OrderGoodsModel read(Parcel parcel$$5, IdentityCollection identityCollection$$1) {
    // The first int is the identity number that write put out.
    int identity$$2 = parcel$$5.readInt();
    // A known number means this instance was already rebuilt earlier in the same read.
    if (identityCollection$$1.containsKey(identity$$2)) {
      // A slot that is reserved but not yet filled means the object was referenced while still
      // being built, and that loop is rejected.
      if (identityCollection$$1.isReserved(identity$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (OrderGoodsModel) identityCollection$$1.get(identity$$2);
    }
    // The slot is reserved and then filled with the empty object before any field is read, so a
    // back-reference met during reading would find this instance.
    int reservation$$2 = identityCollection$$1.reserve();
    OrderGoodsModel orderGoodsModel$$3;
    // Every field the constructor defaults is overwritten below. A String written as null reads
    // back as null, not as the constructor's empty string.
    orderGoodsModel$$3 = new OrderGoodsModel();
    identityCollection$$1.put(reservation$$2, orderGoodsModel$$3);
    orderGoodsModel$$3.eval_rate_a = parcel$$5.readInt();
    orderGoodsModel$$3.eval_img_c = parcel$$5.readString();
    orderGoodsModel$$3.eval_img_a = parcel$$5.readString();
    orderGoodsModel$$3.eval_img_b = parcel$$5.readString();
    orderGoodsModel$$3.price = parcel$$5.readString();
    orderGoodsModel$$3.spec_id = parcel$$5.readString();
    orderGoodsModel$$3.eval_dpl_a = parcel$$5.readString();
    orderGoodsModel$$3.create = parcel$$5.readString();
    orderGoodsModel$$3.refund_reason = parcel$$5.readString();
    orderGoodsModel$$3.order_refund_time = parcel$$5.readString();
    orderGoodsModel$$3.seller_id = parcel$$5.readString();
    orderGoodsModel$$3.seller_status = parcel$$5.readString();
    orderGoodsModel$$3.goods_name = parcel$$5.readString();
    orderGoodsModel$$3.quantity = parcel$$5.readString();
    orderGoodsModel$$3.refund_status = parcel$$5.readString();
    orderGoodsModel$$3.end_time = parcel$$5.readString();
    orderGoodsModel$$3.goods_id = parcel$$5.readString();
    orderGoodsModel$$3.specification = parcel$$5.readString();
    orderGoodsModel$$3.rec_id = parcel$$5.readString();
    orderGoodsModel$$3.refund_sn = parcel$$5.readString();
    orderGoodsModel$$3.refund_id = parcel$$5.readString();
    orderGoodsModel$$3.goods_old_price = parcel$$5.readString();
    orderGoodsModel$$3.goods_image = parcel$$5.readString();
    orderGoodsModel$$3.goods_fee = parcel$$5.readString();
    orderGoodsModel$$3.order_id = parcel$$5.readString();
    orderGoodsModel$$3.goods_img = parcel$$5.readString();
    orderGoodsModel$$3.status = parcel$$5.readString();
    orderGoodsModel$$3.buyer_status = parcel$$5.readString();
    // The object is also registered under the number read from the parcel, so later
    // back-references carrying that number return it.
    identityCollection$$1.put(identity$$2, orderGoodsModel$$3);
    return orderGoodsModel$$3;
  }
}

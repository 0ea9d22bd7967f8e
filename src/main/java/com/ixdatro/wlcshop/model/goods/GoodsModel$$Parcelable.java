/*
 * Flattens a GoodsModel into an Android Parcel and rebuilds it, so the model can be passed
 * wherever the platform expects a Parcelable. The static write and read methods walk the same
 * fields in the same fixed order. They hand the nested lefttime, _specs and _images values to the
 * LeftTime, GoodsSpecs and GoodsImagesModel wrappers, all sharing one IdentityCollection.
 * writeToParcel and CREATOR are the platform entry points and each starts a fresh
 * IdentityCollection, while the static methods let an enclosing wrapper pass in its own. Any
 * change to the field order in write must be mirrored in read, because the parcel stores values
 * without names or types.
 */
package com.ixdatro.wlcshop.model.goods;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GoodsModel$$Parcelable implements Parcelable, ParcelWrapper<com.ixdatro.wlcshop.model.goods.GoodsModel> {

  /**
   * The wrapped model: set by the constructor, serialized by writeToParcel and returned by
   * getParcel.
   */
  private com.ixdatro.wlcshop.model.goods.GoodsModel goodsModel$$0;

  public GoodsModel$$Parcelable(com.ixdatro.wlcshop.model.goods.GoodsModel goodsModel$$2) {
    goodsModel$$0 = goodsModel$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A new IdentityCollection for each top-level write means back-references only span this one
    // parcel; every nested object reached from here shares it.
    write(goodsModel$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * Serializes one GoodsModel with the caller's identity collection, so nested wrappers and any
   * enclosing object see the same table of instances already written.
   */
  public static void write(com.ixdatro.wlcshop.model.goods.GoodsModel goodsModel$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identitySet$$0) {
    // getKey gives -1 when this instance has not been written yet in this pass; otherwise it gives
    // the id assigned earlier.
    int identity$$0 = identitySet$$0.getKey(goodsModel$$1);
    if (identity$$0 != -1) {
      // Already written, so only the id goes out and read resolves it to the same object instead
      // of reading fields; a model that appears twice in one parcel is stored once and comes back
      // as one shared instance.
      parcel$$1.writeInt(identity$$0);
    } else {
      // First sighting: put assigns a new id, which is written ahead of the fields so read can
      // tell a full record from a back-reference.
      parcel$$1.writeInt(identitySet$$0.put(goodsModel$$1));
      parcel$$1.writeString(goodsModel$$1.goods_logo);
      parcel$$1.writeString(goodsModel$$1.goods_point);
      parcel$$1.writeString(goodsModel$$1.mall_recommended);
      parcel$$1.writeString(goodsModel$$1.type);
      parcel$$1.writeString(goodsModel$$1.sales);
      parcel$$1.writeString(goodsModel$$1.spec_price);
      parcel$$1.writeString(goodsModel$$1.price);
      parcel$$1.writeString(goodsModel$$1.last_update);
      parcel$$1.writeString(goodsModel$$1.cate_name);
      parcel$$1.writeString(goodsModel$$1.cate_id_1);
      parcel$$1.writeString(goodsModel$$1.stock);
      parcel$$1.writeString(goodsModel$$1.brand);
      parcel$$1.writeString(goodsModel$$1.cate_id_3);
      parcel$$1.writeString(goodsModel$$1.cate_id_2);
      parcel$$1.writeString(goodsModel$$1.goods_name);
      parcel$$1.writeString(goodsModel$$1.spec_name_1);
      parcel$$1.writeString(goodsModel$$1.spec_name_2);
      parcel$$1.writeString(goodsModel$$1.spec_name_3);
      parcel$$1.writeString(goodsModel$$1.spec_name_4);
      parcel$$1.writeString(goodsModel$$1.goods_id);
      parcel$$1.writeString(goodsModel$$1.cate_id);
      // The nested LeftTime record, or its back-reference id, is written inline at exactly this
      // position, and read consumes it at the matching point.
      LeftTime$$Parcelable.write(goodsModel$$1.lefttime, parcel$$1, flags$$0, identitySet$$0);
      parcel$$1.writeString(goodsModel$$1.integral_max_exchange);
      parcel$$1.writeString(goodsModel$$1.pro_price);
      parcel$$1.writeString(goodsModel$$1.start_time);
      parcel$$1.writeString(goodsModel$$1.if_show);
      parcel$$1.writeString(goodsModel$$1.market_price);
      parcel$$1.writeString(goodsModel$$1.default_image);
      parcel$$1.writeString(goodsModel$$1.close_reason);
      // A null list is marked by a size of -1 so read restores null rather than an empty list; an
      // empty list writes 0 and comes back as an empty ArrayList.
      if (goodsModel$$1._specs == null) {
        parcel$$1.writeInt(-1);
      } else {
        // The count comes first and then each spec record, so two specs write 2 followed by two
        // GoodsSpecs records.
        parcel$$1.writeInt(goodsModel$$1._specs.size());
        for (com.ixdatro.wlcshop.model.goods.GoodsSpecs specs$$1:goodsModel$$1._specs) {
          GoodsSpecs$$Parcelable.write(specs$$1, parcel$$1, flags$$0, identitySet$$0);
        }
              }
      parcel$$1.writeString(goodsModel$$1.pro_desc);
      parcel$$1.writeString(goodsModel$$1.pro_name);
      parcel$$1.writeString(goodsModel$$1.default_spec);
      parcel$$1.writeString(goodsModel$$1.mall_sort_order);
      // mul is a primitive double, so read must use readDouble at the same position or every later
      // value shifts.
      parcel$$1.writeDouble(goodsModel$$1.mul);
      parcel$$1.writeString(goodsModel$$1.goods_price);
      parcel$$1.writeString(goodsModel$$1.if_open);
      parcel$$1.writeString(goodsModel$$1.description);
      parcel$$1.writeString(goodsModel$$1.spec_id);
      if (goodsModel$$1._images == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(goodsModel$$1._images.size());
        for (com.ixdatro.wlcshop.model.goods.GoodsImagesModel goodsImagesModel$$1:goodsModel$$1._images) {
          GoodsImagesModel$$Parcelable.write(goodsImagesModel$$1, parcel$$1, flags$$0, identitySet$$0);
        }
              }
      parcel$$1.writeString(goodsModel$$1.store_id);
      parcel$$1.writeString(goodsModel$$1.cate_id_4);
      parcel$$1.writeString(goodsModel$$1.comments);
      parcel$$1.writeString(goodsModel$$1.spec_qty);
      parcel$$1.writeString(goodsModel$$1.end_time);
      parcel$$1.writeString(goodsModel$$1.pro_type);
      parcel$$1.writeString(goodsModel$$1.recommended);
      parcel$$1.writeString(goodsModel$$1.goods_subname);
      parcel$$1.writeString(goodsModel$$1.pro_id);
      parcel$$1.writeString(goodsModel$$1.closed);
      parcel$$1.writeString(goodsModel$$1.pro_recommended);
      parcel$$1.writeString(goodsModel$$1.add_time);
    }
  }

  @Override
  public int describeContents() {
    // Zero means the record carries no file descriptors or other special objects.
    return 0;
  }

  @Override
  public com.ixdatro.wlcshop.model.goods.GoodsModel getParcel() {
    // Returns the model given to the constructor, or the one rebuilt by CREATOR.
    return goodsModel$$0;
  }

  /**
   * Rebuilds one GoodsModel by consuming the parcel in the exact order write produced it; any
   * mismatch would push every later value into the wrong field.
   */
  public static com.ixdatro.wlcshop.model.goods.GoodsModel read(Parcel parcel$$3, IdentityCollection identitySet$$1) {
    com.ixdatro.wlcshop.model.goods.GoodsModel goodsModel;
    int identity$$1 = parcel$$3.readInt();
    // A known id is a back-reference to an instance already read from this parcel.
    if (identitySet$$1.containsKey(identity$$1)) {
      if (identitySet$$1.isReserved(identity$$1)) {
        // An id whose slot is still only reserved has no finished object behind it, so reading
        // stops with an exception.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        goodsModel = (com.ixdatro.wlcshop.model.goods.GoodsModel) identitySet$$1.get(identity$$1);
      }
    } else {
      // The slot is reserved and the new instance is put there before any field is read, so a
      // nested record that refers back to this model finds it rather than an empty reservation.
      int index$$1 = identitySet$$1.reserve();
      goodsModel = new com.ixdatro.wlcshop.model.goods.GoodsModel();
      identitySet$$1.put(index$$1, goodsModel);
      goodsModel.goods_logo = parcel$$3.readString();
      goodsModel.goods_point = parcel$$3.readString();
      goodsModel.mall_recommended = parcel$$3.readString();
      goodsModel.type = parcel$$3.readString();
      goodsModel.sales = parcel$$3.readString();
      goodsModel.spec_price = parcel$$3.readString();
      goodsModel.price = parcel$$3.readString();
      goodsModel.last_update = parcel$$3.readString();
      goodsModel.cate_name = parcel$$3.readString();
      goodsModel.cate_id_1 = parcel$$3.readString();
      goodsModel.stock = parcel$$3.readString();
      goodsModel.brand = parcel$$3.readString();
      goodsModel.cate_id_3 = parcel$$3.readString();
      goodsModel.cate_id_2 = parcel$$3.readString();
      goodsModel.goods_name = parcel$$3.readString();
      goodsModel.spec_name_1 = parcel$$3.readString();
      goodsModel.spec_name_2 = parcel$$3.readString();
      goodsModel.spec_name_3 = parcel$$3.readString();
      goodsModel.spec_name_4 = parcel$$3.readString();
      goodsModel.goods_id = parcel$$3.readString();
      goodsModel.cate_id = parcel$$3.readString();
      // Consumes the nested LeftTime record, or its back-reference id, where write placed it.
      goodsModel.lefttime = LeftTime$$Parcelable.read(parcel$$3, identitySet$$1);
      goodsModel.integral_max_exchange = parcel$$3.readString();
      goodsModel.pro_price = parcel$$3.readString();
      goodsModel.start_time = parcel$$3.readString();
      goodsModel.if_show = parcel$$3.readString();
      goodsModel.market_price = parcel$$3.readString();
      goodsModel.default_image = parcel$$3.readString();
      goodsModel.close_reason = parcel$$3.readString();
      // A negative size is the -1 marker for a null list; otherwise the ArrayList is presized and
      // filled with exactly that many spec records.
      int size$$1 = parcel$$3.readInt();
      java.util.List<com.ixdatro.wlcshop.model.goods.GoodsSpecs> list$$5;
      if (size$$1 < 0) {
        list$$5 = null;
      } else {
        list$$5 = new java.util.ArrayList<com.ixdatro.wlcshop.model.goods.GoodsSpecs>(size$$1);
        for (int i$$5 = 0; i$$5 < size$$1; i$$5++) {
          com.ixdatro.wlcshop.model.goods.GoodsSpecs goodsSpecs$$1 = GoodsSpecs$$Parcelable.read(parcel$$3, identitySet$$1);
          list$$5.add(goodsSpecs$$1);
        }
      }
      goodsModel._specs = list$$5;
      goodsModel.pro_desc = parcel$$3.readString();
      goodsModel.pro_name = parcel$$3.readString();
      goodsModel.default_spec = parcel$$3.readString();
      goodsModel.mall_sort_order = parcel$$3.readString();
      goodsModel.mul = parcel$$3.readDouble();
      goodsModel.goods_price = parcel$$3.readString();
      goodsModel.if_open = parcel$$3.readString();
      goodsModel.description = parcel$$3.readString();
      goodsModel.spec_id = parcel$$3.readString();
      int size$$2 = parcel$$3.readInt();
      java.util.List<com.ixdatro.wlcshop.model.goods.GoodsImagesModel> list$$6;
      if (size$$2 < 0) {
        list$$6 = null;
      } else {
        list$$6 = new java.util.ArrayList<com.ixdatro.wlcshop.model.goods.GoodsImagesModel>(size$$2);
        for (int i$$6 = 0; i$$6 < size$$2; i$$6++) {
          com.ixdatro.wlcshop.model.goods.GoodsImagesModel goodsImagesModel$$1 = GoodsImagesModel$$Parcelable.read(parcel$$3, identitySet$$1);
          list$$6.add(goodsImagesModel$$1);
        }
      }
      goodsModel._images = list$$6;
      goodsModel.store_id = parcel$$3.readString();
      goodsModel.cate_id_4 = parcel$$3.readString();
      goodsModel.comments = parcel$$3.readString();
      goodsModel.spec_qty = parcel$$3.readString();
      goodsModel.end_time = parcel$$3.readString();
      goodsModel.pro_type = parcel$$3.readString();
      goodsModel.recommended = parcel$$3.readString();
      goodsModel.goods_subname = parcel$$3.readString();
      goodsModel.pro_id = parcel$$3.readString();
      goodsModel.closed = parcel$$3.readString();
      goodsModel.pro_recommended = parcel$$3.readString();
      goodsModel.add_time = parcel$$3.readString();
      // Also registers the model under the id read from the stream, which is the key later
      // back-references in this parcel look up.
      identitySet$$1.put(identity$$1, goodsModel);
    }
    return goodsModel;
  }

  public static final Parcelable.Creator<GoodsModel$$Parcelable> CREATOR = new Parcelable.Creator<GoodsModel$$Parcelable>() {
    @Override
    public GoodsModel$$Parcelable createFromParcel(Parcel parcel$$4) {
      // Each top-level record is read with a fresh identity collection and wrapped for the caller.
      return new GoodsModel$$Parcelable(read(parcel$$4, new IdentityCollection()));
    }

    @Override
    public GoodsModel$$Parcelable[] newArray(int size) {
      // Used by the platform for Parcelable arrays; every slot starts as null.
      return new GoodsModel$$Parcelable[size];
    }
  };
}

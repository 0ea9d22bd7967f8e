/*
 * Wraps a YotoModel for passing through an Android Parcel, writing its two YotdModel lists, the
 * refer and refer2 records and its own scalar fields in one fixed order. writeToParcel and
 * createFromParcel each start a fresh Parceler IdentityCollection and hand it to the static write
 * and read methods. Those methods pass the same collection into YotdModel$$Parcelable for every
 * nested record, so a YotdModel shared between data_list, citys, refer or refer2 is written in
 * full once and read back as one object. The order in read must match write exactly.
 */
package com.ixdatro.ystxshop.model.yoto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class YotoModel$$Parcelable implements Parcelable, ParcelWrapper<YotoModel> {
  private YotoModel yotoModel$$0;
  public static final Parcelable.Creator<YotoModel$$Parcelable> CREATOR = new Parcelable.Creator<YotoModel$$Parcelable>() {
    public YotoModel$$Parcelable createFromParcel(Parcel parcel) {
      return new YotoModel$$Parcelable(YotoModel$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public YotoModel$$Parcelable[] newArray(int size) {
      return new YotoModel$$Parcelable[size];
    }
  };

  public YotoModel$$Parcelable(YotoModel model) {
    yotoModel$$0 = model;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    write(yotoModel$$0, parcel, flags, new IdentityCollection());
  }

  /**
   * An identity already in the collection is written alone with no fields after it; -1 from getKey
   * means the model is new.
   */
  public static void write(YotoModel model, Parcel parcel, int flags, IdentityCollection collection) {
    int key = collection.getKey(model);
    if (key != -1) {
      parcel.writeInt(key);
    } else {
      // Registers the model before its nested lists are written, so a nested record can be matched
      // against instances already seen in this parcel.
      parcel.writeInt(collection.put(model));
      // -1 marks a null list and 0 an empty one; each item goes through the shared collection, so
      // a repeated YotdModel is written as just its identity.
      if (model.data_list == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(model.data_list.size());
        for (com.ixdatro.ystxshop.model.yoto.YotdModel item : model.data_list) {
          YotdModel$$Parcelable.write(item, parcel, flags, collection);
        }
      }
      parcel.writeString(model.commission_total);
      parcel.writeString(model.shopName);
      if (model.citys == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(model.citys.size());
        for (com.ixdatro.ystxshop.model.yoto.YotdModel city : model.citys) {
          YotdModel$$Parcelable.write(city, parcel, flags, collection);
        }
      }
      parcel.writeString(model.uuid);
      parcel.writeString(model.cnyAmount);
      // The two fee doubles are written with writeDouble and read with readDouble at matching
      // positions.
      parcel.writeDouble(model.pay_withdraw_fee);
      parcel.writeString(model.commission_group);
      parcel.writeString(model.gain_month);
      parcel.writeString(model.price);
      parcel.writeString(model.receive_total);
      parcel.writeString(model.nfcProvinceName);
      parcel.writeString(model.receive_today);
      parcel.writeString(model.currercyCode);
      parcel.writeString(model.goodsNo);
      parcel.writeString(model.shopCode);
      parcel.writeString(model.commission_withdraw);
      parcel.writeString(model.address);
      parcel.writeString(model.pMccName);
      parcel.writeString(model.commission_refer);
      parcel.writeDouble(model.pay_withdraw_fee2);
      parcel.writeString(model.subMccName);
      parcel.writeString(model.count);
      parcel.writeString(model.commission_province);
      // The boolean is stored as an int, 1 for true and 0 for false; read treats only 1 as true.
      parcel.writeInt(model.check ? 1 : 0);
      parcel.writeString(model.message);
      parcel.writeString(model.commission_self);
      parcel.writeInt(model.commission_pay_tx);
      parcel.writeString(model.baseCurrencyCode);
      parcel.writeString(model.money);
      // Both referrer records are written inline with the shared collection. If refer2 is the same
      // instance as refer, or as an item in data_list or citys, only its identity is written here.
      YotdModel$$Parcelable.write(model.refer, parcel, flags, collection);
      YotdModel$$Parcelable.write(model.refer2, parcel, flags, collection);
      parcel.writeString(model.gain_today);
      parcel.writeString(model.commission_city);
      parcel.writeString(model.receive_month);
      parcel.writeString(model.commission_withdrawing);
      parcel.writeString(model.commission_pay);
      parcel.writeString(model.add_time);
      parcel.writeString(model.nfcCityName);
      parcel.writeString(model.status);
    }
  }

  public YotoModel getParcel() {
    return yotoModel$$0;
  }

  /**
   * Mirror of write. A known identity returns its finished instance, and a still-reserved one
   * means the data loops back into an object still being built, so an exception stops the read.
   */
  public static YotoModel read(Parcel parcel, IdentityCollection collection) {
    int identity = parcel.readInt();
    if (collection.containsKey(identity)) {
      if (collection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (YotoModel) collection.get(identity);
    }
    // The empty model is stored under a reserved id before the nested YotdModel reads run with the
    // same collection.
    int reserved = collection.reserve();
    YotoModel model = new YotoModel();
    collection.put(reserved, model);
    // For example, a count of 2 reads two YotdModel records, each of which may be a full record or
    // a back-reference to one read earlier.
    int dataCount = parcel.readInt();
    java.util.ArrayList<com.ixdatro.ystxshop.model.yoto.YotdModel> dataList;
    if (dataCount < 0) {
      dataList = null;
    } else {
      dataList = new ArrayList<com.ixdatro.ystxshop.model.yoto.YotdModel>(dataCount);
      for (int index = 0; index < dataCount; index++) {
        dataList.add(YotdModel$$Parcelable.read(parcel, collection));
      }
    }
    model.data_list = dataList;
    model.commission_total = parcel.readString();
    model.shopName = parcel.readString();
    int cityCount = parcel.readInt();
    java.util.ArrayList<com.ixdatro.ystxshop.model.yoto.YotdModel> cityList;
    if (cityCount < 0) {
      cityList = null;
    } else {
      cityList = new ArrayList<com.ixdatro.ystxshop.model.yoto.YotdModel>(cityCount);
      for (int index = 0; index < cityCount; index++) {
        cityList.add(YotdModel$$Parcelable.read(parcel, collection));
      }
    }
    model.citys = cityList;
    model.uuid = parcel.readString();
    model.cnyAmount = parcel.readString();
    model.pay_withdraw_fee = parcel.readDouble();
    model.commission_group = parcel.readString();
    model.gain_month = parcel.readString();
    model.price = parcel.readString();
    model.receive_total = parcel.readString();
    model.nfcProvinceName = parcel.readString();
    model.receive_today = parcel.readString();
    model.currercyCode = parcel.readString();
    model.goodsNo = parcel.readString();
    model.shopCode = parcel.readString();
    model.commission_withdraw = parcel.readString();
    model.address = parcel.readString();
    model.pMccName = parcel.readString();
    model.commission_refer = parcel.readString();
    model.pay_withdraw_fee2 = parcel.readDouble();
    model.subMccName = parcel.readString();
    model.count = parcel.readString();
    model.commission_province = parcel.readString();
    // Any value other than 1, including an unexpected 2, reads as false.
    model.check = parcel.readInt() == 1;
    model.message = parcel.readString();
    model.commission_self = parcel.readString();
    model.commission_pay_tx = parcel.readInt();
    model.baseCurrencyCode = parcel.readString();
    model.money = parcel.readString();
    // Read at the same position write used, so refer and refer2 come back as the same object when
    // they were the same instance on the writing side.
    model.refer = YotdModel$$Parcelable.read(parcel, collection);
    model.refer2 = YotdModel$$Parcelable.read(parcel, collection);
    model.gain_today = parcel.readString();
    model.commission_city = parcel.readString();
    model.receive_month = parcel.readString();
    model.commission_withdrawing = parcel.readString();
    model.commission_pay = parcel.readString();
    model.add_time = parcel.readString();
    model.nfcCityName = parcel.readString();
    model.status = parcel.readString();
    // Maps the identity from the stream to the finished model for later back-references in this
    // parcel.
    collection.put(identity, model);
    return model;
  }

  public int describeContents() {
    return 0;
  }
}

/*
 * Wraps a TransModel so it can be passed through an Android Parcel, writing and reading every
 * field in one fixed order. writeToParcel and CREATOR.createFromParcel each open a fresh Parceler
 * IdentityCollection and hand it to the static write and read methods. The goods list hands that
 * same collection to GoodsModel$$Parcelable. The collection gives each model instance an integer
 * identity, so an instance met a second time is written as just that identity and read back as the
 * very same object. read must consume values in exactly the order write produced them, so adding,
 * removing or moving a field means changing both methods in step.
 */
package com.ixdatro.ystxshop.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TransModel$$Parcelable implements Parcelable, ParcelWrapper<TransModel> {
  /**
   * The wrapped model, set once by the constructor and returned unchanged by getParcel.
   */
  private TransModel transModel$$0;
  /**
   * Used by Android to rebuild the wrapper. Each call reads with a new IdentityCollection, so
   * identities are shared only within one top-level object tree, never across separate parcels.
   */
  public static final Parcelable.Creator<TransModel$$Parcelable> CREATOR = new Parcelable.Creator<TransModel$$Parcelable>() {
    public TransModel$$Parcelable createFromParcel(Parcel parcel) {
      return new TransModel$$Parcelable(TransModel$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public TransModel$$Parcelable[] newArray(int size) {
      return new TransModel$$Parcelable[size];
    }
  };

  public TransModel$$Parcelable(TransModel model) {
    transModel$$0 = model;
  }

  /**
   * Starts a new identity collection for each write, matching the fresh collection that CREATOR
   * uses on the reading side.
   */
  public void writeToParcel(Parcel parcel, int flags) {
    write(transModel$$0, parcel, flags, new IdentityCollection());
  }

  /**
   * Always writes the identity int first. getKey returns -1 for a model not yet seen in this
   * collection; any other value means the model was already written, so only that key goes out and
   * no fields follow, which read relies on.
   */
  public static void write(TransModel model, Parcel parcel, int flags, IdentityCollection collection) {
    int key = collection.getKey(model);
    if (key != -1) {
      parcel.writeInt(key);
      
    } else {
      // put registers the model and returns its new identity, written ahead of the fields so later
      // references to the same instance resolve to it.
      parcel.writeInt(collection.put(model));
      parcel.writeString(model.phone_mob);
      parcel.writeString(model.bank_card);
      parcel.writeString(model.achieved_profit);
      parcel.writeString(model.data_jyfs);
      parcel.writeString(model.exchange_get_rate);
      parcel.writeString(model.data_jylx);
      parcel.writeString(model.achieved_gain);
      parcel.writeString(model.user_name);
      parcel.writeString(model.team_achieved_gain);
      parcel.writeString(model.data_jysj);
      parcel.writeString(model.data_jymc);
      parcel.writeInt(model.integer);
      // A -1 count marks a null array, while 0 marks an empty one, so the two stay distinct; read
      // turns any negative count back into null.
      if (model.urls == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(model.urls.length);
        for (java.lang.String url : model.urls) {
          parcel.writeString(url);
        }
      }
      parcel.writeString(model.data_name);
      parcel.writeString(model.data_id);
      parcel.writeString(model.integral);
      parcel.writeString(model.data_mark);
      parcel.writeString(model.bank_name);
      parcel.writeString(model.phone_use);
      parcel.writeString(model.bank_pays);
      parcel.writeString(model.data_jybh);
      if (model.address_history == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(model.address_history.size());
        for (java.lang.String historyEntry : model.address_history) {
          parcel.writeString(historyEntry);
        }
      }
      parcel.writeString(model.phone_mob_original);
      parcel.writeString(model.bank_code);
      if (model.address == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(model.address.size());
        for (java.lang.String addressEntry : model.address) {
          parcel.writeString(addressEntry);
        }
      }
      parcel.writeString(model.bank_type);
      parcel.writeString(model.integral_seller);
      parcel.writeString(model.data_cash);
      parcel.writeString(model.portrait);
      parcel.writeString(model.expect_profit);
      parcel.writeString(model.integral_exchange);
      parcel.writeString(model.team_expect_profit);
      parcel.writeString(model.financial_short_total);
      parcel.writeString(model.team_achieved_profit);
      parcel.writeString(model.integral_exchange_short);
      // Each goods item goes through the shared collection, so a GoodsModel that appears twice in
      // the list is written in full only the first time and as a bare identity after that.
      if (model.data_jysp == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(model.data_jysp.size());
        for (com.ixdatro.ystxshop.model.goods.GoodsModel goods : model.data_jysp) {
          GoodsModel$$Parcelable.write(goods, parcel, flags, collection);
          
        }
      }
      parcel.writeString(model.name_user);
      parcel.writeString(model.data_logo);
      parcel.writeString(model.site_url);
      parcel.writeString(model.money);
      parcel.writeString(model.user_id);
      parcel.writeString(model.data_rent);
      parcel.writeString(model.data_type);
      // time is the only long in the stream; read must use readLong at the same position or every
      // later value shifts.
      parcel.writeLong(model.time);
      parcel.writeString(model.bank_logo);
      parcel.writeString(model.exchange_get_integral);
      parcel.writeInt(model.data_a);
    }
  }

  public TransModel getParcel() {
    return transModel$$0;
  }

  /**
   * Reads the identity written by write. A known identity returns the instance already built for
   * it, unless that identity is still only reserved. That means the object is still being built
   * higher up in this same read, so the stream loops back on itself and reading stops with a
   * ParcelerRuntimeException.
   */
  public static TransModel read(Parcel parcel, IdentityCollection collection) {
    int identity = parcel.readInt();
    if (collection.containsKey(identity)) {
      if (collection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (TransModel) collection.get(identity);
    }
    // Stores the new empty model under a reserved id before any field is read, because the nested
    // goods reads share this collection while this model is still being filled.
    int reserved = collection.reserve();
    TransModel model = new TransModel();
    collection.put(reserved, model);
    model.phone_mob = parcel.readString();
    model.bank_card = parcel.readString();
    model.achieved_profit = parcel.readString();
    model.data_jyfs = parcel.readString();
    model.exchange_get_rate = parcel.readString();
    model.data_jylx = parcel.readString();
    model.achieved_gain = parcel.readString();
    model.user_name = parcel.readString();
    model.team_achieved_gain = parcel.readString();
    model.data_jysj = parcel.readString();
    model.data_jymc = parcel.readString();
    model.integer = parcel.readInt();
    // Mirrors the array layout in write. For example, a count of -1 gives null, and a count of 3
    // gives a three-element array filled from the next three strings.
    int urlCount = parcel.readInt();
    java.lang.String[] urls;
    if (urlCount < 0) {
      urls = null;
    } else {
      urls = new java.lang.String[urlCount];
      for (int index = 0; index < urlCount; index++) {
        urls[index] = parcel.readString();
      }
    }
    model.urls = urls;
    model.data_name = parcel.readString();
    model.data_id = parcel.readString();
    model.integral = parcel.readString();
    model.data_mark = parcel.readString();
    model.bank_name = parcel.readString();
    model.phone_use = parcel.readString();
    model.bank_pays = parcel.readString();
    model.data_jybh = parcel.readString();
    int historyCount = parcel.readInt();
    java.util.ArrayList<java.lang.String> historyList;
    if (historyCount < 0) {
      historyList = null;
    } else {
      // The list is pre-sized from the count; like the address and goods lists, a negative count
      // leaves the field null rather than an empty list.
      historyList = new ArrayList<java.lang.String>(historyCount);
      for (int index = 0; index < historyCount; index++) {
        historyList.add(parcel.readString());
      }
    }
    model.address_history = historyList;
    model.phone_mob_original = parcel.readString();
    model.bank_code = parcel.readString();
    int addressCount = parcel.readInt();
    java.util.ArrayList<java.lang.String> addressList;
    if (addressCount < 0) {
      addressList = null;
    } else {
      addressList = new ArrayList<java.lang.String>(addressCount);
      for (int index = 0; index < addressCount; index++) {
        addressList.add(parcel.readString());
      }
    }
    model.address = addressList;
    model.bank_type = parcel.readString();
    model.integral_seller = parcel.readString();
    model.data_cash = parcel.readString();
    model.portrait = parcel.readString();
    model.expect_profit = parcel.readString();
    model.integral_exchange = parcel.readString();
    model.team_expect_profit = parcel.readString();
    model.financial_short_total = parcel.readString();
    model.team_achieved_profit = parcel.readString();
    model.integral_exchange_short = parcel.readString();
    int goodsCount = parcel.readInt();
    java.util.ArrayList<com.ixdatro.ystxshop.model.goods.GoodsModel> goodsList;
    if (goodsCount < 0) {
      goodsList = null;
    } else {
      goodsList = new ArrayList<com.ixdatro.ystxshop.model.goods.GoodsModel>(goodsCount);
      for (int index = 0; index < goodsCount; index++) {
        // Goods are read with the same collection, so a repeated goods identity yields the same
        // GoodsModel object in both list slots.
        goodsList.add(GoodsModel$$Parcelable.read(parcel, collection));
        
      }
    }
    model.data_jysp = goodsList;
    model.name_user = parcel.readString();
    model.data_logo = parcel.readString();
    model.site_url = parcel.readString();
    model.money = parcel.readString();
    model.user_id = parcel.readString();
    model.data_rent = parcel.readString();
    model.data_type = parcel.readString();
    model.time = parcel.readLong();
    model.bank_logo = parcel.readString();
    model.exchange_get_integral = parcel.readString();
    model.data_a = parcel.readInt();
    // Records the finished model under the identity read from the stream, so any later occurrence
    // of that identity in this parcel returns this instance.
    collection.put(identity, model);
    return model;
  }

  /**
   * Returns 0 to report that the flattened data contains no special objects such as file
   * descriptors.
   */
  public int describeContents() {
    return 0;
  }
}

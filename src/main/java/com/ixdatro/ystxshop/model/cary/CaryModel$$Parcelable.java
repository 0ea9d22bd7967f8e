/*
 * Lets a CaryModel travel in a Parcel. write flattens the model, its children tree and its
 * IndexModel in a fixed field order, and read rebuilds it in that same order. One
 * IdentityCollection is shared through each pass and maps every instance to an int handle, so an
 * instance reached twice is written once and comes back as one object. Children recurse through
 * write and read with the same collection, and cate_index goes through IndexModel$$Parcelable with
 * it too.
 */
package com.ixdatro.ystxshop.model.cary;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixdatro.ystxshop.model.index.IndexModel$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper around one CaryModel. It holds the reference, not a copy.
 */
public class CaryModel$$Parcelable implements Parcelable, ParcelWrapper<CaryModel> {

  private CaryModel caryModel$$2;

  public CaryModel$$Parcelable(CaryModel caryModel$$3) {
    caryModel$$2 = caryModel$$3;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(caryModel$$2, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * A model already written in this pass emits only its handle, so it is written once and read
   * back as the same instance.
   */
  public static void write(CaryModel caryModel$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
    // getKey gives -1 for an instance not yet written in this pass.
    int handle$$1 = identityMap$$1.getKey(caryModel$$1);
    if (handle$$1 != -1) {
      parcel$$1.writeInt(handle$$1);
    } else {
      // The handle goes out before the fields, because read takes it first to tell a new instance
      // from one it already rebuilt.
      parcel$$1.writeInt(identityMap$$1.put(caryModel$$1));
      // These fields must stay in the same order as in read; any change must be made in both.
      parcel$$1.writeString(caryModel$$1.parent_id);
      parcel$$1.writeString(caryModel$$1.cate_name);
      parcel$$1.writeString(caryModel$$1.cate_id);
      parcel$$1.writeString(caryModel$$1.sort_order);
      parcel$$1.writeString(caryModel$$1.id);
      parcel$$1.writeString(caryModel$$1.value);
      parcel$$1.writeString(caryModel$$1.name);
      parcel$$1.writeString(caryModel$$1.cate_logo);
      // -1 marks a null list, so it stays distinct from an empty list.
      if (caryModel$$1.children == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(caryModel$$1.children.size());
        // Each child is written through this same method and map, so the whole tree goes out depth
        // first. For example, a node with two leaf children writes its handle, eight strings, the
        // count 2, both children's full blocks, and then cate_type onward.
        for (CaryModel child$$0 : caryModel$$1.children) {
          write(child$$0, parcel$$1, flags, identityMap$$1);
        }
      }
      parcel$$1.writeString(caryModel$$1.cate_type);
      parcel$$1.writeString(caryModel$$1.cate_cash);
      parcel$$1.writeString(caryModel$$1.cate_money);
      // cate_index goes through IndexModel's own writer, in this position, sharing the identity
      // map.
      IndexModel$$Parcelable.write(caryModel$$1.cate_index, parcel$$1, flags, identityMap$$1);
      // The boolean travels as an int, 1 for true and 0 for false.
      parcel$$1.writeInt(caryModel$$1.check ? 1 : 0);
      parcel$$1.writeInt(caryModel$$1.res_id);
      parcel$$1.writeString(caryModel$$1.data_name);
      parcel$$1.writeString(caryModel$$1.data_desc);
      parcel$$1.writeString(caryModel$$1.data_rate);
      parcel$$1.writeString(caryModel$$1.data_sign);
      parcel$$1.writeString(caryModel$$1.data_type);
      parcel$$1.writeString(caryModel$$1.integral_dj);
      // Uses the same -1 or size scheme as children, but the strings are written directly, with no
      // handles.
      if (caryModel$$1.integral_dj_desc == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(caryModel$$1.integral_dj_desc.size());
        for (java.lang.String desc$$0 : caryModel$$1.integral_dj_desc) {
          parcel$$1.writeString(desc$$0);
        }
      }
      parcel$$1.writeString(caryModel$$1.integral_rate);
      parcel$$1.writeString(caryModel$$1.integral_zd);
      parcel$$1.writeString(caryModel$$1.mccCode);
      parcel$$1.writeString(caryModel$$1.mccName);
      parcel$$1.writeString(caryModel$$1.money_tk);
      parcel$$1.writeString(caryModel$$1.money_tx);
      parcel$$1.writeString(caryModel$$1.total_money);
      parcel$$1.writeString(caryModel$$1.total_point);
      parcel$$1.writeString(caryModel$$1.use_point);
    }
  }

  @Override
  public int describeContents() {
    // Zero means the parcel carries no special objects such as file descriptors.
    return 0;
  }

  @Override
  public CaryModel getParcel() {
    // Returns the wrapped model itself.
    return caryModel$$2;
  }

  public static final Parcelable.Creator<CaryModel$$Parcelable> CREATOR = new Creator<CaryModel$$Parcelable>() {
    @Override
    public CaryModel$$Parcelable createFromParcel(Parcel parcel$$2) {
      // Each parcel gets a fresh IdentityCollection, so shared instances are kept only within one
      // parcel.
      return new CaryModel$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public CaryModel$$Parcelable[] newArray(int size) {
      // Required by the Parcelable.Creator contract; the elements start as null.
      return new CaryModel$$Parcelable[size];
    }
  };

  public static CaryModel read(Parcel parcel$$3, IdentityCollection identityMap$$2) {
    CaryModel caryModel$$0;
    // The first int is the handle that write put before the fields.
    int handle$$2 = parcel$$3.readInt();
    // A known handle returns the instance already built under it. If that handle is still only
    // reserved, the instance is still being read, and reading stops.
    if (identityMap$$2.containsKey(handle$$2)) {
      if (identityMap$$2.isReserved(handle$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      caryModel$$0 = (CaryModel) identityMap$$2.get(handle$$2);
    } else {
      // The id is reserved before any field is read. A handle found still reserved means a loop,
      // and reading throws.
      int id$$1 = identityMap$$2.reserve();
      CaryModel caryModel$$4 = new CaryModel();
      identityMap$$2.put(id$$1, caryModel$$4);
      caryModel$$4.parent_id = parcel$$3.readString();
      caryModel$$4.cate_name = parcel$$3.readString();
      caryModel$$4.cate_id = parcel$$3.readString();
      caryModel$$4.sort_order = parcel$$3.readString();
      caryModel$$4.id = parcel$$3.readString();
      caryModel$$4.value = parcel$$3.readString();
      caryModel$$4.name = parcel$$3.readString();
      caryModel$$4.cate_logo = parcel$$3.readString();
      int size$$0 = parcel$$3.readInt();
      ArrayList<CaryModel> list$$0;
      // Any negative size is the null marker written by write().
      if (size$$0 < 0) {
        list$$0 = null;
      } else {
        // The list is sized to the count read, and the loop reads exactly that many entries.
        list$$0 = new ArrayList<CaryModel>(size$$0);
        for (int i$$0 = 0; i$$0 < size$$0; i$$0++) {
          // Reads each child through this method with the same map, mirroring the recursion in
          // write.
          list$$0.add(read(parcel$$3, identityMap$$2));
        }
      }
      caryModel$$4.children = list$$0;
      caryModel$$4.cate_type = parcel$$3.readString();
      caryModel$$4.cate_cash = parcel$$3.readString();
      caryModel$$4.cate_money = parcel$$3.readString();
      // Must stay at the same position as the IndexModel write, between cate_money and check.
      caryModel$$4.cate_index = IndexModel$$Parcelable.read(parcel$$3, identityMap$$2);
      // Any value other than 1 reads as false.
      caryModel$$4.check = parcel$$3.readInt() == 1;
      caryModel$$4.res_id = parcel$$3.readInt();
      caryModel$$4.data_name = parcel$$3.readString();
      caryModel$$4.data_desc = parcel$$3.readString();
      caryModel$$4.data_rate = parcel$$3.readString();
      caryModel$$4.data_sign = parcel$$3.readString();
      caryModel$$4.data_type = parcel$$3.readString();
      caryModel$$4.integral_dj = parcel$$3.readString();
      int size$$1 = parcel$$3.readInt();
      ArrayList<java.lang.String> list$$1;
      if (size$$1 < 0) {
        list$$1 = null;
      } else {
        list$$1 = new ArrayList<java.lang.String>(size$$1);
        for (int i$$1 = 0; i$$1 < size$$1; i$$1++) {
          list$$1.add(parcel$$3.readString());
        }
      }
      caryModel$$4.integral_dj_desc = list$$1;
      caryModel$$4.integral_rate = parcel$$3.readString();
      caryModel$$4.integral_zd = parcel$$3.readString();
      caryModel$$4.mccCode = parcel$$3.readString();
      caryModel$$4.mccName = parcel$$3.readString();
      caryModel$$4.money_tk = parcel$$3.readString();
      caryModel$$4.money_tx = parcel$$3.readString();
      caryModel$$4.total_money = parcel$$3.readString();
      caryModel$$4.total_point = parcel$$3.readString();
      caryModel$$4.use_point = parcel$$3.readString();
      caryModel$$0 = caryModel$$4;
      // Files the finished model under the handle read at the start, so a later occurrence of that
      // handle returns this same instance.
      identityMap$$2.put(handle$$2, caryModel$$4);
    }
    return caryModel$$0;
  }
}

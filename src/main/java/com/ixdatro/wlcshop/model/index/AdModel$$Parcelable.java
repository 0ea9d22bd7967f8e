/*
 * Wraps an AdModel so Android can pass it through a Parcel under Parceler's ParcelWrapper
 * contract. writeToParcel and CREATOR each start a fresh IdentityCollection and call the static
 * write and read, which nested wrappers can also call with a shared collection. Each object is
 * stored as an identity key followed by its fields, so an instance met again is written as its key
 * alone and read back as the same object. write and read must keep exactly the same field order.
 */
package com.ixdatro.wlcshop.model.index;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class AdModel$$Parcelable implements Parcelable, ParcelWrapper<AdModel> {

    private AdModel adModel;

    public AdModel$$Parcelable(AdModel adModel) {
        this.adModel = adModel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(adModel, parcel, flags, new IdentityCollection());
    }


    /**
     * Writes only the key if this instance was already written in this pass. Otherwise it
     * registers the instance, writes the new key and then every field. The goods list is stored as
     * its size followed by each GoodsModel through GoodsModel$$Parcelable, sharing identityMap, or
     * as -1 when it is null. For example, two goods give 2 followed by two goods records.
     */
    public static void write(AdModel adModel, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(adModel);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(adModel));
            parcel.writeString(adModel.store_id);
            parcel.writeString(adModel.ad_name);
            parcel.writeString(adModel.goods_id);
            parcel.writeString(adModel.description);
            if (adModel.goods == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(adModel.goods.size());
                java.util.Iterator<com.ixdatro.wlcshop.model.goods.GoodsModel> iter1 = adModel.goods.iterator();
                while (iter1.hasNext()) {
                    com.ixdatro.wlcshop.model.goods.GoodsModel$$Parcelable.write(iter1.next(), parcel, flags, identityMap);
                }
            }
            parcel.writeString(adModel.cate_id);
            parcel.writeString(adModel.ad_id);
            parcel.writeString(adModel.jump_url);
            parcel.writeString(adModel.user_id);
            parcel.writeString(adModel.integral);
            parcel.writeInt(adModel.res_id);
            parcel.writeString(adModel.ad_pic);
            parcel.writeString(adModel.ad_which);
            parcel.writeString(adModel.sort_order);
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because the written data holds no file descriptors.
        return 0;
    }

    @Override
    public AdModel getParcel() {
        return adModel;
    }

    public static final Parcelable.Creator<AdModel$$Parcelable> CREATOR = new Parcelable.Creator<AdModel$$Parcelable>() {
        @Override
        public AdModel$$Parcelable createFromParcel(Parcel parcel) {
            return new AdModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public AdModel$$Parcelable[] newArray(int size) {
            return new AdModel$$Parcelable[size];
        }
    };

    /**
     * Reads the key first. A known key returns the earlier object, so shared references survive
     * the round trip. Otherwise a slot is reserved and filled with the new AdModel before its
     * fields are read.
     */
    public static AdModel read(Parcel parcel, IdentityCollection identityMap) {
        int key = parcel.readInt();
        if (identityMap.containsKey(key)) {
            // A key that is still reserved names an object whose building has not finished, so
            // reading stops with an exception.
            if (identityMap.isReserved(key)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (AdModel) identityMap.get(key);
        }
        int key0 = identityMap.reserve();
        AdModel adModel = new AdModel();
        identityMap.put(key0, adModel);
        adModel.store_id = parcel.readString();
        adModel.ad_name = parcel.readString();
        adModel.goods_id = parcel.readString();
        adModel.description = parcel.readString();
        int len0 = parcel.readInt();
        // A negative length is the null marker from write. The loop then does not run, so goods
        // ends up null rather than an empty list.
        java.util.List list0 = len0 < 0 ? null : new java.util.ArrayList(len0);
        for (int i0 = 0; i0 < len0; i0++) {
            com.ixdatro.wlcshop.model.goods.GoodsModel val0 = com.ixdatro.wlcshop.model.goods.GoodsModel$$Parcelable.read(parcel, identityMap);
            list0.add(val0);
        }
        adModel.goods = list0;
        adModel.cate_id = parcel.readString();
        adModel.ad_id = parcel.readString();
        adModel.jump_url = parcel.readString();
        adModel.user_id = parcel.readString();
        adModel.integral = parcel.readString();
        adModel.res_id = parcel.readInt();
        adModel.ad_pic = parcel.readString();
        adModel.ad_which = parcel.readString();
        adModel.sort_order = parcel.readString();
        identityMap.put(key, adModel);
        return adModel;
    }
}

/*
 * Copies a GoodsSpecs into an Android Parcel and rebuilds it. The same static write and read are
 * called by GoodsModel$$Parcelable for each entry of _specs, using the caller's
 * IdentityCollection. The wrapper's own writeToParcel and CREATOR start a new collection. Every
 * record begins with an identity int. read must take pro_price as a double and is_pro as an int at
 * exactly the positions write puts them, with the strings in between in the same order.
 */
package com.ixdatro.ystxshop.model.goods;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GoodsSpecs$$Parcelable
    implements Parcelable, ParcelWrapper<GoodsSpecs>
{

    private GoodsSpecs goodsSpecs$$0;
    /**
     * Each parcel read through CREATOR gets its own identity collection, so keys resolve only
     * within that parcel.
     */
    public static final android.os.Parcelable.Creator<GoodsSpecs$$Parcelable> CREATOR = new Creator<GoodsSpecs$$Parcelable>() {


        public GoodsSpecs$$Parcelable createFromParcel(Parcel parcel) {
            return new GoodsSpecs$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public GoodsSpecs$$Parcelable[] newArray(int i) {
            return new GoodsSpecs$$Parcelable[i];
        }

    }
    ;

    public GoodsSpecs$$Parcelable(GoodsSpecs goodsSpecs) {
        goodsSpecs$$0 = goodsSpecs;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        write(goodsSpecs$$0, parcel, i, new IdentityCollection());
    }

    /**
     * Returns early with just the key when getKey finds the instance already written in this
     * collection (anything but -1). Otherwise it puts the instance, writes the returned key, and
     * then writes the twelve field values.
     */
    public static void write(GoodsSpecs goodsSpecs, Parcel parcel, int i, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(goodsSpecs);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityCollection.put(goodsSpecs));
            // pro_price is the only double and is_pro the only int field, and each uses its
            // matching typed write so read can pull them back at the same offsets.
            parcel.writeDouble(goodsSpecs.pro_price);
            parcel.writeString(goodsSpecs.spec_id);
            parcel.writeString(goodsSpecs.color_rgb);
            parcel.writeString(goodsSpecs.price);
            parcel.writeInt(goodsSpecs.is_pro);
            parcel.writeString(goodsSpecs.spec_4);
            parcel.writeString(goodsSpecs.spec_3);
            parcel.writeString(goodsSpecs.goods_id);
            parcel.writeString(goodsSpecs.spec_2);
            parcel.writeString(goodsSpecs.spec_1);
            parcel.writeString(goodsSpecs.stock);
            parcel.writeString(goodsSpecs.sku);
        }
    }

    public GoodsSpecs getParcel() {
        return goodsSpecs$$0;
    }

    /**
     * A known, finished key returns the earlier instance, while a known key still reserved throws.
     * A new key creates a GoodsSpecs, reserves a slot for it, reads the fields in write order and
     * then records it under the read identity.
     */
    public static GoodsSpecs read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GoodsSpecs) identityCollection.get(identity);
        }
        int reserve = identityCollection.reserve();
        GoodsSpecs goodsSpecs = new GoodsSpecs();
        identityCollection.put(reserve, goodsSpecs);
        goodsSpecs.pro_price = parcel.readDouble();
        goodsSpecs.spec_id = parcel.readString();
        goodsSpecs.color_rgb = parcel.readString();
        goodsSpecs.price = parcel.readString();
        // Reads is_pro with readInt to match writeInt, keeping its full int value rather than a
        // 0/1 flag.
        goodsSpecs.is_pro = parcel.readInt();
        goodsSpecs.spec_4 = parcel.readString();
        goodsSpecs.spec_3 = parcel.readString();
        goodsSpecs.goods_id = parcel.readString();
        goodsSpecs.spec_2 = parcel.readString();
        goodsSpecs.spec_1 = parcel.readString();
        goodsSpecs.stock = parcel.readString();
        goodsSpecs.sku = parcel.readString();
        identityCollection.put(identity, goodsSpecs);
        return goodsSpecs;
    }

}

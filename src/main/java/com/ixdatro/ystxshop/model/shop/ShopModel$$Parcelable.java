/*
 * Lets a ShopModel travel through an Android Parcel by writing its fields in a fixed order and
 * reading them back in that same order. CREATOR and writeToParcel each begin with a fresh Parceler
 * IdentityCollection, and the static write and read do the work. Each instance gets an identity
 * number, so a model already written in the same pass is sent as that number alone, and read
 * returns the same instance for it. Apart from the int which and the shopsStr array, every field
 * is a string.
 */
package com.ixdatro.ystxshop.model.shop;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ShopModel$$Parcelable implements Parcelable, ParcelWrapper<ShopModel> {

    public static final Creator<ShopModel$$Parcelable> CREATOR = new Creator<ShopModel$$Parcelable>() {
        @Override
        public ShopModel$$Parcelable createFromParcel(Parcel parcel) {
            return new ShopModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ShopModel$$Parcelable[] newArray(int size) {
            return new ShopModel$$Parcelable[size];
        }
    };
    private ShopModel shopModel$$0;

    public ShopModel$$Parcelable(ShopModel shopModel$$2) {
        shopModel$$0 = shopModel$$2;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(shopModel$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(ShopModel shopModel, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A value other than -1 means this instance already went into the parcel in this pass, so
        // only its number is written.
        int identity = identityMap.getKey(shopModel);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        int identity2 = identityMap.put(shopModel);
        parcel.writeInt(identity2);
        parcel.writeInt(shopModel.which);
        parcel.writeString(shopModel.store_id);
        parcel.writeString(shopModel.store_banner);
        parcel.writeString(shopModel.charge);
        parcel.writeString(shopModel.functions);
        parcel.writeString(shopModel.store_logo);
        parcel.writeString(shopModel.description);
        // The array is sent as a length followed by each element, with -1 standing for a null
        // array; an empty array writes 0 and no elements.
        String[] strArr = shopModel.shopsStr;
        if (strArr == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(strArr.length);
            for (String str : shopModel.shopsStr) {
                parcel.writeString(str);
            }
        }
        // The fields after the array must stay in this order, since read takes them back by
        // position; adding a field here means adding the matching readString at the same spot in
        // read.
        parcel.writeString(shopModel.skins);
        parcel.writeString(shopModel.need_confirm);
        parcel.writeString(shopModel.des);
        parcel.writeString(shopModel.seller_name);
        parcel.writeString(shopModel.grade_id);
        parcel.writeString(shopModel.space_limit);
        parcel.writeString(shopModel.name);
        parcel.writeString(shopModel.store_name);
        parcel.writeString(shopModel.skin_limit);
        parcel.writeString(shopModel.wapskin_limit);
        parcel.writeString(shopModel.goods_limit);
        parcel.writeString(shopModel.wapskins);
        parcel.writeString(shopModel.add_time);
        parcel.writeString(shopModel.sort_order);
        parcel.writeString(shopModel.grade_name);
    }

    public int describeContents() {
        return 0;
    }

    public ShopModel getParcel() {
        return shopModel$$0;
    }

    public static ShopModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ShopModel) identityMap.get(identity);
        }
        // The slot is reserved before any field is read, so a back-reference to this instance
        // while it is still incomplete makes isReserved true and throws instead of returning a
        // half-built object.
        int reserve = identityMap.reserve();
        ShopModel shopModel = new ShopModel();
        identityMap.put(reserve, shopModel);
        shopModel.which = parcel.readInt();
        shopModel.store_id = parcel.readString();
        shopModel.store_banner = parcel.readString();
        shopModel.charge = parcel.readString();
        shopModel.functions = parcel.readString();
        shopModel.store_logo = parcel.readString();
        shopModel.description = parcel.readString();
        // A negative length leaves shopsStr null; a length of 3 allocates a three-slot array
        // filled by the next three strings.
        int readInt = parcel.readInt();
        String[] strArr = null;
        if (readInt >= 0) {
            strArr = new String[readInt];
            for (int i = 0; i < readInt; i++) {
                strArr[i] = parcel.readString();
            }
        }
        shopModel.shopsStr = strArr;
        shopModel.skins = parcel.readString();
        shopModel.need_confirm = parcel.readString();
        shopModel.des = parcel.readString();
        shopModel.seller_name = parcel.readString();
        shopModel.grade_id = parcel.readString();
        shopModel.space_limit = parcel.readString();
        shopModel.name = parcel.readString();
        shopModel.store_name = parcel.readString();
        shopModel.skin_limit = parcel.readString();
        shopModel.wapskin_limit = parcel.readString();
        shopModel.goods_limit = parcel.readString();
        shopModel.wapskins = parcel.readString();
        shopModel.add_time = parcel.readString();
        shopModel.sort_order = parcel.readString();
        shopModel.grade_name = parcel.readString();
        // Storing the instance under the number read from the parcel lets later back-references in
        // the same parcel resolve to it.
        identityMap.put(identity, shopModel);
        return shopModel;
    }
}

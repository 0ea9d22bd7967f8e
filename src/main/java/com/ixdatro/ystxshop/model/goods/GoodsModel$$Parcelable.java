/*
 * Copies a GoodsModel into an Android Parcel and rebuilds it, wrapping the model so it can travel
 * as a Parcelable. writeToParcel and CREATOR.createFromParcel each start a new IdentityCollection.
 * The static write and read methods pass that collection down to GoodsImagesModel$$Parcelable and
 * GoodsSpecs$$Parcelable for the _images and _specs lists. An instance met twice in one parcel is
 * therefore written once and afterwards only by its integer key. read must consume exactly the
 * sequence of values that write emits, so a field added, removed or reordered in one method has to
 * change in the other at the same position.
 */
package com.ixdatro.ystxshop.model.goods;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Holds one GoodsModel, either the one passed in for writing or the one rebuilt by CREATOR, and
 * returns it through getParcel.
 */
public class GoodsModel$$Parcelable
    implements Parcelable, ParcelWrapper<GoodsModel>
{

    private GoodsModel goodsModel$$0;
    /**
     * Each createFromParcel call reads with its own new IdentityCollection, so identity keys only
     * link objects inside a single parcel.
     */
    public static final android.os.Parcelable.Creator<GoodsModel$$Parcelable> CREATOR = new Creator<GoodsModel$$Parcelable>() {


        public GoodsModel$$Parcelable createFromParcel(Parcel parcel) {
            return new GoodsModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        // Gives the typed array Android asks for when it unparcels arrays of this wrapper; the
        // slots start out null.
        public GoodsModel$$Parcelable[] newArray(int i) {
            return new GoodsModel$$Parcelable[i];
        }

    }
    ;

    public GoodsModel$$Parcelable(GoodsModel goodsModel) {
        goodsModel$$0 = goodsModel;
    }

    /**
     * Returns 0 because only strings, ints and nested records are written, with no file
     * descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Starts a fresh identity collection, so the first time an instance appears in this call its
     * full record is written.
     */
    public void writeToParcel(Parcel parcel, int i) {
        write(goodsModel$$0, parcel, i, new IdentityCollection());
    }

    /**
     * The record always begins with an int. getKey returns -1 for an instance not yet in the
     * collection, and only then are its fields written. Otherwise the known key is written alone.
     * For example, if the same GoodsSpecs appears twice in _specs, the first pass writes its key
     * plus all twelve values. The second pass writes just that key, and read hands back the same
     * object.
     */
    public static void write(GoodsModel goodsModel, Parcel parcel, int i, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(goodsModel);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // put registers the instance and returns its new key, which is written ahead of the
            // fields so read can register the rebuilt object under the same key.
            parcel.writeInt(identityCollection.put(goodsModel));
            parcel.writeString(goodsModel.goods_logo);
            parcel.writeString(goodsModel.goods_point);
            parcel.writeString(goodsModel.proportion);
            parcel.writeString(goodsModel.goods_pic);
            parcel.writeString(goodsModel.description);
            parcel.writeString(goodsModel.type);
            parcel.writeString(goodsModel.sales);
            parcel.writeString(goodsModel.rate_cash);
            parcel.writeString(goodsModel.price);
            parcel.writeString(goodsModel.spec_id);
            parcel.writeString(goodsModel.cate_name);
            parcel.writeString(goodsModel.id);
            parcel.writeString(goodsModel.stock);
            // A null list is written as -1 and an empty list as 0, so read can tell them apart and
            // restore null or an empty list.
            if (goodsModel._images == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(goodsModel._images.size());
                Iterator<GoodsImagesModel> iterator = goodsModel._images.iterator();
                while (iterator.hasNext()) {
                    GoodsImagesModel goodsImagesModel = iterator.next();
                    // Nested items share this identity collection, so a spec or image object
                    // already written anywhere in this parcel becomes a key reference.
                    GoodsImagesModel$$Parcelable.write(goodsImagesModel, parcel, i, identityCollection);
                }
            }
            parcel.writeString(goodsModel.cate_id_3);
            parcel.writeString(goodsModel.store_id);
            parcel.writeString(goodsModel.goods_name);
            parcel.writeString(goodsModel.spec_name_1);
            parcel.writeString(goodsModel.spec_name_2);
            parcel.writeString(goodsModel.comments);
            parcel.writeString(goodsModel.quantity);
            parcel.writeString(goodsModel.spec_name_3);
            parcel.writeString(goodsModel.spec_name_4);
            parcel.writeString(goodsModel.end_time);
            parcel.writeString(goodsModel.goods_id);
            parcel.writeString(goodsModel.pro_type);
            parcel.writeString(goodsModel.specification);
            parcel.writeString(goodsModel.cate_id);
            // Parcel has no boolean write here, so the flag travels as 1 or 0.
            parcel.writeInt(goodsModel.check ? 1 : 0);
            parcel.writeString(goodsModel.rec_id);
            parcel.writeString(goodsModel.integral_max_exchange);
            parcel.writeString(goodsModel.upgrade_cash_initial);
            parcel.writeString(goodsModel.goods_image);
            parcel.writeString(goodsModel.goods_subname);
            parcel.writeString(goodsModel.money);
            parcel.writeString(goodsModel.seckill_id);
            parcel.writeString(goodsModel.data_type);
            parcel.writeString(goodsModel.goods_num);
            parcel.writeString(goodsModel.market_price);
            parcel.writeString(goodsModel.stokc_status);
            parcel.writeString(goodsModel.default_image);
            parcel.writeString(goodsModel.seckill_price);
            if (goodsModel._specs == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(goodsModel._specs.size());
                Iterator<GoodsSpecs> iterator1 = goodsModel._specs.iterator();
                while (iterator1.hasNext()) {
                    GoodsSpecs goodsSpecs = iterator1.next();
                    GoodsSpecs$$Parcelable.write(goodsSpecs, parcel, i, identityCollection);
                }
            }
            parcel.writeString(goodsModel.add_time);
            parcel.writeString(goodsModel.eoo_price);
        }
    }

    /**
     * Returns the wrapped model, which is the object rebuilt by read when this wrapper came from
     * CREATOR.
     */
    public GoodsModel getParcel() {
        return goodsModel$$0;
    }

    /**
     * Reads the leading identity int first. A key already present returns the instance built
     * earlier in this parcel, unless it is still only reserved. Otherwise a new GoodsModel is
     * created and stored in a reserved slot before any field is read. Its fields are then filled
     * in the same order write used. Finally it is recorded under the written identity.
     */
    public static GoodsModel read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A key that is present but still reserved points back to an object whose reading has
            // not finished, and the method throws instead of returning it.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GoodsModel) identityCollection.get(identity);
        }
        // The new instance is put in the collection before its fields and nested lists are read.
        int reserve = identityCollection.reserve();
        GoodsModel goodsModel = new GoodsModel();
        identityCollection.put(reserve, goodsModel);
        goodsModel.goods_logo = parcel.readString();
        goodsModel.goods_point = parcel.readString();
        goodsModel.proportion = parcel.readString();
        goodsModel.goods_pic = parcel.readString();
        goodsModel.description = parcel.readString();
        goodsModel.type = parcel.readString();
        goodsModel.sales = parcel.readString();
        goodsModel.rate_cash = parcel.readString();
        goodsModel.price = parcel.readString();
        goodsModel.spec_id = parcel.readString();
        goodsModel.cate_name = parcel.readString();
        goodsModel.id = parcel.readString();
        goodsModel.stock = parcel.readString();
        // Mirrors the size marker from write. A negative size restores null, while 0 or more
        // builds a list presized to that count. For example, a size of 2 reads two
        // GoodsImagesModel records in order.
        int imagesSize = parcel.readInt();
        ArrayList<GoodsImagesModel> arraylist;
        if (imagesSize < 0) {
            arraylist = null;
        } else {
            arraylist = new ArrayList<>(imagesSize);
            for (int index = 0; index < imagesSize; index++) {
                GoodsImagesModel goodsImagesModel = GoodsImagesModel$$Parcelable.read(parcel, identityCollection);
                arraylist.add(goodsImagesModel);
            }
        }
        goodsModel._images = arraylist;
        goodsModel.cate_id_3 = parcel.readString();
        goodsModel.store_id = parcel.readString();
        goodsModel.goods_name = parcel.readString();
        goodsModel.spec_name_1 = parcel.readString();
        goodsModel.spec_name_2 = parcel.readString();
        goodsModel.comments = parcel.readString();
        goodsModel.quantity = parcel.readString();
        goodsModel.spec_name_3 = parcel.readString();
        goodsModel.spec_name_4 = parcel.readString();
        goodsModel.end_time = parcel.readString();
        goodsModel.goods_id = parcel.readString();
        goodsModel.pro_type = parcel.readString();
        goodsModel.specification = parcel.readString();
        goodsModel.cate_id = parcel.readString();
        // Only the value 1 gives true, matching the 1/0 written for check.
        goodsModel.check = parcel.readInt() == 1;
        goodsModel.rec_id = parcel.readString();
        goodsModel.integral_max_exchange = parcel.readString();
        goodsModel.upgrade_cash_initial = parcel.readString();
        goodsModel.goods_image = parcel.readString();
        goodsModel.goods_subname = parcel.readString();
        goodsModel.money = parcel.readString();
        goodsModel.seckill_id = parcel.readString();
        goodsModel.data_type = parcel.readString();
        goodsModel.goods_num = parcel.readString();
        goodsModel.market_price = parcel.readString();
        goodsModel.stokc_status = parcel.readString();
        goodsModel.default_image = parcel.readString();
        goodsModel.seckill_price = parcel.readString();
        // Uses the same size rule as the images list: negative gives null, otherwise that many
        // GoodsSpecs records are read.
        int specsSize = parcel.readInt();
        ArrayList<GoodsSpecs> arraylist1;
        if (specsSize < 0) {
            arraylist1 = null;
        } else {
            arraylist1 = new ArrayList<>(specsSize);
            for (int specIndex = 0; specIndex < specsSize; specIndex++) {
                GoodsSpecs goodsSpecs = GoodsSpecs$$Parcelable.read(parcel, identityCollection);
                arraylist1.add(goodsSpecs);
            }
        }
        goodsModel._specs = arraylist1;
        goodsModel.add_time = parcel.readString();
        goodsModel.eoo_price = parcel.readString();
        // Records the completed model under the identity read from the parcel, so later references
        // to that key resolve to this instance.
        identityCollection.put(identity, goodsModel);
        return goodsModel;
    }

}

/*
 * Lets a GoodsImagesModel travel in an Android Parcel via Parceler's IdentityCollection. On a
 * model's first appearance in the parcel, write emits its identity key and then six strings:
 * thumbnail, image_url, file_id, goods_id, image_id, sort_order. A repeat is written as the key
 * alone. read takes the key and either returns the earlier object for a known key or builds a new
 * model from the six strings in that same order. Each writeToParcel and CREATOR call works with
 * its own new collection.
 */
package com.ixdatro.ystxshop.model.goods;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GoodsImagesModel$$Parcelable
    implements Parcelable, ParcelWrapper<com.ixdatro.ystxshop.model.goods.GoodsImagesModel>
{

    public GoodsImagesModel$$Parcelable(com.ixdatro.ystxshop.model.goods.GoodsImagesModel goodsimagesmodel)
    {
        goodsImagesModel$$0 = goodsimagesmodel;
    }

    public int describeContents()
    {
        return 0;
    }

    public com.ixdatro.ystxshop.model.goods.GoodsImagesModel getParcel()
    {
        return goodsImagesModel$$0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // Keys only have meaning inside this one parcel, hence the new collection.
        write(goodsImagesModel$$0, parcel, i, new IdentityCollection());
    }

    public static com.ixdatro.ystxshop.model.goods.GoodsImagesModel read(Parcel parcel, IdentityCollection identitycollection)
    {
        int i;
        com.ixdatro.ystxshop.model.goods.GoodsImagesModel goodsimagesmodel;
        i = parcel.readInt();
        if(identitycollection.containsKey(i))
        {
            // A reserved key is not available as a finished object, so reading stops with an
            // exception.
            if(identitycollection.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (com.ixdatro.ystxshop.model.goods.GoodsImagesModel)identitycollection.get(i);
        } else
        {
            // Register the empty model before reading its fields, in step with write, which
            // registers the model before writing them.
            int j = identitycollection.reserve();
            goodsimagesmodel = new com.ixdatro.ystxshop.model.goods.GoodsImagesModel();
            identitycollection.put(j, goodsimagesmodel);
            // GoodsImagesModel fields have no defaults, and a null written by write reads back as
            // null. This sequence must match write exactly.
            goodsimagesmodel.thumbnail = parcel.readString();
            goodsimagesmodel.image_url = parcel.readString();
            goodsimagesmodel.file_id = parcel.readString();
            goodsimagesmodel.goods_id = parcel.readString();
            goodsimagesmodel.image_id = parcel.readString();
            goodsimagesmodel.sort_order = parcel.readString();
            identitycollection.put(i, goodsimagesmodel);
        }
        return goodsimagesmodel;
    }

    public static void write(com.ixdatro.ystxshop.model.goods.GoodsImagesModel goodsimagesmodel, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        // -1 from getKey marks a model not yet written to this parcel.
        int j = identitycollection.getKey(goodsimagesmodel);
        if(j != -1)
        {
            parcel.writeInt(j);
            return;
        } else
        {
            // put returns the key that read will see first.
            parcel.writeInt(identitycollection.put(goodsimagesmodel));
            parcel.writeString(goodsimagesmodel.thumbnail);
            parcel.writeString(goodsimagesmodel.image_url);
            parcel.writeString(goodsimagesmodel.file_id);
            parcel.writeString(goodsimagesmodel.goods_id);
            parcel.writeString(goodsimagesmodel.image_id);
            parcel.writeString(goodsimagesmodel.sort_order);
            return;
        }
    }

    /**
     * Android's factory: createFromParcel reads with a fresh collection, and newArray returns an
     * array of nulls.
     */
    public static final android.os.Parcelable.Creator<com.ixdatro.ystxshop.model.goods.GoodsImagesModel$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.ixdatro.ystxshop.model.goods.GoodsImagesModel$$Parcelable>() {

        public com.ixdatro.ystxshop.model.goods.GoodsImagesModel$$Parcelable createFromParcel(Parcel parcel)
        {
            return new com.ixdatro.ystxshop.model.goods.GoodsImagesModel$$Parcelable(com.ixdatro.ystxshop.model.goods.GoodsImagesModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public com.ixdatro.ystxshop.model.goods.GoodsImagesModel$$Parcelable[] newArray(int i)
        {
            return new com.ixdatro.ystxshop.model.goods.GoodsImagesModel$$Parcelable[i];
        }

    }
;
    private com.ixdatro.ystxshop.model.goods.GoodsImagesModel goodsImagesModel$$0;

}

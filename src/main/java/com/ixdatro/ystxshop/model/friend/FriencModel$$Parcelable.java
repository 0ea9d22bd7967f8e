/*
 * Lets a FriencModel travel in an Android Parcel, using Parceler's IdentityCollection so an object
 * reached twice is written once. write emits an identity key and, the first time it meets an
 * instance, that instance's fields in this order: money, count, goodsList as a size followed by
 * each GoodsModel through GoodsModel$$Parcelable, title, isBox as 0 or 1, point. read must consume
 * exactly that order. For a key already in the collection, read returns the earlier object and
 * reads nothing more. writeToParcel and CREATOR each begin with a new collection.
 */
package com.ixdatro.ystxshop.model.friend;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FriencModel$$Parcelable
    implements Parcelable, ParcelWrapper<com.ixdatro.ystxshop.model.friend.FriencModel>
{

    public FriencModel$$Parcelable(com.ixdatro.ystxshop.model.friend.FriencModel friencmodel)
    {
        friencModel$$0 = friencmodel;
    }

    public int describeContents()
    {
        return 0;
    }

    public com.ixdatro.ystxshop.model.friend.FriencModel getParcel()
    {
        return friencModel$$0;
    }

    /**
     * A new collection for each top-level write keeps identity keys local to this one parcel.
     */
    public void writeToParcel(Parcel parcel, int i)
    {
        write(friencModel$$0, parcel, i, new IdentityCollection());
    }

    public static com.ixdatro.ystxshop.model.friend.FriencModel read(Parcel parcel, IdentityCollection identitycollection)
    {
        int i;
        com.ixdatro.ystxshop.model.friend.FriencModel friencmodel;
        ArrayList<GoodsModel> arraylist;
        boolean isBox;
        int reserve;
        int size;
        i = parcel.readInt();
        // A known key has no field data after it, so the object built earlier is returned instead.
        if(identitycollection.containsKey(i))
        {
            // A reserved key cannot be returned as a finished object, so reading stops with
            // ParcelerRuntimeException.
            if(identitycollection.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (com.ixdatro.ystxshop.model.friend.FriencModel)identitycollection.get(i);
        } else
        {
            // The empty model goes into a reserved slot before any field is read, mirroring write,
            // which registers the model before writing its fields; the nested GoodsModel reads
            // below share the same collection.
            reserve = identitycollection.reserve();
            friencmodel = new com.ixdatro.ystxshop.model.friend.FriencModel();
            identitycollection.put(reserve, friencmodel);
            friencmodel.money = parcel.readString();
            friencmodel.count = parcel.readString();
            // Size -1 stands for a null list and 0 for an empty one; a size of 2 reads two
            // GoodsModel records in turn. The list is always rebuilt as an ArrayList, whatever
            // List type was written.
            size = parcel.readInt();
            if(size < 0)
            {
                arraylist = null;
            } else
            {
                arraylist = new ArrayList<GoodsModel>(size);
                for(int j = 0; j < size; j++)
                    arraylist.add(GoodsModel$$Parcelable.read(parcel, identitycollection));

            }
            friencmodel.goodsList = arraylist;
            friencmodel.title = parcel.readString();
            // Only 1 gives true; write stores 0 or 1.
            if(parcel.readInt() == 1)
                isBox = true;
            else
                isBox = false;
            friencmodel.isBox = isBox;
            friencmodel.point = parcel.readString();
            // Also map the key read from the parcel to the model, so later repeats of that key
            // resolve here.
            identitycollection.put(i, friencmodel);
        }
        return friencmodel;
    }

    /**
     * The order of writes below is the layout read depends on, so any change here needs the same
     * change in read.
     */
    public static void write(com.ixdatro.ystxshop.model.friend.FriencModel friencmodel, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        int key;
        int boxValue;
        // -1 means the model is not yet written in this parcel; otherwise only its key is emitted.
        key = identitycollection.getKey(friencmodel);
        if(key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identitycollection.put(friencmodel));
            parcel.writeString(friencmodel.money);
            parcel.writeString(friencmodel.count);
            // Writing -1 keeps a null list distinct from an empty one.
            if(friencmodel.goodsList == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(friencmodel.goodsList.size());
                // Each item goes through GoodsModel$$Parcelable with the same collection as the
                // outer model.
                for(GoodsModel goodsmodel : friencmodel.goodsList)
                    GoodsModel$$Parcelable.write(goodsmodel, parcel, i, identitycollection);

            }
            parcel.writeString(friencmodel.title);
            if(!friencmodel.isBox)
                boxValue = 0;
            else
                boxValue = 1;
            parcel.writeInt(boxValue);
            parcel.writeString(friencmodel.point);
        }
    }

    public static final android.os.Parcelable.Creator<com.ixdatro.ystxshop.model.friend.FriencModel$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.ixdatro.ystxshop.model.friend.FriencModel$$Parcelable>() {

        public com.ixdatro.ystxshop.model.friend.FriencModel$$Parcelable createFromParcel(Parcel parcel)
        {
            return new com.ixdatro.ystxshop.model.friend.FriencModel$$Parcelable(com.ixdatro.ystxshop.model.friend.FriencModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public com.ixdatro.ystxshop.model.friend.FriencModel$$Parcelable[] newArray(int i)
        {
            return new com.ixdatro.ystxshop.model.friend.FriencModel$$Parcelable[i];
        }

    }
;
    private com.ixdatro.ystxshop.model.friend.FriencModel friencModel$$0;

}

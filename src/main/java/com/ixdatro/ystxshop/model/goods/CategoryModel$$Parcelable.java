/*
 * Lets a CategoryModel travel in an Android Parcel, with Parceler's IdentityCollection
 * deduplicating repeated instances. The first time a model is written, it becomes an identity key
 * followed by five strings in the order parent_id, cate_name, cate_logo, cate_id, sort_order.
 * Later writes of the same object emit only its key. read reverses this in the same order, and
 * writeToParcel and CREATOR each start with a fresh collection.
 */
package com.ixdatro.ystxshop.model.goods;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CategoryModel$$Parcelable
    implements Parcelable, ParcelWrapper<com.ixdatro.ystxshop.model.goods.CategoryModel>
{

    public CategoryModel$$Parcelable(com.ixdatro.ystxshop.model.goods.CategoryModel categorymodel)
    {
        categoryModel$$0 = categorymodel;
    }

    public int describeContents()
    {
        return 0;
    }

    public com.ixdatro.ystxshop.model.goods.CategoryModel getParcel()
    {
        return categoryModel$$0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(categoryModel$$0, parcel, i, new IdentityCollection());
    }

    public static com.ixdatro.ystxshop.model.goods.CategoryModel read(Parcel parcel, IdentityCollection identitycollection)
    {
        int i;
        com.ixdatro.ystxshop.model.goods.CategoryModel categorymodel;
        // The leading int is the identity key; a known key returns the earlier object without
        // reading any fields.
        i = parcel.readInt();
        if(identitycollection.containsKey(i))
        {
            // A reserved key cannot be returned as a finished object, so reading stops with
            // ParcelerRuntimeException.
            if(identitycollection.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (com.ixdatro.ystxshop.model.goods.CategoryModel)identitycollection.get(i);
        } else
        {
            // Storing the empty model in a reserved slot before reading fields mirrors write,
            // which registers the model before writing them.
            int j = identitycollection.reserve();
            categorymodel = new com.ixdatro.ystxshop.model.goods.CategoryModel();
            identitycollection.put(j, categorymodel);
            // This order starts with parent_id, unlike the class's declaration order, and must
            // match write line for line. For example, a first-time model takes six parcel entries:
            // one int and five strings.
            categorymodel.parent_id = parcel.readString();
            categorymodel.cate_name = parcel.readString();
            categorymodel.cate_logo = parcel.readString();
            categorymodel.cate_id = parcel.readString();
            categorymodel.sort_order = parcel.readString();
            // Register the model under the parcel key as well, so later repeats resolve here.
            identitycollection.put(i, categorymodel);
        }
        return categorymodel;
    }

    public static void write(com.ixdatro.ystxshop.model.goods.CategoryModel categorymodel, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        // -1 means this model has not yet been written into this parcel.
        int j = identitycollection.getKey(categorymodel);
        if(j != -1)
        {
            parcel.writeInt(j);
            return;
        } else
        {
            // The new key goes first, followed by the five strings read expects.
            parcel.writeInt(identitycollection.put(categorymodel));
            parcel.writeString(categorymodel.parent_id);
            parcel.writeString(categorymodel.cate_name);
            parcel.writeString(categorymodel.cate_logo);
            parcel.writeString(categorymodel.cate_id);
            parcel.writeString(categorymodel.sort_order);
            return;
        }
    }

    public static final android.os.Parcelable.Creator<com.ixdatro.ystxshop.model.goods.CategoryModel$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.ixdatro.ystxshop.model.goods.CategoryModel$$Parcelable>() {

        public com.ixdatro.ystxshop.model.goods.CategoryModel$$Parcelable createFromParcel(Parcel parcel)
        {
            return new com.ixdatro.ystxshop.model.goods.CategoryModel$$Parcelable(com.ixdatro.ystxshop.model.goods.CategoryModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public com.ixdatro.ystxshop.model.goods.CategoryModel$$Parcelable[] newArray(int i)
        {
            return new com.ixdatro.ystxshop.model.goods.CategoryModel$$Parcelable[i];
        }

    }
;
    private com.ixdatro.ystxshop.model.goods.CategoryModel categoryModel$$0;

}

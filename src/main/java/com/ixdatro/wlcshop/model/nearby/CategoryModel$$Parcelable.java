/*
 * Lets a CategoryModel travel through an Android Parcel by wrapping it and writing or reading its
 * five strings. write and read must keep the same field order (parent_id, cate_name, cate_logo,
 * cate_id, sort_order), or values land in the wrong fields. An IdentityCollection per top-level
 * call tracks instances already handled, so a repeated instance is written as its key alone and
 * read back as the same object.
 */
package com.ixdatro.wlcshop.model.nearby;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class CategoryModel$$Parcelable
    implements Parcelable, ParcelWrapper<com.ixdatro.wlcshop.model.nearby.CategoryModel>
{

    private com.ixdatro.wlcshop.model.nearby.CategoryModel categoryModel;

    public CategoryModel$$Parcelable(com.ixdatro.wlcshop.model.nearby.CategoryModel categoryModel$$2) {
        categoryModel = categoryModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(categoryModel, parcel, flags, new IdentityCollection());
    }

    public static void write(com.ixdatro.wlcshop.model.nearby.CategoryModel categoryModel$$2, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an instance not yet written; a seen one is emitted as just its
        // earlier key, with no fields after it.
        int identity = identityMap.getKey(categoryModel$$2);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put registers the instance and returns its new key, which must come before the
            // fields because read takes this int first.
            parcel.writeInt(identityMap.put(categoryModel$$2));
            parcel.writeString(categoryModel$$2.parent_id);
            parcel.writeString(categoryModel$$2.cate_name);
            parcel.writeString(categoryModel$$2.cate_logo);
            parcel.writeString(categoryModel$$2.cate_id);
            parcel.writeString(categoryModel$$2.sort_order);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.ixdatro.wlcshop.model.nearby.CategoryModel getParcel() {
        return categoryModel;
    }

    public static final Parcelable.Creator<com.ixdatro.wlcshop.model.nearby.CategoryModel$$Parcelable> CREATOR = new Creator<com.ixdatro.wlcshop.model.nearby.CategoryModel$$Parcelable>() {


        @Override
        public com.ixdatro.wlcshop.model.nearby.CategoryModel$$Parcelable createFromParcel(Parcel parcel) {
            return new com.ixdatro.wlcshop.model.nearby.CategoryModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.ixdatro.wlcshop.model.nearby.CategoryModel$$Parcelable[] newArray(int size) {
            return new com.ixdatro.wlcshop.model.nearby.CategoryModel$$Parcelable[size];
        }
    };

    public static com.ixdatro.wlcshop.model.nearby.CategoryModel read(Parcel parcel, IdentityCollection identityMap) {
        com.ixdatro.wlcshop.model.nearby.CategoryModel categoryModel$$1;
        int identity = parcel.readInt();
        // A key already in the map means this instance was read earlier from the same parcel, so
        // the shared object is returned instead of a copy.
        if (identityMap.containsKey(identity)) {
            // A key still reserved belongs to an object whose fields are being read, so reaching
            // it again would be a cycle.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            categoryModel$$1 = ((com.ixdatro.wlcshop.model.nearby.CategoryModel) identityMap.get(identity));
        } else {
            // The empty instance is stored under a reserved slot before its fields are read, then
            // registered under the stream key at the end so later back-references resolve to it.
            int key = identityMap.reserve();
            categoryModel$$1 = new com.ixdatro.wlcshop.model.nearby.CategoryModel();
            identityMap.put(key, categoryModel$$1);
            categoryModel$$1.parent_id = parcel.readString();
            categoryModel$$1.cate_name = parcel.readString();
            categoryModel$$1.cate_logo = parcel.readString();
            categoryModel$$1.cate_id = parcel.readString();
            categoryModel$$1.sort_order = parcel.readString();
            identityMap.put(identity, categoryModel$$1);
        }
        return categoryModel$$1;
    }
}

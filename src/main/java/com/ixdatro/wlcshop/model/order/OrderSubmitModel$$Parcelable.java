/*
 * Converts an OrderSubmitModel to and from an Android Parcel through Parceler. writeToParcel and
 * CREATOR each start a fresh IdentityCollection and delegate to the static write and read methods,
 * which must keep the same field order. Plain strings are written directly. Each of the four maps
 * is written as a count followed by key and value strings, with -1 standing for a null map.
 */
package com.ixdatro.wlcshop.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderSubmitModel$$Parcelable
    implements Parcelable, ParcelWrapper<com.ixdatro.wlcshop.model.order.OrderSubmitModel>
{

    /**
     * The wrapped form; getParcel returns this same reference.
     */
    private com.ixdatro.wlcshop.model.order.OrderSubmitModel orderSubmitModel$$0;
    /**
     * Android looks up this static field by name. Each rebuild gets its own IdentityCollection.
     */
    public final static Parcelable.Creator<OrderSubmitModel$$Parcelable> CREATOR = new Creator<OrderSubmitModel$$Parcelable>() {


        public OrderSubmitModel$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new OrderSubmitModel$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public OrderSubmitModel$$Parcelable[] newArray(int size) {
            return new OrderSubmitModel$$Parcelable[size] ;
        }

    }
    ;

    public OrderSubmitModel$$Parcelable(com.ixdatro.wlcshop.model.order.OrderSubmitModel orderSubmitModel$$2) {
        orderSubmitModel$$0 = orderSubmitModel$$2;
    }

    /**
     * The flags are passed through to write.
     */
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(orderSubmitModel$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * The output starts with an identity key. If the form has been seen before in this pass,
     * nothing else follows. Otherwise the fields are written in the fixed sequence below, which
     * read repeats exactly.
     */
    public static void write(com.ixdatro.wlcshop.model.order.OrderSubmitModel orderSubmitModel$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(orderSubmitModel$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(orderSubmitModel$$1));
            parcel$$1 .writeString(orderSubmitModel$$1 .phone_mob);
            // A null map writes -1. Otherwise the size is written, then each entry as its key
            // string followed by its value string. Example: {"7":"2"} writes 1, "7", "2". With a
            // HashMap the pairs appear in iteration order, which is unspecified, but read rebuilds
            // the same mapping.
            if (orderSubmitModel$$1 .shipping_id == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(orderSubmitModel$$1 .shipping_id.size());
                for (Map.Entry<java.lang.String, java.lang.String> stringStringEntry$$ : orderSubmitModel$$1 .shipping_id.entrySet()) {
                    parcel$$1 .writeString(stringStringEntry$$ .getKey());
                    parcel$$1 .writeString(stringStringEntry$$ .getValue());
                }
            }
            // Same count-then-pairs encoding as shipping_id.
            if (orderSubmitModel$$1 .use_integral == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(orderSubmitModel$$1 .use_integral.size());
                for (Map.Entry<java.lang.String, java.lang.String> stringStringEntry$$0 : orderSubmitModel$$1 .use_integral.entrySet()) {
                    parcel$$1 .writeString(stringStringEntry$$0 .getKey());
                    parcel$$1 .writeString(stringStringEntry$$0 .getValue());
                }
            }
            // Strings and maps are interleaved here, so inserting a field means changing read at
            // the matching position.
            parcel$$1 .writeString(orderSubmitModel$$1 .consignee);
            parcel$$1 .writeString(orderSubmitModel$$1 .address);
            parcel$$1 .writeString(orderSubmitModel$$1 .phone_tel);
            parcel$$1 .writeString(orderSubmitModel$$1 .region_id);
            parcel$$1 .writeString(orderSubmitModel$$1 .zipcode);
            parcel$$1 .writeString(orderSubmitModel$$1 .pd_amount);
            // Same encoding again, this time for coupon_sn.
            if (orderSubmitModel$$1 .coupon_sn == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(orderSubmitModel$$1 .coupon_sn.size());
                for (Map.Entry<java.lang.String, java.lang.String> stringStringEntry$$2 : orderSubmitModel$$1 .coupon_sn.entrySet()) {
                    parcel$$1 .writeString(stringStringEntry$$2 .getKey());
                    parcel$$1 .writeString(stringStringEntry$$2 .getValue());
                }
            }
            parcel$$1 .writeString(orderSubmitModel$$1 .address_optioins);
            parcel$$1 .writeString(orderSubmitModel$$1 .region_name);
            // postscrip is the last map and uses the same encoding.
            if (orderSubmitModel$$1 .postscrip == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(orderSubmitModel$$1 .postscrip.size());
                for (Map.Entry<java.lang.String, java.lang.String> stringStringEntry$$3 : orderSubmitModel$$1 .postscrip.entrySet()) {
                    parcel$$1 .writeString(stringStringEntry$$3 .getKey());
                    parcel$$1 .writeString(stringStringEntry$$3 .getValue());
                }
            }
            // recid is written last, so read must take it last.
            parcel$$1 .writeString(orderSubmitModel$$1 .recid);
        }
    }

    /**
     * Returns 0 because no file descriptors are involved.
     */
    public int describeContents() {
        return  0;
    }

    public com.ixdatro.wlcshop.model.order.OrderSubmitModel getParcel() {
        return orderSubmitModel$$0;
    }

    /**
     * Mirrors write. It returns the earlier instance for a known key, fails on a reserved key, and
     * otherwise builds a new form.
     */
    public static com.ixdatro.wlcshop.model.order.OrderSubmitModel read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        com.ixdatro.wlcshop.model.order.OrderSubmitModel orderSubmitModel$$4;
        int identity$$1 = parcel$$4 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A reserved key means a reference back to a form still being built. The exception
            // stops the read rather than return it half filled.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                orderSubmitModel$$4 = ((com.ixdatro.wlcshop.model.order.OrderSubmitModel) identityMap$$1 .get(identity$$1));
            }
        } else {
            // The new form is stored under a reserved key before any field is read, so nested
            // lookups of this object find it. Its constructor fills in empty maps, but each map is
            // replaced below, so a map that was null when written comes back null, not empty.
            int key$$1 = identityMap$$1 .reserve();
            com.ixdatro.wlcshop.model.order.OrderSubmitModel orderSubmitModel$$6 = new com.ixdatro.wlcshop.model.order.OrderSubmitModel();
            identityMap$$1 .put(key$$1, orderSubmitModel$$6);
            orderSubmitModel$$6 .phone_mob = parcel$$4 .readString();
            HashMap<java.lang.String, java.lang.String> stringStringMap$$;
            // A count of -1 restores null, and 0 gives an empty HashMap.
            int int$$0 = parcel$$4 .readInt();
            if (int$$0 < 0) {
                stringStringMap$$ = null;
            } else {
                // The count is used as the initial capacity. Pairs are put in parcel order, so if
                // a key ever repeated, the later value would win.
                stringStringMap$$ = new HashMap<java.lang.String, java.lang.String>(int$$0);
                for (int int$$1 = 0; (int$$1 <int$$0); int$$1 ++) {
                    String key$$2 = parcel$$4 .readString();
                    String value$$ = parcel$$4 .readString();
                    stringStringMap$$ .put(key$$2, value$$);
                }
            }
            orderSubmitModel$$6 .shipping_id = stringStringMap$$;
            HashMap<java.lang.String, java.lang.String> stringStringMap$$0;
            // Decodes use_integral with the same count and pairs scheme.
            int int$$2 = parcel$$4 .readInt();
            if (int$$2 < 0) {
                stringStringMap$$0 = null;
            } else {
                stringStringMap$$0 = new HashMap<java.lang.String, java.lang.String>(int$$2);
                for (int int$$3 = 0; (int$$3 <int$$2); int$$3 ++) {
                    String key$$3 = parcel$$4 .readString();
                    String value$$0 = parcel$$4 .readString();
                    stringStringMap$$0 .put(key$$3, value$$0);
                }
            }
            orderSubmitModel$$6 .use_integral = stringStringMap$$0;
            // These six strings must be read between use_integral and coupon_sn to match write.
            orderSubmitModel$$6 .consignee = parcel$$4 .readString();
            orderSubmitModel$$6 .address = parcel$$4 .readString();
            orderSubmitModel$$6 .phone_tel = parcel$$4 .readString();
            orderSubmitModel$$6 .region_id = parcel$$4 .readString();
            orderSubmitModel$$6 .zipcode = parcel$$4 .readString();
            orderSubmitModel$$6 .pd_amount = parcel$$4 .readString();
            HashMap<java.lang.String, java.lang.String> stringStringMap$$1;
            // Decodes coupon_sn the same way.
            int int$$4 = parcel$$4 .readInt();
            if (int$$4 < 0) {
                stringStringMap$$1 = null;
            } else {
                stringStringMap$$1 = new HashMap<java.lang.String, java.lang.String>(int$$4);
                for (int int$$5 = 0; (int$$5 <int$$4); int$$5 ++) {
                    String key$$4 = parcel$$4 .readString();
                    String value$$1 = parcel$$4 .readString();
                    stringStringMap$$1 .put(key$$4, value$$1);
                }
            }
            orderSubmitModel$$6 .coupon_sn = stringStringMap$$1;
            orderSubmitModel$$6 .address_optioins = parcel$$4 .readString();
            orderSubmitModel$$6 .region_name = parcel$$4 .readString();
            HashMap<java.lang.String, java.lang.String> stringStringMap$$2;
            // Decodes postscrip; a negative count leaves the field null.
            int int$$6 = parcel$$4 .readInt();
            if (int$$6 < 0) {
                stringStringMap$$2 = null;
            } else {
                stringStringMap$$2 = new HashMap<java.lang.String, java.lang.String>(int$$6);
                for (int int$$7 = 0; (int$$7 <int$$6); int$$7 ++) {
                    String key$$5 = parcel$$4 .readString();
                    String value$$2 = parcel$$4 .readString();
                    stringStringMap$$2 .put(key$$5, value$$2);
                }
            }
            orderSubmitModel$$6 .postscrip = stringStringMap$$2;
            // Reads recid last, matching write.
            orderSubmitModel$$6 .recid = parcel$$4 .readString();
            orderSubmitModel$$4 = orderSubmitModel$$6;
            // Also registers the finished form under the key read from the parcel, for later
            // references in the same parcel.
            identityMap$$1 .put(identity$$1, orderSubmitModel$$4);
        }
        return orderSubmitModel$$4;
    }

}

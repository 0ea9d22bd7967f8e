/*
 * Wraps a MessageModel as an Android Parcelable and converts it to and from a Parcel, including
 * its list of GoodsModel entries. writeToParcel and CREATOR each start one IdentityCollection, and
 * write and read pass that same collection down to GoodsModel$$Parcelable, so a goods instance
 * that appears more than once is sent in full once and afterwards by key. The layout is an
 * identity int, then strings, ints and a counted list in a fixed order that read must mirror step
 * for step.
 */
package com.ixdatro.ystxshop.model.custom;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MessageModel$$Parcelable
    implements Parcelable, ParcelWrapper<com.ixdatro.ystxshop.model.custom.MessageModel>
{

    public MessageModel$$Parcelable(com.ixdatro.ystxshop.model.custom.MessageModel messagemodel)
    {
        messageModel$$0 = messagemodel;
    }

    public int describeContents()
    {
        return 0;
    }

    public com.ixdatro.ystxshop.model.custom.MessageModel getParcel()
    {
        return messageModel$$0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(messageModel$$0, parcel, i, new IdentityCollection());
    }


    private com.ixdatro.ystxshop.model.custom.MessageModel messageModel$$0;
    public static final android.os.Parcelable.Creator<MessageModel$$Parcelable> CREATOR = new android.os.Parcelable.Creator<MessageModel$$Parcelable>() {

        public com.ixdatro.ystxshop.model.custom.MessageModel$$Parcelable createFromParcel(Parcel parcel)
        {
            return new com.ixdatro.ystxshop.model.custom.MessageModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public com.ixdatro.ystxshop.model.custom.MessageModel$$Parcelable[] newArray(int i)
        {
            return new com.ixdatro.ystxshop.model.custom.MessageModel$$Parcelable[i];
        }

    }
;

    public static void write(com.ixdatro.ystxshop.model.custom.MessageModel messagemodel, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        // getKey returns -1 for an instance this collection has not written; a repeat writes only
        // its key.
        int key = identitycollection.getKey(messagemodel);
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            // The new key precedes the fields so read can register the object under the same
            // number.
            parcel.writeInt(identitycollection.put(messagemodel));
            parcel.writeString(messagemodel.goods_name);
            parcel.writeString(messagemodel.user_name);
            parcel.writeString(messagemodel.ship_time);
            parcel.writeString(messagemodel.count);
            parcel.writeString(messagemodel.goods_id);
            // check is sent as an int: 1 for true, 0 for false.
            byte checkValue;
            if (messagemodel.check)
            {
                checkValue = 1;
            } else
            {
                checkValue = 0;
            }
            parcel.writeInt(checkValue);
            parcel.writeString(messagemodel.title);
            parcel.writeString(messagemodel.portrait);
            parcel.writeString(messagemodel.content);
            parcel.writeString(messagemodel.pre_pic);
            parcel.writeString(messagemodel.goods_image);
            parcel.writeString(messagemodel.user_id);
            // A null list is marked with -1 so read can tell it apart from an empty list, which
            // writes size 0 and no elements.
            if (messagemodel.order_goods == null)
            {
                parcel.writeInt(-1);
            } else
            {
                // The size goes first so read knows how many goods records follow; for two entries
                // it writes 2 and then each record in iteration order.
                parcel.writeInt(messagemodel.order_goods.size());
                java.util.Iterator<GoodsModel> iterator = messagemodel.order_goods.iterator();
                while (iterator.hasNext()) 
                {
                    GoodsModel goodsmodel = iterator.next();
                    // Passing the shared collection means a GoodsModel that occurs twice in the
                    // list is written in full the first time and only as its key the second time.
                    GoodsModel$$Parcelable.write(goodsmodel, parcel, i, identitycollection);
                }
            }
            parcel.writeString(messagemodel.senderportrait);
            parcel.writeString(messagemodel.sendcontent);
            parcel.writeInt(messagemodel.is_my);
            parcel.writeString(messagemodel.sendtime);
            parcel.writeString(messagemodel.order_id);
            parcel.writeString(messagemodel.add_time);
            parcel.writeString(messagemodel.status);
        }
    }

    public static com.ixdatro.ystxshop.model.custom.MessageModel read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        boolean contained = identitycollection.containsKey(identity);
        com.ixdatro.ystxshop.model.custom.MessageModel result;
        if (contained)
        {
            // A reserved key refers to an object still being read, so an exception is thrown
            // rather than hand out a partly filled instance.
            if (identitycollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (com.ixdatro.ystxshop.model.custom.MessageModel)identitycollection.get(identity);
            }
        } else
        {
            // The slot is reserved and filled with the empty instance before any field, including
            // nested goods, is read.
            int reserved = identitycollection.reserve();
            com.ixdatro.ystxshop.model.custom.MessageModel messagemodel = new com.ixdatro.ystxshop.model.custom.MessageModel();
            identitycollection.put(reserved, messagemodel);
            messagemodel.goods_name = parcel.readString();
            messagemodel.user_name = parcel.readString();
            messagemodel.ship_time = parcel.readString();
            messagemodel.count = parcel.readString();
            messagemodel.goods_id = parcel.readString();
            boolean checked;
            // Only the value 1 becomes true; any other int, including 0, gives false.
            if (parcel.readInt() == 1)
            {
                checked = true;
            } else
            {
                checked = false;
            }
            messagemodel.check = checked;
            messagemodel.title = parcel.readString();
            messagemodel.portrait = parcel.readString();
            messagemodel.content = parcel.readString();
            messagemodel.pre_pic = parcel.readString();
            messagemodel.goods_image = parcel.readString();
            messagemodel.user_id = parcel.readString();
            int size = parcel.readInt();
            ArrayList<GoodsModel> arraylist;
            // A negative size is the -1 null marker, so order_goods comes back null rather than
            // empty.
            if (size < 0)
            {
                arraylist = null;
            } else
            {
                // Each element is read with the shared collection, so a repeated goods key returns
                // the same GoodsModel object both times.
                arraylist = new ArrayList<GoodsModel>(size);
                int index = 0;
                while (index < size) 
                {
                    arraylist.add(GoodsModel$$Parcelable.read(parcel, identitycollection));
                    index++;
                }
            }
            messagemodel.order_goods = arraylist;
            messagemodel.senderportrait = parcel.readString();
            messagemodel.sendcontent = parcel.readString();
            messagemodel.is_my = parcel.readInt();
            messagemodel.sendtime = parcel.readString();
            messagemodel.order_id = parcel.readString();
            messagemodel.add_time = parcel.readString();
            messagemodel.status = parcel.readString();
            result = messagemodel;
            // Registered under the key read at the start, so later references to that key in the
            // same parcel resolve to this message.
            identitycollection.put(identity, result);
            return result;
        }
    }
}

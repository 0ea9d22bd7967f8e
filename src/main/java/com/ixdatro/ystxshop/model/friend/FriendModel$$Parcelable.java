/*
 * Lets a FriendModel travel in an Android Parcel through Parceler's IdentityCollection. The first
 * time write meets an instance, it emits an identity key and then the instance's 23 string fields
 * in a fixed order, from phone_mob to phone_mob_original. read consumes the key and then the same
 * 23 strings in the same order. A repeated instance costs only its key, and read hands back the
 * object it has already built. writeToParcel and CREATOR each start with a new collection, so keys
 * have meaning only within one parcel.
 */
package com.ixdatro.ystxshop.model.friend;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FriendModel$$Parcelable
    implements Parcelable, ParcelWrapper<com.ixdatro.ystxshop.model.friend.FriendModel>
{

    public FriendModel$$Parcelable(com.ixdatro.ystxshop.model.friend.FriendModel friendmodel)
    {
        friendModel$$0 = friendmodel;
    }

    public int describeContents()
    {
        return 0;
    }

    public com.ixdatro.ystxshop.model.friend.FriendModel getParcel()
    {
        return friendModel$$0;
    }

    /**
     * Each top-level write gets its own collection, matching the new one CREATOR passes to read.
     */
    public void writeToParcel(Parcel parcel, int i)
    {
        write(friendModel$$0, parcel, i, new IdentityCollection());
    }

    /**
     * Returns either a freshly read model or the instance already registered under the leading
     * key.
     */
    public static com.ixdatro.ystxshop.model.friend.FriendModel read(Parcel parcel, IdentityCollection identitycollection)
    {
        int i;
        com.ixdatro.ystxshop.model.friend.FriendModel friendmodel;
        i = parcel.readInt();
        // A key seen before has no field data after it, so nothing more is read for it.
        if(identitycollection.containsKey(i))
        {
            // A reserved key cannot be handed back as a finished object, so the read aborts with
            // ParcelerRuntimeException.
            if(identitycollection.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (com.ixdatro.ystxshop.model.friend.FriendModel)identitycollection.get(i);
        } else
        {
            // Storing the empty model in a reserved slot before its fields mirrors write, which
            // registers the model before writing them.
            int j = identitycollection.reserve();
            friendmodel = new com.ixdatro.ystxshop.model.friend.FriendModel();
            identitycollection.put(j, friendmodel);
            // Parcel.readString gives null wherever write stored null, so FriendModel's
            // empty-string defaults are replaced, not kept. A new instance takes 24 parcel entries
            // (the key plus 23 strings), read strictly in sequence, so adding, removing or
            // reordering a line here needs the same change in write.
            friendmodel.phone_mob = parcel.readString();
            friendmodel.indirect = parcel.readString();
            friendmodel.is_certified = parcel.readString();
            friendmodel.user_name = parcel.readString();
            friendmodel.refer_count = parcel.readString();
            friendmodel.achieved_integral = parcel.readString();
            friendmodel.article_logo = parcel.readString();
            friendmodel.description = parcel.readString();
            friendmodel.real_name = parcel.readString();
            friendmodel.type = parcel.readString();
            friendmodel.title = parcel.readString();
            friendmodel.portrait = parcel.readString();
            friendmodel.point = parcel.readString();
            friendmodel.content = parcel.readString();
            friendmodel.friend_id = parcel.readString();
            friendmodel.money = parcel.readString();
            friendmodel.user_id = parcel.readString();
            friendmodel.reg_time = parcel.readString();
            friendmodel.refer_direct = parcel.readString();
            friendmodel.recommend_user = parcel.readString();
            friendmodel.visit = parcel.readString();
            friendmodel.directly = parcel.readString();
            friendmodel.phone_mob_original = parcel.readString();
            // Map the parcel's own key to the model, so later repeats of that key resolve to it.
            identitycollection.put(i, friendmodel);
        }
        return friendmodel;
    }

    public static void write(com.ixdatro.ystxshop.model.friend.FriendModel friendmodel, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        // getKey gives -1 for a model not yet in this collection.
        int j = identitycollection.getKey(friendmodel);
        if(j != -1)
        {
            // Repeat: only the key goes out, one int instead of the full record.
            parcel.writeInt(j);
            return;
        } else
        {
            // put registers the model and returns its new key, which is written ahead of the 23
            // strings.
            parcel.writeInt(identitycollection.put(friendmodel));
            parcel.writeString(friendmodel.phone_mob);
            parcel.writeString(friendmodel.indirect);
            parcel.writeString(friendmodel.is_certified);
            parcel.writeString(friendmodel.user_name);
            parcel.writeString(friendmodel.refer_count);
            parcel.writeString(friendmodel.achieved_integral);
            parcel.writeString(friendmodel.article_logo);
            parcel.writeString(friendmodel.description);
            parcel.writeString(friendmodel.real_name);
            parcel.writeString(friendmodel.type);
            parcel.writeString(friendmodel.title);
            parcel.writeString(friendmodel.portrait);
            parcel.writeString(friendmodel.point);
            parcel.writeString(friendmodel.content);
            parcel.writeString(friendmodel.friend_id);
            parcel.writeString(friendmodel.money);
            parcel.writeString(friendmodel.user_id);
            parcel.writeString(friendmodel.reg_time);
            parcel.writeString(friendmodel.refer_direct);
            parcel.writeString(friendmodel.recommend_user);
            parcel.writeString(friendmodel.visit);
            parcel.writeString(friendmodel.directly);
            parcel.writeString(friendmodel.phone_mob_original);
            return;
        }
    }

    /**
     * Android's factory for rebuilding the wrapper; newArray only allocates an array of nulls.
     */
    public static final android.os.Parcelable.Creator<com.ixdatro.ystxshop.model.friend.FriendModel$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.ixdatro.ystxshop.model.friend.FriendModel$$Parcelable>() {

        public com.ixdatro.ystxshop.model.friend.FriendModel$$Parcelable createFromParcel(Parcel parcel)
        {
            return new com.ixdatro.ystxshop.model.friend.FriendModel$$Parcelable(com.ixdatro.ystxshop.model.friend.FriendModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public com.ixdatro.ystxshop.model.friend.FriendModel$$Parcelable[] newArray(int i)
        {
            return new com.ixdatro.ystxshop.model.friend.FriendModel$$Parcelable[i];
        }

    }
;
    private com.ixdatro.ystxshop.model.friend.FriendModel friendModel$$0;

}

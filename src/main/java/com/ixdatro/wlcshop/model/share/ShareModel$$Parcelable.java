/*
 * Moves a ShareModel through an Android Parcel by wrapping it and copying its fields in a fixed
 * order. writeToParcel and CREATOR each start a fresh IdentityCollection and call the static write
 * or read. Those pass the same collection on to GoodsModel$$Parcelable for the goods field. A
 * model met again within one pass is sent as its id alone.
 */
package com.ixdatro.wlcshop.model.share;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ShareModel$$Parcelable implements Parcelable,ParcelWrapper<ShareModel > {

	private ShareModel shareModel$$0;

	/**
	 * Parcelable contract entry point; every createFromParcel reads with a new identity map, so
	 * ids never span parcels.
	 */
	public static final Creator<ShareModel$$Parcelable> CREATOR = new Creator<ShareModel$$Parcelable>() {
		@Override
		public com.ixdatro.wlcshop.model.share.ShareModel$$Parcelable createFromParcel(Parcel parcel) {
			return new com.ixdatro.wlcshop.model.share.ShareModel$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public com.ixdatro.wlcshop.model.share.ShareModel$$Parcelable[] newArray(int size) {
			return new com.ixdatro.wlcshop.model.share.ShareModel$$Parcelable[size];
		}
	};

	public ShareModel$$Parcelable(ShareModel shareModel$$2) {
		shareModel$$0 = shareModel$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(shareModel$$0, parcel, flags, new IdentityCollection());
	}

	public static void write(ShareModel shareModel$$1, Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
		// Already-written models emit only their id; one mapped to id 3 writes just the int 3.
		int identity$$0 = identityMap$$0.getKey(shareModel$$1);
		if (identity$$0 != -1) {
			parcel$$0.writeInt(identity$$0);
			return;
		}
		// Field order must match read exactly; changing one side alone shifts every later value.
		parcel$$0.writeInt(identityMap$$0.put(shareModel$$1));
		parcel$$0.writeString(shareModel$$1.share_id);
		parcel$$0.writeString(shareModel$$1.rate_cash);
		parcel$$0.writeString(shareModel$$1.share_uid);
		parcel$$0.writeString(shareModel$$1.goods_id);
		parcel$$0.writeString(shareModel$$1.goods_num);
		com.ixdatro.wlcshop.model.goods.GoodsModel$$Parcelable.write(shareModel$$1.goods, parcel$$0, flags, identityMap$$0);
		parcel$$0.writeString(shareModel$$1.add_time);
	}

	@Override
	public int describeContents() {
		// No special objects such as file descriptors are flattened here, so the mask is 0.
		return 0;
	}

	@Override
	public ShareModel getParcel() {
		return shareModel$$0;
	}

	public static ShareModel read(Parcel parcel$$1, IdentityCollection identityMap$$3) {
		int identity$$3 = parcel$$1.readInt();
		if (identityMap$$3.containsKey(identity$$3)) {
			if (identityMap$$3.isReserved(identity$$3)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			return (ShareModel) identityMap$$3.get(identity$$3);
		}
		// Registering the instance before its fields are read lets lookups during the nested goods
		// read find it.
		int key$$10 = identityMap$$3.reserve();
		ShareModel shareModel$$4 = new ShareModel();
		identityMap$$3.put(key$$10, shareModel$$4);
		shareModel$$4.share_id = parcel$$1.readString();
		shareModel$$4.rate_cash = parcel$$1.readString();
		shareModel$$4.share_uid = parcel$$1.readString();
		shareModel$$4.goods_id = parcel$$1.readString();
		shareModel$$4.goods_num = parcel$$1.readString();
		com.ixdatro.wlcshop.model.goods.GoodsModel goods_1$$1 = com.ixdatro.wlcshop.model.goods.GoodsModel$$Parcelable.read(parcel$$1, identityMap$$3);
		shareModel$$4.goods = goods_1$$1;
		shareModel$$4.add_time = parcel$$1.readString();
		ShareModel shareModel$$3;
		shareModel$$3 = shareModel$$4;
		// Also recorded under the id read from the parcel, so later repeats of that id return this
		// instance.
		identityMap$$3.put(identity$$3, shareModel$$3);
		return shareModel$$3;
	}

}

/*
 * Copies a GoodsImagesModel to and from an Android Parcel. writeToParcel and CREATOR each open a
 * new IdentityCollection and call the static write or read. The model holds only six strings and
 * no nested objects, so the identity handling matters only when the same instance is written more
 * than once into one parcel.
 */
package com.ixdatro.wlcshop.model.goods;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GoodsImagesModel$$Parcelable implements Parcelable, ParcelWrapper<com.ixdatro.wlcshop.model.goods.GoodsImagesModel> {

	/**
	 * The wrapped model, set by the constructor and returned by getParcel.
	 */
	private com.ixdatro.wlcshop.model.goods.GoodsImagesModel goodsImagesModel$$0;

	public GoodsImagesModel$$Parcelable(com.ixdatro.wlcshop.model.goods.GoodsImagesModel parcel$$2) {
		goodsImagesModel$$0 = parcel$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		write(goodsImagesModel$$0, parcel$$0, flags, new IdentityCollection());
	}

	/**
	 * An instance already in identityMap$$0 is written as its identity int only; otherwise put
	 * assigns a new key, which is written ahead of the six strings in the order read expects.
	 */
	public static void write(GoodsImagesModel goodsImagesModel$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
		int identity$$0 = identityMap$$0.getKey(goodsImagesModel$$1);
		if (identity$$0 != -1) {
			parcel$$1.writeInt(identity$$0);
		} else {
			parcel$$1.writeInt(identityMap$$0.put(goodsImagesModel$$1));
			parcel$$1.writeString(goodsImagesModel$$1.thumbnail);
			parcel$$1.writeString(goodsImagesModel$$1.image_url);
			parcel$$1.writeString(goodsImagesModel$$1.file_id);
			parcel$$1.writeString(goodsImagesModel$$1.goods_id);
			parcel$$1.writeString(goodsImagesModel$$1.image_id);
			parcel$$1.writeString(goodsImagesModel$$1.sort_order);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public com.ixdatro.wlcshop.model.goods.GoodsImagesModel getParcel() {
		return goodsImagesModel$$0;
	}

	/**
	 * A known identity returns the earlier instance. Otherwise a new GoodsImagesModel is
	 * registered under a reserved key and then filled from the six strings in write's order.
	 */
	public static com.ixdatro.wlcshop.model.goods.GoodsImagesModel read(Parcel parcel$$3, IdentityCollection identityMap$$2) {
		int identity$$1 = parcel$$3.readInt();
		if (identityMap$$2.containsKey(identity$$1)) {
			if (identityMap$$2.isReserved(identity$$1)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.ixdatro.wlcshop.model.goods.GoodsImagesModel) identityMap$$2.get(identity$$1);
		} else {
			int key$$1 = identityMap$$2.reserve();
			com.ixdatro.wlcshop.model.goods.GoodsImagesModel goodsImagesModel$$2 = new com.ixdatro.wlcshop.model.goods.GoodsImagesModel();
			identityMap$$2.put(key$$1, goodsImagesModel$$2);
			goodsImagesModel$$2.thumbnail = parcel$$3.readString();
			goodsImagesModel$$2.image_url = parcel$$3.readString();
			goodsImagesModel$$2.file_id = parcel$$3.readString();
			goodsImagesModel$$2.goods_id = parcel$$3.readString();
			goodsImagesModel$$2.image_id = parcel$$3.readString();
			goodsImagesModel$$2.sort_order = parcel$$3.readString();
			com.ixdatro.wlcshop.model.goods.GoodsImagesModel goodsImagesModel$$3 = goodsImagesModel$$2;
			identityMap$$2.put(identity$$1, goodsImagesModel$$3);
			return goodsImagesModel$$3;
		}
	}

	/**
	 * Android's entry point for unparceling; each call starts a new IdentityCollection.
	 */
	public static final Parcelable.Creator<GoodsImagesModel$$Parcelable> CREATOR = new Parcelable.Creator<GoodsImagesModel$$Parcelable>() {
		@Override
		public GoodsImagesModel$$Parcelable[] newArray(int size) {
			return new GoodsImagesModel$$Parcelable[size];
		}

		@Override
		public GoodsImagesModel$$Parcelable createFromParcel(Parcel parcel$$4) {
			return new GoodsImagesModel$$Parcelable(GoodsImagesModel$$Parcelable.read(parcel$$4, new IdentityCollection()));
		}
	};
}

/*
 * Converts a LevelModel to and from an Android Parcel for Parceler. write emits an identity int
 * and then each field in a fixed order, and read consumes them in that same order. The parcel
 * holds no field names, so one mismatched step shifts every later value. A shared
 * IdentityCollection lets an object that was already written be sent as its identity alone and
 * read back as the same instance. goods_list entries go through GoodsModel$$Parcelable and
 * about_desc entries recurse into this class, and both reuse that collection.
 */
package com.ixdatro.ystxshop.model.level;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LevelModel$$Parcelable
implements Parcelable, ParcelWrapper<LevelModel>
{
  /**
   * Android calls this to rebuild the wrapper. Each createFromParcel starts a fresh
   * IdentityCollection, so identities only match within one parcelled record.
   */
  public static final Parcelable.Creator<LevelModel$$Parcelable> CREATOR = new Parcelable.Creator<LevelModel$$Parcelable>()
  {
    public LevelModel$$Parcelable createFromParcel(Parcel parcel)
    {
      return new LevelModel$$Parcelable(LevelModel$$Parcelable.read(parcel, new IdentityCollection()));
    }
    
    public LevelModel$$Parcelable[] newArray(int size)
    {
      return new LevelModel$$Parcelable[size];
    }
  };
  private LevelModel levelModel$$0;
  
  public LevelModel$$Parcelable(LevelModel levelModel)
  {
    this.levelModel$$0 = levelModel;
  }
  
  /**
   * Returns the model for the next record in the parcel. Nested goods and about_desc records are
   * pulled through the same identityMap, so repeated identities resolve to one object.
   */
  public static LevelModel read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    // An identity already in the map means this object appeared earlier. If that entry is still
    // reserved, it is treated as an instance loop and the code throws instead of returning it.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (LevelModel)identityMap.get(identity);
    }
    // The empty instance is registered under a reserved slot before any field is read. The
    // identity taken from the parcel is only bound to it at the end.
    int reservation = identityMap.reserve();
    LevelModel levelModel = new LevelModel();
    identityMap.put(reservation, levelModel);
    levelModel.phone_mob = parcel.readString();
    levelModel.ugrade_icon = parcel.readString();
    levelModel.ugrade = parcel.readString();
    levelModel.user_name = parcel.readString();
    levelModel.description = parcel.readString();
    levelModel.real_name = parcel.readString();
    levelModel.cash_open = parcel.readString();
    levelModel.total = parcel.readString();
    // A count of -1 restores goods_list as null and 0 as an empty list. A count of 2 reads two
    // goods records in order.
    int goodsSize = parcel.readInt();
    ArrayList<GoodsModel> goodsList;
    if (goodsSize < 0) {
      goodsList = null;
    } else {
      goodsList = new ArrayList<GoodsModel>(goodsSize);
      for (int k = 0; k < goodsSize; k++) {
        goodsList.add(GoodsModel$$Parcelable.read(parcel, identityMap));
      }
    }
    levelModel.goods_list = goodsList;
    levelModel.data_id = parcel.readString();
    levelModel.grade_id = parcel.readString();
    levelModel.top_growth = parcel.readString();
    levelModel.ugrade_desc = parcel.readString();
    levelModel.floor_growth = parcel.readString();
    levelModel.is_store = parcel.readString();
    levelModel.grade_big_icon = parcel.readString();
    // check travels as an int: 1 gives true, and any other value gives false.
    levelModel.check = parcel.readInt() == 1;
    levelModel.rec_id = parcel.readString();
    levelModel.portrait = parcel.readString();
    levelModel.grade_icon = parcel.readString();
    levelModel.cash_rate = parcel.readString();
    levelModel.score_open = parcel.readString();
    levelModel.upgrade_cash_initial = parcel.readString();
    levelModel.grade = parcel.readString();
    levelModel.data_type = parcel.readString();
    levelModel.complete = parcel.readString();
    levelModel.add_time = parcel.readString();
    levelModel.grade_name = parcel.readString();
    levelModel.upgrade_cash = parcel.readString();
    // Same count rule as goods_list, but each about_desc entry is a full LevelModel record read by
    // recursion.
    int aboutSize = parcel.readInt();
    ArrayList<LevelModel> aboutList = null;
    if (aboutSize >= 0) {
      aboutList = new ArrayList<LevelModel>(aboutSize);
      for (int k = 0; k < aboutSize; k++) {
        aboutList.add(read(parcel, identityMap));
      }
    }
    levelModel.about_desc = aboutList;
    // Binding the parcel's identity here lets later records that carry the same int return this
    // object instead of a copy.
    identityMap.put(identity, levelModel);
    return levelModel;
  }
  
  public static void write(LevelModel levelModel, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // getKey gives -1 for an unseen object. A seen object is written as its identity int only,
    // with no fields, which is how shared or repeated instances are emitted once.
    int identity = identityMap.getKey(levelModel);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    parcel.writeInt(identityMap.put(levelModel));
    parcel.writeString(levelModel.phone_mob);
    parcel.writeString(levelModel.ugrade_icon);
    parcel.writeString(levelModel.ugrade);
    parcel.writeString(levelModel.user_name);
    parcel.writeString(levelModel.description);
    parcel.writeString(levelModel.real_name);
    parcel.writeString(levelModel.cash_open);
    parcel.writeString(levelModel.total);
    // A null list is written as -1 so read can tell it from an empty list, which writes 0 and no
    // entries.
    if (levelModel.goods_list == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(levelModel.goods_list.size());
      for (GoodsModel goodsModel : levelModel.goods_list) {
        GoodsModel$$Parcelable.write(goodsModel, parcel, flags, identityMap);
      }
    }
    parcel.writeString(levelModel.data_id);
    parcel.writeString(levelModel.grade_id);
    parcel.writeString(levelModel.top_growth);
    parcel.writeString(levelModel.ugrade_desc);
    parcel.writeString(levelModel.floor_growth);
    parcel.writeString(levelModel.is_store);
    parcel.writeString(levelModel.grade_big_icon);
    parcel.writeInt(levelModel.check ? 1 : 0);
    parcel.writeString(levelModel.rec_id);
    parcel.writeString(levelModel.portrait);
    parcel.writeString(levelModel.grade_icon);
    parcel.writeString(levelModel.cash_rate);
    parcel.writeString(levelModel.score_open);
    parcel.writeString(levelModel.upgrade_cash_initial);
    parcel.writeString(levelModel.grade);
    parcel.writeString(levelModel.data_type);
    parcel.writeString(levelModel.complete);
    parcel.writeString(levelModel.add_time);
    parcel.writeString(levelModel.grade_name);
    parcel.writeString(levelModel.upgrade_cash);
    // Each about_desc entry recurses into this method. A LevelModel that contains itself is
    // already in identityMap by then, so it is written as its identity int.
    if (levelModel.about_desc == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(levelModel.about_desc.size());
      for (LevelModel aboutModel : levelModel.about_desc) {
        write(aboutModel, parcel, flags, identityMap);
      }
    }
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public LevelModel getParcel()
  {
    return this.levelModel$$0;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    // Uses a fresh IdentityCollection per call, so deduplication covers only the objects reached
    // from this one model.
    write(this.levelModel$$0, parcel, flags, new IdentityCollection());
  }
}

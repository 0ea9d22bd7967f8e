/*
 * Carries an IndexModel through an Android Parcel by writing its fields in one fixed order and
 * reading them back in that same order. The static write and read methods recurse: the nested
 * IndexModel lists children_module, times and module call back into this class. The goods, carys
 * and categories lists go to the matching wrapper's static write/read. Every call made for one
 * top-level parcel shares a single IdentityCollection. Each object gets an integer identity from
 * it, so an instance met again is written as that identity alone and read back as the same object.
 */
package com.ixdatro.ystxshop.model.index;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixdatro.ystxshop.model.cary.CaryModel;
import com.ixdatro.ystxshop.model.cary.CaryModel$$Parcelable;
import com.ixdatro.ystxshop.model.goods.CategoryModel;
import com.ixdatro.ystxshop.model.goods.CategoryModel$$Parcelable;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class IndexModel$$Parcelable
        implements Parcelable, ParcelWrapper<com.ixdatro.ystxshop.model.index.IndexModel> {
  /**
   * The wrapped model: set by the constructor, returned by getParcel and serialized by
   * writeToParcel.
   */
  private com.ixdatro.ystxshop.model.index.IndexModel indexModel$$0;

  public IndexModel$$Parcelable(com.ixdatro.ystxshop.model.index.IndexModel indexModel) {
    indexModel$$0 = indexModel;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new IdentityCollection per top-level write makes identities start afresh for each parcel;
    // nested writes reuse it.
    write(indexModel$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(com.ixdatro.ystxshop.model.index.IndexModel indexModel, Parcel parcel, int flags, IdentityCollection identityMap) {
    // The code treats -1 as "not yet registered"; any other value is the identity given to this
    // instance earlier in the same parcel.
    int key = identityMap.getKey(indexModel);
    if (key != -1) {
      // Repeat instance: only its identity is written, with no fields. This also ends recursion
      // when a model is reachable from its own lists.
      parcel.writeInt(key);
    } else {
      // New instance: put assigns the identity, which is written first. The object is registered
      // before its lists are walked, so a nested reference back to it takes the branch above.
      parcel.writeInt(identityMap.put(indexModel));
      parcel.writeString(indexModel.img);
      parcel.writeString(indexModel.bgimg2);
      parcel.writeString(indexModel.ad_color);
      parcel.writeString(indexModel.bgimg1);
      parcel.writeString(indexModel.bgimg_tj);
      parcel.writeString(indexModel.data_sort);
      // A null list is written as size -1, which differs from an empty list written as 0. read
      // turns any negative size back into null.
      if (indexModel.children_module == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(indexModel.children_module.size());
        // Each child is written in full, or as a bare identity if it was already written anywhere
        // in this parcel.
        for (IndexModel child : indexModel.children_module) {
          write(child, parcel, flags, identityMap);
        }
      }
      if (indexModel.goods == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(indexModel.goods.size());
        for (GoodsModel goodsModel : indexModel.goods) {
          GoodsModel$$Parcelable.write(goodsModel, parcel, flags, identityMap);
        }
      }
      parcel.writeString(indexModel.data_orde);
      if (indexModel.carys == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(indexModel.carys.size());
        for (CaryModel caryModel : indexModel.carys) {
          CaryModel$$Parcelable.write(caryModel, parcel, flags, identityMap);
        }
      }
      if (indexModel.times == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(indexModel.times.size());
        for (IndexModel time : indexModel.times) {
          write(time, parcel, flags, identityMap);
        }
      }
      parcel.writeString(indexModel.data_id);
      parcel.writeString(indexModel.recom_id);
      // res_id is an int, so read must use readInt at exactly this position in the sequence.
      parcel.writeInt(indexModel.res_id);
      parcel.writeString(indexModel.leve);
      parcel.writeString(indexModel.ad_pic);
      parcel.writeString(indexModel.ad_description_detail);
      if (indexModel.categories == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(indexModel.categories.size());
        for (CategoryModel categoryModel : indexModel.categories) {
          CategoryModel$$Parcelable.write(categoryModel, parcel, flags, identityMap);
        }
      }
      if (indexModel.module == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(indexModel.module.size());
        for (IndexModel moduleItem : indexModel.module) {
          write(moduleItem, parcel, flags, identityMap);
        }
      }
      parcel.writeString(indexModel.ad_name);
      parcel.writeString(indexModel.goods_id);
      parcel.writeString(indexModel.cate_id);
      parcel.writeString(indexModel.bgimg_yp);
      parcel.writeString(indexModel.type_ad);
      parcel.writeString(indexModel.ad_id);
      parcel.writeString(indexModel.web_url);
      parcel.writeString(indexModel.nav_img);
      parcel.writeString(indexModel.data_type);
      parcel.writeString(indexModel.ad_description);
      parcel.writeString(indexModel.ad_style);
    }
  }

  @Override
  public com.ixdatro.ystxshop.model.index.IndexModel getParcel() {
    return indexModel$$0;
  }

  public static final Parcelable.Creator<IndexModel$$Parcelable> CREATOR = new Parcelable.Creator<IndexModel$$Parcelable>() {
    @Override
    public IndexModel$$Parcelable createFromParcel(Parcel parcel) {
      // Reading also starts with a new IdentityCollection, matching the one used for writing.
      return new IndexModel$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public IndexModel$$Parcelable[] newArray(int size) {
      return new IndexModel$$Parcelable[size];
    }
  };

  public static com.ixdatro.ystxshop.model.index.IndexModel read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // An identity already in the map means this object was built earlier in the same read.
    if (identityMap.containsKey(identity)) {
      // If the key is present but still marked reserved, reading stops with
      // ParcelerRuntimeException.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // The shared instance itself is returned, so references that were shared when written stay
      // shared after reading.
      return (com.ixdatro.ystxshop.model.index.IndexModel) identityMap.get(identity);
    }
    // A slot is reserved and the empty instance is stored in it before any field is read. A nested
    // list entry that points back to this object can then resolve to it.
    int reservation = identityMap.reserve();
    com.ixdatro.ystxshop.model.index.IndexModel indexModel = new com.ixdatro.ystxshop.model.index.IndexModel();
    identityMap.put(reservation, indexModel);
    // Each read must match the write order exactly. Adding or moving a field on one side only
    // would shift every later value into the wrong field.
    indexModel.img = parcel.readString();
    indexModel.bgimg2 = parcel.readString();
    indexModel.ad_color = parcel.readString();
    indexModel.bgimg1 = parcel.readString();
    indexModel.bgimg_tj = parcel.readString();
    indexModel.data_sort = parcel.readString();
    int childrenSize = parcel.readInt();
    ArrayList<IndexModel> childrenList = null;
    // Example: a null goods list was written as -1, so goodsSize < 0 and goods is restored as
    // null. A size of 0 gives an empty ArrayList.
    if (childrenSize < 0) {
      childrenList = null;
    } else {
      // The capacity is taken from the size read. Each element is read recursively and may come
      // back as an instance already built.
      childrenList = new ArrayList<IndexModel>(childrenSize);
      for (int index = 0; index < childrenSize; index++) {
        IndexModel child = read(parcel, identityMap);
        childrenList.add(child);
      }
    }
    indexModel.children_module = childrenList;
    int goodsSize = parcel.readInt();
    ArrayList<GoodsModel> goodsList = null;
    if (goodsSize < 0) {
      goodsList = null;
    } else {
      goodsList = new ArrayList<GoodsModel>(goodsSize);
      for (int index = 0; index < goodsSize; index++) {
        GoodsModel goodsModel = GoodsModel$$Parcelable.read(parcel, identityMap);
        goodsList.add(goodsModel);
      }
    }
    indexModel.goods = goodsList;
    indexModel.data_orde = parcel.readString();
    int carysSize = parcel.readInt();
    ArrayList<CaryModel> carysList = null;
    if (carysSize < 0) {
      carysList = null;
    } else {
      carysList = new ArrayList<CaryModel>(carysSize);
      for (int index = 0; index < carysSize; index++) {
        CaryModel caryModel = CaryModel$$Parcelable.read(parcel, identityMap);
        carysList.add(caryModel);
      }
    }
    indexModel.carys = carysList;
    int timesSize = parcel.readInt();
    ArrayList<IndexModel> timesList = null;
    if (timesSize < 0) {
      timesList = null;
    } else {
      timesList = new ArrayList<IndexModel>(timesSize);
      for (int index = 0; index < timesSize; index++) {
        IndexModel time = read(parcel, identityMap);
        timesList.add(time);
      }
    }
    indexModel.times = timesList;
    indexModel.data_id = parcel.readString();
    indexModel.recom_id = parcel.readString();
    indexModel.res_id = parcel.readInt();
    indexModel.leve = parcel.readString();
    indexModel.ad_pic = parcel.readString();
    indexModel.ad_description_detail = parcel.readString();
    int categoriesSize = parcel.readInt();
    ArrayList<CategoryModel> categoriesList = null;
    if (categoriesSize < 0) {
      categoriesList = null;
    } else {
      categoriesList = new ArrayList<CategoryModel>(categoriesSize);
      for (int index = 0; index < categoriesSize; index++) {
        CategoryModel categoryModel = CategoryModel$$Parcelable.read(parcel, identityMap);
        categoriesList.add(categoryModel);
      }
    }
    indexModel.categories = categoriesList;
    int moduleSize = parcel.readInt();
    ArrayList<IndexModel> moduleList = null;
    if (moduleSize < 0) {
      moduleList = null;
    } else {
      moduleList = new ArrayList<IndexModel>(moduleSize);
      for (int index = 0; index < moduleSize; index++) {
        IndexModel moduleItem = read(parcel, identityMap);
        moduleList.add(moduleItem);
      }
    }
    indexModel.module = moduleList;
    indexModel.ad_name = parcel.readString();
    indexModel.goods_id = parcel.readString();
    indexModel.cate_id = parcel.readString();
    indexModel.bgimg_yp = parcel.readString();
    indexModel.type_ad = parcel.readString();
    indexModel.ad_id = parcel.readString();
    indexModel.web_url = parcel.readString();
    indexModel.nav_img = parcel.readString();
    indexModel.data_type = parcel.readString();
    indexModel.ad_description = parcel.readString();
    indexModel.ad_style = parcel.readString();
    // At the end the finished object is also stored under the identity read from the parcel.
    identityMap.put(identity, indexModel);
    return indexModel;
  }

  @Override
  public int describeContents() {
    // 0 means the parcel holds no special objects such as file descriptors.
    return 0;
  }
}

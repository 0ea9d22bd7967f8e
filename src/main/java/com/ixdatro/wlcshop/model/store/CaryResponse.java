/*
 * Response type that holds a list of StoreCaryModel nodes in category, plus the fields CommonModel
 * adds.
 */
package com.ixdatro.wlcshop.model.store;

import com.ixdatro.ystxshop.model.common.CommonModel;

import java.util.List;

public class CaryResponse extends CommonModel{

    public List<StoreCaryModel> category ;

}

package com.ixdatro.wlcshop.shop;

import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.search.FindCaryActivity;
import com.ixdatro.wlcshop.activity.search.FindCaryNextActivity;

import org.junit.Test;

/** A category's goods from the home page's category pages: FindCaryActivity, then FindCaryNextActivity. */
public class CategoryTest extends WlcTest {

    @Test
    public void subCategoryListsItsGoods() {
        IndexActivity index = startIndex();
        tap("服装");
        settle(() -> shown(index).contains("男装"));
        tap("男装");
        FindCaryActivity cary = opened(index, FindCaryActivity.class);
        settle(() -> shown(cary).contains("商务免烫长袖衬衫"));
        tap("衬衫");
        FindCaryNextActivity next = opened(cary, FindCaryNextActivity.class);
        settle(() -> shown(next).contains("商务免烫长袖衬衫"));
    }
}

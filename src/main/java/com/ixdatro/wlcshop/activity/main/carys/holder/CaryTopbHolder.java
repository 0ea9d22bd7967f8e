/*
 * Renders a category as a radio button, with the category name as its text. The button is checked
 * only when the row's adapter position equals the Integer stored on the adapter under KEY_1.
 */
package com.ixdatro.wlcshop.activity.main.carys.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;

import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.wlcshop.model.category.CategoryModel;
import com.ixdatro.ystxshop.R;

public class CaryTopbHolder extends BaseViewHolder<CategoryModel> {

    @BindView(R.id.radio_a)
    RadioButton mRadioA;

    public CaryTopbHolder(Context context, ViewGroup mRoot) {
        super(LayoutInflater.from(context).inflate(R.layout.radio_topa, mRoot, false));
    }

    @Override
    public void bindTo(int position, CategoryModel model, RecyclerAdapter adapter) {
        Integer mPosition = (Integer) adapter.getField("KEY_1");
        // The null test avoids unboxing a missing value; with KEY_1 set to 2, only row 2 is
        // checked.
        if (null != mPosition && mPosition == position) {
            mRadioA.setChecked(true);
        } else {
            // Unchecking explicitly keeps recycled rows from showing an earlier check.
            mRadioA.setChecked(false);
        }
        mRadioA.setText(model.value);
    }

}

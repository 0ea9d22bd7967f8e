/*
 * Binds a String item into a header row. A leading '+' selects a layout that splits the rest of
 * the string on commas into a title and a note; any other first character selects a layout that
 * shows the rest of the string as is. Clicking either of two tab areas toggles which of two images
 * is visible and posts an IndexEvent carrying 0 or 1 on the default EventBus, so other parts of
 * the screen can react to the choice. PrintTopbHolder_ViewBinding assigns the view fields used
 * here.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.index.IndexEvent;
import com.ixdatro.ystxshop.model.utils.APPUtil;

import org.greenrobot.eventbus.EventBus;

public class PrintTopbHolder extends BaseViewHolder<String> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_ld)
    View mViewD;
    @BindView(R.id.lay_le)
    View mViewE;

    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.img_ib)
    ImageView mLogoB;

    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;

    public PrintTopbHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.online_topa, parent, false));
    }

    @Override
    public void bindTo(int position, String s, RecyclerAdapter adapter) {
        // Every bind first resets the optional views to hidden, because a recycled holder may
        // still show the views of the other branch.
        mViewA.setVisibility(View.VISIBLE);
        mTextB.setVisibility(View.GONE);
        mViewD.setVisibility(View.GONE);
        mTextC.setVisibility(View.GONE);
        mViewE.setVisibility(View.GONE);

        // Any first character other than '+' takes the else branch, and the first character is
        // always dropped. An empty string makes substring(1) throw, and a null item throws at
        // startsWith.
        if (s.startsWith("+")) {
            mViewD.setVisibility(View.VISIBLE);
            mTextB.setVisibility(View.VISIBLE);
            // Example: "+Title,5,100" yields t = [Title, 5, 100]. Fewer than three fields throws
            // ArrayIndexOutOfBoundsException at t[1] or t[2].
            String[] t = s.substring(1).split(",");
            mTextA.setText(t[0]);
            // Only a rate of exactly "0" leaves the percentage out of the note; "00" or "0.0"
            // still take the else branch.
            if (t[1].equals("0")) {
                mTextB.setText("备注: 您将获得" + APPUtil.getIntegral(t[2]) + "枚EOO");
            } else {
                mTextB.setText("备注: 补贴" + t[1] + "%，您将获得" + APPUtil.getIntegral(t[2]) + "枚EOO");
            }
        } else {
            mTextC.setVisibility(View.VISIBLE);
            mViewE.setVisibility(View.VISIBLE);
            mTextC.setText(s.substring(1));
        }
    }

    /**
     * Both areas call this method. The tapped area's image is shown and the other is hidden, and
     * the event value 0 or 1 tells listeners which area was chosen.
     */
    @OnClick({R.id.lay_lf, R.id.lay_lg})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.lay_lf:
                setVisit(View.VISIBLE, View.GONE);
                EventBus.getDefault().post(new IndexEvent(0));
                break;
            case R.id.lay_lg:
                setVisit(View.GONE, View.VISIBLE);
                EventBus.getDefault().post(new IndexEvent(1));
                break;
        }
    }

    /**
     * Arguments are View visibility values, e.g. View.VISIBLE or View.GONE.
     */
    private void setVisit(int a, int b) {
        mLogoA.setVisibility(a);
        mLogoB.setVisibility(b);
    }

}

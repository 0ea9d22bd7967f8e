/*
 * Shows the gift-package goods for one grade that the caller picks. The factory packs a title, a
 * grade and a type flag into the arguments, and `onViewCreated` reads them back, shows the back
 * button and title, then requests the grade list. When the response arrives, `loadComplete` finds
 * the entry whose grade equals the stored grade and binds its goods to the grid; the type flag
 * picks the adapter mode. The fragment stays registered on EventBus from `onCreate` to `onDestroy`
 * and closes its activity on event keys 8 or 9.
 */
package com.ixdatro.ystxshop.frager.level;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.adapter.level.ADA_LevelGoodsZer;
import com.ixdatro.ystxshop.event.common.LevelEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.level.LevelModel;
import com.ixdatro.ystxshop.model.level.LevelResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.user.UserService;
import com.ixdatro.ystxshop.widget.NoScrollGridView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员升级
 */
public class LevelSpFragment extends BaseMainFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.grid_la)
    NoScrollGridView mGridA;
    private String typeId;
    private String caryId;
    private UserService mUserService;

    /**
     * The values go into the arguments bundle under KEY_1 to KEY_3, so they survive fragment
     * recreation; `onViewCreated` reads them back by the same keys.
     */
    public static LevelSpFragment getIntance(String name, String cary, String type) {
        LevelSpFragment fragment = new LevelSpFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", name);
        bundle.putString("KEY_2", cary);
        bundle.putString("KEY_3", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in `onDestroy`, not with the view lifecycle,
        // so `handleLevel` still receives events while only the view is destroyed.
        EventBus.getDefault().register(this);
        mUserService = ApiService.getUserService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String name = getArguments().getString("KEY_1");
        // `caryId` and `typeId` must be non-null, because `loadComplete` calls `equals` on both.
        caryId = getArguments().getString("KEY_2");
        typeId = getArguments().getString("KEY_3");
        mBarLb.setVisibility(View.VISIBLE);
        mBarTa.setText(name);
        loadLevel();
    }

    @OnClick({R.id.bar_lb})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bar_lb) {
            activity.finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLevel(LevelEvent event) {
        // Keys other than 8 and 9 are ignored here.
        switch (event.key) {
            case 8:
            case 9:
                activity.finish();
                break;
        }
    }

    /**
     * 加载升级信息
     */
    private void loadLevel() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        // The signature is the MD5 of the literal "memberugrade" followed by the user's token from
        // the base class.
        map.put("sign", Algorithm.md5("memberugrade" + userToken()));
        // Binding until DESTROY_VIEW drops a late response, so `loadComplete` never touches views
        // that have been unbound.
        mUserService.level_grade(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<LevelResponse>() {
                    @Override
                    public void onNext(LevelResponse data) {
                        loadComplete(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "level_grade=" + e.getMessage());
                        // Passing null makes `loadComplete` return at once, so the section keeps
                        // its layout default after a failure.
                        loadComplete(null);
                    }
                });
    }

    /**
     * 显示所选等级的礼包商品
     */
    private void loadComplete(LevelResponse data) {
        // Missing or empty grade lists change nothing on screen.
        if (data == null || data.ugrade == null || data.ugrade.size() <= 0) {
            return;
        }
        // The section is shown before the match is searched, so with no matching grade it is
        // visible but the grid gets no adapter.
        mViewA.setVisibility(View.VISIBLE);
        LevelModel model = null;
        // The first matching grade wins; for example, with grades "2","3" and `caryId` "3", the
        // second entry is used.
        for (int index = 0; index < data.ugrade.size(); index++) {
            if (caryId.equals(data.ugrade.get(index).grade)) {
                model = data.ugrade.get(index);
                break;
            }
        }
        if (model != null) {
            ADA_LevelGoodsZer adapter = new ADA_LevelGoodsZer(activity, data.site_url);
            // A type of "+" selects adapter mode 0; any other value selects mode 1.
            if (typeId.equals("+")) {
                adapter.setData(0, model.upgrade_cash_initial);
            } else {
                adapter.setData(1, model.upgrade_cash_initial);
            }
            mGridA.setAdapter(adapter);
            adapter.update(model.goods_list, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_levak;
    }
}

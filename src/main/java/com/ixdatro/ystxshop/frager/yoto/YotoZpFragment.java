/*
 * Collects an amount and a delivery choice and passes them to YestActivity. The radio group
 * updates typeId, which is reset to the first option each time the view is created. A text watcher
 * keeps the amount field to a plain decimal with at most two places, and the next button accepts
 * only amounts of at least 100. The optional note from the second field is appended directly to
 * the delivery label before both go into the bundle.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.index.YestActivity;

public class YotoZpFragment extends BaseMainFragment implements
    RadioGroup.OnCheckedChangeListener {

  private String typeId;
  private String nameId;

  @BindView(R.id.bar_lb)
  View mBarLb;
  @BindView(R.id.bar_ta)
  TextView mBarTa;
  @BindView(R.id.lay_lb)
  View mViewB;
  @BindView(R.id.edit_ea)
  EditText mEditEa;
  @BindView(R.id.edit_eb)
  EditText mEditEb;
  @BindView(R.id.group_a)
  RadioGroup mGroupA;

  @Override
  protected int getContentView() {
    return R.layout.fra_yotx;
  }
  /**
   * The title is kept only in a field, not in the arguments, so this factory is the only place it
   * is set.
   */
  public static YotoZpFragment getInstance(String nameId){
    YotoZpFragment frager = new YotoZpFragment();
    frager.nameId = nameId;
    return frager;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Reset on each view creation so that a delivery label is present before any radio change.
    typeId = "上门提货";

    mBarLb.setVisibility(View.VISIBLE);
    mViewB.setVisibility(View.VISIBLE);
    mBarTa.setText(nameId);
    mGroupA.setOnCheckedChangeListener(this);

    addEditListener();
  }

  @OnClick({R.id.bar_lb, R.id.btn_bl})
  public void onClick(View view){
    switch (view.getId()) {
      case R.id.bar_lb:
        activity.finish();
        break;
      case R.id.btn_bl:
        nextBtn();
        break;
    }
  }

  private void nextBtn(){
    String string = mEditEa.getText().toString().trim();
    // The length check comes first so Double.valueOf is not called on an empty string; for
    // example, 99.99 is rejected and 100 passes.
    if (string.length() > 0 && Double.valueOf(string) >= 100) {
      enterYestAct(string);
    }else {
      showToast(activity, "输入的金额不能小于100元");
    }
  }

  private void enterYestAct(String string){
    String editSt = mEditEb.getText().toString().trim();

    // The note is joined with no separator: the note abc with the default choice gives 上门提货abc.
    if (editSt.length() == 0) editSt = typeId;
    else editSt = typeId + editSt;
    Bundle bundle = new Bundle();
    bundle.putInt("KEY_1", 80);
    bundle.putString("KEY_3", string);
    bundle.putString("KEY_4", editSt);
    bundle.putString("KEY_2", "支付方式");
    startActivity(YestActivity.class, bundle);
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    // Ids other than the two radios leave typeId unchanged.
    switch (checkedId){
      case R.id.radio_a:
        typeId = "上门提货";
        break;
      case R.id.radio_b:
        typeId = "送货上门";
        break;
    }
  }

  /**
   * True while afterTextChanged rewrites the text, because edit.replace fires the watcher again.
   */
  private boolean boolM;
  private void addEditListener(){
    mEditEa.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) { }
      @Override
      public void afterTextChanged(Editable edit) {
        // boolM guards against re-entry caused by edit.replace below
        if (boolM) return;

        String editeSt = edit.toString().trim();

        boolM = true;
        // Allow at most one dot and two decimal places
        if (editeSt.indexOf(".") != -1){
          String editString = editeSt.substring(editeSt.indexOf(".") + 1);

          // Dropping the last character handles a second dot or a third decimal place: 12.345
          // becomes 12.34 and 1.2. becomes 1.2.
          if (editString.indexOf(".") != -1 || editString.length() == 3) {
            editeSt = editeSt.substring(0, editeSt.length() - 1);
          }
        }
        // Drop a leading zero before another digit and a leading dot
        if (editeSt.length() == 2 && editeSt.startsWith("0") && !editeSt.startsWith("0.")) {
          editeSt = editeSt.substring(1);
        }
        // For example, .5 becomes 5.
        if (editeSt.startsWith(".")){
          editeSt = editeSt.substring(1);
        }
        // The cleaned text is trimmed, so spaces are removed as well; the nested watcher call this
        // triggers returns at once because boolM is still true.
        if (editeSt.length() != 0) edit.replace(0, edit.length(), editeSt);
        else edit.replace(0, edit.length(), "");
        boolM = false;
      }
    });
  }
}

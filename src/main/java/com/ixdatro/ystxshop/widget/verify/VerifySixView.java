/*
 * A six-character code entry widget. An EditText from the inflated layout holds the typed text,
 * and six ImageViews show one marker per character entered. A TextWatcher attached in the
 * constructor is the one place where the content is cached, the markers are updated and the
 * optional listener is told whether the code is complete.
 */
package com.ixdatro.ystxshop.widget.verify;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixdatro.ystxshop.R;

public class VerifySixView extends FrameLayout {
    private ImageView logoArr[];
    private EditText mEditText;
    private String inputContent;
    /**
     * Number of characters in a complete code; it sizes the marker array and bounds the marker
     * loop.
     */
    private static int MAX = 6;
    private InputCompleteListener inputCompleteListener;

    public VerifySixView(Context context) {
        this(context, null);
    }

    public VerifySixView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifySixView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must supply the six marker ids and edit_my, which are looked up right after
        // it is inflated into this frame.
        View.inflate(context, R.layout.act_verv, this);
        logoArr = new ImageView[MAX];
        logoArr[0] = (ImageView) findViewById(R.id.very_ia);
        logoArr[1] = (ImageView) findViewById(R.id.very_ib);
        logoArr[2] = (ImageView) findViewById(R.id.very_ic);
        logoArr[3] = (ImageView) findViewById(R.id.very_id);
        logoArr[4] = (ImageView) findViewById(R.id.very_ie);
        logoArr[5] = (ImageView) findViewById(R.id.very_if);
        mEditText = (EditText) findViewById(R.id.edit_my);
        setEditTextListener();
    }
    /**
     * <p>Title:添加文本更改侦听器，根据输入长度切换图标显示 </p>
     */
    private void setEditTextListener() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // 获取输入框的内容
                inputContent = mEditText.getText().toString();
                if (inputCompleteListener != null) {
                    // The listener runs on every change, not just on the transition. inputComplete
                    // fires for each edit that leaves six or more characters, and invalidContent
                    // for each edit that leaves fewer.
                    if (inputContent.length() >= MAX) {
                        inputCompleteListener.inputComplete();
                    } else {
                        inputCompleteListener.invalidContent();
                    }
                }
                // Marker i is visible only when at least i+1 characters exist. With "123", markers
                // 0 to 2 show and 3 to 5 become INVISIBLE, so they still keep their space in the
                // layout.
                for (int i = 0; i < MAX; i++) {
                    if (i < inputContent.length()) {
                        logoArr[i].setVisibility(View.VISIBLE);
                    } else {
                        logoArr[i].setVisibility(View.INVISIBLE);
                    }

                }

            }
        });

    }
    /**
     * <p>Title:设置输入完成侦听器 </p>
     * @param listener
     */
    public  void setInputCompleteListener(InputCompleteListener listener) {
        // Replaces any earlier listener; passing null turns the callbacks off.
        inputCompleteListener = listener;
    }
    /**
     * <p>Title:设置输入框内容 </p>
     * @param length
     */
    public void setTextData(String length) {
        // Goes through setText, so the watcher runs and the cache, markers and listener update as
        // if the text had been typed.
        mEditText.setText(length);
    }
    /**
     * <p>Title:获取输入内容 </p>
     * @return 输入内容
     */
    public String getEditContent() {
        return inputContent;
    }

    /**
     * Completion callbacks, invoked from the text watcher on the UI thread.
     */
    public interface InputCompleteListener {

        void inputComplete();

        void invalidContent();
    }
}

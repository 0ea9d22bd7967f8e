/*
 * Groups the characters of a card-number EditText into blocks of four separated by spaces, and
 * enables the given button while the field holds any text. beforeTextChanged records the old
 * length and space count and clears the shared buffer. onTextChanged copies the new text into the
 * buffer and decides whether to reformat. afterTextChanged strips the spaces, reinserts them,
 * writes the text back and moves the cursor past any spaces it added. The constructor registers
 * the watcher on the EditText, so calling bind is enough.
 */
package com.ixdatro.ystxshop.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

public class BankCardTextWatcher implements TextWatcher {
    private static final int DEFAULT_MAX_LENGTH = 26;
    private Button button;
    private EditText editText;
    private int space = 0;
    private int beforeTextLength = 0;
    private boolean needsFormat = false;
    /**
     * Caps the cursor position set after formatting; it does not limit how much text the field
     * keeps.
     */
    private int maxLength = DEFAULT_MAX_LENGTH;
    private StringBuffer buffer = new StringBuffer();
    /**
     * Holds the last state given to the button, so setSelected and setEnabled run only when the
     * text changes between empty and non-empty. It starts false, so an empty field leaves the
     * button as it was.
     */
    private boolean buttonEnabled;

    public BankCardTextWatcher(EditText editText, Button button, int maxLength) {
        this.button = button;
        this.editText = editText;
        this.maxLength = maxLength;
        editText.addTextChangedListener(this);
    }

    public static void bind(EditText editText, Button button) {
        new BankCardTextWatcher(editText, button, DEFAULT_MAX_LENGTH);
    }

    public static void bind(EditText editText, Button button, int maxLength) {
        new BankCardTextWatcher(editText, button, maxLength);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        beforeTextLength = s.length();
        if (buffer.length() > 0) {
            buffer.delete(0, buffer.length());
        }
        space = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ') {
                space++;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int currentLength = s.length();
        buffer.append(s.toString());
        // The text is reformatted only when its length changed and is above 3. The !needsFormat
        // test stops a loop: setText in afterTextChanged re-enters this watcher while needsFormat
        // is still true, so the nested call sets it false and the nested afterTextChanged does not
        // format again.
        if (currentLength != beforeTextLength && currentLength > 3 && !needsFormat) {
            needsFormat = true;
        } else {
            needsFormat = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if(s.toString().length()!=0){
            if(!buttonEnabled){
                button.setSelected(true);
                button.setEnabled(true);
                buttonEnabled = true;
            }
        }else {
            if(buttonEnabled){
                button.setSelected(false);
                button.setEnabled(false);
                buttonEnabled = false;
            }

        }

        if (needsFormat) {
            int selectionStart = editText.getSelectionEnd();

            for (int i = 0; i < buffer.length(); ) {
                if (buffer.charAt(i) == ' ') {
                    buffer.deleteCharAt(i);
                }else {
                    i++;
                }
            }

            int newSpace = 0;
            for (int i = 0; i < buffer.length(); i++) {
                // Once the spaces are removed, a space goes in before every fourth character, and
                // the indices count the spaces already inserted. For 123456789 the loop gives 1234
                // 5678 9.
                if (i == 4 || i == 9 || i == 14 || i == 19 || i == 24) {
                    buffer.insert(i, ' ');
                    newSpace++;
                }
            }
            // The cursor moves right by the number of spaces added; if the count fell, it stays
            // where it was.
            if (newSpace > space) {
                selectionStart += (newSpace - space);
            }

            char[] tempChar = new char[buffer.length()];
            buffer.getChars(0, buffer.length(), tempChar, 0);
            String str = buffer.toString();
            if (selectionStart > str.length()) {
                selectionStart = str.length();
            } else if (selectionStart < 0) {
                selectionStart = 0;
            }

            editText.setText(str);
            Editable etable = editText.getText();
            Selection.setSelection(etable, selectionStart >= maxLength ? maxLength : selectionStart);
            needsFormat = false;
        }
    }
}

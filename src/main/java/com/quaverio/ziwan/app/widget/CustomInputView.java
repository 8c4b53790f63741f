/*
 * Captures soft-keyboard input into a focusable container and mirrors it in an inner TextView.
 * onCreateInputConnection hands the keyboard a wrapper, and the wrapper's overrides keep the
 * TextView text in step before forwarding each call to the wrapped connection. Appended text,
 * deletions and backspace key presses are each reported to an optional OnTextChangeListener. The
 * TextView's text is the only record of what has been typed.
 */
package com.quaverio.ziwan.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;

public class CustomInputView extends FrameLayout {
    /**
     * Holds the whole typed text; created in init, so it exists before any input connection is
     * made.
     */
    private TextView textView;
    private OnTextChangeListener textChangeListener;

    public CustomInputView(Context context) {
        super(context);
        init();
    }

    public CustomInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        textView = new TextView(getContext());
        textView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        ));
        addView(textView);
        // The view must be focusable in touch mode, or the keyboard never asks it for an input
        // connection.
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                LogUtils.aTag("CustomInputView","Focus acquired!");
            } else {
                LogUtils.aTag("CustomInputView","Focus lost!");
            }
        });
        requestFocus();
    }


    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // FrameLayout does not override View's default, which returns null, so the fallback below
        // is used.
        InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
        if (inputConnection == null) {
            inputConnection = new EmptyInputConnection(textView);
        }
        // Passing true lets the wrapped target be replaced later through setTarget.
        return new CustomInputConnection(inputConnection,true);
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.textChangeListener = listener;
    }

    private class CustomInputConnection extends InputConnectionWrapper {

        public CustomInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            LogUtils.aTag("CustomInputView", text);
            String newText = textView.getText().toString() + text.toString();
            textView.setText(newText);
            if (textChangeListener != null) {
                textChangeListener.onTextChanged(text.toString());
            }
            return super.commitText(text, newCursorPosition);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            String currentText = textView.getText().toString();
            if (!currentText.isEmpty()) {
                String newText = currentText.substring(0, currentText.length() - 1);
                textView.setText(newText);
                if (textChangeListener != null) {
                    textChangeListener.onDelete();
                }
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }


        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only the key-down half of a delete key press is handled; key-up and all other keys
            // pass straight through.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                String currentText = textView.getText().toString();
                if (!currentText.isEmpty()) {
                    String newText = currentText.substring(0, currentText.length() - 1);
                    textView.setText(newText);
                }
                // Unlike onDelete, onBackspace fires even when the text is already empty.
                if (textChangeListener != null) {
                    textChangeListener.onBackspace();
                }
            }
            return super.sendKeyEvent(event);
        }


    }

    /**
     * Callbacks for input changes; onTextChanged carries only the newly committed text.
     */
    public interface OnTextChangeListener {
        void onTextChanged(String text);

        void onBackspace();

        void onDelete();
    }
}

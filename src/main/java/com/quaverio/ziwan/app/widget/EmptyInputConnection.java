package com.quaverio.ziwan.app.widget;

import android.view.inputmethod.BaseInputConnection;
import android.widget.TextView;

/** The plain input connection CustomInputView wraps when its view gives none: no editable of its own. */
class EmptyInputConnection extends BaseInputConnection {
    EmptyInputConnection(TextView target) {
        super(target, false);
    }
}

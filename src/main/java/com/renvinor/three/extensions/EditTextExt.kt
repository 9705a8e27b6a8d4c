package com.renvinor.three.extensions

import android.text.Editable
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged

/** Runs [action] after every change of the text. */
fun EditText.afterTextChanged(action: (Editable?) -> Unit) {
    doAfterTextChanged(action)
}

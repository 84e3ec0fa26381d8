// Stand-in for the PayU CheckoutPro UI SDK's input formatter (billing service, no public registry):
// puts the separator at every period-th place of the field ("4111 1111", "12/34"; none for '\u0000')
// and reports the text with the field's id to the card form.
package ld

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import ui.observers.AddCardView

class InputFormatWatcher(
    private val editText: EditText?,
    private val period: Int,
    private val separator: Char,
    private val view: AddCardView
) : TextWatcher {
    private var formatting = false

    override fun afterTextChanged(s: Editable) {
        if (formatting) return
        if (separator != '\u0000' && period > 1) {
            val plain = s.toString().replace(separator.toString(), "")
            val formatted = StringBuilder()
            plain.forEachIndexed { i, c ->
                if (i > 0 && i % (period - 1) == 0) formatted.append(separator)
                formatted.append(c)
            }
            if (formatted.toString() != s.toString()) {
                formatting = true
                s.replace(0, s.length, formatted)
                formatting = false
            }
        }
        view.onInputChanged(s.toString(), editText?.id ?: View.NO_ID)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

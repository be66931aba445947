/*
 * Attaches an input-mask text watcher to an EditText that is held only weakly. It caches the
 * mask's latest completion flag, extracted value and formatted value so they can be read later.
 * setEditText must be called first, because the lateinit reference is unset until then. applyMask
 * or setMaskListener installs the watcher and routes its value callbacks into this helper, which
 * then forwards them to the optional value listener.
 */
package app.inputmask

import android.widget.EditText
import com.redmadrobot.inputmask.MaskedTextChangedListener
import java.lang.ref.WeakReference

class MaskedInputHelper() {

    private var completed = false
    /**
     * The weak reference lets the view be garbage collected. Every read goes through get(), which
     * may return null.
     */
    private lateinit var editText: WeakReference<EditText>
    private var maskListener: MaskedTextChangedListener? = null
    private var valueListener: Function3<Boolean, String, String, Unit>? = null
    private var extractedValue: String = ""
    private var formattedValue: String = ""

    fun getExtractedValue() = extractedValue

    fun setEditText(editText: EditText){
        this.editText = WeakReference(editText)
    }

    fun isCompleted() = completed

    /**
     * Passes focus changes on to the mask listener. It does nothing until a mask listener has been
     * set.
     */
    fun dispatchFocusChange(hasFocus: Boolean){
        maskListener?.onFocusChange(editText.get(), hasFocus)
    }

    fun setValueListener(listener: Function3<Boolean, String, String, Unit>){
        valueListener = listener
    }

    /**
     * If the field has already been collected, the listener is still stored and gets a value
     * listener, but it is never attached as a text watcher.
     */
    fun setMaskListener(maskListener: MaskedTextChangedListener) {
        this.maskListener = maskListener
        val editText = this.editText.get()
        editText?.addTextChangedListener(maskListener)
        installValueListener()
    }

    private fun installValueListener() {
        // Replaces any value listener already on the mask listener. The helper's fields are
        // updated before the external listener runs, so that callback can read isCompleted or
        // getExtractedValue and get the new values. tailPlaceholder is dropped.
        this.maskListener?.valueListener = object : MaskedTextChangedListener.ValueListener{
            override fun onTextChanged(
                completed: Boolean,
                extractedValue: String,
                formattedValue: String,
                tailPlaceholder: String
            ) {
                this@MaskedInputHelper.completed = completed
                this@MaskedInputHelper.extractedValue = extractedValue
                this@MaskedInputHelper.formattedValue = formattedValue
                this@MaskedInputHelper.valueListener?.invoke(completed, extractedValue, formattedValue)
            }

        }
    }

    fun applyMask(maskFormat: String){
        val editText = editText.get()
        // If the field has been collected, the mask is silently not applied.
        if(editText != null){
            val maskListener = MaskedTextChangedListener(maskFormat, field = editText)
            setMaskListener(maskListener)
        }
    }
}

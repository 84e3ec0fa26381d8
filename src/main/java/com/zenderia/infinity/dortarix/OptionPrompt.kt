/*
 * Shows a yes-or-cancel prompt with a caller-supplied message and reports only the confirming
 * click to a SuccessCallback. The message and listener come in through newInstance; onCreateView
 * inflates the layout and bindViews wires both clicks, each of which dismisses the prompt.
 */
package com.zenderia.infinity.dortarix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenderia.infinity.addCard.helper.utils.setDebouncedClickListener
import com.zenderia.infinity.databinding.LayoutOptionAlertBinding
import com.zenderia.infinity.newActivity.prompt.BasePrompt

class OptionPrompt : BasePrompt {

    lateinit var binding: LayoutOptionAlertBinding
    private  var message: String = ""

    lateinit var listener: SuccessCallback

    /**
     * The no-argument constructor leaves listener unset, so an instance recreated by the
     * framework is dismissed in onCreate.
     */
    constructor() : super()

    /**
     * Delegates to the no-argument constructor so the base prompt is built before message and
     * listener are set.
     */
    constructor(message: String, listener: SuccessCallback) : this() {
        this.message = message
        this.listener = listener
    }

    companion object{
        fun  newInstance(message: String, listener: SuccessCallback): OptionPrompt{
            return OptionPrompt(message, listener)
        }
    }

    fun bindViews(){
        binding.footerText.setText(message)
        // messageText acts as the confirm button here: it dismisses first and then calls the
        // listener, while titleText only dismisses.
        binding.messageText.setDebouncedClickListener {
            dismiss()
            listener.onSuccess()
        }
        binding.titleText.setDebouncedClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::listener.isInitialized) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutOptionAlertBinding.inflate(
            inflater,
            container,
            false
        )
        bindViews();
        return binding.root
    }
    override fun onStart() {
        val width = 0.9f
        val height = (ViewGroup.LayoutParams.WRAP_CONTENT)
        // The size is set before super.onStart, with WRAP_CONTENT converted to a float height.
        setDialogSize(width, height.toFloat())
        super.onStart()
    }
}

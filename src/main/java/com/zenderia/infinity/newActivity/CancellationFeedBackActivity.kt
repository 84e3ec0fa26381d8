/*
 * Shows a screen where the user picks a reason for cancelling a recharge order and sends it to the
 * server. In onCreate, the ViewModel's options fetch fills a radio group with one button per
 * reason, and updateState switches between the shimmer, error and form layouts as that fetch runs.
 * Picking the button labelled "Others" reveals a free-text field. Submit checks the choice and the
 * text, then submitFeedback builds the request from the order and SMS ids read from the intent.
 * The result opens a MessagePrompt, whose close listener returns to a main screen only on success.
 */
package com.zenderia.infinity.newActivity

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionManager
import com.zenderia.infinity.R
import com.zenderia.infinity.activities.MainActivity
import com.zenderia.infinity.activities.MainActivity2
import app.databinding.CancellationFeedbackBindingBase
import com.zenderia.infinity.newActivity.interfaces.DialogCloseListener
import com.zenderia.infinity.newActivity.model.OptionForRechargeCancellationResModel
import com.zenderia.infinity.newActivity.model.SubmitCancellationFeedbackReqModel
import com.zenderia.infinity.newActivity.model.SubmitFeedbackCancellationResModel
import com.zenderia.infinity.newActivity.network.Resource
import com.zenderia.infinity.newActivity.network.client.ApiClient
import com.zenderia.infinity.newActivity.network.endpoints.InfinityApiService
import com.zenderia.infinity.newActivity.prompt.MessagePrompt
import com.zenderia.infinity.newActivity.utils.ViewModelFactory
import com.zenderia.infinity.newActivity.viewmodel.RechargeCancellationViewModel
import com.zenderia.infinity.utils.AppPrefs
import com.zenderia.infinity.utils.CommonKotlinMethods

class CancellationFeedBackActivity : BaseActivity() {

    /**
     * Set by the radio group listener. The submit handler dereferences it with !!, which relies on
     * the earlier check that some button is checked.
     */
    private var selectedRadioButton: RadioButton? = null
    private var binding: CancellationFeedbackBindingBase? = null
    private var orderId = ""
    private var smsId = ""
    /**
     * The API service and ViewModel are created on first use, which is the options fetch in
     * onCreate.
     */
    private val endpoints: InfinityApiService by lazy { ApiClient.getBearerEndpointsBForced() }
    /**
     * ViewModelProvider hands back the same ViewModel when this activity is recreated, so its
     * LiveData values outlive the activity.
     */
    private val viewModel: RechargeCancellationViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(endpoints))[RechargeCancellationViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CancellationFeedbackBindingBase.inflate(layoutInflater)
        setContentView(binding!!.root)
        setupToolbar()

        // A missing OrderID extra becomes the text "null" through toString. A missing SMS_ID
        // becomes empty, so submitFeedback can fall back to the stored SMS id.
        orderId = intent.getStringExtra("OrderID").toString()
        smsId = intent.getStringExtra("SMS_ID") ?: ""

        // A recreated screen (e.g. a rotation) gets the kept options from the ViewModel, so they
        // are fetched, and their buttons added, only once.
        if (viewModel.getOptionsLiveData().value == null) viewModel.launchFetchOptions()

        // The checked id is a feedback id set by addReasonButtons, so findViewById finds one of
        // those buttons. Its label, compared to "Others" ignoring case, decides whether the
        // feedback field is shown.
        binding!!.radioGroup.setOnCheckedChangeListener { _, _ ->
            selectedRadioButton =
                findViewById<RadioButton>(binding!!.radioGroup.checkedRadioButtonId)
            if (selectedRadioButton!!.text.toString().equals("Others", ignoreCase = true)) {
                TransitionManager.beginDelayedTransition(binding!!.successLayout)
                binding!!.feedbackEditText.visibility = View.VISIBLE
            } else {
                TransitionManager.beginDelayedTransition(binding!!.successLayout)
                binding!!.feedbackEditText.visibility = View.GONE
            }
        }

        // Checks run in order: no reason chosen gives a dialog, empty text while the field is
        // shown gives a field error, and no network gives a dialog. Only when all pass is the
        // feedback sent.
        binding!!.submitRating.setOnClickListener {
            if (binding!!.radioGroup.checkedRadioButtonId == -1) {
                showErrorDialog("Please select one of the reasons")
                return@setOnClickListener
            }
            // Whitespace-only text counts as empty. The check applies only while the field is
            // visible, that is while "Others" is chosen.
            if (binding!!.feedbackEditText.visibility == View.VISIBLE && (binding!!.feedbackEditText.text.isNullOrBlank() || binding!!.feedbackEditText.text.isNullOrEmpty())) {
                binding!!.feedbackEditText.error = "Please enter your feedback"
                binding!!.feedbackEditText.requestFocus()
                return@setOnClickListener
            }
            if (isNetworkAvailable()) {
                // For "Others" the trimmed typed text is sent; for any other reason the button
                // label is sent. In both cases the id is the button id, which equals the option's
                // feedback id.
                val message =
                    if (selectedRadioButton!!.text.toString().equals("Others", ignoreCase = true))
                        binding!!.feedbackEditText.text.toString().trim()
                    else
                        selectedRadioButton!!.text.toString()

                submitFeedback(message, selectedRadioButton!!.id)
            } else {
                showErrorDialog("Communication Failure!! Please check your internet connection and try again.")
            }

        }

        // Loading maps to state 0, Success to state 1 followed by adding the buttons, and Error to
        // state 2 with the message shown in errorTextView.
        viewModel.getOptionsLiveData().observe(this) { resource ->
            when (resource) {
                is Resource.Error -> {
                    updateState(2, resource.message.toString())
                }
                is Resource.Loading -> {
                    updateState(0, "")
                }
                is Resource.Success -> {
                    updateState(1, "")
                    val resModel: ArrayList<OptionForRechargeCancellationResModel> =
                        resource.data as ArrayList<OptionForRechargeCancellationResModel>
                    addReasonButtons(resModel)
                }
            }
        }
        // Loading maps to state 3, which shows the loader and disables submit while the request
        // runs. Both Error and Success map to state 4, which restores the button before any dialog
        // appears.
        viewModel.getFeedbackLiveData().observe(this) { resource ->
            when (resource) {
                is Resource.Error -> {
                    updateState(4, "")
                    showErrorDialog(resource.message.toString())
                }
                is Resource.Loading -> {
                    updateState(3, "")
                }
                is Resource.Success -> {
                    updateState(4, "")
                    // A resultDesc of "Success", in any case, shows a fixed message. Any other
                    // value is shown as it is, and null data shows the text "null".
                    val message = if (resource.data?.getResultDesc().equals(
                            "Success",
                            ignoreCase = true
                        )
                    ) "Feedback submitted successfully!" else {
                        resource.data?.getResultDesc().toString()
                    }
                    val messagePrompt = MessagePrompt(message, FeedbackCloseListener(this, resource))

                    // Stored in errorDialog so that FeedbackCloseListener can dismiss this same
                    // prompt.
                    errorDialog = messagePrompt
                    errorDialog?.show(supportFragmentManager, "ErrorDialogPrompt")
                }
            }
        }
    }

    /**
     * Needs a view with id toolbar in the inflated layout, so it must run after setContentView.
     */
    private fun setupToolbar() {
        // Find the Toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        // Set the Toolbar as the Activity's action bar
        setSupportActionBar(toolbar)

        // Show Back Button
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back) // Custom back icon
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Handle Back Button Click
        toolbar!!.setNavigationOnClickListener { navigateBack() }
    }

    /**
     * Goes to MainActivity2 when AppPrefs reports a login, otherwise to MainActivity. The NEW_TASK
     * and CLEAR_TASK flags start that screen in a fresh task, so back does not return here.
     */
    fun navigateBack() {

        val intent: Intent
        if (AppPrefs.isLoggedIn()) {
            intent = Intent(this@CancellationFeedBackActivity, MainActivity2::class.java)
        } else {
            intent = Intent(this@CancellationFeedBackActivity, MainActivity::class.java)
        }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    /**
     * Adds one button per option, in list order. Using the feedback id as the view id lets the
     * checked id map straight back to the server's option.
     */
    private fun addReasonButtons(reasonList: ArrayList<OptionForRechargeCancellationResModel>) {
        for (reason in reasonList) {
            val radioButton = RadioButton(this).apply {
                setTextColor(ContextCompat.getColor(context, R.color.dark_gray_text))
            }
            tintRadioButton(radioButton)
            radioButton.text = reason.getFeedback()
            radioButton.id = reason.getFeedbackId()
            binding!!.radioGroup.addView(radioButton)
        }
    }

    /**
     * Codes: 0 is options loading, 1 is options shown, 2 is fetch failed with a message, 3 is
     * submit in progress, 4 is submit finished. Codes 0 to 2 toggle the three layouts, while 3 and
     * 4 touch only the loader and the submit button. Any other value starts the transition and
     * changes nothing.
     */
    private fun updateState(state: Int, message: String) {
        TransitionManager.beginDelayedTransition(binding!!.successLayout)
        if (state == 0) {
            binding!!.errorLayout.visibility = View.GONE
            binding!!.shimmerViewContainer.visibility = View.VISIBLE
            binding!!.shimmerViewContainer.startShimmer()
            binding!!.errorLayout.visibility = View.GONE
            binding!!.successLayout.visibility = View.GONE
        } else if (state == 1) {
            binding!!.errorLayout.visibility = View.GONE
            binding!!.shimmerViewContainer.visibility = View.GONE
            binding!!.shimmerViewContainer.stopShimmer()
            binding!!.errorLayout.visibility = View.GONE
            binding!!.successLayout.visibility = View.VISIBLE

        } else if (state == 2) {
            binding!!.errorLayout.visibility = View.VISIBLE
            binding!!.shimmerViewContainer.visibility = View.GONE
            binding!!.shimmerViewContainer.stopShimmer()
            binding!!.successLayout.visibility = View.GONE
            binding!!.errorTextView.text = message

        } else if (state == 3) {
            showLoader()
            binding!!.submitRating.isEnabled = false

        } else if (state == 4) {
            removeLoaderView()
            binding!!.submitRating.isEnabled = true
        }
    }

    /**
     * ColorStateList uses the first state set that matches. A disabled button (minus
     * state_enabled) is tinted black, and an enabled one uses card_primary_text_color.
     */
    private fun tintRadioButton(radioButton: RadioButton) {
        // Define states for the RadioButton
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled), // Disabled
            intArrayOf(android.R.attr.state_enabled)   // Enabled
        )
        // Define colors for the states
        val colors = intArrayOf(
            Color.BLACK,       // Disabled color
            ContextCompat.getColor(this, R.color.card_primary_text_color)       // Enabled color
        )
        // Create ColorStateList and apply it to buttonTintList
        val colorStateList = ColorStateList(states, colors)
        radioButton.buttonTintList = colorStateList
        radioButton.invalidate()
    }

    /**
     * Source is always "MA". The SMS id from the intent wins, and AppPrefs supplies it when the
     * intent gave none. A new random uid is generated on each submit.
     */
    private fun submitFeedback(message: String, id: Int) {
        val submitCancellationFeedbackReqModel = SubmitCancellationFeedbackReqModel()
        val uid = CommonKotlinMethods.randomId()
        submitCancellationFeedbackReqModel.apply {
            this.feedback = message
            this.feedbackid = id
            this.orderid = this@CancellationFeedBackActivity.orderId
            this.Source = "MA"
            this.smsid = if (smsId.isEmpty()) AppPrefs.getSmsId() else smsId
            this.uid = uid
        }
        viewModel.launchSubmitFeedback(submitCancellationFeedbackReqModel)
    }

    /**
     * Keeps the activity and the submit result so that closing the prompt can decide whether to
     * leave the screen.
     */
    private class FeedbackCloseListener(
        private val activity: CancellationFeedBackActivity,
        val resource: Resource<*>
    ) : DialogCloseListener {

        /**
         * Dismisses the prompt that the feedback observer stored in the activity's errorDialog.
         */
        override fun onClose() {
            activity.errorDialog?.dismiss()
            // The screen is left only when resultDesc is "Success", ignoring case.
            // Otherwise the prompt just closes.
            if ((resource.data as SubmitFeedbackCancellationResModel?)?.getResultDesc().equals("Success", ignoreCase = true)) activity.navigateBack()
        }
    }
}

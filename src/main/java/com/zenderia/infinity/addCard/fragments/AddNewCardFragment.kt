/*
 * Collects a card's number, expiry, CVV, holder name and label, mirrors each keystroke into an
 * AddCardViewModel shared with the host activity, and redraws a card preview from it: masked
 * number, expiry text, holder name and brand icon. On Continue it validates the fields, copies
 * them into the view model and, if a card results, sends a check_isDomestic request with the first
 * six digits through GetCardInformationTask. The reply arrives in onGetCardInformationResponse,
 * which either copies the bank, type and category onto the card and calls generateTransaction, or
 * logs the failure and shows a prompt. The view model's loadingState drives the activity's loader
 * for the whole round trip. The fragment must be attached to an AddNewCardActivity, because the
 * view model is built lazily from the activity that onAttach stores.
 */
package com.zenderia.infinity.addCard.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.payu.india.Interfaces.GetCardInformationApiListener
import com.payu.india.Model.MerchantWebService
import com.payu.india.Model.PayuResponse
import com.payu.india.PostParams.MerchantWebServicePostParams
import com.payu.india.Tasks.GetCardInformationTask
import com.payu.paymentparamhelper.PostData
import com.zenderia.infinity.R
import com.zenderia.infinity.activities.base.callbakcs.PromptCallback
import com.zenderia.infinity.activities.base.prompt.ConfirmDialogPrompt
import com.zenderia.infinity.addCard.AddNewCardActivity
import com.zenderia.infinity.addCard.base.BaseFragment
import com.zenderia.infinity.addCard.helper.interfaces.CardTextListener
import com.zenderia.infinity.addCard.helper.model.CardNumberValidator
import com.zenderia.infinity.addCard.helper.model.LoggingTokenizationRequest
import com.zenderia.infinity.addCard.helper.model.logging.CardLogEvent
import com.zenderia.infinity.addCard.helper.model.logging.PaymentGateway
import com.zenderia.infinity.addCard.helper.model.logging.CardSavingMode
import com.zenderia.infinity.addCard.helper.model.savedcards.Card
import com.zenderia.infinity.addCard.helper.utils.CardType
import com.zenderia.infinity.addCard.helper.utils.InputTextWatcher
import com.zenderia.infinity.addCard.helper.utils.CardNumberWatcher
import com.zenderia.infinity.addCard.viewmodel.AddCardViewModel
import com.zenderia.infinity.databinding.FragmentAddNewCardBinding
import com.zenderia.infinity.newActivity.network.client.ApiClient
import com.zenderia.infinity.newActivity.network.endpoints.InfinityApiService
import com.zenderia.infinity.newActivity.utils.ViewModelFactory

/**
 * Acts as the GetCardInformationApiListener for the BIN lookup it starts in checkDomesticCard, so
 * the lookup result comes back to this same instance.
 */
class AddNewCardFragment : BaseFragment(),GetCardInformationApiListener {
    companion object{
        /**
         * Sets otherCardMode on the new instance before it is attached, so bindViews can read the
         * flag when it picks the header title.
         */
        fun create(otherCardMode:Boolean):AddNewCardFragment{
            val fragment = AddNewCardFragment()
            fragment.setOtherCardMode(otherCardMode)
            return fragment
        }
    }


    private val _endpoints by lazy {
        ApiClient.getApiService()
    }
    /**
     * Resolves the view model against the stored activity rather than the fragment, so every
     * fragment in that activity gets the same instance and the same card state. It reads the
     * lateinit activity, so any first access before onAttach throws.
     */
    private val _viewModel by lazy {
        val factory = ViewModelFactory(_endpoints)
        ViewModelProvider(activity, factory).get(AddCardViewModel::class.java)
    }
    private lateinit var activity:AddNewCardActivity
    /**
     * Non-null only from onCreateView until onDestroyView; getBinding() throws on the !! outside
     * that window.
     */
    private var binding: FragmentAddNewCardBinding? = null

    /**
     * Toggled by the save-card checkbox, forced to false when the Diners prompt is confirmed, then
     * passed to setCardDetails on submit.
     */
    private var saveCard = false
    private var otherCardMode = false
    /**
     * Kept as a field so the prompt's own callbacks can dismiss it.
     */
    private var otpDialog: ConfirmDialogPrompt?=null
    private fun getEndpoints(): InfinityApiService {
        return _endpoints
    }

    private fun getViewModel():AddCardViewModel{
        return _viewModel
    }

    fun getBinding():FragmentAddNewCardBinding{
        return binding!!
    }

    fun setBinding(_binding:FragmentAddNewCardBinding){
        binding = _binding
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is any other activity; createLoggingRequest and
        // the loader calls depend on this reference.
        activity = context as AddNewCardActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setBinding(FragmentAddNewCardBinding.inflate(inflater,container,false))
        // Runs inside onCreateView, before onActivityCreated adds the text watchers and observers,
        // so it may only set up the static view state and click handlers.
        bindViews()
        return getBinding().root
    }


    fun getOtpDialog(): ConfirmDialogPrompt? {
        return otpDialog
    }

    fun setSaveCard(saveCard: Boolean) {
        this.saveCard = saveCard
    }

    fun setOtherCardMode(otherCardMode:Boolean){
        this.otherCardMode = otherCardMode
    }



    // Every matching pattern overwrites the type, so the last match in the list wins
    private fun detectCardType(cardNumber : String){
        // An empty number clears the icon at once; a non-empty number that matches no pattern
        // keeps whatever type was set before.
        if(cardNumber.isEmpty()){
            getViewModel().cardType.setValue(CardType.NO_TYPE)
            return
        }
        val validators =  arrayListOf<CardNumberValidator>()
        validators.add(CardNumberValidator("^4[0-9]{6,}$", CardType.VISA_CARD))
        validators.add(CardNumberValidator("^5[1-5][0-9]{5,}$", CardType.MASTER_CARD))
        validators.add(CardNumberValidator("^3[47][0-9]{5,}$", CardType.AMEX))
        validators.add(CardNumberValidator("^3(?:0[0-5]|[68][0-9])[0-9]{4,}\$", CardType.DINERS_CLUB))
        validators.add(CardNumberValidator("^6(?:011|5[0-9]{2})[0-9]{3,}\$", CardType.DISCOVER))
        validators.add(CardNumberValidator("^(?:2131|1800|35[0-9]{3})[0-9]{3,}\$", CardType.JCB))
        // Matches only a complete 16-digit number. A 16-digit number starting 6020 matches this
        // pattern and the Maestro one below, so it ends up MAESTRO. A 7-digit entry such as
        // 4111111 matches only the Visa pattern.
        validators.add(CardNumberValidator("^6(?!011)(?:0[0-9]{14}|52[12][0-9]{12})\$", CardType.RU_PAY))
        validators.add(CardNumberValidator("^(5018|5020|5038|5043|5[6-9]|6020|6304|6703|6759|676[1-3])\\d*",CardType.MAESTRO))

        for (validator in validators) {
            if (Regex(validator.pattern).matches(cardNumber)) {
                getViewModel().cardType.setValue(validator.type)
            }
        }
    }

    private fun checkDomesticCard(activity: FragmentActivity,card : Card) {
        // If payment params or the PayU config are missing, nothing is sent and no callback
        // follows.
        if(getViewModel().paymentParams != null && getViewModel().payuConfig!= null) {
            // Sends an empty BIN when the card has no number.
            val first6digits : String =  card.cardNo?.substring(0, 6)?:""

            val merchantWebService = MerchantWebService()
            merchantWebService.setKey(getViewModel().paymentParams!!.getKey())
            merchantWebService.setCommand("check_isDomestic")
            merchantWebService.setVar1(first6digits)
            // Pipe-joins key, command, BIN and salt in that order, then hashes the string with
            // hashSha512. Changing the fields or their order changes the hash that is sent.
            var hashString: String = merchantWebService.getKey()+ "|" + merchantWebService.getCommand() + "|" + first6digits + "|" + getViewModel().salt
            hashString = hashSha512(hashString)
            merchantWebService.setHash(hashString)
            val postData : PostData = MerchantWebServicePostParams(merchantWebService).getMerchantWebServicePostParams()

            // A code of 0 means the post parameters were built. Any other code means getResult()
            // holds the error text, which is logged and shown in a toast.
            if (postData.getCode() == 0) {
                getViewModel().payuConfig!!.setData(postData.getResult())
                getViewModel().loadingState.postValue(true)
                // The fragment is passed as the listener, so the result is delivered to
                // onGetCardInformationResponse. The loader stays on until that method turns it off
                // or the transaction flow takes over.
                GetCardInformationTask(this@AddNewCardFragment).execute(getViewModel().payuConfig)

            } else {
                // Logs only when both smsId and card exist; the false branch does nothing.
                when(getViewModel().smsId!=null && getViewModel().card!=null){
                    true-> getViewModel().logTokenizationRequest(createLoggingRequest(getViewModel().smsId!!, null,
                        CardLogEvent.TokenRequest,
                        "PAYU --> TO GET BIN CARD DETAILS FOR NEW CARD",
                        postData.getResult(),getViewModel().card!!.saveCard))
                    false-> null
                }
                getViewModel().loadingState.postValue(false)
                Toast.makeText(activity,postData.getResult(),Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Fills the log entry from the view model (vcNo) and the activity (device id, current time),
     * always naming PAYU as the gateway. saveCard picks typeOfTran: true gives SavingCard, false
     * gives Without_savingCard.
     */
    private fun createLoggingRequest(smsId : String,messageBody:String?,
                                     eventType: CardLogEvent,remarks:String?,response:String?,saveCard : Boolean) : LoggingTokenizationRequest {

        return LoggingTokenizationRequest().apply {
            SMSID = smsId
            VCNo=getViewModel().vcNo
            appInstallID=activity.appDeviceId
            eventDateTime=activity.getCurrentDateTime()
            this.eventType=eventType.name
            PGPartner= PaymentGateway.PAYU.name
            this.remarks=remarks
            typeOfTran = if(saveCard) CardSavingMode.SavingCard.name else CardSavingMode.Without_savingCard.name
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 100 is handled: its result is passed to the activity unchanged and the
        // activity finishes. Every other code is ignored.
        if(requestCode == 100) {
            activity.setResult(resultCode, data)
            activity.finish()
        }
    }


    override fun onDetach() {
        super.onDetach()
        // Clears the preview fields in the activity-scoped view model, so a later instance of this
        // fragment starts blank. postValue applies the values asynchronously.
        getViewModel().expiryDate.postValue("")
        getViewModel().cardNumber.postValue("")
        getViewModel().cardHolderName.postValue("")
        getViewModel().cardLabel.postValue("")
        getViewModel().maskedCardNumber.postValue("")
        getViewModel().cardType.postValue(CardType.NO_TYPE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Moves focus to the month field after 16 non-space characters. A 15-digit Amex or
        // 14-digit Diners number therefore does not move focus on its own.
        getBinding().etCardNumber.addTextChangedListener(CardNumberWatcher(object :
            CardTextListener {
            override fun onTextEntered(text: String) {
                getViewModel().cardNumber.postValue(text)
                if(text.replace(" ","").length >= 16) {
                    getBinding().etExpiryMonth.requestFocus()
                }
            }
        }))

        getBinding().etCardHolderName.addTextChangedListener(InputTextWatcher(object :
            CardTextListener {
            override fun onTextEntered(text: String) {
                getViewModel().cardHolderName.postValue(text)
            }
        }))
        getBinding().etExpiryMonth.addTextChangedListener(InputTextWatcher(object :
            CardTextListener {
            override fun onTextEntered(text: String) {
                val month = text
                val year = getBinding().etExpiryYear.text.toString()
                // Fills the MM/YYYY template from both fields. For example, month 07 and year 2027
                // give 07/2027; with the month empty the result is /2027. The year watcher below
                // builds the same string, so either field updates the preview.
                getViewModel().expiryDate.postValue("MM/YYYY".replace("MM",month).replace("YYYY",year))
                if(text.replace(" ","").length >= 2) {
                    getBinding().etExpiryYear.requestFocus()
                }
            }
        }))
        getBinding().etExpiryYear.addTextChangedListener(InputTextWatcher(object :
            CardTextListener {
            override fun onTextEntered(text: String) {
                val month = getBinding().etExpiryMonth.text.toString()
                val year = text
                getViewModel().expiryDate.postValue("MM/YYYY".replace("MM",month).replace("YYYY",year))
                if(text.replace(" ","").length >= 4) {
                    getBinding().etCvv.requestFocus()
                }
            }
        }))

        getBinding().etCvv.addTextChangedListener(InputTextWatcher(object :
            CardTextListener {
            override fun onTextEntered(text: String) {
                // Three CVV digits move focus back to the holder-name field, which is next in the
                // form's entry order.
                if(text.replace(" ","").length >= 3){
                    getBinding().etCardHolderName.requestFocus()
                }
            }
        }))

        // Every posted number redraws the mask and runs brand detection. Detection sets cardType
        // synchronously, which the next observer turns into an icon.
        getViewModel().cardNumber.observe(viewLifecycleOwner, { cardNumber ->
            maskCardNumber(cardNumber)
            detectCardType(cardNumber)
        })


        getViewModel().cardType.observe(viewLifecycleOwner, { cardType ->
            when(cardType) {
                CardType.NO_TYPE -> makeInvisible(getBinding().ivCardType)
                CardType.MASTER_CARD -> {
                    showView(getBinding().ivCardType)
                    getBinding().ivCardType.setImageResource(R.drawable.ic_mastercard)
                }
                CardType.VISA_CARD -> {
                    showView(getBinding().ivCardType)
                    getBinding().ivCardType.setImageResource(R.drawable.ic_visa)
                }
                CardType.RU_PAY -> {
                    showView(getBinding().ivCardType)
                    getBinding().ivCardType.setImageResource(R.drawable.ic_rupay)
                }
                // Discover hides the icon the same way NO_TYPE does.
                CardType.DISCOVER -> makeInvisible(getBinding().ivCardType)
                CardType.AMEX -> {
                    showView(getBinding().ivCardType)
                    getBinding().ivCardType.setImageResource(R.drawable.ic_amex)
                }
                CardType.JCB -> {
                    showView(getBinding().ivCardType)
                    getBinding().ivCardType.setImageResource(R.drawable.ic_jcb)
                }
                CardType.MAESTRO ->{
                    showView(getBinding().ivCardType)
                    getBinding().ivCardType.setImageResource(R.drawable.ic_maestro)
                }
                CardType.DINERS_CLUB ->{
                    showView(getBinding().ivCardType)
                    getBinding().ivCardType.setImageResource(R.drawable.ic_diners)
                }
                else -> {}
            }

        })

        getViewModel().maskedCardNumber.observe(viewLifecycleOwner, {
            getBinding().tvCardNumber.text = it
        })

        getViewModel().expiryDate.observe(viewLifecycleOwner, {
            getBinding().tvExpiry.text = it
        })

        getViewModel().cardHolderName.observe(viewLifecycleOwner, {
            getBinding().tvCardHolderName.text = it
        })

        // true shows the activity's loader and false removes it.
        getViewModel().loadingState.observe(viewLifecycleOwner,{
            when(it){
                true-> activity.showLoader()
                false-> {
                    activity.removeLoaderView()
                }
            }
        })
    }



    /**
     * Checks run in a fixed order: number, month, year, CVV, name, then connectivity. The first
     * failure shows its message, focuses that field when there is one, and returns false.
     */
    private fun validateInputs() : Boolean{
        with(getBinding()){
            root.let {
                tilCardNumber.isErrorEnabled = false
                tilCardHolderName.isErrorEnabled = false
                val cardNumber = this.etCardNumber.text ?: ""
                val expiryMonth = this.etExpiryMonth.text ?: ""
                val expiryYear = this.etExpiryYear.text ?: ""
                val cvv = this.etCvv.text ?: ""
                val cardHolderName = this.etCardHolderName.text ?: ""
                // Removes all whitespace before the checks. For example, 3782 822463 10005 gives
                // 15 digits, which passes when the detected type is AMEX but fails the default
                // minimum of 16. Only a minimum length is checked, not a maximum.
                val cardDigits = cardNumber.replace("\\s".toRegex(),"")
                val minLength = when(getViewModel().cardType.value){
                    CardType.AMEX -> 15
                    CardType.DINERS_CLUB -> 14
                    else -> 16
                }
                if(TextUtils.isEmpty(cardDigits) || !TextUtils.isDigitsOnly(cardDigits) || cardDigits.length < minLength){
                    tilCardNumber.isErrorEnabled = true
                    tilCardNumber.error ="Please Enter valid Card Number"
                    etCardNumber.requestFocus()
                    return false
                }else if(isInvalidExpiryMonth(expiryMonth)){
                    showPrompt("Please Enter valid Month")
                    etExpiryMonth.requestFocus()
                    return false
                }else if (isInvalidExpiryYear(expiryYear)){
                    showPrompt("Please Enter valid Year")
                    etExpiryYear.requestFocus()
                    return false
                } else if(TextUtils.isEmpty(cvv) ||!TextUtils.isDigitsOnly(cvv) || cvv.length < 3){
                    showPrompt("Please Enter CVV")
                    etCvv.requestFocus()
                    return false
                } else if(TextUtils.isEmpty(cardHolderName)){
                    tilCardHolderName.isErrorEnabled = true
                    tilCardHolderName.error = "Please Enter Valid Name"
                    etCardHolderName.requestFocus()
                    return false
                }else if(!isInternetConnected()){
                    showPrompt(getString(R.string.error_connectivity))
                    return false
                }
                return true
            }
        }
    }

    /**
     * The loader goes on first. setCardDetails must run before card is read, because
     * checkDomesticCard starts only if card is non-null after that call. The label is stored
     * separately in cardLabel.
     */
    private fun submitCard(){
        getViewModel().loadingState.postValue(true)
        getViewModel().setCardDetails(getBinding().etCardNumber.text.toString(), getBinding().etExpiryMonth.text.toString(), getBinding().etExpiryYear.text.toString(), getBinding().etCvv.text.toString(), getBinding().etCardHolderName.text.toString(), saveCard,getBinding().etCardLabel.text.toString())
        getViewModel().cardLabel.setValue(getBinding().etCardLabel.text.toString())
        getViewModel().card?.let { checkDomesticCard(requireActivity(), it) }
    }

    // Replaces the mask's '*' placeholders from the left with the entered characters
    private fun maskCardNumber(cardNumber : String){
        // Each input character fills the next '*', so 41111 gives 4111 1*** **** ****. After 16
        // characters indexOf returns -1, setCharAt throws, the exception is caught, and the extra
        // characters are dropped.
        var mNumber = "**** **** **** ****"
        for (i in cardNumber.indices) {
            val c: Char = cardNumber[i]
            val strbuf = StringBuilder(mNumber)
            try {
                strbuf.setCharAt(mNumber.indexOf("*"), c)
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
            mNumber = strbuf.toString()
        }
        getViewModel().maskedCardNumber.postValue(mNumber)
    }

    override fun onGetCardInformationResponse(payuResponse: PayuResponse?) {
        // Takes the true branch only when there is a response that carries cardInformation; a null
        // response or missing information goes to the logging branch.
        when(payuResponse != null && payuResponse.cardInformation != null){
            true->{
                payuResponse?.cardInformation.let {
                    it?.let {
                        with(getViewModel()){
                            // The card is accepted only if issuing bank, card type and category
                            // are all something other than Unknown (ignoring case). Otherwise the
                            // loader is removed and the user is asked to re-enter the card.
                            if (!it.issuingBank.equals("Unknown", ignoreCase = true)
                                && !it.cardType.equals("Unknown", ignoreCase = true)
                                && !it.cardCategory.equals("Unknown", ignoreCase = true)
                            ) {

                                // Copies the lookup result onto the view model's card; the
                                // category is converted through toCardTypeName.
                                // generateTransaction then receives the view model's amount and
                                // packageChange, and the loader is left on for it.
                                card?.issuingBank = it.issuingBank
                                card?.isDomestic = it.isDomestic.toString()
                                card?.cardType = it.cardType
                                card?.cardMode = toCardTypeName(it.cardCategory)
                                card?.let {
                                    generateTransaction(
                                        requireActivity(),
                                        amount,
                                        it,
                                        false,
                                        packageChange
                                    )
                                }
                            } else {
                                loadingState.postValue(false)
                                showPrompt("Please enter valid card details.")
                            }
                        }
                    }
                }
            }
            false->{
                // Logs the failure only when both smsId and card exist. The raw response, or the
                // fallback text, is used for both remarks and response.
                with(getViewModel()) {
                    smsId?.let {
                        card?.let { card ->
                            getViewModel().logTokenizationRequest(
                                createLoggingRequest(
                                    it,
                                    null,
                                    CardLogEvent.TokenRequest,
                                    getMessageOrDefault(
                                        payuResponse?.rawResponse,
                                        "Failed to get the new card details from PAYU"
                                    ),
                                    getMessageOrDefault(
                                        payuResponse?.rawResponse,
                                        "Failed to get the new card details from PAYU"
                                    ),
                                    card.saveCard
                                )
                            )
                        }
                    }
                    // The loader is removed and the generic retry prompt is shown whether or not
                    // the failure was logged.
                    with(loadingState){
                        postValue(false)
                        showPrompt("Something went Wrong , Please Try Again!")
                    }
                }
            }
        }
    }

    fun bindViews(){
        getBinding().layoutContinue.btnContinue.text = "Continue"
        // otherCardMode true gives "Use Credit or Debit card"; false gives "Use other Credit or
        // Debit card".
        getBinding().layoutHeader.tvTitle.text = if(otherCardMode) "Use Credit or Debit card" else "Use other Credit or Debit card"

        // The save-card row appears only when tokenization and card saving are both allowed.
        if(getViewModel().isTokenizationEnabled() && getViewModel().isSaveCardAllowed()){
            showView(getBinding().layoutSaveCard)
        }else{
            hideView(getBinding().layoutSaveCard)
        }



        getBinding().layoutHeader.ivBack.setOnClickListener {
            // Pops back to the previous fragment when saved cards are available; otherwise it
            // closes the activity.
            if(getViewModel().savedCardAvailability.value == true){
                getActivity()?.supportFragmentManager?.popBackStack()
            }else{
                getActivity()?.finish()
            }
        }

        getBinding().layoutContinue.btnContinue.setOnClickListener {
            if(validateInputs()){
                when(saveCard){
                    true ->{
                        // Only a Diners card with saving switched on gets the confirmation prompt.
                        // Every other case submits directly.
                        when(getViewModel().cardType.value){
                            CardType.DINERS_CLUB->{
                                otpDialog = ConfirmDialogPrompt(
                                    getString(R.string.sorry_invalid_card), object :
                                        PromptCallback {
                                        // Confirming turns saving off before submitting, so the
                                        // card is sent without being saved. Cancelling only closes
                                        // the prompt and submits nothing.
                                        override fun onConfirm() {
                                            saveCard = false
                                            submitCard()
                                            otpDialog?.dismiss()
                                        }

                                        override fun onCancel() {
                                            otpDialog?.dismiss()
                                        }


                                    }
                                )
                                otpDialog!!.show(childFragmentManager, "OtpDialogPrompt")
                            }
                            else-> submitCard()
                        }
                    }
                    false-> submitCard()
                }
            }
        }

        getBinding().saveCardRow.setOnClickListener {
            // Tapping anywhere on the row behaves like tapping the checkbox image.
            getBinding().ivSaveCard.performClick()
        }

        getBinding().ivSaveCard.setOnClickListener {
            // Flips saveCard and keeps the check icon and the info layout in step with it.
            if(saveCard){
                saveCard = false
                hideView(getBinding().layoutSaveCardInfo)
                getBinding().ivSaveCard.setImageResource(R.drawable.ic_uncheck)
            }else{
                getBinding().ivSaveCard.setImageResource(R.drawable.ic_check)
                showView(getBinding().layoutSaveCardInfo)
                saveCard = true
            }

        }


    }
}

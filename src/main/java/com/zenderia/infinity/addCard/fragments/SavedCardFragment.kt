/*
 * Shows the user's saved cards in a list and pays with a chosen one through the PayU SDK. Card
 * taps and CVV entry in the adapter call back into this fragment, which passes the card to the
 * activity-scoped AddCardViewModel that holds the selected card. Pay Now checks connectivity and
 * the CVV. payWithSavedCard then builds a hashed merchant web-service request and runs
 * GetTokenizedCardDetailsTask with this fragment as its listener. The response callback either
 * copies the token details onto the selected card and starts payment, or logs a tokenization event
 * and shows an error. The view model's loadingState, observed here, switches the host activity's
 * loader on and off along this path.
 */
package com.zenderia.infinity.addCard.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.payu.india.Interfaces.GetTokenizedCardDetailsApiListener
import com.payu.india.Model.MerchantWebService
import com.payu.india.Model.PayuResponse
import com.payu.india.Tasks.GetTokenizedCardDetailsTask
import com.zenderia.infinity.R
import com.zenderia.infinity.addCard.AddNewCardActivity
import com.zenderia.infinity.addCard.base.BaseFragment
import com.zenderia.infinity.addCard.helper.adapter.CardListAdapter
import com.zenderia.infinity.addCard.helper.interfaces.SavedCardListener
import com.zenderia.infinity.addCard.helper.model.LoggingTokenizationRequest
import com.zenderia.infinity.addCard.helper.model.logging.CardLogEvent
import com.zenderia.infinity.addCard.helper.model.logging.CardSavingMode
import com.zenderia.infinity.addCard.helper.model.logging.PaymentGateway
import com.zenderia.infinity.addCard.helper.model.savedcards.Card
import com.zenderia.infinity.addCard.viewmodel.AddCardViewModel
import com.zenderia.infinity.databinding.SavedCardsBinding
import com.zenderia.infinity.newActivity.network.client.ApiClient
import com.zenderia.infinity.newActivity.utils.ViewModelFactory

class SavedCardFragment : BaseFragment(), SavedCardListener ,
    GetTokenizedCardDetailsApiListener{

    /**
     * Kept across view recreation, because onCreateView inflates only when this is not yet
     * initialized.
     */
    lateinit var binding: SavedCardsBinding
    /**
     * Filled by newInstance and handed to the adapter each time the view is created.
     */
    private var cards: List<Card> = mutableListOf()
    /**
     * Set in onAttach by a cast, so a host that is not an AddNewCardActivity throws
     * ClassCastException there.
     */
    private lateinit var activity: AddNewCardActivity
    private val endpoints by lazy { ApiClient.getBearerEndpointsBForced() }
    /**
     * Scoped to the host activity, so other fragments of that activity see the same view model and
     * selected card. Being lazy, it must first be read after onAttach has set activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(activity, ViewModelFactory(endpoints)).get(AddCardViewModel::class.java)
    }

    /**
     * Passes this fragment as the SavedCardListener, so selection and CVV entry arrive at
     * onCardSelected and onCardAction.
     */
    private val cardAdapter by lazy { CardListAdapter(this) }

    companion object {
        fun newInstance(cards: List<Card>): SavedCardFragment = SavedCardFragment().apply {
            this.cards = cards
        }
    }

    /**
     * Runs only once, right after the first inflate in onCreateView.
     */
    fun setupViews() {
        binding.apply {
            toolbar.tvToolbarTitle.text = "Saved Cards"

            toolbar.ivToolbarBack.apply {
                showView(this)
                setOnClickListener { this@SavedCardFragment.onBackClicked(this@SavedCardFragment,it) }
            }

            // Falls back to the literal text when no context is attached.
            layoutProceed.tvPayNow.text = context?.getString(R.string.pay_now) ?: "Pay Now"

            recycler.adapter = cardAdapter
            recycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            cardAdapter.apply {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * The card's isCardSelected flag, as it stands after selectCard, decides whether Pay Now is
     * shown and enabled or disabled.
     */
    override fun onCardSelected(card: Card, position: Int) {
        viewModel.selectCard(card)
        if (card.isCardSelected) {
            showView(binding.layoutProceed.root)
            enableView(binding.layoutProceed.tvPayNow)
        } else {
            disableView(binding.layoutProceed.tvPayNow)
        }
    }

    fun openAddNewCard() {
        addFragment(AddNewCardFragment.create(false), true)
    }

    /**
     * Listeners and the observer go here because binding already exists by this point. Observing
     * with viewLifecycleOwner ties the loader updates to the view's lifetime.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.fabAddNewCard.setOnClickListener { onAddCardClicked(this@SavedCardFragment,it) }
        viewModel.loadingState
            .observe(viewLifecycleOwner) {
                // Null values are ignored, leaving the loader as it was.
                it?.let {
                    if (it)
                        activity.showLoader()
                    else
                        activity.removeLoaderView()
                }
            }

        binding.layoutProceed.apply {
            tvPayNow.setOnClickListener {
                this@SavedCardFragment.onPayClicked(this@SavedCardFragment,it)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as AddNewCardActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reusing the binding lets a fragment returning from the back stack keep its toolbar,
        // adapter and layout manager setup without repeating it.
        if (!::binding.isInitialized) {
            binding = SavedCardsBinding.inflate(inflater, container, false)
            setupViews()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cardAdapter.setCards(cards)
    }

    /**
     * Stores the typed CVV on the card and selects it again, so the view model holds the card with
     * the CVV that onPayClicked later checks.
     */
    override fun onCardAction(cvv: String, card: Card, position: Int) {
        card.apply {
            cardCvv = cvv
            viewModel.selectCard(this)
        }
    }

    // Receives the tokenized card details requested in payWithSavedCard
    override fun onGetTokenizedCardDetailsResponse(payuResponse: PayuResponse?) {
        var loggingModel: LoggingTokenizationRequest? = null
        val tokenizedDetails = payuResponse?.tokenizedCardDetails
        // The selected card is only read when tokenized details came back.
        val selectedCard = if (tokenizedDetails != null) viewModel.selectedCard() else null
        // Payment goes ahead only if cardPar and cryptogram are both non-empty. Any other response
        // takes the failure path.
        if (tokenizedDetails != null && selectedCard != null &&
            tokenizedDetails.cardPar.isNotEmpty() && tokenizedDetails.cryptogram.isNotEmpty()
        ) {
            selectedCard.cardPar = tokenizedDetails.cardPar
            selectedCard.cryptogram = tokenizedDetails.cryptogram
            // A null card mode is passed to toCardTypeName as an empty string.
            selectedCard.cardMode = toCardTypeName(selectedCard.cardMode.orEmpty())
            selectedCard.networkToken = tokenizedDetails.networkToken ?: ""
            viewModel.startPayment(requireActivity(), selectedCard)
        } else {
            // The failure is logged only when the view model has an smsId. The loader is cleared
            // and the prompt shown in every case.
            viewModel.smsId?.let { smsId ->
                loggingModel = buildLoggingRequest(
                    smsId = smsId,
                    cardToken = null,
                    eventType = CardLogEvent.TokenizedCardDetailsRequest,
                    remarks = getMessageOrDefault(payuResponse?.rawResponse, "Failed to get tokenized card details"),
                    eventDateTime = getMessageOrDefault(payuResponse?.rawResponse, "Failed to get tokenized card details")
                )
            }
            loggingModel?.let { viewModel.logTokenizationRequest(it) }
            viewModel.loadingState.postValue(false)
            showPrompt("We are Unable to process transaction with this card , Please retry with another card")
        }
    }

    // cardToken and eventDateTime are accepted but not used
    private fun buildLoggingRequest(
        smsId: String,
        cardToken: String?,
        eventType: CardLogEvent,
        remarks: String,
        eventDateTime: String?
    ) = LoggingTokenizationRequest().apply {
        // The event time always comes from the activity's clock, not from the parameter of the
        // same name.
        SMSID = smsId
        VCNo = viewModel.vcNo
        appInstallID = activity.appDeviceId
        this.eventDateTime = activity.getCurrentDateTime()
        this.eventType = eventType.name
        PGPartner = PaymentGateway.PAYU.name
        this.remarks = remarks
        typeOfTran = CardSavingMode.SavedCard.name
    }

    private fun payWithSavedCard(card: Card) {
        // Both the payment params and the PayU config are required; without either, only a generic
        // error is shown and the loader is turned off.
        if (viewModel.paymentParams != null && viewModel.payuConfig != null) {
            val merchantWebService = MerchantWebService().apply {
                setKey(viewModel.paymentParams!!.key)
                setCommand("get_payment_details")
                // A null userCredentials is sent as "default".
                setVar1(viewModel.paymentParams!!.userCredentials ?: "default")
                setVar2(card.cardToken)
                setVar3(viewModel.amount.toString())
                setVar4("INR")
                // The hash input is key, command, var1 and the view model's salt joined by pipes.
                // The amount, card token and currency are not part of it.
                setHash(
                    hashSha512(
                        "${key}|${command}|${var1}|${viewModel.salt}"
                    )
                )
            }
            val postData = com.payu.india.PostParams.MerchantWebServicePostParams(merchantWebService).getMerchantWebServicePostParams()
            // Code 0 is taken as success, and the result string becomes the config's post data.
            // Any other code shows that result string to the user as the error message.
            if (postData.code == 0) {
                viewModel.payuConfig!!.setData(postData.result)
                // The task runs asynchronously and reports to onGetTokenizedCardDetailsResponse.
                // The loader set in onPayClicked stays on until that callback clears it or payment
                // starts.
                GetTokenizedCardDetailsTask(this)
                    .execute(viewModel.payuConfig)
            } else {
                var event: LoggingTokenizationRequest? = null
                viewModel.smsId?.let { smsId ->
                    event = buildLoggingRequest(
                        smsId = smsId,
                        cardToken = null,
                        eventType = CardLogEvent.TokenizedCardDetailsRequest,
                        remarks = "INITIATE PAYU API CALL TO GET TOKENIZED CARD DETAIL",
                        eventDateTime = postData.result
                    )
                }
                event?.let { viewModel.logTokenizationRequest(it) }
                viewModel.loadingState.postValue(false)
                showPrompt(postData.result)
            }
        } else {
            showPrompt(getString(R.string.error_something_went_wrong))
            viewModel.loadingState.postValue(false)
        }
    }

    private fun onBackClicked(
        fragment: SavedCardFragment,
        view: View?
    ) {
        // With no back-stack entries, back closes the whole activity; otherwise it pops the top
        // fragment.
        if (fragment.getActivity()?.supportFragmentManager?.backStackEntryCount == 0) {
            fragment.getActivity()?.finish()
        } else fragment.getActivity()?.supportFragmentManager?.popBackStack()

    }

    private fun onAddCardClicked(
        fragment: SavedCardFragment,
        view: View?
    ) {
        fragment.openAddNewCard()

    }

    /**
     * The loader is switched on before any check, so each rejecting branch below switches it off
     * again.
     */
    private fun onPayClicked(
        fragment: SavedCardFragment,
        view: View?
    ) {
        if (fragment.isInternetConnected()) {
            fragment.viewModel.loadingState.postValue(true)
            fragment.viewModel.selectedCard()?.let {
                if (it.cardCvv?.isNotEmpty() == true) {
                    // CVV must be three or four digits
                    if ((it.cardCvv?.length ?: 0) in 3..4) {
                        fragment.payWithSavedCard(it)
                    } else {
                        fragment.viewModel.loadingState.postValue(false)
                        fragment.showPrompt("Please Enter Valid Cvv")
                    }
                } else {
                    fragment.viewModel.loadingState.postValue(false)
                    fragment.showPrompt("Please Enter CVV for selected card")
                }
            }
        } else {
            // The loader was never switched on in this branch, so only the prompt is shown.
            fragment.showPrompt(getString(R.string.error_connectivity))
        }

    }
}

/*
 * Collects bank account details for a net banking payment (account number, holder name, IFSC code
 * and account type) and submits them. onCreate reads the PaymentModel from the arguments;
 * onCreateView inflates the form, makes this fragment the focus, click and text listener for the
 * fields, obtains a fragment-scoped BankAccountViewModel built from that model plus the activity's
 * CheckoutViewModel, and subscribes observers to the view model's LiveData. Edits and focus
 * changes are pushed into the view model, which validates them and publishes backgrounds, errors
 * and the submit state back through those observers. The account type is chosen in a bottom sheet
 * whose radio group setupEmiTenureList wires up.
 */
package com.payu.ui.view.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.payu.base.models.PaymentModel;
import com.payu.ui.model.managers.NetworkStateManager;
import com.payu.ui.model.utils.PayuUiUtils;
import com.payu.ui.model.widgets.BottomSheetDialogFragment2;

import app.checkout.BankAccountViewModel;
import app.checkout.CardViewModelFactory;
import app.checkout.CheckoutViewModel;
import com.zenderia.infinity.R;

import ui.observers.BackgroundResObserver;
import ui.observers.ButtonEnabledObserver;
import ui.observers.DismissSheetObserver;
import observers.ErrorTextObserver;
import ui.observers.FocusAndHideKeyboardObserver;
import ui.observers.HeaderBackgroundObserver;
import ui.observers.ImageObserver;
import ui.observers.LayoutBackgroundObserver;
import ui.observers.LayoutBackgroundObserver2;
import observers.LayoutObserver;
import ui.observers.ProgressBarObserver;
import observers.SiVisibilityObserver;
import ui.observers.SubtitleVisibilityObserver;
import ui.observers.TextColorObserver;
import ui.observers.TextObserver2;
import ui.observers.ToggleKeyboardObserver;

import java.util.HashMap;

public final class NetBankingDetailsFragment extends Fragment implements View.OnFocusChangeListener, View.OnClickListener, BottomSheetDialogFragment2.BottomSheetListener, TextWatcher {

    /**
     * Stays null when the fragment has no arguments or no "paymentModel" entry; it is handed to
     * the view model factory and read for the amount update.
     */
    public PaymentModel paymentModel;
    public BottomSheetDialogFragment2 accountTypeSheet;
    public TextView ifscErrorText;
	public ProgressBar ifscProgressBar;
	public RelativeLayout accountNumberLayout;
    public ImageView bankImage;
    public EditText accountTypeField;
    /**
     * Text of the checked radio button in the account type sheet; null until a choice is made, and
     * sent as-is to submitBeneficiary.
     */
    public String selectedAccountType;
    public Button payButton;

	public EditText accountNumberField;
    public EditText accountHolderNameField;
    public EditText ifscField;
    public EditText transparentEditText;
    public TextView consentText;
    public TextView accountNumberMinLengthError;
    public RelativeLayout accountHolderNameLayout;
    public RelativeLayout ifscLayout;
    public RelativeLayout accountTypeLayout;
	public TextView accountNumberLabel;
    /**
     * Left null when the activity is missing, finishing or destroyed during onCreateView; every
     * use in this class checks for null first.
     */
    public BankAccountViewModel viewModel;
    /**
     * Obtained from the activity's ViewModelProvider, so it is the instance scoped to the host
     * activity rather than to this fragment.
     */
    public CheckoutViewModel activityViewModel;
	/**
	 * Id of the last checked radio button, kept so the account type sheet reopens with the same
	 * choice checked.
	 */
	public Integer checkedAccountTypeId;


	public static final Companion COMPANION = new Companion();

	@Override
	public void onNoOp() {
		Activity activity = this.getActivity();
		if (activity != null) {
			Window window = activity.getWindow();
			if (window != null) {
				window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle  args;
		// Without arguments paymentModel stays null, and updateAmount then receives null for both
		// the charge and GST.
		if ((args = this.getArguments()) != null) {
			this.paymentModel = args.getParcelable("paymentModel");
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view;
		view = inflater.inflate(R.layout.add_net_banking_details_layout, container, false);
		accountNumberField = (view != null ? (EditText) view.findViewById(R.id.et_account_number) : null);
		accountHolderNameField = (view != null ? (EditText) view.findViewById(R.id.et_account_holder_name) : null);
		ifscField = (view != null ? (EditText) view.findViewById(R.id.etIfsc) : null);

        if(ifscField != null) {
            // AllCaps upper-cases typed letters and LengthFilter stops input at 11 characters, so
            // validateIfsc never sees lower-case letters or longer text.
            ifscField.setFilters(new InputFilter[]{new InputFilter.AllCaps(),new InputFilter.LengthFilter(11)});
        }

		ifscErrorText = (view != null ? (TextView) view.findViewById(R.id.tvIfscError) : null);
		ifscProgressBar = (view != null ? (ProgressBar) view.findViewById(R.id.pbfetchIfsc) : null);
		accountTypeField = (view != null ? (EditText) view.findViewById(R.id.et_account_type) : null);
		bankImage = (view != null ? (ImageView) view.findViewById(R.id.iv_bank_image) : null);
		accountNumberLayout = (view != null ? (RelativeLayout) view.findViewById(R.id.rlAccountNumber) : null);
		payButton = (view != null ? (Button) view.findViewById(R.id.btnPay) : null);
		consentText = (view != null ? (TextView) view.findViewById(R.id.tv_consent_text) : null);
		accountNumberMinLengthError = (view != null ? (TextView) view.findViewById(R.id.tvAccountNumberMinLengthError) : null);
		accountHolderNameLayout = (view != null ? (RelativeLayout) view.findViewById(R.id.rlAccountHolderName) : null);
		ifscLayout = (view != null ? (RelativeLayout) view.findViewById(R.id.rlIfsc) : null);
		accountTypeLayout = (view != null ? (RelativeLayout) view.findViewById(R.id.rlAccountType) : null);
		accountNumberLabel = (view != null ? (TextView) view.findViewById(R.id.tvAccountNumberLabel) : null);

        if (payButton != null) {
			// The pay button starts at half opacity and disabled; only submitEnabled emissions
			// handled by ButtonEnabledObserver can change it after this point.
			payButton.setAlpha(0.5F);
		}

		if (payButton != null) {
			payButton.setEnabled(false);
		}

        // The three text fields report focus changes to onFocusChange, while the account type
        // field is driven by clicks instead.
        if (accountNumberField != null) {
			accountNumberField.setOnFocusChangeListener(this);
		}

        if (accountHolderNameField != null) {
			accountHolderNameField.setOnFocusChangeListener(this);
		}

        if (ifscField != null) {
			ifscField.setOnFocusChangeListener(this);
		}

        if (accountTypeField != null) {
			accountTypeField.setOnClickListener(this);
		}

        // All four fields share one TextWatcher; afterTextChanged ignores its argument and uses
        // which field holds focus to decide what to validate.
        if (accountNumberField != null) {
			accountNumberField.addTextChangedListener(this);
		}

        if (accountHolderNameField != null) {
			accountHolderNameField.addTextChangedListener(this);
		}

        if (ifscField != null) {
			ifscField.addTextChangedListener(this);
		}

        if (accountTypeField != null) {
			accountTypeField.addTextChangedListener(this);
		}

        if (payButton != null) {
			payButton.setOnClickListener(this);
		}

        transparentEditText = (view != null ? (EditText) view.findViewById(R.id.et_transparentView) : null);
        HashMap paramsMap = new HashMap<>();
        paramsMap.put("paymentModel", paymentModel);
		// When the activity is not usable, no view model is created and every observer block below
		// is skipped, leaving the form inert.
		if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
			// The fragment is the owner, so a later onCreateView for the same fragment gets the
			// existing BankAccountViewModel back and the factory is not called again.
			this.viewModel = new ViewModelProvider(this, new CardViewModelFactory(getActivity().getApplication(), paramsMap)).get(BankAccountViewModel.class);
			FragmentActivity  activity = this.getActivity();


            CheckoutViewModel viewModel;
			if (activity == null || (viewModel = new ViewModelProvider(activity).get(CheckoutViewModel.class)) == null) {
				throw sneakyThrow(new Exception("Invalid Activity"));
			} else {
				this.activityViewModel = viewModel;
				// Passes the payment option's additional charge and GST, or null for each when
				// paymentModel or its payment option is null.
				activityViewModel.updateAmount(paymentModel != null && (paymentModel.getPaymentOption()) != null ?  paymentModel.getPaymentOption().getAdditionalCharge() : null ,paymentModel !=null && paymentModel.getPaymentOption() != null? paymentModel.getPaymentOption().getGst(): null);
			}
		}
		// Each block observes one LiveData with the fragment's view as lifecycle owner. The
		// observers stay registered until the view is destroyed, so each onCreateView call adds
		// a new set only for the new view.
		BankAccountViewModel optionImageViewModel = this.viewModel;
		if (optionImageViewModel != null) {
			LiveData imageLive = optionImageViewModel.optionImage;
			if (imageLive != null) {
				ImageObserver observer = new ImageObserver(this);
				imageLive.observe(getViewLifecycleOwner(), observer);
			}
		}

		BankAccountViewModel accountFocusedViewModel = this.viewModel;
		if (accountFocusedViewModel != null) {
			// onClick and the holder name branch of onFocusChange write accountFocused;
			// ToggleKeyboardObserver reacts to those writes.
			LiveData accountFocusLive = accountFocusedViewModel.accountFocused;
			if (accountFocusLive != null) {
				ToggleKeyboardObserver  observer = new ToggleKeyboardObserver(this);
				accountFocusLive.observe(getViewLifecycleOwner(), observer);
			}
		}

		BankAccountViewModel accountNumberBackgroundViewModel = this.viewModel;
		if (accountNumberBackgroundViewModel != null) {
			LiveData accountNumberBackgroundLive = accountNumberBackgroundViewModel.accountNumberBackground;
			if (accountNumberBackgroundLive != null) {
				BackgroundResObserver  observer = new BackgroundResObserver(this);
				accountNumberBackgroundLive.observe(getViewLifecycleOwner(), observer);
			}
		}

		BankAccountViewModel nameBackgroundViewModel = this.viewModel;
		if (nameBackgroundViewModel != null) {
			// onClick stores the account type sheet layout id in nameBackground, and
			// LayoutObserver receives that value here.
			LiveData nameBackgroundLive = nameBackgroundViewModel.nameBackground;
			if (nameBackgroundLive != null) {
				LayoutObserver observer = new LayoutObserver(this);
				nameBackgroundLive.observe(getViewLifecycleOwner(), observer);
			}
		}

		BankAccountViewModel submitEnabledViewModel = this.viewModel;
		if (submitEnabledViewModel != null) {
			LiveData submitEnabledLive = submitEnabledViewModel.submitEnabled;
			if (submitEnabledLive != null) {
				ButtonEnabledObserver observer = new ButtonEnabledObserver(this);
				submitEnabledLive.observe(getViewLifecycleOwner(), observer);
			}
		}

		BankAccountViewModel ifscFocusedViewModel = this.viewModel;
		if (ifscFocusedViewModel != null) {
			// Set to true by the close icon wired in setupEmiTenureList; DismissSheetObserver
			// handles that emission.
			LiveData ifscFocusedLive = ifscFocusedViewModel.ifscFocused;
			if (ifscFocusedLive != null) {
				DismissSheetObserver  observer = new DismissSheetObserver(this);
				ifscFocusedLive.observe(getViewLifecycleOwner(), observer);
			}
		}

		BankAccountViewModel siParamsAvailableViewModel = this.viewModel;
		if (siParamsAvailableViewModel != null) {
			LiveData siParamsAvailableLive = siParamsAvailableViewModel.siParamsAvailable;
			if (siParamsAvailableLive != null) {
				SiVisibilityObserver  observer = new SiVisibilityObserver(this);
				siParamsAvailableLive.observe(getViewLifecycleOwner(), observer);
			}
		}

		BankAccountViewModel accountNumberErrorViewModel = this.viewModel;
		if (accountNumberErrorViewModel != null) {
			LiveData accountNumberErrorLive = accountNumberErrorViewModel.accountNumberError;
			if (accountNumberErrorLive != null) {
				SubtitleVisibilityObserver  observer = new SubtitleVisibilityObserver(this);
				accountNumberErrorLive.observe(getViewLifecycleOwner(), observer);
			}
		}

		BankAccountViewModel numberHighlightViewModel = this.viewModel;
		if (numberHighlightViewModel != null) {
			// onFocusChange writes a highlighted, normal or red drawable here as the holder name
			// field gains or loses focus.
			LiveData numberHighlightLive = numberHighlightViewModel.numberHighlight;
			if (numberHighlightLive != null) {
				HeaderBackgroundObserver<Integer> observer = new HeaderBackgroundObserver<Integer>(this);
				numberHighlightLive.observe(getViewLifecycleOwner(), observer);
			}
		}

		BankAccountViewModel ifscBackgroundViewModel = this.viewModel;
		if (ifscBackgroundViewModel != null) {
			// onFocusChange writes the IFSC field's highlighted, normal or red drawable here.
			LiveData ifscBackgroundLive = ifscBackgroundViewModel.ifscBackground;
			if (ifscBackgroundLive != null) {
				LayoutBackgroundObserver observer = new LayoutBackgroundObserver(this);
				ifscBackgroundLive.observe(getViewLifecycleOwner(), observer);
			}
		}

		BankAccountViewModel accountTypeBackgroundViewModel = this.viewModel;
		if (accountTypeBackgroundViewModel != null) {
			LiveData accountTypeBackgroundLive = accountTypeBackgroundViewModel.accountTypeBackground;
			if (accountTypeBackgroundLive != null) {
				LayoutBackgroundObserver2 observer = new LayoutBackgroundObserver2(this);
				accountTypeBackgroundLive.observe(getViewLifecycleOwner(), observer);
			}
		}

		BankAccountViewModel paymentReadyViewModel = this.viewModel;
		if (paymentReadyViewModel != null) {
			// Set to true when the account type field is clicked, before the sheet layout id is
			// posted to nameBackground.
			LiveData paymentReadyLive = paymentReadyViewModel.paymentReady;
			if (paymentReadyLive != null) {
				FocusAndHideKeyboardObserver observer = new FocusAndHideKeyboardObserver(this);
				paymentReadyLive.observe(getViewLifecycleOwner(), observer);
			}
		}

		BankAccountViewModel progressVisibleViewModel = this.viewModel;
		if (progressVisibleViewModel != null) {
			LiveData progressVisibleLive = progressVisibleViewModel.progressVisible;
			if (progressVisibleLive != null) {
				ProgressBarObserver  observer = new ProgressBarObserver(this);
				progressVisibleLive.observe(getViewLifecycleOwner(), observer);
			}
		}

		BankAccountViewModel ifscErrorViewModel = this.viewModel;
		if (ifscErrorViewModel != null) {
			// onFocusChange clears this when an unverified IFSC field gains focus and sets the
			// invalid IFSC message when it loses focus unverified.
			LiveData    ifscErrorLive = ifscErrorViewModel.ifscError;
			if (ifscErrorLive != null) {
				ErrorTextObserver observer = new ErrorTextObserver(this);
				ifscErrorLive.observe(getViewLifecycleOwner(), observer);
			}
		}

		BankAccountViewModel branchCityViewModel = this.viewModel;
		if (branchCityViewModel != null) {
			LiveData    branchCityLive = branchCityViewModel.branchCity;
			if (branchCityLive != null) {
				TextColorObserver observer = new TextColorObserver(this);
				branchCityLive.observe(getViewLifecycleOwner(), observer);
			}
		}

		BankAccountViewModel bankAccountLabelViewModel = this.viewModel;
		if (bankAccountLabelViewModel != null) {
			LiveData bankAccountLabelLive = bankAccountLabelViewModel.bankAccountLabel;
			if (bankAccountLabelLive != null) {
				TextObserver2 observer = new TextObserver2(this);
				bankAccountLabelLive.observe(getViewLifecycleOwner(), observer);
			}
		}

        if (accountNumberField != null) {
			// The form opens on the account number field, and the view model's focus flag is set
			// directly as well, after all observers are attached.
			accountNumberField.requestFocus();
		}

		BankAccountViewModel accountNumberFocusViewModel = this.viewModel;
		if (accountNumberFocusViewModel != null) {
			accountNumberFocusViewModel.setAccountNumberFocus(true);
		}


		return view;
	}

	/**
	 * Configures the account type sheet's content view: highlights the account type field, makes
	 * the close icon flag the IFSC field as focused, restores the earlier choice and handles new
	 * ones; bottomSheet is dismissed after every new choice.
	 */
	@Override
    public void setupEmiTenureList(View view, final BottomSheetDialogFragment2 bottomSheet) {
		BankAccountViewModel accountTypeViewModel = this.viewModel;
		if (accountTypeViewModel != null) {
			accountTypeViewModel.setAccountTypeHighlight(true);
		}

        ImageView closeIcon = (ImageView)(view.findViewById(R.id.ivCloseIcon));
		if (closeIcon != null) {
            closeIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View it) {
					BankAccountViewModel ifscFocusViewModel = NetBankingDetailsFragment.this.viewModel;
					if (ifscFocusViewModel != null) {
						// The close icon does not dismiss the sheet itself; it only sets
						// ifscFocused, which the DismissSheetObserver from onCreateView handles.
						ifscFocusViewModel.ifscFocused.setValue(true);
					}
				}
			});
		}

        // The checked-change listener is attached only below, so restoring the old choice here
        // does not run it or dismiss the sheet.
        if (checkedAccountTypeId != null) {
            RadioGroup  rgAccountType = (RadioGroup) view.findViewById(R.id.rg_account_type);
            if (rgAccountType != null) {
                rgAccountType.check(checkedAccountTypeId);
            }
        }

		RadioGroup  rgAccountType2 = (RadioGroup) view.findViewById(R.id.rg_account_type);
		if (rgAccountType2 != null) {
			rgAccountType2.setOnCheckedChangeListener((RadioGroup.OnCheckedChangeListener) (new RadioGroup.OnCheckedChangeListener() {
				@Override
				public final void onCheckedChanged(RadioGroup group, int checkedId) {
					// Order matters: the id and text are stored first, so validateAccountType and
					// the field text both see the new choice before the sheet closes.
					NetBankingDetailsFragment.this.checkedAccountTypeId = checkedId;
					RadioButton rb = group.findViewById(checkedId);
					// A cleared group reports -1, for which findViewById returns null, so
					// selectedAccountType becomes null.
					NetBankingDetailsFragment.this.selectedAccountType = rb!=null && rb.getText()!=null?rb.getText().toString():null;
                    BankAccountViewModel viewModel = NetBankingDetailsFragment.this.viewModel;
					if (viewModel != null) {
						viewModel.validateAccountType(NetBankingDetailsFragment.this.selectedAccountType);
					}
                    if (NetBankingDetailsFragment.this.accountTypeField != null) {
                        // accountTypeField carries this fragment's TextWatcher, so setText also
                        // runs afterTextChanged and with it updateSubmitState.
                        accountTypeField.setText(selectedAccountType);
                    }
					bottomSheet.dismiss();
				}
			}));
		}

	}

	/**
	 * Handles the two click targets: the account type field, which prepares the view model to show
	 * the type sheet, and the pay button, which submits when a network is available.
	 */
	@Override
    public void onClick(View view) {
		Integer id;
		if (view != null) {
			id = view.getId();
		} else {
			id = null;
		}

		if ((id != null && id == R.id.et_account_type)) {
            BankAccountViewModel ifscFocusViewModel = this.viewModel;
			if (ifscFocusViewModel != null) {
				// paymentReady and nameBackground are only set while the view model exists;
				// accountFocused is cleared before the sheet layout id is posted.
				ifscFocusViewModel.accountFocused.setValue(false);
			}

            if (ifscFocusViewModel != null) {
				ifscFocusViewModel.paymentReady.setValue(true);
			}

            ifscFocusViewModel = this.viewModel;
			if (ifscFocusViewModel != null) {
				ifscFocusViewModel.accountFocused.setValue(false);
			}

			if (ifscFocusViewModel != null) {
				ifscFocusViewModel.nameBackground.setValue(R.layout.account_type_bottom_sheet_layout);
			}
		} else {
			if ((id != null && id == R.id.btnPay)) {
				PayuUiUtils ifscFocusViewModel = PayuUiUtils.INSTANCE;
				// Online, the no-network snackbar is dismissed and the four values are submitted,
				// each text turned into a String with String.valueOf.
				if (ifscFocusViewModel.isNetworkAvailable(this.getContext())) {
					ifscFocusViewModel.dismissSnackbar();
					BankAccountViewModel itNotNull = this.viewModel;
					if (itNotNull != null) {
						itNotNull.submitBeneficiary(String.valueOf(accountHolderNameField!=null?accountHolderNameField.getText() : null), String.valueOf(accountNumberField!=null?accountNumberField.getText():null), String.valueOf(ifscField!=null? ifscField.getText():null) , selectedAccountType);
					}

				} else {
					Context applicationContext = NetBankingDetailsFragment.this.getContext().getApplicationContext();
					// Offline, a receiver for connectivity changes is registered and stored in
					// NetworkStateManager.receiver unless one is held there already.
					NetworkStateManager.ConnectivityReceiver networkChangeReceiver = new NetworkStateManager.ConnectivityReceiver();
					// A fresh receiver is built on each offline click, but it is registered only
					// while no receiver is stored, so repeated clicks register at most one.
					if (applicationContext != null && NetworkStateManager.receiver == null) {
						NetworkStateManager.receiver = networkChangeReceiver;
						applicationContext.registerReceiver(networkChangeReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
					}

					// The no-internet snackbar is shown on every offline click, whether or not a
					// receiver was registered just now.
					ifscFocusViewModel.showSnackbar(NetBankingDetailsFragment.this.getResources().getString(R.string.payu_no_internet_connection), R.drawable.payu_no_internet, (Activity) NetBankingDetailsFragment.this.getActivity());
				}
			}

		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
        BankAccountViewModel accountNumberFlow;
		// Fields are checked in order: account number, IFSC, then holder name; when none is
		// focused, such as when the account type text is set from the sheet, no validator runs.
		if (accountNumberField.hasFocus()) {
            accountNumberFlow = this.viewModel;
			if (accountNumberFlow != null) {
				// Inside this branch the focus argument is true, since the field had focus when
				// the branch was chosen.
				accountNumberFlow.validateAccountNumber(accountNumberField != null && accountNumberField.getText() != null ? accountNumberField.getText().toString() : null, this.accountNumberField.hasFocus());
			}
		} else if (ifscField.hasFocus()) {
            BankAccountViewModel ifscFocusViewModel = this.viewModel;
			if (ifscFocusViewModel != null) {
				ifscFocusViewModel.validateIfsc(String.valueOf(ifscField != null ? ifscField.getText() : null));
			}
		} else {
			if (this.accountHolderNameField.hasFocus()) {
				accountNumberFlow = this.viewModel;
				if (accountNumberFlow != null) {
					accountNumberFlow.validateHolderName(accountHolderNameField != null && accountHolderNameField.getText() != null ? accountHolderNameField.getText().toString() : null);
				}
			}

		}

        // updateSubmitState runs after every edit of any field, including the programmatic account
        // type text, so the submit state tracks every change.
        accountNumberFlow = this.viewModel;
		if (accountNumberFlow != null) {
			accountNumberFlow.updateSubmitState();
		}

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {

		BankAccountViewModel ifscFocusViewModel = this.viewModel;
		if (ifscFocusViewModel != null) {
			ifscFocusViewModel.setAccountTypeHighlight(false);
		}

        Integer id;
        if (view != null) {
            id = view.getId();
        } else {
            id = null;
        }

		if ((id != null && id == R.id.et_account_number)) {

            ifscFocusViewModel = this.viewModel;
			if (ifscFocusViewModel != null) {
				// The account number field passes its focus flag both to the view model and to
				// validation, so leaving the field revalidates the current text.
				ifscFocusViewModel.setAccountNumberFocus(hasFocus);
			}

            BankAccountViewModel  accountNumberFlow = this.viewModel;
			if (accountNumberFlow != null) {
				accountNumberFlow.validateAccountNumber(accountNumberField != null && accountNumberField.getText() != null ? accountNumberField.getText().toString() : null, hasFocus);
			}
		} else {
            if ((id != null && id == R.id.etIfsc)) {
                ifscFocusViewModel = this.viewModel;
				if (ifscFocusViewModel != null) {
					// Gaining focus clears the error only for an unverified code and always
					// highlights; losing focus, a verified code gets the normal background,
					// otherwise the error text and red background, e.g. leaving with "ABCD"
					// unverified turns the field red.
					if (hasFocus) {
						if (!ifscFocusViewModel.ifscVerified) {
							ifscFocusViewModel.ifscError.setValue(null);
						}

						ifscFocusViewModel.ifscBackground.setValue(R.drawable.payu_rounded_corner_image_for_edittext_highlighted);
					} else if (ifscFocusViewModel.ifscVerified) {
						ifscFocusViewModel.ifscBackground.setValue(R.drawable.payu_rounded_corner_image_for_edittext);
					} else {
                        ifscFocusViewModel.ifscError.setValue(ifscFocusViewModel.getApplication().getString(R.string.payu_invalid_ifsc_code));
						ifscFocusViewModel.ifscBackground.setValue(R.drawable.payu_rounded_corner_image_red);
					}
				}
			} else {
				// Any other view id returns here; only the holder name field goes on.
				if ((id == null || id != R.id.et_account_holder_name)) {
					return;
				}

				BankAccountViewModel accountHolderNameViewModel = this.viewModel;
				if (accountHolderNameViewModel != null) {
					// Focus sets accountFocused and the highlighted background; losing focus
					// clears accountFocused and picks the normal or red background from nameValid.
					if (hasFocus) {
						accountHolderNameViewModel.accountFocused.setValue(true);
						accountHolderNameViewModel.numberHighlight.setValue(R.drawable.payu_rounded_corner_image_for_edittext_highlighted);
					} else {
						accountHolderNameViewModel.accountFocused.setValue(false);
						if (accountHolderNameViewModel.nameValid) {
							accountHolderNameViewModel.numberHighlight.setValue(R.drawable.payu_rounded_corner_image_for_edittext);
						} else {
							accountHolderNameViewModel.numberHighlight.setValue(R.drawable.payu_rounded_corner_image_red);
						}
					}
				}
			}

		}
	}

	// Throws a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is erased, so the cast checks nothing at runtime and the original Throwable propagates
		// unchanged; the RuntimeException return type only lets callers write throw
		// sneakyThrow(...).
		throw (T) thrown;
	}

    public static final class Companion {
	}
}

/*
 * Holds the state of a card-entry form and turns each edit of card number, expiry or CVV into
 * validation flags, error messages and display values published through LiveData. The change
 * handlers read the public fields cardNumber, expiryInput and cvv without writing them, so callers
 * set a field before calling onCardNumberChanged, onExpiryChanged or onCvvChanged; each handler
 * ends in updateFormValidity, which folds the flags into formValid. Once six digits are typed, the
 * first six go to the SDK's API layer for BIN info and, outside EMI mode, for offer details. Those
 * answers arrive in onCardBinInfo and onOfferDetailsReceived, which fill cardOption and refresh
 * the scheme-dependent values through updateCardInfo. submitPayment copies the form into
 * cardOption and hands it to the API layer for payment.
 */
package app.checkout;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.cards.CardSchemeMap;
import com.zenderia.infinity.R;
import info.CvvHelpInfo;

import com.payu.base.listeners.OnCardBinInfoListener;
import com.payu.base.listeners.OnCheckOfferDetailsListener;
import com.payu.base.models.BaseApiLayer;
import com.payu.base.models.CardBinInfo;
import com.payu.base.models.CardOption;
import com.payu.base.models.CardScheme;
import com.payu.base.models.CardType;
import com.payu.base.models.ErrorResponse;
import com.payu.base.models.PayUPaymentParams;
import com.payu.base.models.PayUSIParams;
import com.payu.base.models.PaymentMode;
import com.payu.base.models.PaymentModel;
import com.payu.base.models.PaymentOption;
import com.payu.base.models.PaymentType;
import com.payu.ui.SdkUiInitializer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own listener for BIN info and offer detail results, so the API layer calls back into
 * the same instance that issued the request.
 */
public class CardViewModel extends AndroidViewModel implements OnCardBinInfoListener, OnCheckOfferDetailsListener {
    public boolean bankDownFlag;
    public String cardNumber;
    public String cardSchemeName;
    public boolean cvvRequired;
    public boolean expiryValid;
    public boolean emiOptionSelected;
    public boolean emiSupported = true;
    public boolean internationalAllowed;
    public boolean isSiSupported;
    /**
     * Separator expected between digit groups in cardNumber; every handler strips it before
     * counting or checking digits, e.g. "4111 1111" becomes "41111111".
     */
    public final String cardNumberSeparator = " ";
    public MutableLiveData<Integer> cardIconRes = new MutableLiveData<>();
    /**
     * Set by updateCardInfo to 17, 19 or 23, depending on the scheme's position in a CardSchemeMap
     * table.
     */
    public MutableLiveData<Integer> cvvLength = new MutableLiveData<>();
    public MutableLiveData<Integer> cardNumberMaxLength = new MutableLiveData<>();
    public MutableLiveData<CardScheme> cardScheme = new MutableLiveData<>();
    public MutableLiveData<CardType> cardType = new MutableLiveData<>();
    public MutableLiveData<Boolean> formValid = new MutableLiveData<>(false);
    public MutableLiveData<String> cardNumberError = new MutableLiveData<>();
    public MutableLiveData<String> offerDetail = new MutableLiveData<>();
    public MutableLiveData<String> expiryError = new MutableLiveData<>();
    public MutableLiveData<String> cvvError = new MutableLiveData<>();
    public MutableLiveData<Boolean> cvvHintVisible = new MutableLiveData<>();
    public MutableLiveData<Boolean> showCardBanner = new MutableLiveData<>();
    public MutableLiveData<Boolean> showExpiryRequired = new MutableLiveData<>();
    public MutableLiveData<Boolean> showCvvRequired = new MutableLiveData<>();
    public MutableLiveData<Integer> cardNumberColor = new MutableLiveData<>();
    public MutableLiveData<CvvHelpInfo> cvvHelpInfo = new MutableLiveData<>();
    public MutableLiveData<CvvHelpInfo> cvvHelpDialog = new MutableLiveData<>();
    public MutableLiveData<Boolean> showCvvHelp = new MutableLiveData<>();
    public MutableLiveData<Boolean> isInternational = new MutableLiveData<>();
    public MutableLiveData<Boolean> isSupportedCard = new MutableLiveData<>();
    public MutableLiveData<Boolean> progressVisible = new MutableLiveData<>();
    public MutableLiveData<Double> additionalCharge = new MutableLiveData<>();
    public MutableLiveData<Boolean> bankDown = new MutableLiveData<>();
    public MutableLiveData<Double> gst = new MutableLiveData<>();
    /**
     * Filled only by a valid expiry in onExpiryChanged: the month as typed and the year expanded
     * to four digits.
     */
    public String expiryMonth = "";
    public String expiryYear = "";
    /**
     * When true, expiry input shorter than five characters raises showExpiryRequired instead of
     * clearing the expiry error.
     */
    public boolean showRequiredErrors;
    public final Application application;
    public final MutableLiveData<Boolean> isEmiMode;
    public final MutableLiveData<String> cardNumberHint;

    public boolean cvvValid;
    public CardOption cardOption;
    /**
     * The first six digits last sent for BIN lookup, or a short Amex prefix; onCardNumberChanged
     * compares against it, so each distinct BIN triggers the lookup and offer request once.
     */
    public String lastBin;
    public boolean cardNumberValid = false;
    /**
     * Must be true for the form to be valid while isEmiMode is true; see updateFormValidity.
     */
    public boolean emiAllowedFlag = false;
    public String expiryInput = "";
    public String cvv = "";
    /**
     * Last offer title shown; onCardNumberChanged republishes it to offerDetail while no card
     * error is set. Reset whenever the BIN changes or the number shrinks below six digits.
     */
    public String pendingOfferDetailText = null;
    /**
     * BIN list for the EMI check in validateBin: null lets every card pass, an empty list lets
     * none pass.
     */
    public ArrayList<String> supportedBins = null;
    public MutableLiveData<String> cardCategory = new MutableLiveData<>();
    public final MutableLiveData<Boolean> siParamsAvailable = new MutableLiveData<>();

    /**
     * isEmiMode starts false and must stay non-null, because updateCardInfo, onCardNumberChanged
     * and updateFormValidity unbox its value directly.
     */
    public CardViewModel(Application application) {
        super(application);
        this.application = application;
        this.isEmiMode = new MutableLiveData<>();
        this.cardNumberHint = new MutableLiveData<>();
        this.cardOption = new CardOption();
        this.isSiSupported = true;
        this.isEmiMode.setValue(false);
        this.cardNumberHint.setValue(application.getString(R.string.payu_card_number));
        // Reads the SDK's API layer as it is at construction; if no layer or no SI params exist
        // yet, siParamsAvailable stays false until this is called again.
        this.updateSiParamsAvailable();
        this.cardNumber = "";
        this.expiryInput = "";
        this.cvv = "";
    }

    /**
     * Toggles EMI selection and reruns the card number checks so colour, banner and validity
     * follow the new choice; the banner is raised here only when no card number error is showing.
     */
    public final void setEmiSelected(boolean selected) {
        if (selected) {
            this.emiOptionSelected = true;
            if (this.cardNumberError.getValue() == null) {
                this.showCardBanner.setValue(true);
            }
        } else {
            this.emiOptionSelected = false;
        }
        this.onCardNumberChanged();
    }

    /**
     * Clears the card error only while SI is supported, so an SI rejection set in onCardBinInfo is
     * not wiped by a later EMI pass.
     */
    public final void onEmiSupported() {
        this.emiSupported = true;
        if (isSiSupported) {
            this.cardNumberError.setValue(null);
        }
    }

    /**
     * A non-empty cardNumberError also keeps offer text from being shown in onCardNumberChanged
     * and onOfferDetailsReceived.
     */
    public final void onEmiNotSupported() {
        this.emiSupported = false;
        this.cardNumberError.setValue(this.application.getString(R.string.payu_card_not_supported_for_emi_payments));
    }

    /**
     * Publishes every scheme-dependent value from the given BIN info, or resets them all when it
     * is null. A null info, or a scheme without an entry in the CardSchemeMap table, yields
     * position -1 and so the placeholder icon and the default length values. Additional charge and
     * GST are left untouched while isEmiMode is true.
     */
    public final void updateCardInfo(CardBinInfo cardBinInfo) {
        CardScheme cardScheme;
        int iconRes;
        this.cardScheme.setValue(cardBinInfo != null ? cardBinInfo.getCardScheme() : null);
        MutableLiveData<Integer> mutableLiveData = this.cardIconRes;
        com.payu.ui.model.utils.d_2 cardUtils = com.payu.ui.model.utils.d_2.a;
        if (cardBinInfo != null) {
            cardScheme = cardBinInfo.getCardScheme();
        } else {
            cardScheme = null;
        }
        // Positions come from an ordinal-indexed table in CardSchemeMap; positions 4 and 5 share
        // the Maestro icon and 6 and 7 the RuPay icon.
        switch (cardScheme == null ? -1 : CardSchemeMap.$SwitchMap$com$payu$base$models$CardScheme[cardScheme.ordinal()]) {
            case 1:
                iconRes = R.drawable.payu_master_card;
                break;
            case 2:
                iconRes = R.drawable.payu_visa;
                break;
            case 3:
                iconRes = R.drawable.payu_amex;
                break;
            case 4:
            case 5:
                iconRes = R.drawable.payu_maestro;
                break;
            case 6:
            case 7:
                iconRes = R.drawable.payu_rupay;
                break;
            case 8:
                iconRes = R.drawable.payu_jcb;
                break;
            case 9:
                iconRes = R.drawable.payu_dinersclub;
                break;
            default:
                iconRes = R.drawable.payu_cards_placeholder;
                break;
        }
        mutableLiveData.setValue(Integer.valueOf(iconRes));
        MutableLiveData<Integer> mutableLiveData2 = this.cvvLength;
        CardScheme cardScheme2 = cardBinInfo != null ? cardBinInfo.getCardScheme() : null;
        // Uses a separate table from CardSchemeMap, so its positions need not match those of the
        // icon switch above.
        int schemePosition = cardScheme2 == null ? -1 : CardSchemeMap.$SwitchMap$com$payu$base$models$CardScheme$[cardScheme2.ordinal()];
        // Positions 4 and 5 give 17, 6 to 10 give 19, and anything else gives 23; e.g. null info
        // gives -1 and therefore 23.
        mutableLiveData2.setValue(Integer.valueOf(schemePosition == 4 || schemePosition == 5 ? 17 : (schemePosition == 6 || schemePosition == 7 || schemePosition == 8 || schemePosition == 9 || schemePosition == 10) ? 19 : 23));
        this.cardNumberMaxLength.setValue(cardUtils.a(cardBinInfo != null ? cardBinInfo.getCardScheme() : null));
        // Null info counts as domestic, so isInternational becomes false rather than null.
        this.isInternational.setValue(Boolean.valueOf(cardBinInfo != null && !cardBinInfo.isDomestic()));
        if (!this.isEmiMode.getValue().booleanValue()) {
            this.additionalCharge.setValue(cardBinInfo != null ? cardBinInfo.getAdditionalCharge() : null);
            this.gst.setValue(cardBinInfo != null ? cardBinInfo.getGst() : null);
        }
        // bankDown becomes null, not false, when no info is given.
        this.bankDown.setValue(cardBinInfo != null ? Boolean.valueOf(cardBinInfo.isBankDown()) : null);
        this.cardType.setValue(cardBinInfo != null ? cardBinInfo.getCardType() : null);
        this.cardCategory.setValue(cardBinInfo != null ? cardBinInfo.getCardCategory() : null);
        // Re-validate an already entered CVV against the newly detected scheme
        if (this.cvv.length() > 0) {
            boolean valid = true;
            // Reads cardScheme after it was set above, so the check uses the newly detected scheme
            // rather than the previous one.
            if ((this.cvv.length() == 0 || !cardUtils.e(this.cardScheme.getValue(), this.cvv.length()))
                    && (this.cvv.length() != 0 || !cardUtils.g(this.cardScheme.getValue()))) {
                valid = false;
            }
            this.cvvValid = valid;
            if (valid) {
                this.cvvError.setValue(null);
            } else {
                this.cvvError.setValue(this.application.getString(R.string.payu_cvv_error));
            }
            // Only reached when a CVV exists; with an empty CVV, validity waits for the next
            // change handler to recompute it.
            this.updateFormValidity();
        }
    }

    /**
     * Copies the typed form into a card option ready for payment; the number goes out without
     * separators, e.g. "4111 1111 1111 1111" becomes "4111111111111111". The additional charge is
     * copied only when the option already carries BIN info, which onCardBinInfo supplies.
     */
    public final void fillCardOption(CardOption optionToFill) {
        optionToFill.setExpiryMonth(this.expiryMonth);
        optionToFill.setExpiryYear(this.expiryYear);
        optionToFill.setCardNumber(kotlin.text.StringsKt.replace(this.cardNumber, this.cardNumberSeparator, "", true));
        optionToFill.setCvv(this.cvv);
        optionToFill.setPaymentType(PaymentType.CARD);
        CardBinInfo cardBinInfo = optionToFill.getCardBinInfo();
        if (cardBinInfo != null) {
            cardBinInfo.setAdditionalCharge(this.additionalCharge.getValue());
        }
    }

    /**
     * Decides EMI support from supportedBins. With five or fewer digits the card passes if any
     * supported BIN starts with what is typed, e.g. "4111" matches "411111"; from six digits on,
     * the first six must appear in the list exactly, e.g. "4111112222" needs "411111".
     */
    public final void validateBin(String bin) {
        boolean matched;
        if (this.supportedBins == null) {
            this.onEmiSupported();
            return;
        }
        if (this.supportedBins.isEmpty()) {
            this.onEmiNotSupported();
            return;
        }
        if (bin.length() <= 5) {
            Iterator<String> it = this.supportedBins.iterator();
            while (true) {
                if (it.hasNext()) {
                    if (kotlin.text.StringsKt.startsWith(it.next(), bin, false)) {
                        matched = true;
                        break;
                    }
                } else {
                    matched = false;
                    break;
                }
            }
            if (!matched) {
                this.onEmiNotSupported();
            } else {
                this.onEmiSupported();
            }
        } else {
            if (!this.supportedBins.contains(kotlin.text.StringsKt.take(bin, 6))) {
                this.onEmiNotSupported();
            } else {
                this.onEmiSupported();
            }
        }
    }

    /**
     * Recomputes everything derived from cardNumber. Input under six digits is handled locally, a
     * new six-digit BIN starts the lookups, and then length, Luhn, error and offer state are
     * settled before formValid is recomputed.
     */
    public final void onCardNumberChanged() {
        boolean lengthValid;
        String digits = kotlin.text.StringsKt.replace(this.cardNumber, this.cardNumberSeparator.toString(), "", true);
        boolean luhnValid = false;
        if (!(digits.length() > 0)) {
            this.cardNumberError.setValue(null);
        } else {
            // Runs the EMI BIN check on every non-empty change, before the scheme from the lookup
            // is known.
            this.validateBin(digits);
        }
        if (digits.length() <= 5) {
            this.cardNumberValid = false;
            // Numbers starting 34 or 37 are marked Amex before six digits exist, e.g. "37" sets
            // lastBin to "37" and shows the Amex icon; since lastBin then differs from any
            // six-digit prefix, the full lookup still runs once six digits arrive.
            if (new kotlin.text.Regex("^3[47][\\d]+").matches(digits)) {
                this.lastBin = digits;
                CardBinInfo cardBinInfo = new CardBinInfo();
                cardBinInfo.setCardScheme(CardScheme.AMEX);
                this.updateCardInfo(cardBinInfo);
            } else {
                // Any other input below six digits clears BIN-dependent state, so a shortened
                // number forgets the earlier BIN and its offer.
                this.lastBin = null;
                this.pendingOfferDetailText = null;
                this.bankDownFlag = false;
                this.cardNumberError.setValue(null);
                this.updateCardInfo(null);
            }
        } else if (!kotlin.text.StringsKt.take(digits, 6).equals(this.lastBin)) {
            // lastBin is set before the lookup is requested, so repeated edits with the same BIN
            // do not send duplicate requests.
            this.lastBin = kotlin.text.StringsKt.take(digits, 6);
            String bin = kotlin.text.StringsKt.take(digits, 6);
            BaseApiLayer apiLayer = SdkUiInitializer.INSTANCE.getApiLayer();
            if (apiLayer != null) {
                apiLayer.getCardBinInfo(bin, this);
            }
            // Offer checks are skipped in EMI mode; only the six-digit BIN is placed in cardOption
            // for the request.
            if (!this.isEmiMode.getValue().booleanValue()) {
                String offerBin = kotlin.text.StringsKt.take(digits, 6);
                this.cardOption.setPaymentType(PaymentType.CARD);
                this.cardOption.setCardNumber(offerBin);
                this.pendingOfferDetailText = null;
                BaseApiLayer apiLayer2 = SdkUiInitializer.INSTANCE.getApiLayer();
                if (apiLayer2 != null) {
                    apiLayer2.checkOfferDetails(this.cardOption, this);
                }
            }
        }
        // The scheme read here is whatever updateCardInfo last published; a lookup started above
        // updates it only when onCardBinInfo runs.
        CardScheme scheme = this.cardScheme.getValue();
        int length = digits.length();
        // Number of digits the detected scheme allows
        switch (scheme == null ? -1 : CardSchemeMap.$SwitchMap$com$payu$base$models$CardScheme$$[scheme.ordinal()]) {
            case 1:
            case 2:
            case 3:
                lengthValid = 13 <= length && 19 >= length;
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                lengthValid = length == 16;
                break;
            case 9:
                lengthValid = length == 15;
                break;
            case 10:
                lengthValid = length == 14;
                break;
            default:
                // A number with no detected scheme also lands here, so it is checked for 13 to 19
                // digits until BIN info arrives.
                lengthValid = 13 <= length && 19 >= length;
                break;
        }
        if (lengthValid) {
            // Luhn checksum, starting from the rightmost digit
            int index = digits.length() - 1;
            int sum = 0;
            boolean doubleDigit = false;
            while (-1 < index) {
                int parseInt = Integer.parseInt(digits.substring(index, index + 1));
                // Every second digit from the right is doubled; a result above 9 is reduced to its
                // digit sum, e.g. 7 doubles to 14, and 14 % 10 + 1 gives 5.
                if (doubleDigit && (parseInt = parseInt * 2) > 9) {
                    parseInt = (parseInt % 10) + 1;
                }
                sum += parseInt;
                doubleDigit = !doubleDigit;
                index--;
            }
            // E.g. "4111111111111111": the leading 4 doubles to 8, the seven other doubled 1s give
            // 14, the eight undoubled 1s give 8, and the sum 30 passes.
            if (sum % 10 == 0) {
                luhnValid = true;
            }
            // A Luhn-valid number still counts as invalid when EMI or SI support was rejected, and
            // the existing error is then kept.
            if (luhnValid && this.emiSupported && isSiSupported) {
                if (this.emiOptionSelected) {
                    this.cardNumberColor.setValue(R.color.payu_color_0065ff);
                    this.showCardBanner.setValue(true);
                } else {
                    // Outside EMI selection a valid number clears any earlier error; with EMI
                    // selected the error is left alone and the number is highlighted instead.
                    this.cardNumberError.setValue(null);
                }
                this.cardNumberValid = true;
            } else {
                this.cardNumberValid = false;
            }
        } else {
            this.cardNumberValid = false;
        }
        // With no card error, a stored offer title is shown unless the bank is down; when the bank
        // is down or no title is stored, the bank-down flag is published instead.
        CharSequence error = this.cardNumberError.getValue();
        if (error == null || error.length() == 0) {
            CharSequence pending = this.pendingOfferDetailText;
            if (!(pending == null || pending.length() == 0) && !this.bankDownFlag) {
                this.offerDetail.setValue(this.pendingOfferDetailText);
            } else {
                this.bankDown.setValue(Boolean.valueOf(this.bankDownFlag));
            }
        }
        this.updateFormValidity();
    }

    /**
     * Validates expiryInput as MM/yy and, when valid, fills expiryMonth and a four-digit
     * expiryYear. Input under five characters is treated as incomplete, exactly five is checked,
     * and longer input leaves expiryValid unchanged. A card number that is still invalid has its
     * error shown first.
     */
    public final void onExpiryChanged() {
        int dateValid;
        try {
            if (!this.cardNumberValid) {
                this.showCardNumberError();
            }
            if (this.expiryInput.length() < 5) {
                if (this.showRequiredErrors) {
                    this.showExpiryRequired.setValue(true);
                } else {
                    this.expiryError.setValue(null);
                }
                this.expiryValid = false;
            } else if (this.expiryInput.length() == 5) {
                String expiry = this.expiryInput;
                // Because the length is exactly five, only two-digit months can pass this pattern.
                if (!new kotlin.text.Regex("^(0?[1-9]|1[0-2])[/][0-9]{2}$").matches(expiry)) {
                    dateValid = 0;
                } else {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/yy", Locale.getDefault());
                    Date parse = simpleDateFormat.parse(expiry);
                    Date currentDate = Calendar.getInstance().getTime();
                    String format = simpleDateFormat.format(currentDate);
                    // The parsed date is the first day of its month, which is not after today
                    // during that month, so the current month is accepted only through the string
                    // comparison with today's MM/yy.
                    dateValid = parse.after(currentDate) || format.equals(expiry) ? 1 : 0;
                }
                if (dateValid != 0) {
                    List parts = kotlin.text.StringsKt.split(this.expiryInput, new String[]{"/"}, false, 0);
                    this.expiryMonth = (String) parts.get(0);
                    String yearPart = (String) parts.get(1);
                    String year = "00";
                    try {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yy", Locale.getDefault());
                        // SimpleDateFormat expands a two-digit year to the century that places it
                        // within 80 years before and 20 years after now; if parsing fails the year
                        // stays "00".
                        year = new SimpleDateFormat("yyyy", Locale.getDefault()).format(dateFormat.parse(yearPart));
                    } catch (ParseException unused) {
                    }
                    this.expiryYear = year;
                    this.expiryError.setValue(null);
                    if (this.showRequiredErrors) {
                        this.showExpiryRequired.setValue(true);
                    }
                    this.expiryValid = true;
                } else {
                    this.expiryValid = false;
                    this.expiryError.setValue(this.application.getString(R.string.payu_invalid_expiry));
                }
            }
            this.updateFormValidity();
        } catch (Throwable thrown) {
            // A ParseException from the month parse is checked; sneakyThrow rethrows it unchanged
            // without this method declaring it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Folds all field flags into formValid. Outside EMI mode the EMI term is always true, while in
     * EMI mode emiAllowedFlag must be set. An unknown international status counts as domestic, and
     * an international card also needs internationalAllowed. Any false term, or a set
     * bankDownFlag, keeps the form invalid.
     */
    public final void updateFormValidity() {
        boolean emi = !isEmiMode.getValue().booleanValue() || emiAllowedFlag;
        boolean intl = isInternational.getValue() == null
                || !isInternational.getValue().booleanValue()
                || internationalAllowed;
        boolean canProceed = cvvValid && cardNumberValid && expiryValid && emi && intl && !bankDownFlag;
        formValid.setValue(canProceed);
    }

    /**
     * Copies the form into cardOption, tags any SI params with details from the BIN info, and
     * starts the payment through the API layer; nothing is sent when no API layer is available.
     */
    public void submitPayment() {
        fillCardOption(this.cardOption);
        PayUSIParams siParams = getSiParams();
        if (siParams != null) {
            CardBinInfo cbi = this.cardOption.getCardBinInfo();
            CardType type;
            // ccCategory receives the name of the CardType enum and ccCardType the BIN info's
            // category string; both become null without BIN info.
            siParams.setCcCategory(cbi != null && (type = cbi.getCardType()) != null ? type.name() : null);
            CardBinInfo cbi2 = this.cardOption.getCardBinInfo();
            siParams.setCcCardType(cbi2 != null ? cbi2.getCardCategory() : null);
        }
        BaseApiLayer apiLayer = SdkUiInitializer.INSTANCE.getApiLayer();
        if (apiLayer != null) {
            CardOption option = this.cardOption;
            PaymentModel paymentModel = new PaymentModel();
            paymentModel.setPaymentOption(option);
            paymentModel.setPaymentFlowState(null);
            // The toolbar for the payment screen is built from the current additional charge,
            // which may be null.
            apiLayer.makePayment(paymentModel, com.payu.ui.model.utils.PayuUiUtils.INSTANCE.createToolbar(this.application, this.additionalCharge.getValue()));
        }
    }

    /**
     * Does not overwrite an error already showing, such as an EMI or SI rejection; otherwise picks
     * the credit, debit or generic message from the detected card type.
     */
    public final void showCardNumberError() {
        if (this.cardNumberError.getValue() != null) {
            return;
        }
        if (this.cardType.getValue() != null) {
            if (this.cardType.getValue() == CardType.CC) {
                this.cardNumberError.setValue(this.application.getString(R.string.payu_credit_card_number_error));
            } else {
                this.cardNumberError.setValue(this.application.getString(R.string.payu_debit_card_number_error));
            }
        } else {
            this.cardNumberError.setValue(this.application.getString(R.string.payu_card_number_error));
        }
    }

    /**
     * Returns null both when there is no API layer and when it has no payment params, so callers
     * cannot tell the two apart.
     */
    public final PayUSIParams getSiParams() {
        PayUPaymentParams payUPaymentParams;
        BaseApiLayer apiLayer = SdkUiInitializer.INSTANCE.getApiLayer();
        if (apiLayer == null || (payUPaymentParams = apiLayer.getPayUPaymentParams()) == null) {
            return null;
        }
        return payUPaymentParams.getPayUSIParams();
    }

    public final void updateSiParamsAvailable() {
        PayUSIParams siParams = getSiParams();
        this.siParamsAvailable.setValue(siParams != null);
    }

    /**
     * Shows errors for earlier fields that are still invalid, then recomputes cvvValid from the
     * current scheme and length. A CVV passes either when it is non-empty and e returns true for
     * the scheme and length, or when it is empty and the scheme is SMAE.
     */
    public final void onCvvChanged() {
        if (!this.expiryValid) {
            this.expiryError.setValue(this.application.getString(R.string.payu_invalid_expiry));
        }
        if (!this.cardNumberValid) {
            this.showCardNumberError();
        }
        this.cvvValid = (this.cvv.length() > 0 && com.payu.ui.model.utils.d_2.a.e(this.cardScheme.getValue(), this.cvv.length()))
                || (this.cvv.length() == 0 && this.cardScheme.getValue() == CardScheme.SMAE);
        if (this.cvvRequired) {
            this.showCvvRequired.setValue(true);
        } else {
            this.cvvError.setValue(null);
        }
        this.updateFormValidity();
    }

    /**
     * Picks the dialog content: the CSC text and Amex image when the scheme is AMEX or
     * cardSchemeName contains "AMEX" (case-sensitive), the CVV text and image otherwise.
     */
    public final void onCvvHelpClicked() {
        String schemeName;
        this.showCvvHelp.setValue(true);
        MutableLiveData<CvvHelpInfo> mutableLiveData = this.cvvHelpDialog;
        if (this.cardScheme.getValue() == CardScheme.AMEX || ((schemeName = this.cardSchemeName) != null && kotlin.text.StringsKt.contains(schemeName, CardScheme.AMEX.name(), false))) {
            CvvHelpInfo helpInfo = new CvvHelpInfo(this.application.getString(R.string.payu_what_is_csc), this.application.getString(R.string.payu_the_card_security_code), R.drawable.payu_tt_amex_cvv);
            mutableLiveData.setValue(helpInfo);
        } else {
            CvvHelpInfo helpInfo = new CvvHelpInfo(this.application.getString(R.string.payu_what_is_cvv), this.application.getString(R.string.payu_the_card_verification_value), R.drawable.payu_tt_cvv);
            mutableLiveData.setValue(helpInfo);
        }
    }

    /**
     * Progress for BIN and offer requests is not shown by this view model; only CardLookupListener
     * writes progressVisible.
     */
    @Override
    public void showProgressDialog(boolean show) {

    }

    /**
     * Handles the BIN lookup result. It re-reads cardNumber rather than relying on the requested
     * BIN, so a result that arrives after the number was shortened below six digits resets the
     * card info instead of applying it.
     */
    @Override
    public void onCardBinInfo(CardBinInfo cardBinInfo) {
        String digits = kotlin.text.StringsKt.replace(this.cardNumber, this.cardNumberSeparator.toString(), "", true);
        this.cardOption.setCardBinInfo(cardBinInfo);
        // The SI check applies only when SI params exist; a null result then counts as unsupported
        // and sets an error that onEmiSupported will not clear.
        if (getSiParams() != null) {
            if (cardBinInfo == null || !cardBinInfo.isSiSupported()) {
                this.isSiSupported = false;
                this.cardNumberError.setValue(this.application.getString(R.string.payu_card_not_supported_error));
            } else {
                this.isSiSupported = true;
            }
        }
        if (cardBinInfo == null || digits.length() < 6) {
            this.lastBin = null;
            this.updateCardInfo(null);
            return;
        }
        String bin = kotlin.text.StringsKt.take(digits, 6);
        this.lastBin = bin;
        cardBinInfo.setBinNumber(bin);
        // International cards get an extra lookup call, whose progress and errors go through
        // CardLookupListener.
        if (!cardBinInfo.isDomestic()) {
            BaseApiLayer apiLayer = SdkUiInitializer.INSTANCE.getApiLayer();
            if (apiLayer != null) {
                apiLayer.callLookupApi(this.cardOption, new CardLookupListener(this));
            }
        }
        // Runs last, so scheme, charges and the CVV re-check all use this result.
        this.updateCardInfo(cardBinInfo);
    }

    /**
     * Only the first option is used, and only if it is a card option. Its offer detail and key are
     * always stored in cardOption for payment, while the title is shown and kept in
     * pendingOfferDetailText only when no card error is set and the bank is not down.
     */
    @Override
    public void onOfferDetailsReceived(PaymentMode paymentMode) {
        PaymentOption paymentOption;
        if (paymentMode.isOfferAvailable()) {
            ArrayList<PaymentOption> optionDetail = paymentMode.getOptionDetail();
            boolean noError = true;
            if (!(optionDetail == null || optionDetail.isEmpty())) {
                ArrayList<PaymentOption> optionDetail2 = paymentMode.getOptionDetail();
                if (optionDetail2 != null) {
                    paymentOption = optionDetail2.get(0);
                } else {
                    paymentOption = null;
                }
                CardOption cardOption = paymentOption instanceof CardOption ? (CardOption) paymentOption : null;
                if (cardOption != null) {
                    this.cardOption.setOfferDetail(cardOption.getOfferDetail());
                    this.cardOption.setOfferKey(cardOption.getOfferKey());
                    CharSequence value = this.cardNumberError.getValue();
                    if (!(value == null || value.length() == 0)) {
                        noError = false;
                    }
                    if (noError && !this.bankDownFlag) {
                        String offerText = cardOption.getOfferDetail() != null ? cardOption.getOfferDetail().getOfferTitle() : null;
                        this.offerDetail.setValue(offerText);
                        this.pendingOfferDetailText = offerText;
                    }
                }
            }
        }
    }

    /**
     * Errors from BIN and offer requests are only logged; the form state is left as it was.
     */
    @Override
    public void onError(ErrorResponse errorResponse) {
        com.payu.ui.model.utils.AnalyticsUtils.logError(this.application, errorResponse.getErrorMessage());
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

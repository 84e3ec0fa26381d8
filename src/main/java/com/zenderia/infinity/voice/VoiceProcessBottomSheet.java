/*
 * Bottom sheet that captures one spoken English phrase, matches it against fixed keyword rules,
 * and either shows an answer read from stored preferences or offers one of four commands to a
 * listener. onCreateView inflates the layout, wires the clicks and calls startListening, which
 * creates the recognizer and registers its callbacks. Results pass through processRecognizedText
 * or reportUnrecognized, which post showResult or showUnrecognized to the main handler. Those show
 * methods switch which of four containers is visible, and showListening restarts recognition with
 * the same intent. identifiedCommand holds the command chosen by showResult until Proceed hands it
 * to the CommandListener and dismisses the sheet; onDestroyView destroys the recognizer.
 */
package com.zenderia.infinity.voice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenderia.infinity.R;
import com.zenderia.infinity.events.AppEvents;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.CommonUtils;
import com.zenderia.infinity.utils.PrefKeys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class VoiceProcessBottomSheet extends BottomSheetDialogFragment {

    /**
     * Main-thread handler used to post view updates from the recognition callbacks; it is created
     * in onCreateView.
     */
    private Handler mainHandler;

    /**
     * Command chosen by the last showResult, or null when nothing actionable was recognized or the
     * answer was informational; Proceed reads it.
     */
    private String identifiedCommand;

    /**
     * Receives the command on Proceed; setListener must be called before then, as the listener is
     * used without a null check.
     */
    private CommandListener listener;

    /**
     * Created in startListening and reused by showListening for each retry; destroyed and cleared
     * in onDestroyView.
     */
    private SpeechRecognizer speechRecognizer;

    /**
     * Shared request intent: startListening fills its extras, and every retry sends the same
     * intent.
     */
    final Intent recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

    ImageView crossIcon, listenIcon, customResultTryAgainIcon;
    private View containerFresh, containerNotRecognized, containerResults, containerCustomResult;
    private TextView outputText, queryText, queryAnswerText;
    private TextView speakAgainText, customResultSpeakAgainText;
    private View viewRetry;

    private void startListening() {
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(requireContext());
        // Requests free-form English recognition returning up to five candidates; onResults uses
        // only the first.
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,Locale.ENGLISH.toLanguageTag());
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);

        speechRecognizer.startListening(recognizerIntent);

        // Only onError and onResults act; the other callbacks are left empty.
        speechRecognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle params) {

            }

            @Override
            public void onBeginningOfSpeech() {

            }

            @Override
            public void onRmsChanged(float rmsdB) {

            }

            @Override
            public void onBufferReceived(byte[] buffer) {

            }

            @Override
            public void onEndOfSpeech() {

            }

            @Override
            public void onError(int error) {
                // Any recognizer error is shown as not recognized, with an empty query.
                reportUnrecognized("");
            }

            @Override
            public void onResults(Bundle results) {
                ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                String text = matches.get(0);
                // An empty top match counts as unrecognized; otherwise the text goes on to keyword
                // matching.
                if (text == null || text.isEmpty()) {
                    reportUnrecognized(text);
                } else {
                    processRecognizedText(text);
                }
            }

            @Override
            public void onPartialResults(Bundle partialResults) {

            }

            @Override
            public void onEvent(int eventType, Bundle params) {

            }
        });
    }

    /**
     * Does nothing while no command is identified, so the sheet stays open; otherwise it forwards
     * the matching constant to the listener and dismisses.
     */
    private void onProceedClicked(View view){
        if(identifiedCommand == null) return;

        if(identifiedCommand.equalsIgnoreCase(CommandListener.RECHARGE)){
            listener.onCommand(CommandListener.RECHARGE);
        }else if(identifiedCommand.equalsIgnoreCase(CommandListener.RECHARGE_BUDDY)){
            listener.onCommand(CommandListener.RECHARGE_BUDDY);
        }else if(identifiedCommand.equalsIgnoreCase(CommandListener.PACK_CHANGE)){
            listener.onCommand(CommandListener.PACK_CHANGE);
        }else  if(identifiedCommand.equalsIgnoreCase(CommandListener.EDIT_PACK)){
            listener.onCommand(CommandListener.EDIT_PACK);
        }

        dismiss();
    }

    /**
     * Speak again, retry, try again and both custom-result controls all restart listening the same
     * way.
     */
    private void onSpeakAgainClicked(View view){
        showListening();
    }

    private void onCloseClicked(View view){
        dismiss();
    }

    private void onRetryClicked(View view){
        showListening();
    }

    private void onTryAgainClicked(View view) {
        showListening();
    }

    private void onCustomSpeakAgainClicked(View view) {
        showListening();
    }

    /**
     * The query argument is not displayed; only the four containers' visibility changes.
     */
    private void showUnrecognized(String query){
        containerFresh.setVisibility(View.GONE);
        containerNotRecognized.setVisibility(View.VISIBLE);
        containerResults.setVisibility(View.GONE);
        containerCustomResult.setVisibility(View.GONE);
    }

    /**
     * Matches the lowercased query against keyword rules in order, and the first rule that matches
     * wins. Informational rules write an answer and show the custom result; command rules set
     * identifiedCommand and its label for Proceed; anything else reports unrecognized. Every call
     * then pushes a Voice Search analytics event.
     */
    private void showResult(String query){
        String queryExtres = "";
        // Clearing the command first means an informational or unrecognized query leaves Proceed
        // with nothing to do.
        identifiedCommand = null;
        queryText.setText(queryExtres);
        containerFresh.setVisibility(View.GONE);
        containerNotRecognized.setVisibility(View.GONE);
        containerResults.setVisibility(View.VISIBLE);
        // Needs all of what, recharge and date, as in "what is my recharge date"; a query with
        // recharge but lacking either other word falls through to the plain recharge rule below.
        if((query.toLowerCase().contains("what") || query.toLowerCase().contains("What") || query.toLowerCase().contains("WHAT"))
        && (query.toLowerCase().contains("RECHARGE") || query.toLowerCase().contains("recharge") || query.toLowerCase().contains("Recharge"))
        && (query.toLowerCase().contains("date") || query.toLowerCase().contains("DATE") || query.toLowerCase().contains("Date"))
        ){
            // Check next recharge date
            String extraText = "Your next recharge date is : " + CommonUtils.reformatDate(PrefKeys.sourceDatePattern(), PrefKeys.displayDatePattern(), AppPrefs.getString(PrefKeys.switchOffDateKey(), ""));
            // The stored date is reformatted from the source pattern to the display pattern; this
            // rule and the switch-off rule both read the same switch-off date key.
            queryAnswerText.setText(extraText);
            queryExtres = extraText;
            showCustomResult();
        }
        else if(query.toLowerCase().contains("switch off") || query.toLowerCase().contains("switchoff")
                || query.toLowerCase().contains("switch")
                || query.toLowerCase().contains("switch off date")){
            // Check switch off status
            String extraText = "Your switch off date is : " + CommonUtils.reformatDate(PrefKeys.sourceDatePattern(), PrefKeys.displayDatePattern(), AppPrefs.getString(PrefKeys.switchOffDateKey(), ""));
            // Checked after the date rule, any query containing switch lands here, so "switch
            // channel" is answered before the channel rule is reached.
            queryAnswerText.setText(extraText);
            queryExtres = extraText;
            showCustomResult();
        }
        else if(query.toLowerCase().contains("BALANCE") || query.toLowerCase().contains("balance") || query.toLowerCase().contains("Balance")) {
            // Check balance
            String extraText;
            try {
                // An empty stored balance shows 0; otherwise it is parsed and rounded to whole
                // rupees, so "149.6" shows 150, and a value that fails to parse is shown as
                // stored.
                extraText = AppPrefs.getString(PrefKeys.balanceKey(),"0").isEmpty() ?
                        "Your current balance is : ₹ 0" : "Your current balance is : ₹ " + ((int)Math.round(Double.parseDouble(AppPrefs.getString(PrefKeys.balanceKey(),"0"))));
            } catch (Exception e) {
                extraText = "Your current balance is : ₹ " + AppPrefs.getString(PrefKeys.balanceKey(),"0");
            }
            queryAnswerText.setText(extraText);
            queryExtres = extraText;
            showCustomResult();
        }
        else if(query.toLowerCase().contains("recharge")){
            // The word friend selects the recharge-for-a-friend command, as in "recharge for my
            // friend"; any other recharge query selects plain recharge.
            if(query.toLowerCase().contains("friend")){
                identifiedCommand = CommandListener.RECHARGE_BUDDY;
                outputText.setText(CommandListener.RECHARGE_BUDDY_TEXT);
            }else{
                identifiedCommand = CommandListener.RECHARGE;
                outputText.setText(CommandListener.RECHARGE_TEXT);
            }
        }
        else if(!(query.toLowerCase().contains("edit pack") || query.toLowerCase().contains("editpack") || query.toLowerCase().contains("edit my pack"))
            && ((query.toLowerCase().contains("pack change") || query.toLowerCase().contains("packchange")) || (query.toLowerCase().contains("change my pack")
            || query.toLowerCase().contains("change pack") || query.toLowerCase().contains("back")
                || query.toLowerCase().contains("exchange") || query.toLowerCase().contains("pack")))
        ){
            // Any query with pack, change pack, back or exchange lands here unless it contains an
            // edit-pack phrase, as in "change my pack"; those edit phrases are excluded so they
            // reach the next rule.
            identifiedCommand = CommandListener.PACK_CHANGE;
            outputText.setText(CommandListener.PACK_CHANGE_TEXT);
        }
        else if((query.toLowerCase().contains("edit pack") || query.toLowerCase().contains("editpack") || query.toLowerCase().contains("edit my pack"))){
            identifiedCommand = CommandListener.EDIT_PACK;
            outputText.setText(CommandListener.EDIT_PACK_TEXT);
        }
        else if(query.toLowerCase().contains("add channel") || query.toLowerCase().contains("remove channel")
        || query.toLowerCase().contains("delete channel") || query.toLowerCase().contains("channel")){
            // Channel phrases map to the same edit-pack command, as in "add channel".
            identifiedCommand = CommandListener.EDIT_PACK;
            outputText.setText(CommandListener.EDIT_PACK_TEXT);
        }else{
            // Reporting posts the not-recognized view to run after this method returns, replacing
            // the results container just made visible.
            reportUnrecognized("");
        }

        // Pushed for every query, including informational and unrecognized ones, where the command
        // is null.
        final HashMap map = new HashMap<>();
        map.put("Search Query", query);
        map.put("Identified Command", identifiedCommand);
        map.put("Informational Text", queryExtres);

        AppEvents.Companion.pushEvent(map, "Voice Search");
    }

    /**
     * Resets to the listening container and restarts recognition with the same intent; it relies
     * on the recognizer created in onCreateView still existing.
     */
    private void showListening(){
        containerCustomResult.setVisibility(View.GONE);
        containerFresh.setVisibility(View.VISIBLE);
        containerNotRecognized.setVisibility(View.GONE);
        containerResults.setVisibility(View.GONE);
        speechRecognizer.startListening(recognizerIntent);
    }

    public static VoiceProcessBottomSheet newInstance() {
        return new VoiceProcessBottomSheet();
    }

    /**
     * Clears any earlier command before showing the not-recognized container on the main thread.
     */
    private void reportUnrecognized(String text) {
        this.identifiedCommand = null;
        String finalText = text.toLowerCase();
        mainHandler.post(() -> showUnrecognized(finalText));
    }

    private void processRecognizedText(String text) {

        // Null or empty text is dropped without any view change.
        if(text == null || text.length() < 1) return;

        String finalText = text.toLowerCase();
        mainHandler.post(() -> showResult(finalText));
    }

    /**
     * Shows only the custom-result container that holds the informational answer.
     */
    private void showCustomResult() {
        containerFresh.setVisibility(View.GONE);
        containerNotRecognized.setVisibility(View.GONE);
        containerResults.setVisibility(View.GONE);
        containerCustomResult.setVisibility(View.VISIBLE);
    }


    public void setListener(CommandListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.voice_process_bottom_sheet, container, false);

        // Created before startListening below, so recognition callbacks have a handler to post to.
        mainHandler = new Handler(Looper.getMainLooper());

        containerFresh = view.findViewById(R.id.containerFresh);
        containerNotRecognized = view.findViewById(R.id.containerNotRecognized);
        containerResults = view.findViewById(R.id.containerResults);
        outputText = view.findViewById(R.id.tvOutput);
        queryText = view.findViewById(R.id.queryText);
        queryAnswerText = view.findViewById(R.id.tvQueryAnswer);
        crossIcon = view.findViewById(R.id.ivCross);

        containerCustomResult = view.findViewById(R.id.containerCustomResult);

        listenIcon = view.findViewById(R.id.viewListen);
        speakAgainText = view.findViewById(R.id.tvSpeakAgain);

        customResultTryAgainIcon = view.findViewById(R.id.ivCustomResultTryAgain);
        customResultSpeakAgainText = view.findViewById(R.id.tvCustomResultSpeakAgain);


        // Retry-type handlers call showListening, which needs the recognizer that startListening
        // creates below.
        view.findViewById(R.id.btnProceed).setOnClickListener(v -> onProceedClicked(v));
        speakAgainText.setOnClickListener(v -> onSpeakAgainClicked(v));
        crossIcon.setOnClickListener(v -> onCloseClicked(v));

        viewRetry = view.findViewById(R.id.viewRetry);
        viewRetry.setOnClickListener(v -> onRetryClicked(v));

        startListening();

        listenIcon.setOnClickListener(v -> onTryAgainClicked(v));

        customResultTryAgainIcon.setOnClickListener(v -> onCustomSpeakAgainClicked(v));
        customResultSpeakAgainText.setOnClickListener(v -> onCustomSpeakAgainClicked(v));


        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // Releases the recognizer along with the view and clears the field, so the null check
        // keeps a second call from destroying it again.
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Command keys passed to onCommand, which Proceed matches ignoring case, and the labels
     * written to the output text for each command.
     */
    public interface CommandListener {
        String RECHARGE = "recharge";
        String RECHARGE_BUDDY = "recharge_for_friend";
        String PACK_CHANGE = "pack change";
        String EDIT_PACK = "edit pack";

        String RECHARGE_TEXT = "Recharge";
        String RECHARGE_BUDDY_TEXT = "Recharge for a friend";
        String PACK_CHANGE_TEXT = "Pack Change";
        String EDIT_PACK_TEXT = "Edit Pack";

        void onCommand(String command);
    }
}

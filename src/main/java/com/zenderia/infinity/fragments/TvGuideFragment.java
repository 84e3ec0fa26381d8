/*
 * Shows a TV programme guide: genre schedules are read from the local EPG database, converted into
 * the EPGData model and handed to a RecyclerAdapter, while a vertical 0–23 hour strip, a date
 * spinner and a category picker decide what gets loaded. onCreateView binds views and listeners,
 * then starts a GenreEpgLoadTask for the HD channels genre when the network checker reports a
 * connection and that genre has cached schedules for the current day. Picker, date and hour-strip
 * actions update the shared fields genreId, selectedGenreName, dayIndex and selectedHour, then
 * rebuild the list or start a task. A first-run tooltip tour walks across several views until the
 * finish button stores the user guide key. Search answers come back through onActivityResult and
 * onSearchResults into a side drawer whose rows open a share screen.
 */
package com.zenderia.infinity.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.activities.MainActivity2;
import com.zenderia.infinity.activities.ShareActivity;
import com.zenderia.infinity.adapters.RecyclerAdapter;
import app.adapters.ChannelSearchAdapter;
import com.zenderia.infinity.lib.NumberUtils;
import com.zenderia.infinity.lib.event.EventBus;
import com.zenderia.infinity.modals.EPGCategoryModal;
import com.zenderia.infinity.modals.EPGDataModals.DELRANGE;
import com.zenderia.infinity.modals.EPGDataModals.Data;
import com.zenderia.infinity.modals.EPGDataModals.EPGData;
import com.zenderia.infinity.modals.EPGDataModals.START;
import com.zenderia.infinity.modals.EPGDataModals.Schedule;
import com.zenderia.infinity.modals.GenreScheduleWP.GenreSchedule;
import com.zenderia.infinity.task.SearchCallback;
import com.zenderia.infinity.task.SearchTask;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.CommonUtils;
import com.zenderia.infinity.utils.MeasureUtils;
import com.zenderia.infinity.utils.PrefKeys;
import com.zenderia.infinity.utils.AppPreferences;
import com.zenderia.infinity.utils.SaveRecords;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;

import zenderia.db.EpgDatabaseHelper;
import zenderia.utilities.LocalDataStore;
import zenderia.utilities.NetworkChecker;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

public class TvGuideFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener,
		AdapterView.OnItemClickListener, SearchCallback, ActionBar.TabListener {

	/**
	 * Passed as the tag argument to every AppUtils.doNothing call in this class.
	 */
	private final String logTag	= "TvGuideFragment.java";
	private ListView filterList;
	/**
	 * Raw list written by ChannelLoadTask on its background thread and by the OK branch of
	 * onClick; onPostExecute reads it back on the main thread.
	 */
	private ArrayList favoriteList;
	/**
	 * currentHour is captured from HOUR_OF_DAY in onCreateView and drawn orange on the hour strip.
	 * selectedHour is the highlighted hour, set in onActivityCreated and by touches on the strip.
	 */
	private int currentHour = 0,selectedHour;

	RecyclerAdapter epgAdapter;
	private RecyclerView epgRecyclerView;

    private Spinner filterSpinner;
    private Spinner dateSpinner;
    private LinearLayout filterLayout, searchDrawer;
	private Button okButton;
	private Button cancelButton;
	private ArrayList pendingList = new ArrayList();
	/**
	 * Set to hourSlots in drawHourLabels and used as the divisor in selectHourFromTouch. The touch
	 * listener that reaches that division is installed only after this assignment, so the divisor
	 * is 24 whenever a touch arrives.
	 */
	private int cellHeight;
	/**
	 * Number of labels drawn on the hour strip, and the exclusive upper bound for a touched
	 * position.
	 */
	private int hourSlots = 24;
	Application appContext;
	/**
	 * Written into the saved state under "ads" in onSaveInstanceState.
	 */
	private String[][] ads;
	/**
	 * Collects programme names from every GenreEpgLoadTask result and grows across loads. The
	 * search menu item removes duplicates and passes the list to the search dialog.
	 */
	ArrayList<String> scheduleNames = new ArrayList<>();
	private ProgressDialog progressDialog;
	ArrayList searchSelections = new ArrayList();
	/**
	 * Day offset string, "0" to "4", taken from the date spinner position. It is passed to every
	 * schedule query and to RecyclerAdapter.
	 */
	private String dayIndex = "0";
	/**
	 * genreAdapter and genreList hold the day labels from CommonUtils.getDayOptions for the date
	 * spinner. Once genreList is non-empty, setupDateSpinner reuses them.
	 */
	ArrayAdapter genreAdapter;
	List genreList = new ArrayList();
	/**
	 * Set by a touch on the hour strip and reset by initiateEpgFromDB after one call. While it is
	 * true, the "Favorite" shortcut in that method is skipped.
	 */
	private boolean forceReload = false;
	private boolean channelSearchActive = false;
	/**
	 * selectedGenreName and genreId form a pair written by the picker listener at the same index.
	 * genreId is the key for every schedule lookup; "900" marks the favorites entry appended in
	 * loadCategories.
	 */
	private String selectedGenreName;
	private String genreId;
	/**
	 * Last ChannelLoadTask started. startEpgLoad cancels it before starting another, and
	 * onDestroyView cancels it as well.
	 */
	private AsyncTask currentTask;
	/**
	 * Label of the chosen category, or the search string from the channel search. ChannelLoadTask
	 * reads it through getSelectedFilter to choose its query.
	 */
	private String selectedFilter = "";
	/**
	 * Time string in "HH:00:00" form, stored by startEpgLoad and showCachedEpg.
	 */
	private String selectedTime;
	private EpgDatabaseHelper epgDatabase;
	private ListView searchResultsList;
	private NetworkChecker networkChecker;

	private ImageView filterImageButton;
	private ImageView filterButtonImage;
	private ImageView channelLogoImage;

	private ImageView dateSpinnerImage;


	/**
	 * Both values are read from AppPrefs in onCreateView, with "" as the default.
	 */
	private String userIdPref;
	private String userTokenPref;
	private ArrayList categoryModels = new ArrayList();
	private NumberPicker categoryPicker;
	private int pickerIndex = 0;
	/**
	 * Parallel lists rebuilt on each loadCategories call: the name and the id at the same index
	 * belong to one genre, and the picker's value is that index.
	 */
	private ArrayList categoryNames = new ArrayList();
	private ArrayList categoryIds = new ArrayList();
	private LinearLayout headerProgress;
	private LinearLayout dontShowLayout;
	protected boolean skipDateChange = true;
	private TextView filterTextView;
	private TextView doneButton;
	/**
	 * Static view references, cleared in onDestroyView. Each onCreateView call overwrites them
	 * through bindViews.
	 */
	public static RelativeLayout loadingContainer;

	private ImageView addImage;

	private ImageView sliderTimeImage;

	private Button finishButton;
	private AppPreferences preferences;
	private String userGuideFlag;
	/**
	 * Static like loadingContainer. It is made visible directly when the tour flag already exists,
	 * and again at the end of the tour.
	 */
	public static RelativeLayout listViewContainer;
	/**
	 * Last gesture coordinates on the hour strip, in the strip's own pixels. They are static, so
	 * every instance shares them.
	 */
	private static float touchX;
	private static float touchY;
	GestureDetector gestureDetector;
    /**
     * Created by setupTourGuide. Each tour step in onClick calls cleanUp on it and replays it with
     * a new tooltip on the next view.
     */
    public static TourGuide tourGuideHandle;
	public Activity hostActivity;
	private LinearLayout sideIndexLayout;
	private String chosenChannel;

	/**
	 * Initialised at construction from the current hour without zero padding, for example "9".
	 * selectHourFromTouch later writes a two-digit value such as "09". GenreEpgLoadTask appends
	 * ":00:00" to whichever form is present.
	 */
	String hourText = String.valueOf( getCurrentHour());

	/**
	 * chosenChannel and chosenTime are saved in onSaveInstanceState under their own names.
	 */
	private String chosenTime;


	public RelativeLayout gotItContainer;

	public TvGuideFragment() {
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this instance and its fields across configuration changes; onCreateView still runs
		// again and builds new views.
		setRetainInstance(true);

	}

	/**
	 * Starts the first step of the tour: a translucent overlay with a circular cut-out blocks
	 * clicks elsewhere, and a tooltip points at the filter button. The handle is kept in the
	 * static tourGuideHandle so onClick can move the tour on.
	 */
	private void setupTourGuide() {

		Overlay overlay = new Overlay()
				.setBackgroundColor(Color.parseColor("#BF000000"))
				.disableClick(true)
				.setStyle(Overlay.Style.CIRCLE);


		// The tooltip slides up from 200 pixels below its place over 10 ms, with a bounce at the
		// end.
		Animation enterAnimation = new TranslateAnimation(0,0,200,0);
		enterAnimation.setDuration(10);
		enterAnimation.setFillAfter(false);
		enterAnimation.setInterpolator(new BounceInterpolator());

		ToolTip toolTip = new ToolTip()
				.setTitle("Guide")
				.setDescription("Click Here for Select Category")
				.setTextColor(Color.parseColor("#ffffff"))
				.setBackgroundColor(Color.parseColor("#b041ff"))
				.setShadow(true)
				.setEnterAnimation(enterAnimation)
				.setGravity(Gravity.RIGHT);

		// Clicking filterButtonImage in onClick advances this tour to the date spinner step.
		tourGuideHandle = TourGuide.init(getActivity())
				.with(TourGuide.Technique.CLICK)
				.setPointer(new Pointer())
				.setToolTip(toolTip)
				.setOverlay(overlay)
				.playOn(filterButtonImage);


	}

	/**
	 * Hides the room item from the shared menu; the search item is handled in
	 * onOptionsItemSelected.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.option, menu);
		menu.findItem(R.id.room).setVisible(false);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Captured once per view creation; drawHourLabels colours this hour orange.
		currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

		// When there is no context, preferences stays null, the lookup below throws inside its
		// try, userGuideFlag stays null and the tour starts.
		if(getContext() != null)
		 preferences = AppPreferences.getInstance(getContext());


		// The dialog is created hidden here; loadCategories and the OK branch of onClick show and
		// dismiss this same instance.
		progressDialog = AppUtils.createProgressDialog(getActivity());
		progressDialog.dismiss();


		try {
			userGuideFlag = preferences.getStringOrDefault(getString(R.string.key_user_guide), null);

		} catch (Exception e) {
			e.printStackTrace();
		}

		appContext = (Application) getActivity().getApplicationContext();

		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_tvguide_old, container, false);
		hostActivity = getActivity();
		setHasOptionsMenu(true);
		// bindViews must run first, because bindClickListeners and the visibility calls below use
		// the fields it assigns, including the static containers.
		bindViews(view);
		bindClickListeners();

		epgDatabase = new EpgDatabaseHelper(getActivity());

		new LocalDataStore(getActivity());

		userIdPref = AppPrefs.getString(PrefKeys.getUserIdKey(), "");
		userTokenPref = AppPrefs.getString(PrefKeys.getUserTokenKey(), "");

		// A null flag means the finish button has never stored the key, so the tour runs.
		// Otherwise the loading overlay is removed and the list shown at once.
		if(userGuideFlag == null){
		    setupTourGuide();
        }
        else
		{
			loadingContainer.setVisibility(View.GONE);
			listViewContainer.setVisibility(View.VISIBLE);
		}

		// Default genre is HD. When online, the name is replaced just below by "HD Channels".
		selectedGenreName = "HD Channel";
		genreId = getString(R.string.HD_CHANNELS_ID);

		networkChecker = new NetworkChecker(getActivity());

		// Offline, nothing is loaded and only the header progress is hidden.
		if (networkChecker.isConnected()) {

			selectedGenreName = "HD Channels";
			filterTextView.setText("HD Channels");
			selectedFilter = "HD Channels";


			filterLayout.setVisibility(View.INVISIBLE);
			chosenChannel = "HD Channels";

			// The spinner's first selection event, fired by this setup, is swallowed in
			// onItemSelected through skipDateChange.
			setupDateSpinner();
			chosenTime = String.valueOf(getCurrentHour())+":00:00";

			// Starts a load only when schedules for this genre and day are already cached; this
			// path fetches nothing from the network.
			if (epgDatabase.hasGenreSchedule(getString(R.string.HD_CHANNELS_ID),dayIndex)) {
				new GenreEpgLoadTask(getString(R.string.HD_CHANNELS_ID),dayIndex).execute();
			}
		} else {
			Toast.makeText(getActivity(), "Network Issue!", Toast.LENGTH_SHORT).show();

			headerProgress.setVisibility(View.INVISIBLE);
		}

		EventBus.getInstance().register(this, true);


		// Drop the picker's input filters so the formatted category labels are accepted
		try
		{
			// The same reflective access as in loadCategories. If the private field cannot be
			// read, the exception is printed and the picker keeps its filters.
			Field hack = NumberPicker.class.getDeclaredField("mInputText");
			hack.setAccessible(true);
			EditText inputText = (EditText) hack.get(categoryPicker);
			inputText.setFilters(new InputFilter[] {});
		}
		catch (Exception e){ e.printStackTrace(); }

		return view;
	}

    /**
     * Date.getHours gives the hour in the local time zone, 0 to 23, the same value as HOUR_OF_DAY.
     */
    private int getCurrentHour() {
        Date currentDate = Calendar.getInstance().getTime();

        return currentDate.getHours();
    }

	/**
	 * The assignment inside the argument sets selectedHour to the current hour before the strip is
	 * drawn.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		drawHourLabels(selectedHour = getCurrentHour());
	}

    @Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
	}

	/**
	 * Saves the last chosen channel and time strings and the ads array with the instance state.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putString("chosenChannel", chosenChannel);
		outState.putString("chosenTime", chosenTime);

		outState.putSerializable("ads", ads);

	}

	/**
	 * Looks up every view once per onCreateView and gives the recycler view a vertical layout
	 * manager. The static containers are overwritten here on each call.
	 */
	private void bindViews(View view) {


		categoryPicker = (NumberPicker) view.findViewById(R.id.pickerCategory);

		okButton = (Button) view.findViewById(R.id.btnOkPicker);
		cancelButton = (Button) view.findViewById(R.id.btnCancelPicker);
		filterImageButton = (ImageView) view.findViewById(R.id.filter_imageButton);
		filterTextView = (TextView)view.findViewById(R.id.filter_textView);
		epgRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_new);


        // showEpgData replaces this manager with a new one each time it runs.
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
		epgRecyclerView.setLayoutManager(llm);

		sideIndexLayout = (LinearLayout)view.findViewById(R.id.sideIndexTime);

		headerProgress = (LinearLayout)view.findViewById(R.id.HeaderProgress);

		filterList = (ListView) view.findViewById(R.id.filter_list);

		filterLayout = (LinearLayout) view.findViewById(R.id.filter_ly);

		dontShowLayout = (LinearLayout)view.findViewById(R.id.dontshow_ly);


		filterSpinner = (Spinner)view.findViewById(R.id.filterSpinner);
		dateSpinner = (Spinner)view.findViewById(R.id.dateSpinner);

		searchDrawer = view.findViewById(R.id.search_drawer);
		doneButton = view.findViewById(R.id.done_button);

		searchResultsList = (ListView)view.findViewById(R.id.search_results);

		loadingContainer = (RelativeLayout)view.findViewById(R.id.loading_text_fragment_container);
		gotItContainer = (RelativeLayout)view.findViewById(R.id.loading_text_fragment_for_gotit);
		listViewContainer =  (RelativeLayout)view.findViewById(R.id.list_view_container);

		channelLogoImage = (ImageView)view.findViewById(R.id.image_channellogo);
		filterButtonImage = (ImageView)view.findViewById(R.id.image_fltrBtn);
		dateSpinnerImage = (ImageView)view.findViewById(R.id.image_datespin);
		addImage = (ImageView)view.findViewById(R.id.image_add);
		sliderTimeImage = (ImageView)view.findViewById(R.id.image_slidertime);
		finishButton = (Button)view.findViewById(R.id.finish_btn_new);



	}


	/**
	 * Runs each time the filter panel opens. It rebuilds the name and id lists from
	 * epgDatabase.getGenres and appends a favorites entry when a user id exists. It then sizes the
	 * picker to the list, installs a formatter that shows names instead of numbers, and installs a
	 * listener that writes selectedGenreName and genreId.
	 */
	private void loadCategories(){

		progressDialog.show();

		categoryNames = new ArrayList();
		categoryIds = new ArrayList();

		int i ;
		// Each row holds the genre id at index 0 and its name at index 1.
		ArrayList<String[]> genreNameAndId = epgDatabase.getGenres();
		int listSize = genreNameAndId.size();
		for (i = 0; i < listSize ; i++) {
			EPGCategoryModal categoryModal =  new EPGCategoryModal();
			categoryModal.setGenreId(genreNameAndId.get(i)[0]);
			categoryModal.setCategoryName(genreNameAndId.get(i)[1]);

			categoryModels.add(categoryModal);

			categoryNames.add(genreNameAndId.get(i)[1]);
			categoryIds.add(genreNameAndId.get(i)[0]);
		}


		ArrayList<String[]> genres = new ArrayList<>();
		for(i= 0; i< listSize; i++){

			if(!genreNameAndId.get(i)[1].contains("null"))
				genres.add(genreNameAndId.get(i));
		}

		genres.add(0,new String[]{"-1", getString(R.string.favorite)});

		EPGCategoryModal favCatModel = new EPGCategoryModal();
		favCatModel.setGenreId("-1");
		favCatModel.setCategoryName(getString(R.string.favorite));

		// Example: five genres fill indexes 0 to 4, so favorites lands at index 5 with id "900".
		// The OK branch of onClick tests for that id.
		if(MainActivity2.userId != null) {
			categoryNames.add(categoryNames.size(), getString(R.string.favorite));
			categoryIds.add(categoryIds.size(),"900");
		}


		try {
			categoryPicker.setMinValue(0);
			// With zero names, the maximum is left as it was and no formatter is installed below.
			if(categoryNames.size() > 0) {
				categoryPicker.setMaxValue((categoryNames.size()-1));

			}

			categoryPicker.setWrapSelectorWheel(true);
		}catch (Exception e){e.printStackTrace();}

		progressDialog.dismiss();
		if(categoryNames.size() > 0) {
			categoryPicker.setFormatter(new NumberPicker.Formatter() {
				@Override
				public String format(int value) {
					try {
						// The formatter runs for every value the wheel draws, not just the
						// selected one. pickerIndex therefore ends up as the last value formatted.
						pickerIndex = value;
						return (String) categoryNames.get(value);
					} catch(Exception e){
						e.printStackTrace();
					}
					return (String) categoryNames.get(value-1);
				}

			});
		}
		// Installed whether or not any names were loaded. It fires only when the wheel value
		// changes, so if the wheel is never moved the pair keeps its earlier values.
		categoryPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

						// Uses newVal, the selected value. Name and id
						// are read at the same index so they stay paired.
						selectedGenreName = (String) categoryNames.get(newVal);
						genreId = (String) categoryIds.get(newVal);



			}

		});

		// Repeats the reflective clearing after the formatter is set. Failures are only printed.
		try
		{
			Field hack = NumberPicker.class.getDeclaredField("mInputText");
			hack.setAccessible(true);
			EditText inputText = (EditText) hack.get(categoryPicker);
			inputText.setFilters(new InputFilter[] {});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}


	}

	/**
	 * Every view listed here routes to onClick, which dispatches on view id; the spinners go to
	 * onItemSelected and the filter list to onItemClick.
	 */
	private void bindClickListeners() {

		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		filterImageButton.setOnClickListener(this);
		filterTextView.setOnClickListener(this);



		filterSpinner.setOnItemSelectedListener(this);
	    dateSpinner.setOnItemSelectedListener(this);
	    filterList.setOnItemClickListener(this);

		loadingContainer.setOnClickListener(this);
		listViewContainer.setOnClickListener(this);

		filterButtonImage.setOnClickListener(this);
		channelLogoImage.setOnClickListener(this);
		dateSpinnerImage.setOnClickListener(this);
		addImage.setOnClickListener(this);
		sliderTimeImage.setOnClickListener(this);
		gotItContainer.setOnClickListener(this);
		finishButton.setOnClickListener(this);

		registerSearchListeners();
	}
	/**
	 * The done button only closes the drawer. A tapped result row opens ShareActivity with request
	 * code 4502, while onActivityResult acts only on 4501.
	 */
	private void registerSearchListeners() {
		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				searchDrawer.setVisibility(View.GONE);
			}
		});

		searchResultsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(searchDrawer != null && searchDrawer.getVisibility() == View.VISIBLE){
					searchDrawer.setVisibility(View.GONE);
				}
				try {
					Intent channelActionIntent = new Intent(getActivity(), ShareActivity.class);
					// Row indexes follow the layout built in onSearchResults: 0 holds the
					// shortened event id, 3 holds "ALL", 6 the programme name and 8 the full event
					// id. Any cast or index error is caught and printed.
					String prgmName = ((String[])parent.getAdapter().getItem(position))[6];
					String genreName = ((String[])parent.getAdapter().getItem(position))[3];
					String serviceId = ((String[])parent.getAdapter().getItem(position))[0];
					String eventId = ((String[])parent.getAdapter().getItem(position))[8];
					channelActionIntent.putExtra("GenreName", genreName);
					channelActionIntent.putExtra("prgmName", prgmName);
					channelActionIntent.putExtra("serviceId", serviceId);
					channelActionIntent.putExtra("eventId", eventId);

					startActivityForResult(channelActionIntent, 4502);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Rows of the filter list are String arrays with the label at index 1. The list is reloaded
	 * for the current hour.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String[] selectedItem = (String[]) parent.getItemAtPosition(position);
		filterTextView.setText(selectedItem[1]);
		// The assignment inside the argument sets selectedFilter first, so a ChannelLoadTask
		// started by this call reads the new label.
		initiateEpgFromDB(selectedFilter = selectedItem[1], getCurrentHour() + ":00:00");
		filterLayout.setVisibility(View.INVISIBLE);
		chosenChannel = selectedItem[1];
		chosenTime = String.valueOf(getCurrentHour())+":00:00";
	}



	/**
	 * Wraps each element of the JSON array as a one-element String array; parse errors are printed
	 * and the partial list is returned.
	 */
	private ArrayList loadFavoriteChannels() {
		new WSMain();
        ArrayList favoriteList = new ArrayList();

        JSONArray responseArray = new JSONArray();
        try {
            for (int i = 0; i < responseArray.length(); i++) {
                favoriteList.add(new String[] { responseArray.getString(i)});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return favoriteList;
    }


	private String getSelectedFilter() {
		return selectedFilter;
	}


	/**
	 * Creates a new adapter for each result, passing dayIndex along. The OK branch of onClick also
	 * calls this with null.
	 */
	private void showEpgData(EPGData epgData) {

			epgAdapter = new RecyclerAdapter(getActivity(), R.layout.genre_list_row, epgData,dayIndex);
			epgRecyclerView.setAdapter(epgAdapter);
			epgRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


	}


	/**
	 * Chooses how to load: the "Favorite" filter without forceReload goes to a background
	 * ChannelLoadTask; a genre with cached schedule names is rebuilt synchronously from the
	 * database; anything else goes to the task. forceReload is reset after any branch, so a touch
	 * on the hour strip affects one call only.
	 */
	private void initiateEpgFromDB(String filter, String selectedTime) {
		headerProgress.setVisibility(View.VISIBLE);
		AppUtils.doNothing(logTag,"initiateEpgFromDB");
		try
		{
			if(filter.equals("Favorite") && !forceReload ) {
				startEpgLoad(filter, selectedTime);
			}
			else if (epgDatabase.getScheduleNamesByGenreId(genreId).size() > 0) {
				showCachedEpg(filter,selectedTime);
			} else {
				startEpgLoad(filter, selectedTime);
			}
			forceReload = false;
		}
		catch (Exception e) { e.printStackTrace();  }
		headerProgress.setVisibility(View.GONE);
	}

	/**
	 * Cancels any running load task and starts a new channel load.
	 * @param selectedTime The time to filter by
	 */
	private void startEpgLoad(String selectedFilter, String selectedTime)
	{
		this.selectedTime = selectedTime;
		if (currentTask != null)
		{
			currentTask.cancel(true);

			if (epgDatabase != null) {
				epgDatabase.close();
			}
		}

		// Runs with no parameters, so doInBackground picks the favorites branch or the genre
		// branch from selectedFilter.
		currentTask = new ChannelLoadTask().execute();
	}

	/**
	 * Runs on the main thread: it rebuilds the list from the database and redraws the hour strip
	 * around selectedHour.
	 */
	private void showCachedEpg(String selectedFilter, String selectedTime)
	{
		this.selectedTime = selectedTime;
		buildEpgFromDb(selectedTime);
		drawHourLabels(selectedHour);

		if(headerProgress != null) {
			headerProgress.setVisibility(View.GONE);
		}

		AppUtils.doNothing(logTag, "filter: " + selectedFilter);
		AppUtils.doNothing(logTag, "initiateEpgListTime channelLV isVisible: " + (epgRecyclerView.getVisibility() == View.VISIBLE));
	}

	/**
	 * Converts GenreSchedule rows into EPGData. The first row supplies the DELRANGE fields. Each
	 * row whose nested list is non-empty becomes a Data entry with its service, image, LCN and
	 * copied Schedule items. A null or empty result leaves the current adapter in place. A cast
	 * failure anywhere aborts the whole build and is printed.
	 */
	private void buildEpgFromDb(String selectedTime) {

		ArrayList list = epgDatabase.getGenreSchedules(genreId, selectedTime,dayIndex);

		try {

			EPGData epgData = new EPGData();

			ArrayList<Data> tempChannelList = new ArrayList<>();

			epgData.setGenreName(selectedGenreName);
			epgData.setGenreId(genreId);

			if (list != null && list.size() > 0) {

				DELRANGE delRangeObj = new DELRANGE();
				delRangeObj.setSTART_DATE(((GenreSchedule) list.get(0)).getDelRange().getStartDate());
				delRangeObj.setEND_DATE(((GenreSchedule) list.get(0)).getDelRange().getStartDate());
				delRangeObj.setSTART_TIME(((GenreSchedule) list.get(0)).getDelRange().getStartTime());
				delRangeObj.setEND_TIME(((GenreSchedule) list.get(0)).getDelRange().getEndTime());

				epgData.setDELRANGE(delRangeObj);

				for (int i = 0; i < list.size(); i++) {
					if (list.get(i) != null && ((GenreSchedule) list.get(i)).getScheduleArrayList() != null && ((GenreSchedule) list.get(i)).getScheduleArrayList().size() > 0) {
						Data data = new Data();

						data.setChannelId(((GenreSchedule) list.get(i)).getService());
						data.setSERVICE(((GenreSchedule) list.get(i)).getService());


						data.setIMAGE(((GenreSchedule) list.get(i)).getImage());
						data.setLCN(((GenreSchedule) list.get(i)).getLCN());

						// Element 0 of the schedule list is itself a list; a row is kept only when
						// that inner list is non-empty.
						if (((GenreSchedule) list.get(i)).getScheduleArrayList().get(0) != null && ((ArrayList) ((GenreSchedule) list.get(i)).getScheduleArrayList().get(0)).size() > 0) {
							ArrayList<Schedule> scheduleList = new ArrayList<>();

							// Only the first inner list is read; it holds the
							// GenreScheduleWP.Schedule objects for the channel.
							ArrayList  ScheduleObjList = (ArrayList) ((ArrayList) ((GenreSchedule) list.get(i)).getScheduleArrayList().get(0)).get(0);
							for (int j = 0; j < ScheduleObjList.size(); j++) {
								com.zenderia.infinity.modals.GenreScheduleWP.Schedule tmpSchedule = (com.zenderia.infinity.modals.GenreScheduleWP.Schedule) ScheduleObjList.get(j);

								Schedule schedule = new Schedule();
								// Both the channel id and the service id of a schedule come from
								// getSERVICE.
								schedule.setChannelId(tmpSchedule.getSERVICE());
								schedule.setDURATION(tmpSchedule.getDURATION());
								schedule.setEVENTID(tmpSchedule.getEVENTID());
								schedule.setNAME(tmpSchedule.getNAME());
								schedule.setSERVICEID(tmpSchedule.getSERVICE());
								START start = new START();
								start.setTIME(tmpSchedule.getSTART().getTIME());
								start.setDATE(tmpSchedule.getSTART().getDATE());
								schedule.setSTART(start);

								scheduleList.add(schedule);
							}
							data.setSchedule(scheduleList);

							tempChannelList.add(data);
						}
					}
				}

				epgData.setData(tempChannelList);

				showEpgData(epgData);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Runs a channel query in the background and leaves the result in favoriteList. onPostExecute
	 * only hides the progress view and clears the channel search flag.
	 */
	public class ChannelLoadTask extends AsyncTask<String, Integer, Void>
	{
		String searchQuery;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();

			headerProgress.setVisibility(View.VISIBLE);
		}

		@Override
		protected Void doInBackground(String... params) {

			// Example: the "channel" search in onActivityResult passes "News" as the first
			// parameter, so a non-favorite filter reaches the name search. Without a parameter,
			// the genre named by selectedFilter is queried.
			if((getSelectedFilter().equalsIgnoreCase("Favorite"))) {
				AppUtils.doNothing(logTag, "favorite");
				favoriteList = loadFavoriteChannels();
			}
			else if (!(params.length > 0 && params[0] != null))
			{
				AppUtils.doNothing(logTag, "allchannel");
				favoriteList = epgDatabase.getChannelsByGenre(getSelectedFilter());
			}
			else
			{
				AppUtils.doNothing(logTag, "Search channels");
				searchQuery = params[0];
				favoriteList = epgDatabase.getChannelsByName(searchQuery);
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values)
		{
			super.onProgressUpdate(values);
			headerProgress.setVisibility(View.GONE);

		}

		@Override
		protected void onPostExecute(Void result)
		{
			AppUtils.doNothing(logTag, "onPostExecute");
			super.onPostExecute(result);

			// Returns early when the task was cancelled, so a cancelled task changes nothing here.
			if (isCancelled())
				return;

			headerProgress.setVisibility(View.GONE);

			if (channelSearchActive)
			{
				AppUtils.doNothing(logTag, "Done with search by channel");
				if (favoriteList != null) {
					favoriteList.size();
				}
				channelSearchActive = false;
			}

		}

		/**
		 * Reached when startEpgLoad or onDestroyView cancels the task; it hides the header
		 * progress and clears the search flag.
		 */
		@Override
		protected void onCancelled(Void result)
		{
			super.onCancelled(result);

			if (channelSearchActive)
			{
				AppUtils.doNothing(logTag, "onCancelled GetChannel for search by channel");
				channelSearchActive = false;
			}
			headerProgress.setVisibility(View.GONE);
		}

	}

    /**
     * Maps the touch Y coordinate to an hour. Example: a strip 960 px high gives 960 / 24 = 40 px
     * per label, so y = 130 gives position 3, hourText "03", selectedHour 3, and a load for
     * "03:00:00". hourText is first set to "01"; a position of 24 or more leaves it at "01" and
     * loads nothing.
     */
    public void selectHourFromTouch() {

		double sliderHeight = (double)( sideIndexLayout.getHeight() / (double)cellHeight);
		int position = (int) (TvGuideFragment.getTouchY()/ sliderHeight);

		hourText = "01";
		// Only positions 0-23 match a label; a touch at the very bottom edge is ignored.
		if(position < hourSlots) {
			if(position < 10) {
				hourText = "0" + String.valueOf(position);
			}else {
				hourText = String.valueOf(position);
			}

			selectedHour = Integer.parseInt(hourText);

			// Set so that initiateEpgFromDB skips its "Favorite" shortcut; genreId is passed as
			// the filter argument.
			forceReload = true;

			initiateEpgFromDB(genreId,hourText + ":00:00");

		}

	}

	/**
	 * Rebuilds the 24 hour labels and recreates the touch handling each time. The selected hour
	 * gets grey text, the label_bg background and a 1 px white divider after it. The current hour
	 * is orange unless it is also the selected hour, in which case the selected styling wins.
	 */
	public void drawHourLabels(int hourSelected){

    	sideIndexLayout.removeAllViews();
		cellHeight = hourSlots;
		for (int i = 0; i < hourSlots; i++)
		{
			String item = String.valueOf(i);

			TextView time = new TextView(getActivity());
			View timeDivider = new View(getActivity());
			time.setText(item);
			time.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);

			time.setTextSize(15);
			time.setPadding(0,3,0,3);
			// A height of 0 with weight 1 gives each label one 24th of the strip's height, which
			// the division in selectHourFromTouch relies on.
			time.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,  0, 1.0f));
			time.setTag(i);

			sideIndexLayout.addView(time);
			if (i == hourSelected) {
				time.setTextColor(Color.GRAY);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,  1);
				lp.setMargins(7, 0, 0, 0);


				timeDivider.setLayoutParams(lp);
				timeDivider.setBackgroundColor(Color.parseColor("#ffffff"));
				time.setBackgroundResource(R.drawable.label_bg);
				time.setTag(i);
				sideIndexLayout.addView(timeDivider);
			}else if( i == currentHour){
				time.setTextColor(Color.parseColor("#FF7F00"));
			}


		}

		// A new detector is created on each redraw; the touch listener returns its result, so the
		// strip keeps receiving events only while the detector reports them as handled.
		gestureDetector = new GestureDetector(getActivity(), new EpgGestureListener());
		sideIndexLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});
	}

	/**
	 * Only scrolls and confirmed single taps select an hour. A drag calls selectHourFromTouch on
	 * every scroll event, so each move past a label boundary starts another load.
	 */
	private class EpgGestureListener  implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
          @Override
        public boolean onDown(MotionEvent e) {
            // Returning true for the down event makes the detector report the gesture as handled,
            // so the strip keeps receiving the move and up events that lead to onScroll.
            return true;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {
            //do nothing
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // e2 is the latest event of the drag, so the hour follows the finger rather than the
            // start point.
            TvGuideFragment.setTouchX(e2.getX());
            TvGuideFragment.setTouchY(e2.getY());
            if(TvGuideFragment.getTouchX() >= 0 && TvGuideFragment.getTouchY() >= 0) {
                selectHourFromTouch();
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            TvGuideFragment.setTouchX(e.getX());
            TvGuideFragment.setTouchY(e.getY());
            if(TvGuideFragment.getTouchX() >= 0 && TvGuideFragment.getTouchY() >= 0) {
                selectHourFromTouch();
            }

            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }

    }
	/**
	 * These accessors share static touch values between the gesture listener and
	 * selectHourFromTouch.
	 */
	static float getTouchX() {
		return touchX;
	}

	static float getTouchY() {
		return touchY;
	}

	static void setTouchX(float touchX) {
		TvGuideFragment.touchX = touchX;
	}

	static void setTouchY(float touchY) {
		TvGuideFragment.touchY = touchY;
	}

	/**
	 * Loads one genre's schedules for one day at the hour in hourText and converts them as
	 * buildEpgFromDb does. It also adds every programme name to scheduleNames for the search
	 * dialog. Its genreId and dayIndex fields shadow the fragment's fields, but the genre name
	 * still comes from selectedGenreName.
	 */
	public class GenreEpgLoadTask extends AsyncTask<String, Integer, Void> {

		String genreId,dayIndex;

		ProgressDialog progressDialog;
		ArrayList schedules;

		GenreEpgLoadTask(String genreId,String dayIndex){
			this.genreId = genreId;
			this.dayIndex = dayIndex;
		}

		@Override
		protected void onPreExecute() {


			try {
				// A modal, non-cancelable dialog shown while the query runs. A failure to create
				// it, for example with no activity, is printed and the load goes on.
				progressDialog = new ProgressDialog(getActivity(),R.style.MyTheme);
				progressDialog.setCancelable(false);
				progressDialog.setIndeterminate(true);
				progressDialog.setMessage("");
				progressDialog.show();
			}catch (Exception e){
				e.printStackTrace();
			}
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(String... params) {


			// Reads hourText when the task runs, so the time is "9:00:00" at start-up and becomes
			// "09:00:00" after a touch on the hour strip.
			schedules = epgDatabase.getGenreSchedules(genreId, hourText + ":00:00",dayIndex);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if(progressDialog != null && progressDialog.isShowing()) {
				// Dismisses the dialog only while the fragment is attached and its activity is
				// neither finishing nor destroyed.
				if (isAdded() && getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed())
					progressDialog.dismiss();
			}

			ArrayList list = schedules;
			try {

				EPGData epgData = new EPGData();

				ArrayList<Data> tempChannelList = new ArrayList<>();
				epgData.setGenreName(selectedGenreName);
				epgData.setGenreId(genreId);

				if (list != null && list.size() > 0) {

					DELRANGE delRangeObj = new DELRANGE();
					delRangeObj.setSTART_DATE(((GenreSchedule) list.get(0)).getDelRange().getStartDate());
					delRangeObj.setEND_DATE(((GenreSchedule) list.get(0)).getDelRange().getStartDate());
					delRangeObj.setSTART_TIME(((GenreSchedule) list.get(0)).getDelRange().getStartTime());
					delRangeObj.setEND_TIME(((GenreSchedule) list.get(0)).getDelRange().getEndTime());

					epgData.setDELRANGE(delRangeObj);

					for (int i = 0; i < list.size(); i++) {
						if (list.get(i) != null && ((GenreSchedule) list.get(i)).getScheduleArrayList() != null && ((GenreSchedule) list.get(i)).getScheduleArrayList().size() > 0) {
							Data data = new Data();

							data.setChannelId(((GenreSchedule) list.get(i)).getService());
							data.setSERVICE(((GenreSchedule) list.get(i)).getService());


							data.setIMAGE(((GenreSchedule) list.get(i)).getImage());
							data.setLCN(((GenreSchedule) list.get(i)).getLCN());

							if (((GenreSchedule) list.get(i)).getScheduleArrayList().get(0) != null && ((ArrayList) ((GenreSchedule) list.get(i)).getScheduleArrayList().get(0)).size() > 0) {
								ArrayList<Schedule> scheduleList = new ArrayList<>();

								ArrayList ScheduleObjList = (ArrayList) ((ArrayList) ((GenreSchedule) list.get(i)).getScheduleArrayList().get(0)).get(0);
								for (int j = 0; j < ScheduleObjList.size(); j++) {
									com.zenderia.infinity.modals.GenreScheduleWP.Schedule tmpSchedule = (com.zenderia.infinity.modals.GenreScheduleWP.Schedule) ScheduleObjList.get(j);

									Schedule schedule = new Schedule();
									schedule.setChannelId(tmpSchedule.getSERVICE());
									schedule.setDURATION(tmpSchedule.getDURATION());
									schedule.setEVENTID(tmpSchedule.getEVENTID());
									schedule.setNAME(tmpSchedule.getNAME());
									// Duplicates are kept here; onOptionsItemSelected removes them
									// before opening the search dialog.
									scheduleNames.add(tmpSchedule.getNAME());
									schedule.setSERVICEID(tmpSchedule.getSERVICE());
									START start = new START();
									start.setTIME(tmpSchedule.getSTART().getTIME());
									start.setDATE(tmpSchedule.getSTART().getDATE());
									schedule.setSTART(start);

									scheduleList.add(schedule);
								}
								data.setSchedule(scheduleList);

								tempChannelList.add(data);
							}
						}
					}

					epgData.setData(tempChannelList);

					showEpgData(epgData);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}


    /**
     * Same conversion as GenreEpgLoadTask, but the time string comes from the caller and no
     * programme names are collected. The OK branch of onClick starts it for the favorites id.
     */
    public class FavoriteEpgLoadTask extends AsyncTask<String, Integer, Void> {

        String genreId,dayIndex,timeString;

        ProgressDialog progressDialog;
        ArrayList schedules;

        FavoriteEpgLoadTask(String genreId,String timeString, String dayIndex){
            this.genreId = genreId;
            this.dayIndex = dayIndex;
            this.timeString = timeString;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(getActivity(),R.style.MyTheme);
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {

            schedules = epgDatabase.getGenreSchedules(genreId, timeString,dayIndex);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if(progressDialog.isShowing() && progressDialog != null){
                progressDialog.dismiss();
            }

            ArrayList list = schedules;
            try {

                EPGData epgData = new EPGData();

                ArrayList<Data> tempChannelList = new ArrayList<>();
                epgData.setGenreName(selectedGenreName);
                epgData.setGenreId(genreId);

                if (list != null && list.size() > 0) {

                    DELRANGE delRangeObj = new DELRANGE();
                    delRangeObj.setSTART_DATE(((GenreSchedule) list.get(0)).getDelRange().getStartDate());
                    delRangeObj.setEND_DATE(((GenreSchedule) list.get(0)).getDelRange().getStartDate());
                    delRangeObj.setSTART_TIME(((GenreSchedule) list.get(0)).getDelRange().getStartTime());
                    delRangeObj.setEND_TIME(((GenreSchedule) list.get(0)).getDelRange().getEndTime());

                    epgData.setDELRANGE(delRangeObj);

                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i) != null && ((GenreSchedule) list.get(i)).getScheduleArrayList() != null && ((GenreSchedule) list.get(i)).getScheduleArrayList().size() > 0) {
                            Data data = new Data();

                            data.setChannelId(((GenreSchedule) list.get(i)).getService());
                            data.setSERVICE(((GenreSchedule) list.get(i)).getService());


                            data.setIMAGE(((GenreSchedule) list.get(i)).getImage());
                            data.setLCN(((GenreSchedule) list.get(i)).getLCN());

                            if (((GenreSchedule) list.get(i)).getScheduleArrayList().get(0) != null && ((ArrayList) ((GenreSchedule) list.get(i)).getScheduleArrayList().get(0)).size() > 0) {
                                ArrayList<Schedule> scheduleList = new ArrayList<>();

                                ArrayList ScheduleObjList = (ArrayList) ((ArrayList) ((GenreSchedule) list.get(i)).getScheduleArrayList().get(0)).get(0);
                                for (int j = 0; j < ScheduleObjList.size(); j++) {
                                    com.zenderia.infinity.modals.GenreScheduleWP.Schedule tmpSchedule = (com.zenderia.infinity.modals.GenreScheduleWP.Schedule) ScheduleObjList.get(j);

                                    Schedule schedule = new Schedule();
                                    schedule.setChannelId(tmpSchedule.getSERVICE());
                                    schedule.setDURATION(tmpSchedule.getDURATION());
                                    schedule.setEVENTID(tmpSchedule.getEVENTID());
                                    schedule.setNAME(tmpSchedule.getNAME());
                                    schedule.setSERVICEID(tmpSchedule.getSERVICE());
                                    START start = new START();
                                    start.setTIME(tmpSchedule.getSTART().getTIME());
                                    start.setDATE(tmpSchedule.getSTART().getDATE());
                                    schedule.setSTART(start);

                                    scheduleList.add(schedule);
                                }
                                data.setSchedule(scheduleList);

                                tempChannelList.add(data);
                            }
                        }
                    }

                    epgData.setData(tempChannelList);

                    showEpgData(epgData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


	/**
	 * With a retained instance, genreList survives a view rebuild while the new spinner has no
	 * adapter. The first branch reattaches the existing adapter in that case and returns at once
	 * if one is already set. Otherwise the labels are built from CommonUtils.getDayOptions.
	 */
	private void setupDateSpinner() {
	    if (genreList.size() > 0) {
			if(dateSpinner.getAdapter() != null){
				return;
			}
			dateSpinner.setAdapter(genreAdapter);
			dateSpinner.setOnItemSelectedListener(this);
	        return;
	    }
		String[] dayLabels = CommonUtils.getDayOptions();
		
	    if (dayLabels != null) {
	        try {
	            if (getActivity() != null) {
	                // Arrays.asList gives a fixed-size list backed by the label array.
	                genreList = Arrays.asList(dayLabels);
					genreAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, genreList);
	                genreAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    dateSpinner.setAdapter(genreAdapter);
                    dateSpinner.setOnItemSelectedListener(this);
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	}


	/**
	 * view is the selected row and parent is the spinner, so the date branch also matches by the
	 * parent's id. A null row view ends the call.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		AppUtils.doNothing(logTag, "onItemSelected");


		if (view == null)
			return;

		if (view.getId() == filterSpinner.getId()) {

			filterTextView.setText(filterSpinner.getSelectedItem().toString());
			selectedFilter = filterTextView.getText().toString();
			chosenChannel = filterSpinner.getSelectedItem().toString();
			initiateEpgFromDB(filterSpinner.getSelectedItem().toString(), String.valueOf(getCurrentHour())+":00:00");


		} else if(view.getId() == dateSpinner.getId() || parent.getId() == dateSpinner.getId()) {

		    // The first selection is fired by the spinner setup itself
		    if(skipDateChange){
		        skipDateChange = false;
		        return ;
            }

			AppUtils.doNothing(logTag, "Date selected: " + dateSpinner.getSelectedItem());
			// Positions 0 to 3 map to the same digit; any later position maps to "4". Example:
			// position 6 gives "4".
			switch (position) {
				case 0:
					dayIndex = "0";
					break;
				case 1:
					dayIndex = "1";
					break;
				case 2:
					dayIndex = "2";
					break;
				case 3:
					dayIndex = "3";
					break;
				default:
					dayIndex = "4";
			}

			// Only days already cached are loaded. Offline, a toast is shown; online without a
			// cache, nothing further happens here.
			if (epgDatabase.hasGenreSchedule(genreId, dayIndex) ) {
				new GenreEpgLoadTask(genreId,dayIndex).execute();
			} else {


				if (!networkChecker.isConnected()) {
					Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
				}
			}

		}


	}


	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}




	/**
	 * Any click first closes the search drawer. The if-else chain handles the filter panel. The
	 * separate checks below drive the tour in order: filter button, date spinner image, channel
	 * logo, slider time image, then the got-it panel and the finish button.
	 */
	@Override
	public void onClick(View v) {

        if(searchDrawer != null && searchDrawer.getVisibility() == View.VISIBLE){
            searchDrawer.setVisibility(View.GONE);
        }

        if (v.getId() == filterImageButton.getId())
        {
            if (filterLayout.isShown()) {
                filterLayout.setVisibility(View.GONE);
            } else {
                filterLayout.setVisibility(View.VISIBLE);
                try {
					loadCategories();
                }catch (Exception e ){
                    e.printStackTrace();
                }
            }
        }
	    else if (v.getId() == filterTextView.getId())
	    {

	        if (filterLayout.isShown()) {
	            filterLayout.setVisibility(View.GONE);
	        } else {
                filterLayout.setVisibility(View.VISIBLE);
                try {
					loadCategories();
                }catch (Exception e ){
                    e.printStackTrace();
                }
	        }
	    }
	    else if (v.getId() == cancelButton.getId())
	    {

			filterLayout.setVisibility(View.GONE);

	    }
	    else if (v.getId() == okButton.getId())
	    {

			// Uses the name and id last written by the picker listener; if the wheel was never
			// moved, these are still the HD values from onCreateView.
			progressDialog.show();
	        filterLayout.setVisibility(View.GONE);
	        filterTextView.setText(selectedGenreName);

			headerProgress.setVisibility(View.VISIBLE);


	        selectedFilter = selectedGenreName;

			// Id "900" is the favorites entry that loadCategories appends when a user id exists.
			if(genreId != "900") {

				// Checks the cache for the current dayIndex, the same day the load uses.
				if (epgDatabase.hasGenreSchedule(genreId,dayIndex) ) {
					new GenreEpgLoadTask(genreId,dayIndex).execute();
				} else {
					networkChecker = new NetworkChecker(getActivity());
					if (!networkChecker.isConnected()) {
						Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
					}
				}


				filterLayout.setVisibility(View.INVISIBLE);
				chosenChannel = selectedGenreName;
				AppUtils.doNothing(logTag,"selected");
				chosenTime = String.valueOf( getCurrentHour())+":00:00";
				headerProgress.setVisibility(View.GONE);
				progressDialog.dismiss();

			}else {

				AppUtils.doNothing(logTag,"favorite");
				favoriteList = loadFavoriteChannels();
				if(favoriteList.size() == 0)
					showEpgData(null);


				if (epgDatabase.hasGenreSchedule(genreId,dayIndex) ) {

					// Appends the ":00:00" suffix unless hourText already contains one.
					if (hourText.contains("00:00")) {
						new FavoriteEpgLoadTask(genreId, hourText,dayIndex).execute();
					} else {
						new FavoriteEpgLoadTask(genreId, hourText + ":00:00", dayIndex).execute();
					}
				} else {
					showEpgData(null);
				}
				headerProgress.setVisibility(View.GONE);
				progressDialog.dismiss();
            }


	    }



        // Tour step one: the date spinner image comes next.
        if (v.getId() == filterButtonImage.getId())
        {

               if(tourGuideHandle!= null){
				   tourGuideHandle.cleanUp();
				   ToolTip toolTip2 = new ToolTip()
						   .setTitle("Select Date!")
						   .setDescription("Select Date of Tv Shows")
						   .setTextColor(Color.parseColor("#ffffff"))
						   .setBackgroundColor(Color.parseColor("#b041ff"))


						   .setGravity(Gravity.LEFT);

				   tourGuideHandle.setToolTip(toolTip2)
						   .playOn(dateSpinnerImage);
			   }
        }

        // Tour step three: the time slider image comes next.
        if (v.getId() == channelLogoImage.getId())
        {

            if(tourGuideHandle!= null){
                tourGuideHandle.cleanUp();
                ToolTip toolTip2 = new ToolTip()
                        .setTitle("Time Slider")
                        .setDescription("Slide to see Show in Time")
                        .setTextColor(Color.parseColor("#ffffff"))
                        .setBackgroundColor(Color.parseColor("#b041ff"))


                        .setGravity(Gravity.LEFT);

                tourGuideHandle.setToolTip(toolTip2)
                        .playOn(sliderTimeImage);
            }

        }

        // Tour step two: the channel logo comes next.
        if (v.getId() == dateSpinnerImage.getId())
        {

            if(tourGuideHandle!= null){
                tourGuideHandle.cleanUp();
                ToolTip toolTip2 = new ToolTip()
                        .setTitle("Channel Logo")
                        .setDescription("Long Press to Add to Favourite")
                        .setTextColor(Color.parseColor("#ffffff"))
                        .setBackgroundColor(Color.parseColor("#b041ff"))


                        .setGravity(Gravity.RIGHT);

                tourGuideHandle.setToolTip(toolTip2)
                        .playOn(channelLogoImage);
            }


        }

		if (v.getId() == addImage.getId())
        {

            if(tourGuideHandle!= null){
                tourGuideHandle.cleanUp();
            }


        }

		// Tour step four: the overlay is removed and the got-it panel is shown on a translucent
		// background.
		if (v.getId() == sliderTimeImage.getId())
        {

            if(tourGuideHandle!= null){
                tourGuideHandle.cleanUp();
				loadingContainer.setVisibility(View.GONE);
				gotItContainer.setVisibility(View.VISIBLE);
				gotItContainer.setBackgroundColor(Color.parseColor("#BF000000"));


            }

        }

        if (v.getId() == finishButton.getId())
        {
			// Stores "1" under the same key string that onCreateView reads to decide whether to
			// start the tour.
			SaveRecords.saveRecord(getString(R.string.key_user_guide), "1", getActivity());

			gotItContainer.setVisibility(View.GONE);
			listViewContainer.setAlpha(1.0f);
			listViewContainer.setVisibility(View.VISIBLE);

        }


		if (v.getId() == gotItContainer.getId())
        {
			listViewContainer.setAlpha(1.0f);
			gotItContainer.setVisibility(View.GONE);
			listViewContainer.setVisibility(View.VISIBLE);

			}

	}



	/**
	 * Builds nine-slot rows, filling only slots 0, 3, 6, 7 and 8. Example: event id "123450001"
	 * gives "12345" in slot 0, and start time "20:30:00" gives "20:30". Shorter strings throw and
	 * are printed, and the drawer is not shown. The drawer is sized to the adapter's measured
	 * width. An empty result only shows a toast.
	 */
	@Override
	public void onSearchResults(ArrayList allSearchResult) {
		ArrayList searchResultList = new ArrayList();
		try {
			if(allSearchResult.size() > 0) {
				for (int i = 0; i < allSearchResult.size(); i++) {
					com.zenderia.infinity.models.SearchResults resultModel = (com.zenderia.infinity.models.SearchResults) allSearchResult.get(i);
					String[] eventRow = new String[9];

					eventRow[0] = resultModel.eventId.substring(0, resultModel.eventId.length() - 4);
					eventRow[3] = "ALL";
					eventRow[6] = resultModel.name;
					eventRow[7] = resultModel.startTime.substring(0, 5);
					eventRow[8] = resultModel.eventId;
					searchResultList.add(eventRow);
				}

				ChannelSearchAdapter searchResultAdapter = new ChannelSearchAdapter(searchResultList);
				searchResultsList.setAdapter(searchResultAdapter);
				searchDrawer.getLayoutParams().width = MeasureUtils.measureAdapterSize(Application.getAppContext(), searchResultAdapter)[0];
				searchDrawer.setVisibility(View.VISIBLE);
			}else {
				Toast.makeText(getActivity(),"No results !!",Toast.LENGTH_SHORT).show();
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}



	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {

	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

	}



	@Override
	public void onResume() {
		super.onResume();

	}

	/**
	 * Clears the static view fields so they no longer point at the destroyed views, then cancels
	 * any running channel load.
	 */
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		loadingContainer = null;
		listViewContainer = null;
		if (currentTask != null)
		{
			currentTask.cancel(true);
		}
	}

    /**
     * A HashSet removes duplicate names, so their order is lost. The method returns true for every
     * item, handled or not.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        Intent intent = null;
        switch (item.getItemId()) {

            case R.id.search:
                intent = new Intent(getActivity(), DialogEpgSearchnew.class);
                HashSet uniqueNames = new HashSet();
                uniqueNames.addAll(scheduleNames);
                scheduleNames.clear();
                scheduleNames.addAll(uniqueNames);
                intent.putStringArrayListExtra("schedule_list", scheduleNames);
                startActivityForResult(intent, 4501);
                break;
        }
        return true;
    }

    /**
     * Handles request code 4501 from the search dialog. An empty string does nothing. "name"
     * starts a SearchTask whose results arrive in onSearchResults. "channel" starts a
     * ChannelLoadTask with the query as its parameter. Missing extras throw and are printed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4501 && resultCode == Activity.RESULT_OK) {
            try {
                String searchString = data.getStringExtra("SearchValue");
                String searchType = data.getStringExtra("SearchType");
                AppUtils.doNothing(logTag, "Search " + searchString + " type " + searchType);
                if (searchString.equals("")) {
                    return;
                } else if (searchType.toLowerCase().equals("name")) {
                    new SearchTask(this).execute(new String[] {"program", searchString});
                } else if (searchType.toLowerCase().equals("channel")) {
                    currentTask = new ChannelLoadTask().execute(searchString);
                    selectedFilter = searchString;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

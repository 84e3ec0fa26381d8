/*
 * Shows a searchable grid or list of tutorial videos whose data comes from a JSON string in
 * Firebase Remote Config. onCreate binds the views, sets up the toolbar and an empty adapter
 * backed by videoList, then a short delayed post fetches and activates the config. On success
 * showTutorials parses the YOUTUBE_VIDEOS key with Gson into videoList; on failure showError shows
 * the empty message, and both hide the shimmer placeholder. The options menu filters the adapter
 * from the search box and switches between grid and linear layouts, keeping gridMode, the menu
 * item's checked state and the adapter's mode in step.
 */
package com.zenderia.infinity.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.zenderia.infinity.R;
import com.zenderia.infinity.models.YouTubeVideo;
import com.zenderia.infinity.models.YoutubeTutorials;

import java.util.ArrayList;
import java.util.List;

import app.core.SpacingItemDecoration;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.adapters.TrainingVideoAdapter2;

public class TrainingActivity extends AppCompatActivity {

  public RecyclerView recyclerView;
  public TextView emptyMessageView;
  public ShimmerFrameLayout shimmerContainer;
  public GridLayoutManager gridLayoutManager;
  /**
   * The same list instance is handed to the adapter in setupRecyclerView and later filled by
   * showTutorials, so it must be changed in place, never reassigned.
   */
  public List<YouTubeVideo> videoList = null;
  public TrainingVideoAdapter2 adapter = null;
  /**
   * Number of columns used each time a grid layout manager is built.
   */
  public int columnCount = 2;
  public boolean gridMode = true;
  public SpacingItemDecoration itemDecoration;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.training_activity);
    recyclerView = findViewById(R.id.recy_training_video);
    emptyMessageView = findViewById(R.id.txt_add_on);
    shimmerContainer = findViewById(R.id.shimmer_view_container);
    setupToolbar();
    setupRecyclerView();

    // Posted 50 ms later on the main looper, after setupRecyclerView has created videoList and
    // adapter, which showTutorials relies on.
    new Handler().postDelayed(()->loadRemoteConfig(),50);

  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    finish();
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
  }

  /**
   * Fetches the remote config that holds the tutorial list.
   */
  public final void loadRemoteConfig() {
    FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    // A minimum fetch interval of zero lets every fetch go to the server instead of reusing
    // recently fetched values.
    remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build());
    // The success listener receives whether new values were activated, but showTutorials reads the
    // key either way.
    remoteConfig.fetchAndActivate().addOnSuccessListener(activated -> showTutorials(activated)).addOnFailureListener(exception -> showError(exception));
  }

  private void showTutorials(Boolean activated) {
    shimmerContainer.setVisibility(View.GONE);
    String jsonDataString = FirebaseRemoteConfig.getInstance().getString("YOUTUBE_VIDEOS");
    Gson gson = new Gson();
    YoutubeTutorials youTubeVideo = gson.fromJson(jsonDataString, YoutubeTutorials.class);
    // Data is shown only when parsing yields an object with at least one video; otherwise the
    // empty message replaces the list.
    if (youTubeVideo != null && youTubeVideo.getMyList().size() > 0) {
      // Appends to the existing list, so a second successful call would add the videos again.
      videoList.addAll(youTubeVideo.getMyList());
      emptyMessageView.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
      // A full refresh is needed because items were added to the shared list without the adapter
      // being told which positions changed.
      adapter.notifyDataSetChanged();
    } else {
      emptyMessageView.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
    }
  }

  private void showError(Exception exception) {
    shimmerContainer.setVisibility(View.GONE);
    emptyMessageView.setVisibility(View.VISIBLE);
    recyclerView.setVisibility(View.GONE);
  }


  public final void setupToolbar() {
    Toolbar toolbar = findViewById(R.id.my_toolbar);
    setSupportActionBar(toolbar);
    if (getSupportActionBar() == null) {
      return;
    }
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    getSupportActionBar().setDisplayUseLogoEnabled(false);
    getSupportActionBar().setDisplayShowCustomEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
  }

  public final void setupRecyclerView() {
    itemDecoration = new SpacingItemDecoration(this, R.dimen.small);
    gridLayoutManager = new GridLayoutManager(this, columnCount);
    // The layout manager choice follows gridMode, which starts true, so the first screen shows
    // columnCount columns.
    recyclerView.setLayoutManager(gridMode ? new GridLayoutManager(this, columnCount) : new LinearLayoutManager(this));
    recyclerView.addItemDecoration(itemDecoration);
    videoList =  new ArrayList<>();
    adapter = new TrainingVideoAdapter2(videoList,this,gridMode);
    recyclerView.setAdapter(adapter);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.youtube_search_menu, menu);
    MenuItem itemToggle = menu.findItem(R.id.list_toggle);
    itemToggle.setChecked(gridMode);
    // Icon and checked state start in grid mode to match the initial value of gridMode.
    itemToggle.setIcon(R.drawable.grid_toggle);

    final MenuItem searchItem = menu.findItem(R.id.app_bar_search);
    final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

      @Override
      public boolean onQueryTextSubmit(String query) {
        searchView.clearFocus();
        if (adapter != null && videoList != null) {
          adapter.getFilter().filter(query);
        }
        return false;
      }

      @Override
      public boolean onQueryTextChange(String newText) {
        if (adapter != null && videoList != null) {
          adapter.getFilter().filter(newText);
        }
        return false;
      }
    });
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {

    switch (item.getItemId()) {
      case android.R.id.home: {
        onBackPressed();
        break;
      }
      case R.id.list_toggle: {

        // The new mode is the opposite of the current checked state: if the item is checked
        // (grid), gridMode becomes false and the list icon is shown.
        gridMode = !item.isChecked();

        if (gridMode) {
          item.setIcon(R.drawable.grid_toggle);
        } else {
          item.setIcon(R.drawable.list_toggle);
        }

        item.setChecked(gridMode);
        adapter.setGridView(gridMode);
        // A fresh layout manager is built on each toggle, and the adapter is set again so items
        // are rebound in the new mode.
        recyclerView.setLayoutManager(gridMode ? new GridLayoutManager(this, columnCount) : new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        return true;

      }
      default:
        break;
    }

    // Unhandled items, including home after onBackPressed, return false so the framework may
    // process them further.
    return false;
  }

}

/*
 * A ViewModel that keeps the AppRepository given to its constructor and starts with an empty raw
 * MutableLiveData. It has no no-argument constructor, so whoever creates it must supply the
 * repository.
 */
package com.zenderia.infinity.newActivity.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenderia.infinity.newActivity.network.repository.AppRepository;

public final class LiveDataViewModel extends ViewModel {

    private final AppRepository repository;
    private MutableLiveData liveData;

    public LiveDataViewModel(AppRepository repository) {
        this.repository = repository;
        this.liveData = new MutableLiveData();
    }
}

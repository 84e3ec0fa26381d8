/*
 * A ViewModel that only stores the AppRepository passed to its constructor, so it must be created
 * with that repository supplied.
 */
package com.zenderia.infinity.newActivity.viewmodel;

import androidx.lifecycle.ViewModel;

import com.zenderia.infinity.newActivity.network.repository.AppRepository;

public final class RepositoryViewModel extends ViewModel {
    private final AppRepository repository;

    public RepositoryViewModel(AppRepository repository) {
        this.repository = repository;
    }
}

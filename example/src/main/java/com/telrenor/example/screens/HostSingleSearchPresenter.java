/*
 * Answers the single place search through a subscription, made in onLoad, to the subject the
 * screen pushes typed text into. Blank texts are dropped, the view is told a fetch started, and
 * the PlaceDirectory matches are delivered on the main thread. finish disposes that subscription,
 * so it stops deliveries only after onLoad has run.
 */
package com.telrenor.example.screens;

import androidx.annotation.NonNull;

import com.telrenor.android.uikit.fragments.googleautocomplete.GoogleAutoCompletePresenter;
import com.telrenor.android.uikit.fragments.googleautocompletesingle.BaseGoogleAutoCompleteSinglePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

/**
 * The host's presenter of the single place search: it reads the text the screen emits on the shared
 * subject and answers from the PlaceDirectory.
 */
public class HostSingleSearchPresenter implements BaseGoogleAutoCompleteSinglePresenter {
    @NonNull
    private final GoogleAutoCompletePresenter.GoogleAutoCompleteView view;
    @NonNull
    private final PublishSubject<String> searchString;
    private Disposable searches;

    HostSingleSearchPresenter(@NonNull GoogleAutoCompletePresenter.GoogleAutoCompleteView view,
                              @NonNull PublishSubject<String> searchString) {
        this.view = view;
        this.searchString = searchString;
    }

    @Override
    public void onLoad() {
        // doOnNext runs on the emitting thread before observeOn switches threads, so the started
        // callback can fire before the lookup is queued on the main thread.
        searches = searchString
                .filter(text -> !text.trim().isEmpty())
                .doOnNext(text -> view.onFetchingDropLocation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> {
                    // The search runs on the main thread for every non-blank text, with no
                    // debounce, so each keystroke gets its own answer.
                    view.onDropLocationFetchSuccessful(PlaceDirectory.search(text));
                    view.onDropLocationFetched();
                });
    }

    @Override
    public void finish() {
        // searches is still null if finish comes before onLoad.
        if (searches != null) {
            searches.dispose();
        }
    }
}

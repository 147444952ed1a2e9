package com.telrenor.example;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.telrenor.android.locationtracker.LocationTracker;
import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.base.fragment.BackPressHandler;
import com.telrenor.android.uikit.views.dialogs.StatusTextDialog;

/**
 * The host's screen: shows one kit screen full size. A host activity for another kit screen
 * extends this one, returns the screen from createScreen and implements its listener.
 */
public class ExampleActivity extends AppCompatActivity implements ExampleContract.Listener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The kit's screens need an AppCompat theme without an action bar.
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            showScreen(createScreen());
        }
    }

    @NonNull
    protected Fragment createScreen() {
        return new ExampleFragment();
    }

    public void showScreen(@NonNull Fragment screen) {
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, screen)
                .commitNow();
    }

    @Override
    public void onBackPressed() {
        // The screen shown gets the back press first (Glide may add a headless fragment after it).
        Fragment top = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (top instanceof BackPressHandler && ((BackPressHandler) top).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onLoadSent(@NonNull String load) {
        // Once a load is sent, the host shares the truck's location while it runs.
        LocationTracker.Companion.getInstance().initialise(getApplication(), new ExampleTrackerParams(this), true);
        LocationTracker.Companion.getInstance().startCollection(this);
        StatusTextDialog.newInstance(getString(R.string.example_load_sent), load, true, false)
                .show(getSupportFragmentManager(), StatusTextDialog.class.getSimpleName());
    }
}

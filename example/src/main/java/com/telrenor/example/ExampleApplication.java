package com.telrenor.example;

import android.app.Application;

import androidx.fragment.app.Fragment;

import com.telrenor.android.uikit.init.UIKit;
import com.telrenor.android.uikit.utils.FontUtils;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

/**
 * The host app: sets up the UI kit, builds its Dagger component and hands the kit's screens and
 * dialogs their injectors.
 */
public class ExampleApplication extends Application implements HasSupportFragmentInjector {

    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    @Override
    public void onCreate() {
        super.onCreate();
        // The icon font the kit's CustomizableIconViews draw with; a host ships its own.
        UIKit.init(() -> FontUtils.ICONS);
        DaggerExampleComponent.factory().create(this).inject(this);
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }
}

/*
 * Provides a nested map for injection, read through
 * BaseAddLoadFragmentModule.getTruckTypeLengthWeightMap from the AddLoadFragment that
 * dialogProvider yields on each get(). The outer Map is keyed by Integer, and each value is a
 * HashMap from Integer to an ArrayList of Integer.
 */
package com.telrenor.android.uikit.addload;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

public final class BaseAddLoadFragmentModule_GetTruckTypeLengthWeightMapFactory implements Factory<Map<Integer, HashMap<Integer, ArrayList<Integer>>>> {
  private final Provider<AddLoadFragment> dialogProvider;

  public BaseAddLoadFragmentModule_GetTruckTypeLengthWeightMapFactory(
      Provider<AddLoadFragment> dialogProvider) {
    this.dialogProvider = dialogProvider;
  }

  @Override
  public Map<Integer, HashMap<Integer, ArrayList<Integer>>> get() {
    return getTruckTypeLengthWeightMap(dialogProvider.get());
  }

  public static BaseAddLoadFragmentModule_GetTruckTypeLengthWeightMapFactory create(
      Provider<AddLoadFragment> dialogProvider) {
    return new BaseAddLoadFragmentModule_GetTruckTypeLengthWeightMapFactory(dialogProvider);
  }

  public static Map<Integer, HashMap<Integer, ArrayList<Integer>>> getTruckTypeLengthWeightMap(
      AddLoadFragment dialog) {
    // Only the outer map is checked: a null outer map throws a NullPointerException with this
    // message, while inner HashMaps and lists pass through without any check.
    return Preconditions.checkNotNull(BaseAddLoadFragmentModule.getTruckTypeLengthWeightMap(dialog), "Cannot return null from a non-@Nullable @Provides method");
  }
}

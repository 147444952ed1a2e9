/*
 * Fills the injectable fields of a SelectTruckDialog from six providers: a tracked component that
 * belongs to the base dialog, two integer id lists for truck lengths and weights, their
 * id-to-label maps, and a map from integer keys to maps of integers to integer lists. The
 * constructor and create only store the providers. Nothing is read from them until injectMembers
 * runs and copies one value from each provider into the dialog.
 */
package com.telrenor.android.uikit.dialogs.selection.selecttruck;

import com.telrenor.android.uikit.base.BaseDialogFragment_MembersInjector;
import com.telrenor.common.tracker.TrackedComponent;

import dagger.MembersInjector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

public final class SelectTruckDialog_MembersInjector implements MembersInjector<SelectTruckDialog> {
  private final Provider<TrackedComponent> trackedComponentProvider;

  private final Provider<List<Integer>> truckLengthIdsProvider;

  private final Provider<List<Integer>> truckWeightIdsProvider;

  private final Provider<Map<Integer, String>> truckLengthStringMapProvider;

  private final Provider<Map<Integer, String>> truckWeightStringMapProvider;

  /**
   * The values are nested: each outer integer key maps to a HashMap whose integer keys each hold
   * an ArrayList of integers.
   */
  private final Provider<Map<Integer, HashMap<Integer, ArrayList<Integer>>>>
      truckTypeLengthWeightMapProvider;

  public SelectTruckDialog_MembersInjector(
      Provider<TrackedComponent> trackedComponentProvider,
      Provider<List<Integer>> truckLengthIdsProvider,
      Provider<List<Integer>> truckWeightIdsProvider,
      Provider<Map<Integer, String>> truckLengthStringMapProvider,
      Provider<Map<Integer, String>> truckWeightStringMapProvider,
      Provider<Map<Integer, HashMap<Integer, ArrayList<Integer>>>> truckTypeLengthWeightMapProvider) {
    this.trackedComponentProvider = trackedComponentProvider;
    this.truckLengthIdsProvider = truckLengthIdsProvider;
    this.truckWeightIdsProvider = truckWeightIdsProvider;
    this.truckLengthStringMapProvider = truckLengthStringMapProvider;
    this.truckWeightStringMapProvider = truckWeightStringMapProvider;
    this.truckTypeLengthWeightMapProvider = truckTypeLengthWeightMapProvider;
  }

  /**
   * Does the same as the constructor but returns the result as the MembersInjector interface, so
   * callers do not depend on this class.
   */
  public static MembersInjector<SelectTruckDialog> create(
      Provider<TrackedComponent> trackedComponentProvider,
      Provider<List<Integer>> truckLengthIdsProvider,
      Provider<List<Integer>> truckWeightIdsProvider,
      Provider<Map<Integer, String>> truckLengthStringMapProvider,
      Provider<Map<Integer, String>> truckWeightStringMapProvider,
      Provider<Map<Integer, HashMap<Integer, ArrayList<Integer>>>> truckTypeLengthWeightMapProvider) {
    return new SelectTruckDialog_MembersInjector(
        trackedComponentProvider,
        truckLengthIdsProvider,
        truckWeightIdsProvider,
        truckLengthStringMapProvider,
        truckWeightStringMapProvider,
        truckTypeLengthWeightMapProvider);
  }

  /**
   * Calls get() on each provider once per injection, in a fixed order with the base class field
   * first. Whether a call returns a fresh or a shared value depends on how that provider is bound.
   */
  @Override
  public void injectMembers(SelectTruckDialog instance) {
    // The tracked component field lives in the base dialog, so its assignment goes through
    // BaseDialogFragment_MembersInjector rather than a setter here.
    BaseDialogFragment_MembersInjector.injectTrackedComponent(instance, trackedComponentProvider.get());
    injectTruckLengthIds(instance, truckLengthIdsProvider.get());
    injectTruckWeightIds(instance, truckWeightIdsProvider.get());
    injectTruckLengthStringMap(instance, truckLengthStringMapProvider.get());
    injectTruckWeightStringMap(instance, truckWeightStringMapProvider.get());
    injectTruckTypeLengthWeightMap(instance, truckTypeLengthWeightMapProvider.get());
  }

  /**
   * Each static setter assigns the value directly, with no copy or null check, so the dialog holds
   * exactly what the provider returned. Each setter can also be called alone to inject a single
   * field, which requires the dialog's fields to be visible from this package.
   */
  public static void injectTruckLengthIds(SelectTruckDialog instance,
      List<Integer> truckLengthIds) {
    instance.truckLengthIds = truckLengthIds;
  }

  public static void injectTruckWeightIds(SelectTruckDialog instance,
      List<Integer> truckWeightIds) {
    instance.truckWeightIds = truckWeightIds;
  }

  public static void injectTruckLengthStringMap(SelectTruckDialog instance,
      Map<Integer, String> truckLengthStringMap) {
    instance.truckLengthStringMap = truckLengthStringMap;
  }

  public static void injectTruckWeightStringMap(SelectTruckDialog instance,
      Map<Integer, String> truckWeightStringMap) {
    instance.truckWeightStringMap = truckWeightStringMap;
  }

  public static void injectTruckTypeLengthWeightMap(SelectTruckDialog instance,
      Map<Integer, HashMap<Integer, ArrayList<Integer>>> truckTypeLengthWeightMap) {
    instance.truckTypeLengthWeightMap = truckTypeLengthWeightMap;
  }
}

/*
 * Fills every injectable field of an AddLoadFragment from nine providers. The providers are
 * captured once, either through the constructor or through create. Each injectMembers call then
 * pulls one value from every provider and stores it in the fragment. The tracked component and
 * child-fragment injector are set through BaseFragment_MembersInjector, and the presenter through
 * PresenterBaseFragment_MembersInjector. The material types, truck length and weight maps and the
 * three loading times are set through this class's own static setters, which can also be called
 * alone to set a single field.
 */
package com.telrenor.android.uikit.addload;

import androidx.fragment.app.Fragment;

import com.telrenor.android.uikit.base.BaseFragment_MembersInjector;
import com.telrenor.android.uikit.base.PresenterBaseFragment_MembersInjector;
import com.telrenor.android.uikit.dialogs.selection.materialtype.MaterialTypeSelectionAdapter;
import com.telrenor.common.tracker.TrackedComponent;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Provider;

public final class AddLoadFragment_MembersInjector implements MembersInjector<AddLoadFragment> {
  private final Provider<TrackedComponent> mTrackedComponentProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<AddLoadPresenter> mPresenterProvider;

  private final Provider<ArrayList<MaterialTypeSelectionAdapter.MaterialTypeInfo>> supportedMaterialTypesProvider;

  /**
   * The length and weight maps have the same type, Map<Integer, String>, so only their position in
   * the constructor and create arguments tells them apart; swapping them compiles and silently
   * exchanges the two maps.
   */
  private final Provider<Map<Integer, String>> truckLengthStringMapProvider;

  private final Provider<Map<Integer, String>> truckWeightStringMapProvider;

  /**
   * The minimum, maximum and selected loading times all share the type Long, so the same
   * positional rule applies: a wrong argument order still compiles but stores one time in
   * another's field.
   */
  private final Provider<Long> minimumLoadingTimeProvider;

  private final Provider<Long> maximumLoadingTimeProvider;

  private final Provider<Long> selectedLoadingTimeProvider;

  public AddLoadFragment_MembersInjector(
      Provider<TrackedComponent> mTrackedComponentProvider,
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<AddLoadPresenter> mPresenterProvider,
      Provider<ArrayList<MaterialTypeSelectionAdapter.MaterialTypeInfo>> supportedMaterialTypesProvider,
      Provider<Map<Integer, String>> truckLengthStringMapProvider,
      Provider<Map<Integer, String>> truckWeightStringMapProvider,
      Provider<Long> minimumLoadingTimeProvider,
      Provider<Long> maximumLoadingTimeProvider,
      Provider<Long> selectedLoadingTimeProvider) {
    this.mTrackedComponentProvider = mTrackedComponentProvider;
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.supportedMaterialTypesProvider = supportedMaterialTypesProvider;
    this.truckLengthStringMapProvider = truckLengthStringMapProvider;
    this.truckWeightStringMapProvider = truckWeightStringMapProvider;
    this.minimumLoadingTimeProvider = minimumLoadingTimeProvider;
    this.maximumLoadingTimeProvider = maximumLoadingTimeProvider;
    this.selectedLoadingTimeProvider = selectedLoadingTimeProvider;
  }

  /**
   * Forwards its arguments unchanged to the constructor, in the same order, so the ordering rules
   * for the maps and times hold here too.
   */
  public static MembersInjector<AddLoadFragment> create(
      Provider<TrackedComponent> mTrackedComponentProvider,
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<AddLoadPresenter> mPresenterProvider,
      Provider<ArrayList<MaterialTypeSelectionAdapter.MaterialTypeInfo>> supportedMaterialTypesProvider,
      Provider<Map<Integer, String>> truckLengthStringMapProvider,
      Provider<Map<Integer, String>> truckWeightStringMapProvider,
      Provider<Long> minimumLoadingTimeProvider,
      Provider<Long> maximumLoadingTimeProvider,
      Provider<Long> selectedLoadingTimeProvider) {
    return new AddLoadFragment_MembersInjector(mTrackedComponentProvider, childFragmentInjectorProvider, mPresenterProvider, supportedMaterialTypesProvider, truckLengthStringMapProvider, truckWeightStringMapProvider, minimumLoadingTimeProvider, maximumLoadingTimeProvider, selectedLoadingTimeProvider);
  }

  @Override
  public void injectMembers(AddLoadFragment instance) {
    BaseFragment_MembersInjector.injectMTrackedComponent(instance, mTrackedComponentProvider.get());
    BaseFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    PresenterBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectSupportedMaterialTypes(instance, supportedMaterialTypesProvider.get());
    injectTruckLengthStringMap(instance, truckLengthStringMapProvider.get());
    injectTruckWeightStringMap(instance, truckWeightStringMapProvider.get());
    injectMinimumLoadingTime(instance, minimumLoadingTimeProvider.get());
    injectMaximumLoadingTime(instance, maximumLoadingTimeProvider.get());
    injectSelectedLoadingTime(instance, selectedLoadingTimeProvider.get());
  }

  /**
   * Assigns the given list directly, with no copy and no null check, so the fragment holds the
   * same list object it was handed. The field must be visible from this package for this
   * assignment to compile.
   */
  public static void injectSupportedMaterialTypes(AddLoadFragment instance,
      ArrayList<MaterialTypeSelectionAdapter.MaterialTypeInfo> supportedMaterialTypes) {
    instance.supportedMaterialTypes = supportedMaterialTypes;
  }

  public static void injectTruckLengthStringMap(AddLoadFragment instance,
      Map<Integer, String> truckLengthStringMap) {
    instance.truckLengthStringMap = truckLengthStringMap;
  }

  public static void injectTruckWeightStringMap(AddLoadFragment instance,
      Map<Integer, String> truckWeightStringMap) {
    instance.truckWeightStringMap = truckWeightStringMap;
  }

  /**
   * The value stays a boxed Long, so a null passed in is stored as null rather than rejected here.
   */
  public static void injectMinimumLoadingTime(AddLoadFragment instance, Long minimumLoadingTime) {
    instance.minimumLoadingTime = minimumLoadingTime;
  }

  public static void injectMaximumLoadingTime(AddLoadFragment instance, Long maximumLoadingTime) {
    instance.maximumLoadingTime = maximumLoadingTime;
  }

  public static void injectSelectedLoadingTime(AddLoadFragment instance, Long selectedLoadingTime) {
    instance.selectedLoadingTime = selectedLoadingTime;
  }
}

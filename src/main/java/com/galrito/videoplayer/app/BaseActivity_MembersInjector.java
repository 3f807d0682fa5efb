/*
 * Fills BaseActivity's three injected fields from Dagger providers. injectMembers asks each
 * provider for a value on every call, in the order date, prefs, helper, so each provider's scoping
 * decides whether instances are shared. The static inject methods set a single field directly,
 * without going through a provider.
 */
package com.galrito.videoplayer.app;

import com.galrito.videoplayer.utils.DateUtils;
import com.galrito.videoplayer.utils.HelperUtils;
import com.galrito.videoplayer.utils.PrefsUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
	/**
	 * Providers are held rather than values, so each injection call fetches from them again.
	 */
	private final Provider<DateUtils> dateUtilsProvider;
	private final Provider<PrefsUtils> prefsUtilsProvider;
	private final Provider<HelperUtils> helperUtilsProvider;

	public BaseActivity_MembersInjector(
			Provider<DateUtils> dateUtilsProvider,
			Provider<PrefsUtils> prefsUtilsProvider,
			Provider<HelperUtils> helperUtilsProvider) {
		this.dateUtilsProvider = dateUtilsProvider;
		this.prefsUtilsProvider = prefsUtilsProvider;
		this.helperUtilsProvider = helperUtilsProvider;
	}

	/**
	 * Static factory with the same effect as calling the constructor.
	 */
	public static MembersInjector<BaseActivity>
	create(Provider<DateUtils> dateUtilsProvider,
		   Provider<PrefsUtils> prefsUtilsProvider,
		   Provider<HelperUtils> helperUtilsProvider) {
		return new BaseActivity_MembersInjector(dateUtilsProvider,
				prefsUtilsProvider,
				helperUtilsProvider);
	}

	@Override
	public void injectMembers(BaseActivity instance) {
		// Each get call happens here, at injection time, not when the injector is built.
		injectDateUtils(instance, dateUtilsProvider.get());
		injectPrefsUtils(instance, prefsUtilsProvider.get());
		injectHelperUtils(instance, helperUtilsProvider.get());
	}

	public static void injectDateUtils(
			BaseActivity instance, DateUtils dateUtils) {
		instance.dateUtils = dateUtils;
	}

	public static void injectPrefsUtils(
			BaseActivity instance, PrefsUtils prefsUtils) {
		instance.prefsUtils = prefsUtils;
	}

	public static void injectHelperUtils(
			BaseActivity instance, HelperUtils helperUtils) {
		instance.helperUtils = helperUtils;
	}
}

package com.telrenor.android.locationtracker

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

import androidx.work.WorkManager

import com.telrenor.android.locationtracker.config.Initializers
import com.telrenor.android.locationtracker.config.di.diModule
import com.telrenor.android.locationtracker.init.InitialisationParams
import com.telrenor.android.locationtracker.init.StateMachine
import com.telrenor.android.locationtracker.service.LocationCollectionService
import com.telrenor.android.locationtracker.service.UniqueLocationSyncService
import com.telrenor.android.locationtracker.util.NoArgSingletonHolder
import com.telrenor.android.locationtracker.worker.LocationDataSyncWorker

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.runBlocking

import org.kodein.di.Kodein
import org.kodein.di.android.androidCoreModule
import org.kodein.di.generic.instance

import timber.log.Timber

class LocationTracker private constructor() {
    private var paramsOrNull: InitialisationParams? = null
    private var contextOrNull: Context? = null

    /**
     * Use this method to initialise the SDK when your application starts.
     * For example, you could call LocationTracker.getInstance().initialise() in the onCreate() method of your App class.
     * To use the SDK, your app must call this method
     */
    fun initialise(application: Application, initialisationParams: InitialisationParams, debuggable: Boolean) {
        this.paramsOrNull = initialisationParams
        this.contextOrNull = application

        runBlocking {
            initKodein(application)
        }

        // The delegate reads kodeinInstance, so initKodein() must finish first. runBlocking holds
        // this thread until it does.
        val initializers: Initializers by kodeinInstance.instance()

        initializers.init(application, debuggable)
    }

    private fun initKodein(application: Application) {
        runBlocking {
            kodeinInstance = Kodein(false) {
                import(androidCoreModule(application))
                import(diModule)
            }
        }
    }

    fun startCollection(context: Context) {
        checkInitialisation()
        // Checked first, so a rejected sending frequency starts no collection.
        val stateMachine = reduceState()

        LocationCollectionService.turnOnService(context)

        if (stateMachine is StateMachine.UsePeriodicWorkManager) {
            LocationDataSyncWorker.scheduleLocationDataPeriodicSyncWorker()
        } else if (stateMachine is StateMachine.UseUniqueWorkManager) {
            UniqueLocationSyncService.turnOnService(context)
        }
    }

    fun stopCollection(context: Context) {
        checkInitialisation()
        LocationCollectionService.turnOffService(context)
    }

    fun forceDataSync() {
        checkInitialisation()
        // Schedules periodic sync whatever the configured frequency.
        LocationDataSyncWorker.scheduleLocationDataPeriodicSyncWorker()
    }

    fun stopSyncing() {
        checkInitialisation()
        val stateMachine = reduceState()

        if (stateMachine is StateMachine.UsePeriodicWorkManager) {
            // Cancels every job tagged with the worker's simple class name.
            val workTag = LocationDataSyncWorker::class.java.simpleName
            WorkManager.getInstance().cancelAllWorkByTag(workTag)
        } else if (stateMachine is StateMachine.UseUniqueWorkManager) {
            // Uses the context stored by initialise(), not one supplied by the caller.
            UniqueLocationSyncService.turnOffService(context)
        }
    }

    /**
     * Call this method to Sync all locations just once.
     */
    @SuppressLint("CheckResult")
    fun forceSyncAllPackets(forceSyncStatus: ForceSyncStatus) {
        // Scheduling runs on the io scheduler, and the callbacks fire on the main thread.
        Completable.fromAction { LocationDataSyncWorker.scheduleLocationDataUniqueSyncWorker() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { forceSyncStatus.onSyncSuccess() },
                { forceSyncStatus.onSyncFailure(it); Timber.d(it) }
            )
    }

    internal val initialisationParams: InitialisationParams
        get() {
            checkInitialisation()
            // Cannot be null here because checkInitialisation() passed.
            return paramsOrNull!!
        }

    internal val context: Context
        get() {
            checkInitialisation()
            return contextOrNull!!
        }

    private fun checkInitialisation() {
        // Both fields are set together only by initialise(). Until then every public entry point
        // that calls this throws.
        val initialised = (contextOrNull != null) && (paramsOrNull != null)

        if (!initialised) {
            throw RuntimeException("To use SDK, your app must call LocationTracker.getInstance().initialise()")
        }
    }

    private fun reduceState(): StateMachine {
        checkInitialisation()
        val acceptedInitialisationParams = initialisationParams

        // 60000 ms is one minute. Zero, negative and sub-minute frequencies all throw here, before
        // any sync mode is picked.
        if (acceptedInitialisationParams.sendingFrequencyInMilliseconds < 60000) {
            throw RuntimeException("Sending Frequency cannot be less than 1 minutes.")
        }

        // 15 * 60 * 1000 = 900000 ms. A frequency of 15 minutes or more uses periodic WorkManager
        // work, which cannot repeat more often than that. Anything shorter, such as 300000 ms,
        // uses the unique sync service instead.
        return if (acceptedInitialisationParams.sendingFrequencyInMilliseconds >= 15 * 60 * 1000) {
            StateMachine.UsePeriodicWorkManager
        } else {
            StateMachine.UseUniqueWorkManager
        }
    }

    interface Priority {
        companion object {
            const val PRIORITY_HIGH_ACCURACY = 100
            const val PRIORITY_BALANCED_POWER_ACCURACY = 102
            const val PRIORITY_LOW_POWER = 104
            const val PRIORITY_NO_POWER = 105
        }
    }

    companion object : NoArgSingletonHolder<LocationTracker>(::LocationTracker) {
        /**
         * lateinit, so reading it before initialise() throws UninitializedPropertyAccessException.
         */
        internal lateinit var kodeinInstance: Kodein
    }

    interface ForceSyncStatus {
        fun onSyncSuccess()
        fun onSyncFailure(throwable: Throwable)
    }
}

package com.telrenor.android.locationtracker.init

/**
 * How LocationTracker syncs, chosen from the sending frequency.
 */
sealed class StateMachine {
    /** 15 minutes or more: periodic WorkManager work. */
    object UsePeriodicWorkManager : StateMachine()

    /** 1 to 15 minutes: UniqueLocationSyncService enqueues a unique one-time work every period. */
    object UseUniqueWorkManager : StateMachine()
}

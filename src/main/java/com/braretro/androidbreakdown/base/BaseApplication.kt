/*
 * Sets up the app-wide services once, when the process starts, and gives screens one call,
 * syncOnline, that runs the online startup sequence. That sequence fetches or creates the user
 * record, syncs the data tree, and then re-checks earlier purchases. The application also acts as
 * BillingCoins' purchase callback and credits bought coins to the user record.
 */
package com.braretro.androidbreakdown.base

import android.content.Context
import android.widget.Toast

import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

import com.google.firebase.FirebaseApp
import com.braretro.androidbreakdown.coins.buycoins.BillingCoins
import com.braretro.androidbreakdown.firebaseserver.FirebaseUserDB
import com.braretro.androidbreakdown.sync.DataSync
import com.braretro.androidbreakdown.utils.ads.IronSourceAdManager

class BaseApplication : MultiDexApplication(), BillingCoins.PurchaseCallback {

    lateinit var adManager: IronSourceAdManager
    lateinit var billingCoins: BillingCoins

    lateinit var fireBaseUserDB: FirebaseUserDB
    lateinit var dataSync: DataSync

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // MultiDex must be installed in attachBaseContext, before code in secondary dex files is
        // loaded.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Firebase is initialized before the Firebase-backed services below are constructed.
        FirebaseApp.initializeApp(this)

        dataSync = DataSync(applicationContext)
        adManager = IronSourceAdManager()
        fireBaseUserDB = FirebaseUserDB(applicationContext)
        // Passing this as the callback routes completed purchases to onCoinPurchased.
        billingCoins = BillingCoins(applicationContext, this)
    }

    fun syncOnline(
        listener: DataSync.SyncListener?,
        fetchLiveOnly: Boolean = false,
        dataSyncOncePerDay: Boolean = true
    ) {

        listener?.isSyncing()

        // The data sync and purchase check run only after the user fetch succeeds. On failure,
        // only onSyncError is reported.
        fireBaseUserDB.fetchOrCreateUserData({ userCreated ->

            if (userCreated) {
                listener?.newUserCreated()
            }

            // Sync data tree
            if (dataSyncOncePerDay) {
                dataSync.syncOnlyOncePerDay(listener)
            } else {
                dataSync.syncAll(listener)
            }

            // check coins
            billingCoins.checkPreviousPurchases()

        }, { error: String? ->
            listener?.onSyncError(error)
        }, fetchLiveOnly)

    }


    override fun onCoinPurchased(coins: Int) {
        fireBaseUserDB.addCoins(coins, true)
        Toast.makeText(applicationContext, "$coins coins purchased successfully", Toast.LENGTH_LONG).show()
    }

}

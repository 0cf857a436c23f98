/*
 * Hosts the app's navigation shell: a nav host with bottom navigation and a toolbar, whose
 * visibility comes from MainViewModel LiveData that a destination listener switches. The activity
 * starts data syncs through BaseApplication, passing itself as the DataSync.SyncListener, so sync
 * progress, success and errors come back here as a snackbar, badge updates and a call to the
 * current BaseFragment. Launch extras and Firebase dynamic links can set a lesson or video id,
 * which forces a full sync. A flexible Play in-app update is shown in a banner: checkForUpdate
 * offers it, updatedListener drives download progress, and onResume installs a finished download.
 * onCreate must set up scope, appUpdateManager and mainViewModel before anything uses them, and
 * onDestroy unregisters what onCreate registered.
 */
package com.braretro.androidbreakdown.mainactivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.ktx.Firebase
import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.alarmmanager.AlarmReceiver
import com.braretro.androidbreakdown.badge.BadgeDetail
import com.braretro.androidbreakdown.base.BaseActivity
import com.braretro.androidbreakdown.base.BaseApplication
import com.braretro.androidbreakdown.base.BaseFragment
import com.braretro.androidbreakdown.database.AppDatabase
import com.braretro.androidbreakdown.firebaseserver.FirebaseUserDB
import com.braretro.androidbreakdown.pref.Pref
import com.braretro.androidbreakdown.sync.DataSync
import com.braretro.androidbreakdown.utils.NotificationHelper
import com.braretro.androidbreakdown.utils.Utils
import com.braretro.androidbreakdown.utils.currentShowingFragment
import com.braretro.androidbreakdown.videos.videodetail.VideoDetailActivity
import com.braretro.androidbreakdown.views.CoinView
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MainActivity : BaseActivity(), DataSync.SyncListener {

  val TAG = "MainActivity"
  /**
   * Request code passed to startUpdateFlowForResult and matched again in onActivityResult.
   */
  val MY_REQUEST_CODE = 2654
  lateinit var appUpdateManager: AppUpdateManager
  /**
   * Created on the main dispatcher in onCreate and cancelled in onDestroy, which ends both
   * launched coroutines.
   */
  var scope: CoroutineScope? = null
  lateinit var mainViewModel: MainViewModel
  lateinit var mReceiver: InnerReceiver
  lateinit var mFilter: IntentFilter
  /**
   * Built on the first isSyncing call and reused for later sync rounds.
   */
  var snackBar: Snackbar? = null
  /**
   * Filled from launch extras in onCreate and possibly overwritten by handleDynamicLink; a
   * non-empty video id makes onSynced switch to the video tab.
   */
  var dynamicLinkLessonId = ""
  var dynamicLinkVideoId = ""
  /**
   * Other install states, such as pending or installing, leave the banner unchanged. The listener
   * is registered only when the user taps Update or an update is already running on resume, and it
   * is unregistered before completeUpdate and in onDestroy.
   */
  private val updatedListener = InstallStateUpdatedListener { state: InstallState ->
    if(state.installStatus() == InstallStatus.DOWNLOADING) {
      // Byte counts go in directly as progress and max; for example, 5,000,000 of 20,000,000 bytes
      // later shows as 25%.
      appUpdateUI(
        true,
        progress = state.bytesDownloaded().toInt(), max = state.totalBytesToDownload().toInt()
      )
    } else if (state.installStatus() == InstallStatus.FAILED
      || state.installStatus() == InstallStatus.CANCELED) {
      appUpdateUI(false)
    } else if (state.installStatus() == InstallStatus.DOWNLOADED) {
      appUpdateUI(true, downloaded = true)
    }
  }
  /**
   * Fetched once in onCreate and read only by checkForUpdate; onResume asks appUpdateManager for
   * fresh info instead.
   */
  lateinit var appUpdateInfoTask: Task<AppUpdateInfo>

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_main)

    // orEmpty turns a missing or null extra into "", which the isNotEmpty checks below treat as no
    // link.
    dynamicLinkVideoId = if(intent != null && intent.hasExtra(VideoDetailActivity.VIDEO_ID)) {
      intent.extras!!.getString(VideoDetailActivity.VIDEO_ID).orEmpty()
    } else {
      ""
    }

    dynamicLinkLessonId = if(intent != null && intent.hasExtra("lesson_id")) {
      intent.extras!!.getString("lesson_id").orEmpty()
    } else {
      ""
    }

    // Sync with live-only off and the once-per-day flag off when the launch carries a lesson or
    // video id.
    if(dynamicLinkVideoId.isNotEmpty() || dynamicLinkLessonId.isNotEmpty()) {
      startSyncing(fetchLiveOnly = false, dataSyncOncePerDay = false)
    }

    val className = localClassName
    setFirstRunListener(className)

    baseApplication.adManager.initSdk(this)

    // The scope must exist before the two launches further down.
    scope = CoroutineScope(Dispatchers.Main)
    // appUpdateManager must be set here, because checkForUpdate, onResume and onDestroy all use
    // it.
    appUpdateManager = AppUpdateManagerFactory.create(applicationContext)
    appUpdateInfoTask = appUpdateManager.appUpdateInfo
    checkForUpdate()
    // mainViewModel must be ready before the observers, setUpBadgeCompletionObserver and the first
    // onResume call to updateBadges.
    mainViewModel = ViewModelProvider(this)[MainViewModel::class.java]
    val navController = findNavController(R.id.fragNavHostContainerView)
    val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
    bottomNavigationView.setupWithNavController(navController)
    setSupportActionBar(toolbar)
    // No openable layout is set, and the fallback returns false, so navigate-up with nothing to
    // pop is not handled there.
    toolbar.setupWithNavController(
      navController,
      AppBarConfiguration.Builder(navController.graph).setOpenableLayout(null)
        .setFallbackOnNavigateUpListener {
          return@setFallbackOnNavigateUpListener false
        }
        .build()
    )
    // Replaces the toolbar's navigation click so it goes through onBackPressed, letting the
    // current fragment decide.
    toolbar.setNavigationOnClickListener {
      onBackPressed()
    }

    mainViewModel.bottomNavigationVisibility.observe(this, {
      bottomNavigationView.visibility = it
    })

    mainViewModel.toolbarVisibility.observe(this, {
      toolbar.visibility = it
    })

    // Picks the chrome for each destination. Opening the video tab also resets the stored video
    // badge count to 0.
    navController.addOnDestinationChangedListener { _, destination, _ ->
      when (destination.id) {
        R.id.lessonListFragment, R.id.aboutFragment,
        R.id.badgeListFragment, R.id.shortcutFragment -> {
          mainViewModel.showToolbarOnly()
        }
        R.id.videoFragment -> {
          mainViewModel.showBottomNavOnly()
          Pref.getVideoPref(applicationContext).setVideoBadge(0)
        }
        R.id.interviewFragment -> {
          mainViewModel.hideAll()
        }
        else -> {
          mainViewModel.showBottomNavOnly()
        }
      }
    }

    // Removes the bottom-nav badge of whatever destination opens, so the video badge clears on
    // screen as well as in prefs.
    navController.addOnDestinationChangedListener { _, destination, _ ->
      bottomNavigationView.removeBadge(destination.id)
    }

    setNotificationAlarmManager()
    FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(InstanceIdCompleteListener(this))
    setUpBroadcast()

    // The SYNC_DB extra can turn off the once-per-day flag; it defaults to true. It is a var
    // because the coroutine below may override it.
    var dataSyncOncePerDay = if(intent != null && intent.hasExtra(SYNC_DB)) {
      intent.extras!!.getBoolean(SYNC_DB)
    } else {
      true
    }

    // getAdvertisingIdInfo blocks, so it runs on Dispatchers.IO; the id is only logged.
    scope?.launch {
      val adId = async(Dispatchers.IO) {
        AdvertisingIdClient.getAdvertisingIdInfo(applicationContext).id
      }.await()
      Log.e("Google Ad Id", adId.toString())
    }

    // The lesson row count is read off the main thread. An empty table (count <= 0) forces the
    // once-per-day flag to false, so a fresh install calls startSyncing(isFirstTime, false).
    scope?.launch {
      val lessonRowCount = async(Dispatchers.IO) {
        AppDatabase(applicationContext).lessonDao().getRowCount()
      }.await()

      dataSyncOncePerDay = if(lessonRowCount <= 0) {
        false
      } else {
        dataSyncOncePerDay
      }

      Log.e(TAG, "onCreate: startSyncing called")
      startSyncing(isFirstTime, dataSyncOncePerDay = dataSyncOncePerDay)
    }

    setUpBadgeCompletionObserver()
    // Runs after the extras have been read, so a dynamic link's ids replace any ids from the
    // extras.
    handleDynamicLink()
  }

  /**
   * Reads a Firebase dynamic link from the launch intent, taking the lesson id from "id" and the
   * video id from "video_id". Either one triggers a full sync and an analytics event. The
   * listeners are tied to this activity, so they are dropped when it stops.
   */
  private fun handleDynamicLink() {
    Firebase.dynamicLinks
      .getDynamicLink(intent)
      .addOnSuccessListener(this) { pendingDynamicLinkData ->
        // Get deep link from result (may be null if no link is found)
        var deepLink: Uri? = null
        if (pendingDynamicLinkData != null) {
          deepLink = pendingDynamicLinkData.link

          if (deepLink != null) {
            dynamicLinkLessonId = deepLink.getQueryParameter("id").orEmpty()
            dynamicLinkVideoId = deepLink.getQueryParameter("video_id").orEmpty()

            if(dynamicLinkLessonId.isNotEmpty() || dynamicLinkVideoId.isNotEmpty()) {
              startSyncing(fetchLiveOnly = false, dataSyncOncePerDay = false)

              // When both ids are present, the event is logged as lesson_dynamic_link_open.
              var analyticsEvent = "video_dynamic_link_open"
              if(dynamicLinkLessonId.isNotEmpty()) {
                analyticsEvent = "lesson_dynamic_link_open"
              }
              Firebase.analytics.logEvent(analyticsEvent, null)
            }
          }

        }

      }
      .addOnFailureListener(this) { e -> Log.e(TAG, "getDynamicLink:onFailure", e) }
  }

  /**
   * Each list from diffBadgeListLiveData is shown as one dialog per badge; pressing OK dismisses
   * the dialog and then asks for a Play review.
   */
  private fun setUpBadgeCompletionObserver() {
    mainViewModel.diffBadgeListLiveData.observe(this, { badgeList->
      fun promptForRating() {
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
          if (task.isSuccessful) {
            // We got the ReviewInfo object
            val reviewInfo = task.result
            val flow = manager.launchReviewFlow(this, reviewInfo)
            flow.addOnCompleteListener {
              // Nothing to do once the review flow has finished.
            }
          }
        }
      }

      // Several badges in one emission open stacked dialogs, and each OK press starts its own
      // review request.
      badgeList.forEach {
        val view = layoutInflater.inflate(R.layout.alert_badge_success, null)
        view?.findViewById<TextView>(R.id.txt_badge_completed)?.text = it.name
        view?.findViewById<TextView>(R.id.txt_desc)?.text = it.desc

        val mBuilder = MaterialAlertDialogBuilder(this)
        mBuilder.setView(view)
        val mAlertDialog = mBuilder.show()

        view?.findViewById<TextView>(R.id.btn_ok)?.setOnClickListener {
          mAlertDialog.dismiss()
          promptForRating()
        }
      }
    })
  }

  /**
   * Listens for ACTION_CLOSE_SYSTEM_DIALOGS from onCreate until onDestroy unregisters the
   * receiver.
   */
  private fun setUpBroadcast() {
    mReceiver = InnerReceiver()
    mFilter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
    registerReceiver(mReceiver, mFilter)
  }

  /**
   * Runs on every return to the foreground: checks update status and refreshes the badge list.
   */
  override fun onResume() {
    super.onResume()
    handleAppUpdateOnResume()
    updateBadges()
  }

  /**
   * A download that finished while the app was away is installed at once; for an update flow still
   * running, the listener is re-attached so the banner keeps getting progress.
   */
  private fun handleAppUpdateOnResume() {
    appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
      if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
        appUpdateManager.unregisterListener(updatedListener)
        appUpdateManager.completeUpdate()
      } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
        appUpdateManager.registerListener(updatedListener)
      }
    }
  }

  private fun setNotificationAlarmManager() {
    val context = applicationContext
    NotificationHelper(context).clearAll()
    AlarmReceiver.setAlarm(context, false)
  }

  companion object {
    val SYNC_DB = "sync_db"
  }
  /**
   * Passes this activity as the listener, so results arrive in isSyncing, onSynced and
   * onSyncError.
   */
  fun startSyncing(fetchLiveOnly: Boolean = false, dataSyncOncePerDay: Boolean = true) {
    Log.e(TAG, "startSyncing: dataSyncOncePerDay= ${dataSyncOncePerDay}" )
    baseApplication.syncOnline(this, fetchLiveOnly, dataSyncOncePerDay)
  }

  override fun isSyncing() {
    if (snackBar == null) {
      snackBar = Snackbar.make(
        main_layout, "Syncing...",
        BaseTransientBottomBar.LENGTH_INDEFINITE
      )
    }

    snackBar?.show()
  }

  override fun onSynced() {
    snackBar?.dismiss()
    showBadgeCount()
    Log.e(TAG, "onSynced Called")
    // Setting the tag to 1 marks the jump to the video tab as done, so later syncs don't switch
    // tabs again.
    if(dynamicLinkVideoId.isNotEmpty() && bottomNavigationView.tag != 1) {
      bottomNavigationView.menu.performIdentifierAction(R.id.videoFragment, 0)
      bottomNavigationView.tag = 1
    }
    // The current fragment is told about the sync only if it is a BaseFragment.
    val fragment = supportFragmentManager.currentShowingFragment(R.id.fragNavHostContainerView)
    if (fragment is BaseFragment) {
      fragment.onSynced()
    }
  }

  override fun onSyncError(error: String?) {
    val errorMsg = error ?: "Something Went Wrong"
    snackBar?.dismiss()
    val actionSnackBar = Snackbar.make(
        main_layout,
      errorMsg,
      BaseTransientBottomBar.LENGTH_INDEFINITE
    )

    // Retry forces a full sync with the once-per-day flag off, then closes the error bar.
    actionSnackBar.setAction(getString(R.string.retry)) {
      startSyncing(false, dataSyncOncePerDay = false)
      actionSnackBar.dismiss()
    }
    actionSnackBar.show()

  }

  override fun newUserCreated() {
    // Skipped while the activity is finishing, since a dialog can't be attached to a window that
    // is going away.
    if(!isFinishing) {
      val view = layoutInflater.inflate(R.layout.alert_welcome_coins, null)
      view?.findViewById<CoinView>(R.id.coinView)?.setCoins(fireStoreDB.coinRewardOnFirstRun)

      val mBuilder = MaterialAlertDialogBuilder(this)
      mBuilder.setView(view)
      val mAlertDialog = mBuilder.show()

      view?.findViewById<TextView>(R.id.btn_ok)?.setOnClickListener {
        mAlertDialog.dismiss()
      }
    }
  }

  override fun onBackPressed() {
    val fragment = supportFragmentManager.currentShowingFragment(R.id.fragNavHostContainerView)
    // Back reaches the system only when the current fragment is a BaseFragment and its
    // onBackPressed returns true; in every other case the press is consumed here.
    if (fragment is BaseFragment && fragment.onBackPressed()) {
      super.onBackPressed()
    }
  }

  private fun showBadgeCount() {
    val count = Pref.getVideoPref(applicationContext).getVideoBadge()
    // Only shows the badge here; a count of 0 leaves any badge as it is, and the destination
    // listener removes it.
    if(count > 0) {
      bottomNavigationView.getOrCreateBadge(R.id.videoFragment).apply {
        number = count
        isVisible = true
      }
    }
  }

  inner class  InnerReceiver: BroadcastReceiver() {
    val SYSTEM_DIALOG_REASON_KEY = "reason"
    val SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps"
    val SYSTEM_DIALOG_REASON_HOME_KEY = "homekey"
    /**
     * A home-key press or a recent-apps press both call updateFirebaseDBOnline; any other reason,
     * or none, is ignored.
     */
    override fun onReceive(context: Context, intent: Intent) {
      val action = intent.action
      if (action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS) {
        val reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY)
        if (reason != null) {
          if (reason == SYSTEM_DIALOG_REASON_HOME_KEY) {
            fireStoreDB.updateFirebaseDBOnline()
          } else if (reason == SYSTEM_DIALOG_REASON_RECENT_APPS) {
            fireStoreDB.updateFirebaseDBOnline()
          }
        }
      }
    }
  }

  /**
   * Drives the update banner through its states: hidden, offered with an Update button,
   * downloading with a progress bar, and downloaded with an Install button.
   */
  private fun appUpdateUI(updateAvailable: Boolean, updateObject: AppUpdateInfo? = null,
                          downloaded: Boolean = false, progress: Int = 0, max: Int = 0) {
    if(!updateAvailable) {
      ll_app_update.visibility = View.GONE
    } else {
      if(downloaded) {
        txt_update_status.text = "New Update Downloaded 100%"
        btn_update.visibility = View.VISIBLE
        btn_update.text = "Install"
        btn_update.setOnClickListener {
          appUpdateManager.unregisterListener(updatedListener)
          appUpdateManager.completeUpdate()
        }
      } else {
        // With max 0 there is no download progress yet, so the Update button starts the flexible
        // flow. The !! means this branch needs updateObject, which checkForUpdate supplies.
        if(max == 0) {
          txt_update_status.text = "New Update is Available 0%"
          btn_update.visibility = View.VISIBLE
          btn_update.text = "Update"
          btn_update.setOnClickListener {
            appUpdateManager.registerListener(updatedListener)
            appUpdateManager.startUpdateFlowForResult(
              updateObject!!,
              AppUpdateType.FLEXIBLE, this, MY_REQUEST_CODE
            )
          }
        } else {
          // The first progress event sets the bar's max and hides the button; later events only
          // update progress.
          if(btn_update.visibility == View.VISIBLE) {
            progress_update.max = max
            btn_update.visibility = View.GONE
          }
          progress_update.progress = progress
          // toLong keeps progress * 100 from overflowing Int; for example, 3,000 * 100 / 12,000
          // gives 25%.
          txt_update_status.text = "Downloading New Update... ${progress.toLong() * 100 / max}%"
        }

      }
      ll_app_update.visibility = View.VISIBLE
    }
  }

  private fun checkForUpdate() {
    // The banner is offered only when an update is available and the flexible type is allowed.
    appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
      if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
        appUpdateUI(true, updateObject = appUpdateInfo)
      }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == MY_REQUEST_CODE) {
      // handle callback
      if (resultCode != RESULT_OK) {
        Utils.showLog(TAG, "Update flow failed! Result code: $resultCode", applicationContext)
        appUpdateUI(false)
      }
    }
  }

  override fun onDestroy() {
    // Updates the Firebase state, then unregisters the receiver and update listener and cancels
    // the coroutines.
    super.onDestroy()
    fireStoreDB.updateFirebaseDBOnline()
    unregisterReceiver(mReceiver)
    appUpdateManager.unregisterListener(updatedListener)
    scope?.cancel()
  }

  /**
   * Read from the application on each access, so it stays the same object for the whole app.
   */
  val fireStoreDB: FirebaseUserDB
    get() = (application as BaseApplication).fireBaseUserDB

  /**
   * Gives other callers direct access to the ViewModel's badge list and its refresh job.
   */
  fun badgeListLiveData(): MutableLiveData<List<BadgeDetail>> = mainViewModel.badgeListLiveData

  fun updateBadges(): Job? = mainViewModel.updateBadgeList()
}

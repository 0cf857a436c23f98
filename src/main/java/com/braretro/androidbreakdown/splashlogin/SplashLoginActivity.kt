/*
 * Shows a splash screen that reveals the logo, then either sends an already signed-in,
 * non-anonymous Firebase user straight to MainActivity or shows Google sign-in and skip controls.
 * Control runs onCreate → runAnimation or runWithoutAnimation → checkUser → gotoMainActivity or
 * showControls. Skip signs in anonymously. Google sign-in returns through onActivityResult to
 * firebaseAuthWithGoogle, which links the credential to an anonymous user or signs in directly.
 * While an auth call is pending, the snackbar is shown and clicks on layout_splash_login are
 * disabled. Every route out ends in gotoMainActivity, which forwards video, lesson and URL extras
 * from the launching intent.
 */
package com.braretro.androidbreakdown.splashlogin

import android.animation.Animator
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewAnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.SignInButton
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.firebase.ktx.Firebase
import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.mainactivity.MainActivity
import com.braretro.androidbreakdown.utils.Constant
import com.braretro.androidbreakdown.utils.Utils
import com.braretro.androidbreakdown.videos.videodetail.VideoDetailActivity
import kotlinx.android.synthetic.main.activity_splash_login.*
import kotlin.math.hypot

class SplashLoginActivity : AppCompatActivity() {
    val TAG: String = "SplashLoginActivity"
    private lateinit var auth: FirebaseAuth
    /**
     * Request code given to startActivityForResult in googleLogin and matched in onActivityResult
     * to pick out the sign-in result.
     */
    val RC_SIGN_IN: Int = 100
    /**
     * Reveal duration in milliseconds, read by runAnimation; onCreate lowers it from 1500 to 500
     * before the animation starts.
     */
    var ANIMATION_TIME: Long = 1500

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_login)
        auth = FirebaseAuth.getInstance()
        google_sign_in.setSize(SignInButton.SIZE_WIDE)
        google_sign_in.visibility = View.GONE
        txt_skip.visibility = View.GONE

        // Any cached user, anonymous or not, shortens the reveal to a third of its default length.
        if(auth.currentUser!=null){
            ANIMATION_TIME = 500
        }

        // The circular reveal API exists only from Lollipop, so older devices show the logo at
        // once and check the user immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            runAnimation()
        } else {
            runWithoutAnimation()
        }
        listeners()
    }

    internal fun runWithoutAnimation() {
        ll_logo.visibility = View.VISIBLE
        checkUser()
    }

    /**
     * A non-anonymous user leaves for MainActivity without the controls ever being shown. An
     * anonymous user gets the temporary-account notice and the controls, so they can still sign in
     * with Google. With no user, only the controls are shown.
     */
    fun checkUser() {
        auth.currentUser?.let {
            if (!it.isAnonymous) {
                gotoMainActivity()
                return
            } else {
                txt_temporary.visibility = View.VISIBLE
            }
        }
        showControls()
    }

    private fun listeners() {
        txt_skip.setOnClickListener {
            // When a Firebase user already exists and is anonymous, loginAnonymous reuses it
            // instead of creating another.
            loginAnonymous()
            Firebase.analytics.logEvent("login_skip_click", null)
        }
        google_sign_in.setOnClickListener {
            googleLogin()
        }
        txt_why_signin.setOnClickListener {
            Utils.showDialog(this, "Why Sign In?", "Signing in with google is required to save your progress in app.")
        }
    }

    private fun googleLogin() {
        // The ID token requested with the web client id is what firebaseAuthWithGoogle turns into
        // a Firebase credential.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .requestId()
                .requestProfile()
                .build()

        val mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
        mGoogleSignInClient.signOut()
        val signInIntent = mGoogleSignInClient.signInIntent
        // The chosen account comes back through onActivityResult under RC_SIGN_IN.
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    private fun loginAnonymous() {
        if (auth.currentUser != null && auth.currentUser!!.isAnonymous) {
            gotoMainActivity()
            return
        }
        // An indefinite snackbar and disabled clicks keep the user from starting a second sign-in
        // while this one runs; the listener re-enables clicks on both outcomes.
        Utils.showSnackBar(layout_splash_login,getString(R.string.hold_on_a_second),Snackbar.LENGTH_INDEFINITE)
        layout_splash_login.setDisableClick(true)
        auth.signInAnonymously()
                .addOnCompleteListener(this) { task ->
                    if (task.isSuccessful) {
                        Utils.showLog(TAG, "signInAnonymously:success", applicationContext)
                        gotoMainActivity()
                    } else {
                        // If sign in fails, display a message to the user.
                        Utils.showLog(TAG, "signInAnonymously:failure " + task.exception, applicationContext)
                        Utils.showSnackBar(layout_splash_login,"Can't skip right now.\nPlease try signing in with google.")
                    }
                    layout_splash_login.setDisableClick(false)
                }
    }

    fun runAnimation() {
        // Posting defers the work until the layout has been measured, so width and height are real
        // values. An unattached view cannot be revealed, so that case falls back to showing the
        // logo directly.
        layout_splash_login.post(Runnable {
            if (!ViewCompat.isAttachedToWindow(layout_splash_login)) {
                runWithoutAnimation()
                return@Runnable
            }
            val cx: Int = (layout_splash_login.width / 2)
            // Example: a 1080×1920 layout gives cx 540 and cy 810. The radius is hypot(1080, 1920)
            // ≈ 2202, the full diagonal, so the circle covers the whole view from any centre
            // inside it.
            val cy: Int = layout_splash_login.height / 2 - (150)
            val finalRadius = hypot(layout_splash_login.width.toDouble(), layout_splash_login.height.toDouble()).toInt()

            // create the animator for this view (the start radius is zero)
            val anim = ViewAnimationUtils.createCircularReveal(ll_logo, cx, cy, 0f, finalRadius.toFloat())
            anim.duration = ANIMATION_TIME // in milliseconds
            ll_logo.visibility = View.VISIBLE
            anim.start()
            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // The user check, and with it any navigation or the controls, waits until the
                    // reveal has finished.
                    checkUser()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }
            })
        })
    }

    /**
     * After delay, swaps between showing the logo-and-name pair and showing the alternate image.
     * It then reschedules itself every 5000 ms on layout_splash_login's handler, so the two
     * alternate for as long as the screen is up.
     */
    fun toggleLogo(delay:Long) {
       layout_splash_login.postDelayed(Runnable {
           if(img_logo.visibility == View.VISIBLE){
               img_logo.visibility = View.GONE
               img_logo_name.visibility = View.GONE
               img_by_mayank.visibility = View.VISIBLE
           }else{
               img_by_mayank.visibility = View.GONE
               img_logo.visibility = View.VISIBLE
               img_logo_name.visibility = View.VISIBLE
           }
           toggleLogo(5000)
        }, delay)
    }

    fun showControls() {
        // The first swap comes 1000 ms after the controls appear.
        toggleLogo(1000)
        Utils.vibrate(applicationContext,20)
        google_sign_in.visibility = View.VISIBLE
        txt_skip.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // getResult rethrows a failed sign-in as ApiException. A network error gets the
            // generic connectivity message; any other status is both shown and logged.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
               val account = task.getResult(ApiException::class.java)!!
                firebaseAuthWithGoogle(account)
            } catch (e: ApiException) {
                // Google Sign In failed, update UI appropriately
                if(e.statusCode == CommonStatusCodes.NETWORK_ERROR){
                    Utils.showSnackBar(layout_splash_login,getString(R.string.check_internet))
                }else{
                    Utils.showSnackBar(layout_splash_login,"Google sign in failed $e")
                    Utils.showLog(TAG, "Google sign in failed $e", applicationContext)
                }
            }

        }
    }

    private fun gotoMainActivity() {
        val intent = Intent(applicationContext, MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK makes MainActivity the root of a fresh task, so back
        // cannot return to this splash screen.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        val launchIntent = getIntent()
        if (launchIntent != null) {
            val extras = launchIntent.extras
            if (extras != null) {
                val hasVideoId = extras.containsKey(VideoDetailActivity.VIDEO_ID)
                // SYNC_DB is set whenever either key is present, even when its value is blank.
                if(hasVideoId || extras.containsKey(Constant.URL_LINK)){
                    intent.putExtra(MainActivity.SYNC_DB, true)
                }
                val videoId = extras.getString(VideoDetailActivity.VIDEO_ID)
                // A video id takes priority; lesson_id is only forwarded when the video id is
                // missing or blank. Example: extras {VIDEO_ID: "", lesson_id: "7"} set SYNC_DB,
                // skip the video branch and forward lesson_id "7".
                if (videoId != null && !videoId.isBlank()) {
                    intent.putExtra(VideoDetailActivity.VIDEO_ID,extras.getString(VideoDetailActivity.VIDEO_ID))
                    Firebase.analytics.logEvent("notification_video_open", null)
                } else {
                    val lessonId = extras.getString("lesson_id")
                    if (lessonId!=null && !lessonId.isBlank()){
                        intent.putExtra("lesson_id",extras.getString("lesson_id"))
                        Firebase.analytics.logEvent("notification_lesson_open", null)
                    }
                }
            }
        }
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        // Any URL from the launching intent is opened after MainActivity has been started, just
        // before this activity finishes.
        openIfCameFromSystemNotification()
        finish()
    }

    private fun openIfCameFromSystemNotification() {
        val intent = getIntent()
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                // Only a URL_LINK that is present and not blank is opened.
                if (extras.getString(Constant.URL_LINK)!= null && !extras.getString(Constant.URL_LINK)!!.isBlank()) {
                    Utils.openInWeb(this,extras.getString(Constant.URL_LINK)!!)
                }
            }
        }
    }

    private fun firebaseAuthWithGoogle(acct: GoogleSignInAccount) {
        Utils.showSnackBar(layout_splash_login,getString(R.string.hold_on_a_second),Snackbar.LENGTH_INDEFINITE)
        layout_splash_login.setDisableClick(true)

        Utils.showLog(TAG, "firebaseAuthWithGoogle:" + acct.id!!, applicationContext)

        val credential = GoogleAuthProvider.getCredential(acct.idToken, null)

        // Shared handler for both credential paths: it navigates on success or shows the exception
        // message, falling back to a fixed text.
        val onResult = { tag:String,task:Task<AuthResult>->
            if (task.isSuccessful) {
                // Sign in success, update UI with the signed-in user's information
                Utils.showLog(TAG, "$tag:success", applicationContext)
                gotoMainActivity()
            } else {
                // If sign in fails, display a message to the user.
                val errorMessage = task.exception?.message ?: "Authentication Failed."
                Utils.showSnackBar(layout_splash_login,errorMessage)
            }
        }

        auth.currentUser?.let {
            // Linking attaches Google to the existing anonymous account, keeping its uid, rather
            // than replacing it with a new user.
            if (it.isAnonymous) {
                it.linkWithCredential(credential)
                    .addOnCompleteListener(this) { task ->
                        layout_splash_login.setDisableClick(false)
                        try {
                            // Reading task.result on a failed task throws, so link failures reach
                            // the catch block. On success, updateAnonymousUser takes over
                            // navigation and onResult is skipped.
                            task.result?.user?.let { it -> updateAnonymousUser(it);return@addOnCompleteListener }
                            onResult("linkWithCredential",task)
                        }catch (e:Throwable){
                            val message = e.message ?: getString(R.string.check_internet)
                            // A collision is recognised by the exception class name appearing in
                            // the message text, and it gets a friendlier message.
                            val errorMsg = if(message.contains("FirebaseAuthUserCollisionException")
                                ){
                                "Account already exist with this email. Try another one."
                            }else{
                                message
                            }
                            Utils.showSnackBar(layout_splash_login,errorMsg,"Ok") {
                            }
                            Log.e(TAG, "firebaseAuthWithGoogle: $errorMsg")
                        }

                    }
                return
            }
        }

        // Reached when there is no current user or the current user is not anonymous.
        auth.signInWithCredential(credential)
                .addOnCompleteListener(this) { task ->
                    layout_splash_login.setDisableClick(false)
                    try {
                        onResult("signInWithCredential",task)
                    }catch (e:Throwable){
                        val errorMsg = e.message ?: getString(R.string.check_internet)
                        Utils.showSnackBar(layout_splash_login,errorMsg)
                    }
                }
    }

    /**
     * Copies the name and photo from the first provider entry that has a display name onto the
     * Firebase profile. If no entry has a name, the request goes out with an empty name and a null
     * photo.
     */
    fun updateAnonymousUser(updatedUser: FirebaseUser) {
        var name = ""
        var uri:Uri? = null
        for (profile in updatedUser.providerData) {
            if (profile.displayName != null) {
                // Online profile data
                name = profile.displayName!!
                uri = profile.photoUrl
                break
            }
        }
        val profileUpdates = UserProfileChangeRequest.Builder()
                .setDisplayName(name)
                .setPhotoUri(uri)
                .build()
        auth.currentUser?.updateProfile(profileUpdates)
                ?.addOnCompleteListener(OnCompleteListener<Void?> { task ->
                    if (task.isSuccessful) {
                        Utils.showLog(TAG, "User profile updated.", applicationContext)
                        // Navigation happens only when the profile update succeeds. On failure the
                        // user stays on this screen and is told why.
                        gotoMainActivity()
                    } else {
                        Utils.showSnackBar(layout_splash_login, task.exception?.message ?: getString(R.string.check_internet))
                    }
                })
    }
}

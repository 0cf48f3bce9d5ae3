package jp.co.talvaza.activity.ui.login

import android.os.Bundle
import app.login.LoginActivityBase
import dagger.hilt.android.AndroidEntryPoint
import jp.co.talvaza.activity.R

/**
 * The login screen's activity: it hosts the login navigation (login form, then the loading screen
 * of the first book refresh, which opens MainActivity when the refresh ends).
 */
@AndroidEntryPoint
class LoginActivity : LoginActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
    }
}

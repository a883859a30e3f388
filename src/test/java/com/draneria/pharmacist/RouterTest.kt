/*
 * Checks the ARouter tables set up at app start. A path navigation starts the mapped activity with
 * its extras, and inject copies those extras into the target's field. Interface lookups return
 * concrete providers. Both tests run in the Robolectric app from AppTest and read started intents
 * from the application shadow's queue.
 */
package com.draneria.pharmacist

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.draneria.login_export.service.LoginService
import com.draneria.login_export.service.OSSService
import com.draneria.pharmacist.login.service_impl.LoginServiceImpl
import com.draneria.pharmacist.login.service_impl.UploadFileOne
import com.draneria.pharmacist.login.view.activity.LoginActivity
import com.draneria.pharmacist.login.view.activity.RegisterActivity
import com.draneria.pharmacist.view.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The route tables the start hands to ARouter: activity paths, extras, injectors and providers. */
class RouterTest : AppTest() {
    @Test
    fun pathOpensActivityWithExtraThatInjectFills() {
        val from = Robolectric.buildActivity(SplashActivity::class.java).get()
        // The string extra is set on the postcard. The test reads back the intent that
        // navigation(from) started, not `from` itself.
        ARouter.getInstance().build("/login/registerActivity").withString("phone", "13800001111").navigation(from)

        val started: Intent = shadowOf(app).nextStartedActivity
        assertEquals(RegisterActivity::class.java.name, started.component!!.className)
        val register = Robolectric.buildActivity(RegisterActivity::class.java, started).get()
        // The phone assertion relies on inject copying the intent extra into the activity's field.
        // Building the activity alone is not counted on to fill it.
        ARouter.getInstance().inject(register)
        assertEquals("13800001111", register.phone)
    }

    @Test
    fun providersResolveToTheirImplementations() {
        assertTrue(ARouter.getInstance().navigation(OSSService::class.java) is UploadFileOne)
        val login = ARouter.getInstance().navigation(LoginService::class.java)
        assertTrue(login is LoginServiceImpl)
        val listener = object : LoginService.LoginListener {}
        // assertSame checks that the exact listener instance passed to the provider is the one
        // LoginActivity holds statically, not an equal copy.
        login.login(listener)
        assertSame(listener, LoginActivity.loginListener)
    }
}

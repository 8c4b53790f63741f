package com.quaverio.ziwan

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quaverio.ziwan.AppTestSupport.server
import com.quaverio.ziwan.AppTestSupport.waitUntil
import com.quaverio.ziwan.ui.activity.MainActivity
import com.quaverio.ziwan.ui.activity.login.LoginActivity
import com.quaverio.ziwan.ui.fragment.my.MyWalletFragment
import com.quaverio.ziwan.ui.fragment.my.RechargeFragment
import com.quaverio.ziwan.ui.fragment.order.ExperienceCardFragment
import com.quaverio.ziwan.ui.fragment.order.OrderRecordFragment
import com.quaverio.ziwan.ui.fragment.order.PayFragment
import com.quaverio.ziwan.ui.fragment.order.PurchaseFragment
import com.quaverio.ziwan.ui.fragment.order.RechargeRecordFragment
import com.quaverio.ziwan.ui.fragment.order.ReplaceDeviceFragment
import com.quaverio.ziwan.ui.fragment.order.SelectDeviceFragment
import com.quaverio.ziwan.ui.fragment.order.SelectRenewalProductFragment
import com.quaverio.ziwan.ui.fragment.redeem.InputRedeemCodeFragment
import com.quaverio.ziwan.ui.fragment.redeem.RedeemCodeFragment
import com.quaverio.ziwan.ui.fragment.redeem.RedeemSuccessFragment
import com.quaverio.ziwan.ui.fragment.redeem.SelectAreaFragment
import com.quaverio.ziwan.ui.fragment.redeem.SelectDevFragment
import com.quaverio.ziwan.ui.fragment.redeem.SelectDevModelFragment
import me.hgj.jetpackmvvm.state.ResultState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Orders, payment, wallet and redeem codes, from the My page of a logged-in user. */
@RunWith(RobolectricTestRunner::class)
class ShopTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server.baseUrl()
        }

        const val DAY_MS = 24L * 3600 * 1000
    }

    private lateinit var main: MainActivity
    private lateinit var phone: String

    /** A new user (with [devices] phones) logged in through the login screen; the home page shown. */
    private fun loggedIn(devices: Int = 0) {
        phone = AppTestSupport.newPhone()
        server.addUser(phone, "right123")
        repeat(devices) { server.addDevice(phone, "云手机$it") }
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.mDatabind.etAccount.setText(phone)
        login.mDatabind.etPassword.setText("right123")
        login.mDatabind.chkProtocol.isChecked = true
        login.mDatabind.btnLogin.performClick()
        waitUntil { login.mViewModel.loginResult.value.let { it != null && it !is ResultState.Loading } }
        main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        waitUntil { current() != null }
    }

    private fun host() = main.supportFragmentManager.findFragmentById(R.id.host_fragment) as NavHostFragment

    private fun current(): Fragment? = host().childFragmentManager.primaryNavigationFragment

    /** Waits until the screen shown is a [T] with its view, and returns it. */
    private inline fun <reified T : Fragment> screen(): T {
        waitUntil { current() is T && current()!!.view != null }
        return current() as T
    }

    private fun myPage() {
        main.findViewById<BottomNavigationView>(R.id.mainBottom).selectedItemId = R.id.myFragment
        waitUntil { main.findViewById<View>(R.id.tv_purchase)?.isShown == true }
    }

    /** Taps the My page's menu entry with that title. */
    private fun myMenu(title: String) {
        myPage()
        val menu = main.findViewById<RecyclerView>(R.id.rv_menu)
        waitUntil { menu.adapter!!.itemCount > 0 }
        val pos = (0 until menu.adapter!!.itemCount).first {
            menu.scrollToPosition(it)
            waitUntil { menu.findViewHolderForAdapterPosition(it) != null }
            menu.findViewHolderForAdapterPosition(it)!!.itemView.let { v -> shownTexts(v).contains(title) }
        }
        menu.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
    }

    private fun shownTexts(view: View): List<String> = when {
        view is TextView -> listOf(view.text.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun RecyclerView.clickRow(pos: Int) {
        waitUntil { (adapter?.itemCount ?: 0) > pos }
        scrollToPosition(pos)
        waitUntil { findViewHolderForAdapterPosition(pos) != null }
        findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
    }

    private fun RecyclerView.rowTexts(pos: Int): List<String> {
        waitUntil { (adapter?.itemCount ?: 0) > pos && findViewHolderForAdapterPosition(pos) != null }
        return shownTexts(findViewHolderForAdapterPosition(pos)!!.itemView)
    }

    /** The texts of the toasts shown so far (ToastUtils shows them in its own view). */
    private fun toasts(): List<String> = ShadowToast.shownToasts().flatMap { t ->
        listOfNotNull(shadowOf(t).text?.toString()) + (t.view?.let { shownTexts(it) } ?: emptyList())
    }

    private fun waitToast(text: String) = waitUntil { text in toasts() }

    /** On the pay screen: picks the method, confirms the "交易保障" notice. */
    private fun pay(method: Int): PayFragment {
        val pay = screen<PayFragment>()
        pay.mDatabind.rgPay.check(method)
        pay.mDatabind.btnPay.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        return pay
    }

    private fun buyOnePhoneToPayScreen(): PayFragment {
        myPage()
        main.findViewById<View>(R.id.tv_purchase).performClick()
        val buy = screen<PurchaseFragment>()
        waitUntil { buy.mDatabind.rvProduct.adapter!!.itemCount > 0 }
        buy.mDatabind.btnBuy.performClick()
        return screen()
    }

    @Test
    fun buyingWithTheBalanceRentsThePhoneAndTakesTheMoney() {
        loggedIn()
        server.setBalance(phone, 100.0)
        val pay = buyOnePhoneToPayScreen()
        assertEquals("￥30.00", pay.mDatabind.tvTotalAmount.text.toString())
        pay(R.id.rb_balance)
        waitUntil { server.deviceExpiries(phone).size == 1 }
        assertEquals(70.0, server.balance(phone), 0.001)
        waitToast("支付成功")
        waitUntil { host().navController.currentDestination?.id == R.id.mainFragment }
    }
}

/*
 * Drives the app end to end under Robolectric, against a test server that all the tests share.
 * Most tests register a fresh user, log in, launch MainActivity and tap through the navigation
 * screens. They then check both what the UI shows (toasts, the screen type, row texts) and what
 * the server holds (balance, device expiries, order states). The helpers find the screen being
 * shown through the NavHostFragment and poll with waitUntil, because screens and lists fill in
 * asynchronously. Each UI test must call loggedIn first, because it sets main and phone, which the
 * other helpers read; one test instead checks the Gson adapter factory on its own.
 */
package com.quaverio.ziwan

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.quaverio.ziwan.app.network.converter.DynamicResponseTypeAdapterFactory
import com.quaverio.ziwan.data.model.bean.GeneralResponse
import com.quaverio.ziwan.AppTestSupport.server
import com.quaverio.ziwan.AppTestSupport.waitUntil
import com.quaverio.ziwan.ui.activity.MainActivity
import com.quaverio.ziwan.ui.adapter.AreaStoreAdapter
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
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
            // The value of baseUrl() is thrown away; the call is made once, before any test, only
            // for its effect on the shared server object.
            server.baseUrl()
        }

        /**
         * 24 * 3600 * 1000 = 86,400,000 ms; the renewal tests expect an expiry to move by exactly
         * 30 * DAY_MS.
         */
        const val DAY_MS = 24L * 3600 * 1000
    }

    @get:Rule
    val screensAnswered = AppTestSupport.ScreensAnswered()

    /**
     * Set by loggedIn; a helper that reads main or phone before loggedIn has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var main: MainActivity
    private lateinit var phone: String

    /** A new user (with [devices] phones) logged in through the login screen; the home page shown. */
    private fun loggedIn(devices: Int = 0) {
        // A new number from newPhone gives each test its own user, balance and devices on the
        // shared server.
        phone = AppTestSupport.newPhone()
        server.addUser(phone, "right123")
        // Devices are named 云手机0, 云手机1 and so on, one per requested device.
        repeat(devices) { server.addDevice(phone, "云手机$it") }
        val home = AppTestSupport.logIn(phone, "right123")
        // The intent returned by logIn starts the activity, and setup() takes it through create,
        // start and resume.
        main = Robolectric.buildActivity(MainActivity::class.java, home).setup().get()
        // The home page counts as shown once the nav host has a primary fragment.
        waitUntil { current() != null }
    }

    private fun host() = main.supportFragmentManager.findFragmentById(R.id.host_fragment) as NavHostFragment

    /**
     * The primary navigation fragment is the destination currently on screen; it is null until the
     * first destination is added.
     */
    private fun current(): Fragment? = host().childFragmentManager.primaryNavigationFragment

    /** Waits until the screen shown is a [T] with its view, and returns it. */
    private inline fun <reified T : Fragment> screen(): T {
        // Requiring a non-null view means the fragment's bindings can be used as soon as it is
        // returned.
        waitUntil { current() is T && current()!!.view != null }
        return current() as T
    }

    private fun myPage() {
        // The bottom bar may not exist yet right after launch, so the code waits for it before
        // switching tabs.
        waitUntil { main.findViewById<View>(R.id.mainBottom) != null }
        main.findViewById<BottomNavigationView>(R.id.mainBottom).selectedItemId = R.id.myFragment
        // tv_purchase becoming visible is taken as the sign that the My page is laid out.
        waitUntil { main.findViewById<View>(R.id.tv_purchase)?.isShown == true }
    }

    /** Taps the My page's menu entry with that title. */
    private fun myMenu(title: String) {
        myPage()
        val menu = main.findViewById<RecyclerView>(R.id.rv_menu)
        waitUntil { menu.adapter!!.itemCount > 0 }
        // Rows are checked in order, and each is scrolled into view so that a holder exists;
        // first() throws NoSuchElementException if no row shows the title.
        val pos = (0 until menu.adapter!!.itemCount).first {
            menu.scrollToPosition(it)
            waitUntil { menu.findViewHolderForAdapterPosition(it) != null }
            menu.findViewHolderForAdapterPosition(it)!!.itemView.let { v -> shownTexts(v).contains(title) }
        }
        menu.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
    }

    /**
     * Walks the tree depth first and collects the text of every TextView, including EditTexts; any
     * other leaf view adds nothing.
     */
    private fun shownTexts(view: View): List<String> = when {
        view is TextView -> listOf(view.text.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun RecyclerView.clickRow(pos: Int) {
        // Waits until the adapter has more than pos items, because rows load asynchronously.
        waitUntil { (adapter?.itemCount ?: 0) > pos }
        scrollToPosition(pos)
        waitUntil { findViewHolderForAdapterPosition(pos) != null }
        findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
    }

    /** The texts of row [pos] of [adapter], bound into a fresh row view. */
    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.rowTexts(pos: Int, adapter: RecyclerView.Adapter<*> = this.adapter!!): List<String> {
        // The unchecked cast lets createViewHolder and bindViewHolder be called; binding a fresh
        // holder reads the row without depending on scrolling or on which rows are attached. The
        // order lists pass their originAdapter here.
        val a = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = a.createViewHolder(this, a.getItemViewType(pos))
        a.bindViewHolder(holder, pos)
        return shownTexts(holder.itemView)
    }

    /** The texts of the toasts shown so far (ToastUtils shows them in its own view). */
    @Suppress("DEPRECATION")
    private fun toasts(): List<String> =
        shadowOf(AppTestSupport.app()).shownToasts.flatMap { t -> t.view?.let { shownTexts(it) } ?: emptyList() }

    /**
     * An IllegalStateException from waitUntil becomes an AssertionError that lists the toasts
     * actually seen.
     */
    private fun waitToast(text: String) = try {
        waitUntil { text in toasts() || ShadowToast.showedToast(text) }
    } catch (e: IllegalStateException) {
        throw AssertionError("no toast \"$text\" in ${toasts()}", e)
    }

    /** On the pay screen: picks the method, confirms the "交易保障" notice. */
    private fun pay(method: Int): PayFragment {
        val pay = screen<PayFragment>()
        pay.mDatabind.rgPay.check(method)
        pay.mDatabind.btnPay.performClick()
        // Confirms the notice on the most recently shown dialog, so it must be the one that btnPay
        // just opened.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        return pay
    }

    /**
     * After a payment the app says 支付成功, returns to the home tab and reloads its list: waits until the list
     * shows the user's [phones].
     */
    private fun waitPaidAndHomeShows(phones: Int) {
        waitToast("支付成功")
        // Waits for the nav controller to reach mainFragment before checking the list.
        waitUntil { host().navController.currentDestination?.id == R.id.mainFragment }
        waitHomeShows(phones)
    }

    private fun waitHomeShows(phones: Int) {
        // The list must be shown and hold exactly phones rows; a different count keeps the wait
        // going.
        waitUntil { main.findViewById<RecyclerView>(R.id.rv_devList)?.let { it.isShown && it.adapter?.itemCount == phones } == true }
    }

    private fun buyOnePhoneToPayScreen(): PayFragment {
        myPage()
        main.findViewById<View>(R.id.tv_purchase).performClick()
        val buy = screen<PurchaseFragment>()
        // Waits for the products to load, then buys with the screen's default selection.
        waitUntil { buy.mDatabind.rvProduct.adapter!!.itemCount > 0 }
        buy.mDatabind.btnBuy.performClick()
        // The return type makes screen() wait for a PayFragment.
        return screen()
    }

    @Test
    fun buyingWithTheBalanceRentsThePhoneAndTakesTheMoney() {
        loggedIn()
        server.setBalance(phone, 100.0)
        val pay = buyOnePhoneToPayScreen()
        // One phone of the default product costs 30.00.
        assertEquals("￥30.00", pay.mDatabind.tvTotalAmount.text.toString())
        pay(R.id.rb_balance)
        waitUntil { server.deviceExpiries(phone).size == 1 }
        // 100 - 30 leaves 70 on the server.
        assertEquals(70.0, server.balance(phone), 0.001)
        waitPaidAndHomeShows(1)
    }

    @Test
    fun theBalanceIsRefusedWhenItDoesNotCoverTheTotal() {
        loggedIn()
        server.setBalance(phone, 10.0)
        // The let drops the fragment and passes rb_balance, so pay() reads the same pay screen
        // again.
        val pay = pay(buyOnePhoneToPayScreen().let { R.id.rb_balance })
        waitToast("余额不足，请先充值")
        assertEquals(10.0, server.balance(phone), 0.001)
        assertTrue(server.deviceExpiries(phone).isEmpty())
        // A refused payment leaves the user on the same PayFragment instance.
        assertTrue(current() === pay)
    }

    @Test
    fun alipayAndWechatEndUnpaidAndTheOrderRecordsShowThemUnpaid() {
        loggedIn()
        buyOnePhoneToPayScreen()
        pay(R.id.rb_alipay)
        waitToast("支付失败:未支付")
        // Clears the toasts recorded so far, so the second wait needs a new toast.
        ShadowToast.reset()
        pay(R.id.rb_wechat)
        waitToast("支付失败:未支付")
        // Both attempts leave an order on the server, each in state 1, and rent no phone.
        assertEquals(listOf(1, 1), server.orderStates(phone))
        assertTrue(server.deviceExpiries(phone).isEmpty())

        // back asks before leaving
        main.onBackPressedDispatcher.onBackPressed()
        // Confirming the dialog leaves the pay screen for the purchase screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        screen<PurchaseFragment>()
        main.onBackPressedDispatcher.onBackPressed()
        myPage()
        main.findViewById<View>(R.id.tv_order_history).performClick()
        val records = screen<OrderRecordFragment>().mDatabind.rvOrder
        // Exactly two orders: row 0 is the later WeChat attempt and row 1 is the earlier Alipay
        // one.
        waitUntil { records.originAdapter!!.itemCount == 2 }
        assertTrue(records.rowTexts(0, records.originAdapter!!).containsAll(listOf("未支付", "微信")))
        assertTrue(records.rowTexts(1, records.originAdapter!!).containsAll(listOf("未支付", "支付宝", "￥30")))
    }

    @Test
    fun purchaseChecksStockAndQuantity() {
        loggedIn()
        myPage()
        main.findViewById<View>(R.id.tv_purchase).performClick()
        val buy = screen<PurchaseFragment>()
        waitUntil { buy.mDatabind.rvProduct.adapter!!.itemCount > 0 }
        // the package card: its name before "(", then its days
        assertTrue(buy.mDatabind.rvProduct.rowTexts(0).toString(), "标准型月卡-30天" in buy.mDatabind.rvProduct.rowTexts(0))
        // random area first, holding the stock of every area
        val areas = (buy.mDatabind.rvArea.adapter as AreaStoreAdapter).data.map { it.areaName }
        // The random area comes first, followed by the two real areas in any order.
        assertEquals("随机区域", areas.first())
        assertEquals(setOf("华东一区", "华南一区"), areas.drop(1).toSet())
        // 999 is more than the stock, so the quantity is clamped to the random area's stock and a
        // toast is shown.
        buy.mDatabind.etNum.setText("999")
        waitToast("没有更多啦~")
        val stock = (buy.mDatabind.rvArea.adapter as AreaStoreAdapter).data[0].nums
        assertEquals(stock.toString(), buy.mViewModel.currentNum.get())
        // The total is stock × 30 with two decimals; for example, a stock of 5 gives "150.00".
        assertEquals("%.2f".format(stock * 30.0), buy.mViewModel.totalAmount.get())
        // Pressing add at the stock limit leaves the quantity unchanged.
        buy.mDatabind.ivAdd.performClick()
        assertEquals(stock.toString(), buy.mViewModel.currentNum.get())
    }

    @Test
    fun theTrialCardGoesToThePayScreenAndRentsThePhone() {
        loggedIn()
        myPage()
        main.findViewById<View>(R.id.tv_purchase).performClick()
        screen<PurchaseFragment>().mDatabind.btnExperience.performClick()
        val trial = screen<ExperienceCardFragment>()
        trial.mDatabind.rvProduct.clickRow(0)
        trial.mDatabind.btnExperience.performClick()
        // The trial card totals 0.00, so paying with the balance succeeds even though the new
        // user's balance was never set.
        assertEquals("￥0.00", screen<PayFragment>().mDatabind.tvTotalAmount.text.toString())
        pay(R.id.rb_balance)
        waitUntil { server.deviceExpiries(phone).size == 1 }
        waitPaidAndHomeShows(1)
    }

    @Test
    fun renewingExtendsEveryChosenPhoneByTheProductsDays() {
        loggedIn(devices = 2)
        server.setBalance(phone, 100.0)
        val before = server.deviceExpiries(phone)
        myPage()
        main.findViewById<View>(R.id.tv_renewal).performClick()
        val select = screen<SelectDeviceFragment>()
        waitUntil { select.mDatabind.rvDevList.adapter!!.itemCount == 2 }
        select.mDatabind.cbAllChecked.performClick()
        select.mDatabind.btnConfirm.performClick()
        val renew = screen<SelectRenewalProductFragment>()
        // one 30-day product per phone at 30 each
        waitUntil { renew.mViewModel.totalAmount.get() == "60.00" }
        assertTrue(renew.mDatabind.rvProduct.rowTexts(0).toString(), "标准型月卡" in renew.mDatabind.rvProduct.rowTexts(0))
        renew.mDatabind.btnRenewal.performClick()
        assertEquals("￥60.00", screen<PayFragment>().mDatabind.tvTotalAmount.text.toString())
        pay(R.id.rb_balance)
        // Two phones at 30 each take 60 from 100, leaving 40.
        waitUntil { server.balance(phone) == 40.0 }
        // Every device's expiry moves by exactly 30 days, or 2,592,000,000 ms, past its value
        // before the renewal.
        server.deviceExpiries(phone).forEach { (id, expiry) -> assertEquals(before[id]!! + 30 * DAY_MS, expiry) }
        waitPaidAndHomeShows(2)
    }

    @Test
    fun replacingAPhoneMovesItToTheChosenAreaAndKeepsItsTime() {
        loggedIn(devices = 1)
        server.setBalance(phone, 100.0)
        // single() fails unless the user has exactly one device.
        val (oldId, expiry) = server.deviceExpiries(phone).entries.single().toPair()
        myMenu("云机更换")
        val select = screen<SelectDeviceFragment>()
        waitUntil { select.mDatabind.rvDevList.adapter!!.itemCount == 1 }
        select.mDatabind.cbAllChecked.performClick()
        select.mDatabind.btnConfirm.performClick()
        val replace = screen<ReplaceDeviceFragment>()
        val areas = replace.mDatabind.rvArea
        waitUntil { areas.adapter!!.itemCount == 3 }
        // Finds the row whose bound texts include 华南一区 among the three, then clicks that row's own
        // checkbox in the attached holder.
        val south = (0..2).first { "华南一区" in areas.rowTexts(it) }
        areas.findViewHolderForAdapterPosition(south)!!.itemView.findViewById<View>(R.id.cb_area).performClick()
        replace.mDatabind.btnReplaceDevice.performClick()
        // A replacement costs 5.00, so the balance goes from 100 to 95.
        assertEquals("￥5.00", screen<PayFragment>().mDatabind.tvTotalAmount.text.toString())
        pay(R.id.rb_balance)
        waitUntil { server.balance(phone) == 95.0 }
        val (newId, newExpiry) = server.deviceExpiries(phone).entries.single().toPair()
        // The phone gets a new id but keeps its old expiry.
        assertTrue(newId != oldId)
        assertEquals(expiry, newExpiry)
        waitPaidAndHomeShows(1)
    }

    @Test
    fun theWalletShowsTheBalanceAndReloadsItAfterARecharge() {
        loggedIn()
        server.setBalance(phone, 12.0)
        myMenu("我的钱包")
        val wallet = screen<MyWalletFragment>()
        // The balance is shown as the Double's text, so 12.0 reads "12.0".
        waitUntil { wallet.mDatabind.tvBalance.text.toString() == "12.0" }
        wallet.mDatabind.tvRecharge.performClick()
        val recharge = screen<RechargeFragment>()
        recharge.mDatabind.etAmount.setText("50")
        // The payment service confirms the payment: only test code may make the stand-in say paid.
        PayTask.answerStatus = "9000"
        try {
            // 62 is 12 + 50; the balance is set on the server before paying, and the wallet must
            // reload it to show 62.0.
            server.setBalance(phone, 62.0)
            recharge.mDatabind.tvRecharge.performClick()
            waitToast("支付成功")
        } finally {
            // Putting the answer back in finally keeps later tests, which expect payments to end
            // unpaid, unaffected even if this test fails.
            PayTask.answerStatus = "4000"
        }
        val back = screen<MyWalletFragment>()
        waitUntil { back.mDatabind.tvBalance.text.toString() == "62.0" }
    }

    @Test
    fun rechargeChecksTheAmountThenStaysUnpaidInTheRecords() {
        loggedIn()
        myMenu("我的钱包")
        screen<MyWalletFragment>().mDatabind.tvRecharge.performClick()
        val recharge = screen<RechargeFragment>()
        // An empty amount and an amount of 0 both give the same toast.
        recharge.mDatabind.tvRecharge.performClick()
        waitToast("请输入充值金额")
        ShadowToast.reset()
        recharge.mDatabind.etAmount.setText("0")
        recharge.mDatabind.tvRecharge.performClick()
        waitToast("请输入充值金额")
        recharge.mDatabind.etAmount.setText("50")
        // WeChat is chosen, and the payment ends unpaid like the others.
        recharge.mDatabind.rbWechat.isChecked = true
        recharge.mDatabind.tvRecharge.performClick()
        waitToast("支付失败:未支付")

        main.onBackPressedDispatcher.onBackPressed()
        screen<MyWalletFragment>().mDatabind.tvRechargeHistory.performClick()
        val records = screen<RechargeRecordFragment>().mDatabind.rvOrder
        // The single unpaid recharge must show as one record with 未支付 and 微信.
        waitUntil { records.originAdapter!!.itemCount == 1 }
        assertTrue(records.rowTexts(0, records.originAdapter!!).toString(), records.rowTexts(0, records.originAdapter!!).containsAll(listOf("未支付", "微信")))
    }

    @Test
    fun aRedeemCodeGivesANewPhoneInTheChosenAreaOnce() {
        loggedIn()
        // Prefixing the code with the phone number keeps each test's codes apart on the shared
        // server.
        server.addRedeemCode("NEW-$phone", "102")
        myMenu("兑换中心")
        screen<RedeemCodeFragment>().mDatabind.flSubscribe.performClick()
        var input = screen<InputRedeemCodeFragment>()
        input.mDatabind.etRedeem.setText("NOPE-$phone")
        input.mDatabind.btnNext.performClick()
        // The toast for an unknown code repeats the code that was entered.
        waitToast("兑换码不存在: NOPE-$phone")
        input.mDatabind.etRedeem.setText("NEW-$phone")
        input.mDatabind.btnNext.performClick()
        val area = screen<SelectAreaFragment>()
        val rv = area.mDatabind.recyclerView
        // Two areas are listed; the one at position 1 is ticked through its row's checkbox.
        waitUntil { rv.adapter!!.itemCount == 2 }
        waitUntil { rv.findViewHolderForAdapterPosition(1) != null }
        rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.cb_area).performClick()
        area.mDatabind.btnRedeem.performClick()
        val done = screen<RedeemSuccessFragment>()
        assertEquals("已成功 1 个兑换码", done.mDatabind.tvDes.text.toString())
        // Redeeming the code rents exactly one new phone.
        assertEquals(1, server.deviceExpiries(phone).size)

        done.mDatabind.btnComplete.performClick()
        myMenu("兑换中心")
        screen<RedeemCodeFragment>().mDatabind.flSubscribe.performClick()
        // The variable's type makes screen() wait for an InputRedeemCodeFragment again.
        input = screen()
        input.mDatabind.etRedeem.setText("NEW-$phone")
        input.mDatabind.btnNext.performClick()
        // A code that has already been used is rejected on its second use.
        waitToast("所列兑换码已被激活")
    }

    @Test
    fun aResponseWhoseDataIsAListKeepsTheList() {
        // Only the adapter factory is registered, so this test checks how it handles a data field
        // that holds a JSON array.
        val gson = GsonBuilder().registerTypeAdapterFactory(DynamicResponseTypeAdapterFactory()).create()
        val type = object : TypeToken<GeneralResponse<List<String>>>() {}.type
        val response: GeneralResponse<List<String>> = gson.fromJson("""{"code":200,"msg":"ok","data":["A1","B2"]}""", type)
        assertEquals(listOf("A1", "B2"), response.data)
    }

    @Test
    fun redeemCodesRenewTheChosenPhones() {
        loggedIn(devices = 1)
        server.addRedeemCode("REN-$phone", "102")
        val (id, expiry) = server.deviceExpiries(phone).entries.single().toPair()
        myMenu("兑换中心")
        screen<RedeemCodeFragment>().mDatabind.flRenewal.performClick()
        val model = screen<SelectDevModelFragment>()
        // Picks the first phone model, then on the next screen ticks the user's single device.
        model.mDatabind.rvPhoneModel.clickRow(0)
        model.mDatabind.btnNext.performClick()
        val devs = screen<SelectDevFragment>()
        waitUntil { devs.mDatabind.recyclerView.adapter!!.itemCount == 1 }
        devs.mDatabind.cbDevice.performClick()
        devs.mDatabind.btnNext.performClick()
        val input = screen<InputRedeemCodeFragment>()
        input.mDatabind.etRedeem.setText("REN-$phone")
        input.mDatabind.btnNext.performClick()
        val done = screen<RedeemSuccessFragment>()
        // The renewal code moves that device's expiry by 30 days.
        assertEquals(expiry + 30 * DAY_MS, server.deviceExpiries(phone)[id])
        done.mDatabind.btnComplete.performClick()
        // After completing, the home list shows the user's one phone.
        waitHomeShows(1)
    }
}

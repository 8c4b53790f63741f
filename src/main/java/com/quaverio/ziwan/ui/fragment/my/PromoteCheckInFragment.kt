/*
 * Shows a prefilled form for applying to check in as a promoter, with two modes chosen by a radio
 * group. initView fills the fields from the AttachInfoBean passed under the "data" argument,
 * copies its ID-card image paths into the view model and wires the listeners. Submitting validates
 * the fields, serializes them into an InfoModel and sends them to one of two view-model calls.
 * Tapping an ID-card image marks the side in the view model, opens the picker, and
 * onActivityResult hands the picked file to uploadFile. createObserver reacts to the three
 * results: it opens a web page, leaves the screen or reloads one image.
 */
package com.quaverio.ziwan.ui.fragment.my

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.tbruyelle.rxpermissions3.RxPermissions
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.ext.gone
import com.quaverio.ziwan.app.ext.load
import com.quaverio.ziwan.app.ext.showMessage
import com.quaverio.ziwan.app.ext.visible
import com.quaverio.ziwan.app.network.ApiService
import com.quaverio.ziwan.app.network.webPage
import com.quaverio.ziwan.app.util.MatisseKit
import com.quaverio.ziwan.data.model.InfoModel
import com.quaverio.ziwan.data.model.bean.AttachInfoBean
import com.quaverio.ziwan.databinding.FragmentPromoteCheckInBinding
import com.quaverio.ziwan.viewmodel.PromoteViewModel
import com.zhihu.matisse.Matisse
import java.net.URLEncoder
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.view.textString

class PromoteCheckInFragment : BaseFragment<PromoteViewModel, FragmentPromoteCheckInBinding>() {

    override fun layoutId(): Int = R.layout.fragment_promote_check_in

    private val PICK_IMAGE_REQUEST = 1000

    override fun initView(savedInstanceState: Bundle?) {
        // A missing argument falls back to a default-constructed bean, so the form still opens
        // with whatever defaults that bean carries.
        val data = arguments?.getParcelable<AttachInfoBean>("data") ?: AttachInfoBean()

        mDatabind.etName.setText(data.ext.name)
        mDatabind.etIdcard.setText(data.ext.id)
        mDatabind.etPhone.setText(data.ext.phone)
        mDatabind.etBank.setText(data.ext.bank)
        mDatabind.etBankNumber.setText(data.ext.no)

        // The paths live in the view model so validate, the submit call and later upload results
        // all read and replace the same values.
        mViewModel.frontImage = data.attachFile
        mViewModel.backImage = data.backFile

        mDatabind.ivUploadCardFront.load(ApiService.FILE_HOST_URL + mViewModel.frontImage)
        mDatabind.ivUploadCardBack.load(ApiService.FILE_HOST_URL + mViewModel.backImage)

        mDatabind.customTopBar.setOnBackPressedListener {
            nav().navigateUp()
        }

        // Picking rbtn_wecaht shows the tips and hides the ID-card layout, while rbtn_man does the
        // reverse; each branch also relabels the submit button to match the mode.
        mDatabind.radioGroup.setOnCheckedChangeListener { radioGroup, checked ->
            when (checked) {
                R.id.rbtn_wecaht -> {
                    mDatabind.tvTips.visible()
                    mDatabind.layoutIdcard.gone()
                    mDatabind.btnAuth.text = "申请入驻"
                }

                R.id.rbtn_man -> {
                    mDatabind.tvTips.gone()
                    mDatabind.layoutIdcard.visible()
                    mDatabind.btnAuth.text = "申请扫脸入驻"
                }
            }
        }

        mDatabind.btnAuth.setOnClickListener {

            // The mode is read from the radio buttons when the button is clicked, so if neither is
            // checked a click does nothing.
            if (mDatabind.rbtnWecaht.isChecked) {
                if (validate()) {
                    val bank = mDatabind.etBank.textString()
                    val idcard = mDatabind.etIdcard.textString()
                    val name = mDatabind.etName.textString()
                    val no = mDatabind.etBankNumber.textString()
                    val phone = mDatabind.etPhone.textString()
                    val model = InfoModel(bank, idcard, name, no, phone)
                    // The model becomes JSON through Gson and is then URL-encoded as UTF-8, so
                    // quotes, braces and non-ASCII text become percent escapes; for example, a
                    // space in the bank name becomes "+".
                    mViewModel.attachWxUpd(URLEncoder.encode(GsonUtils.toJson(model), "UTF-8"))
                }
            } else if (mDatabind.rbtnMan.isChecked) {
                // This mode also passes true, so both ID-card image paths must be non-empty before
                // anything is sent.
                if (validate(true)) {
                    val bank = mDatabind.etBank.textString()
                    val idcard = mDatabind.etIdcard.textString()
                    val name = mDatabind.etName.textString()
                    val no = mDatabind.etBankNumber.textString()
                    val phone = mDatabind.etPhone.textString()
                    val model = InfoModel(bank, idcard, name, no, phone)
                    mViewModel.attachUpd(mViewModel.frontImage, mViewModel.backImage, URLEncoder.encode(GsonUtils.toJson(model), "UTF-8"))
                }
            }
        }

        mDatabind.ivUploadCardFront.setOnClickListener {
            // The flag must be set before the picker opens, because the upload finishes later and
            // the view model uses it to decide which side the new file belongs to.
            mViewModel.isFrontImage = true
            uploadImage()

        }

        mDatabind.ivUploadCardBack.setOnClickListener {
            mViewModel.isFrontImage = false
            uploadImage()
        }
    }

    private fun uploadImage() {
        val rxPermissions = RxPermissions(this)
        // Both permissions (storage only below Android 13) must already be granted. If either is
        // missing, nothing is requested at runtime; the dialog can only open this app's system
        // settings page.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
                rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) && rxPermissions.isGranted(
                Manifest.permission.CAMERA
            )
        ) {
            // The picked image comes back through onActivityResult, which only handles request
            // code 1.
            MatisseKit.matisseOperateInFragment(
                this@PromoteCheckInFragment, 1, "com.quaverio.ziwan.fileProvider"
            )
        } else {
            showMessage("我们需要访问您的存储空间以及拍照权限，以便保存和读取文件。", "需要存储和拍照权限", "允许", {
                // Opens this package's app-details settings page so the user can grant the
                // permissions by hand.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.parse("package:" + requireContext().packageName)
                intent.data = uri
                startActivity(intent)
            }, "拒绝", {
                ToastUtils.showShort("权限被拒绝，部分功能可能不可用")
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or any other request code is ignored, so the current images stay as
        // they are.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val uriList = Matisse.obtainResult(data)
            // Only the first selected URI is used, and it is turned into a File before upload.
            val file = UriUtils.uri2File(uriList[0])

            mViewModel.uploadFile(file)
        }
    }

    /**
     * Fields are checked in a fixed order (name, ID number, phone, bank, card number). The first
     * empty field shows its toast and returns false, so the user sees one message per attempt;
     * images are checked last and only on request.
     */
    private fun validate(checkImageValidation: Boolean = false): Boolean {
        if (mDatabind.etName.textString().isEmpty()) {
            ToastUtils.showShort("请输入姓名")
            return false
        }
        if (mDatabind.etIdcard.textString().isEmpty()) {
            ToastUtils.showShort("请输入身份证号")
            return false
        }
        if (mDatabind.etPhone.textString().isEmpty()) {
            ToastUtils.showShort("请输入手机号")
            return false
        }
        if (mDatabind.etBank.textString().isEmpty()) {
            ToastUtils.showShort("请输入开户行")
            return false
        }
        if (mDatabind.etBankNumber.textString().isEmpty()) {
            ToastUtils.showShort("请输入银行卡号")
            return false
        }
        if (checkImageValidation) {
            if (mViewModel.frontImage.isEmpty()) {
                ToastUtils.showShort("请上传身份证正面照")
                return false
            }
            if (mViewModel.backImage.isEmpty()) {
                ToastUtils.showShort("请上传身份证反面照")
                return false
            }
        }
        return true
    }


    override fun createObserver() {
        // The returned value is put into the face-verification URL as its id and passed through
        // webPage, then opened with ACTION_VIEW outside the app.
        mViewModel.attachWxUpdResult.observe(viewLifecycleOwner) {
            val url = webPage("https://pub.promote.example/faceid?id=${it}")
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        // Only a true result shows the success toast and leaves the screen; false does nothing
        // here.
        mViewModel.attachUpdResult.observe(viewLifecycleOwner) {
            if (it) {
                ToastUtils.showShort("申请提交成功")
                nav().navigateUp()
            }
        }

        mViewModel.uploadImageResult.observe(viewLifecycleOwner) {
            // The result names the side that was uploaded, so only that image view refreshes.
            if (it) {
                mDatabind.ivUploadCardFront.load(ApiService.FILE_HOST_URL + mViewModel.frontImage)
            } else {
                mDatabind.ivUploadCardBack.load(ApiService.FILE_HOST_URL + mViewModel.backImage)
            }
        }
    }
}

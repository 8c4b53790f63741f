/*
 * Connects this app's layout resources to their binding classes, so a binding can be created for
 * an inflated root view and a root-view tag can be turned back into a layout id. A static
 * SparseIntArray gives each R.layout id a dense internal number from 1 to 92. getDataBinder checks
 * that the root view has a tag, picks one of two switch methods by which block of 50 that number
 * falls in, and the matching case builds the binding only if the tag equals that layout's exact
 * string. getLayoutId and convertBrIdToString read two holder tables that load on first use, and
 * collectDependencies returns mappers from two library packages. The constants, the id table, the
 * switch cases and the tag table must all list the same 92 layouts, with matching numbers and
 * strings.
 */
package com.quaverio.ziwan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaverio.ziwan.databinding.ActivityBaiduOperateBindingImpl;
import com.quaverio.ziwan.databinding.ActivityErrorBindingImpl;
import com.quaverio.ziwan.databinding.ActivityForgetPasswordBindingImpl;
import com.quaverio.ziwan.databinding.ActivityLoginBindingImpl;
import com.quaverio.ziwan.databinding.ActivityMainBindingImpl;
import com.quaverio.ziwan.databinding.ActivityRegisterBindingImpl;
import com.quaverio.ziwan.databinding.ActivityStreamBindingImpl;
import com.quaverio.ziwan.databinding.ActivityVerificationBindingImpl;
import com.quaverio.ziwan.databinding.ActivityWelcomeBindingImpl;
import com.quaverio.ziwan.databinding.CustomTopBarBindingImpl;
import com.quaverio.ziwan.databinding.DialogAccountSelectorBindingImpl;
import com.quaverio.ziwan.databinding.FragmentAboutUsBindingImpl;
import com.quaverio.ziwan.databinding.FragmentAccountInfoBindingImpl;
import com.quaverio.ziwan.databinding.FragmentAccountManageBindingImpl;
import com.quaverio.ziwan.databinding.FragmentAppinfoListBindingImpl;
import com.quaverio.ziwan.databinding.FragmentAuthManage1BindingImpl;
import com.quaverio.ziwan.databinding.FragmentAuthManageBindingImpl;
import com.quaverio.ziwan.databinding.FragmentAuthRecordBindingImpl;
import com.quaverio.ziwan.databinding.FragmentAuthRecordListBindingImpl;
import com.quaverio.ziwan.databinding.FragmentBatchManageBindingImpl;
import com.quaverio.ziwan.databinding.FragmentCheckShareBindingImpl;
import com.quaverio.ziwan.databinding.FragmentCloudBindingImpl;
import com.quaverio.ziwan.databinding.FragmentCloudDeleteBindingImpl;
import com.quaverio.ziwan.databinding.FragmentCloudFileDeleteListBindingImpl;
import com.quaverio.ziwan.databinding.FragmentCloudFileListBindingImpl;
import com.quaverio.ziwan.databinding.FragmentDevInfoBindingImpl;
import com.quaverio.ziwan.databinding.FragmentDevManageListBindingImpl;
import com.quaverio.ziwan.databinding.FragmentExperienceCardBindingImpl;
import com.quaverio.ziwan.databinding.FragmentFileUploadBindingImpl;
import com.quaverio.ziwan.databinding.FragmentGroupAddDevBindingImpl;
import com.quaverio.ziwan.databinding.FragmentGroupDetailBindingImpl;
import com.quaverio.ziwan.databinding.FragmentGroupManageBindingImpl;
import com.quaverio.ziwan.databinding.FragmentGroupSelectBindingImpl;
import com.quaverio.ziwan.databinding.FragmentHomeBindingImpl;
import com.quaverio.ziwan.databinding.FragmentIcloudBindingImpl;
import com.quaverio.ziwan.databinding.FragmentIcloudOperateBindingImpl;
import com.quaverio.ziwan.databinding.FragmentIcloudSettingBindingImpl;
import com.quaverio.ziwan.databinding.FragmentInputRedeemCodeBindingImpl;
import com.quaverio.ziwan.databinding.FragmentLocalAppListBindingImpl;
import com.quaverio.ziwan.databinding.FragmentLocalAudioListBindingImpl;
import com.quaverio.ziwan.databinding.FragmentLocalFileListBindingImpl;
import com.quaverio.ziwan.databinding.FragmentLocalImageListBindingImpl;
import com.quaverio.ziwan.databinding.FragmentMainBindingImpl;
import com.quaverio.ziwan.databinding.FragmentMyBindingImpl;
import com.quaverio.ziwan.databinding.FragmentMyWalletBindingImpl;
import com.quaverio.ziwan.databinding.FragmentNameAuthBindingImpl;
import com.quaverio.ziwan.databinding.FragmentOrderRecordBindingImpl;
import com.quaverio.ziwan.databinding.FragmentPayBindingImpl;
import com.quaverio.ziwan.databinding.FragmentPromoteCheckInBindingImpl;
import com.quaverio.ziwan.databinding.FragmentPromoteHistoryBindingImpl;
import com.quaverio.ziwan.databinding.FragmentPurchaseBindingImpl;
import com.quaverio.ziwan.databinding.FragmentRechargeBindingImpl;
import com.quaverio.ziwan.databinding.FragmentRechargeRecordBindingImpl;
import com.quaverio.ziwan.databinding.FragmentRedeemCodeBindingImpl;
import com.quaverio.ziwan.databinding.FragmentRedeemSuccessBindingImpl;
import com.quaverio.ziwan.databinding.FragmentRenewalBindingImpl;
import com.quaverio.ziwan.databinding.FragmentReplaceDeviceBindingImpl;
import com.quaverio.ziwan.databinding.FragmentSecurityPasswordBindingImpl;
import com.quaverio.ziwan.databinding.FragmentSelectAreaBindingImpl;
import com.quaverio.ziwan.databinding.FragmentSelectAuthDevBindingImpl;
import com.quaverio.ziwan.databinding.FragmentSelectDevBindingImpl;
import com.quaverio.ziwan.databinding.FragmentSelectDevModelBindingImpl;
import com.quaverio.ziwan.databinding.FragmentSelectPushDeviceBindingImpl;
import com.quaverio.ziwan.databinding.FragmentSelectRenewalProductBindingImpl;
import com.quaverio.ziwan.databinding.FragmentSelectReplaceDeviceBindingImpl;
import com.quaverio.ziwan.databinding.FragmentSelectSyncDeviceBindingImpl;
import com.quaverio.ziwan.databinding.FragmentSettingBindingImpl;
import com.quaverio.ziwan.databinding.FragmentShareListBindingImpl;
import com.quaverio.ziwan.databinding.FragmentSwitchLinesBindingImpl;
import com.quaverio.ziwan.databinding.FragmentThridBindBindingImpl;
import com.quaverio.ziwan.databinding.FragmentTransferDownloadBindingImpl;
import com.quaverio.ziwan.databinding.FragmentTransferListBindingImpl;
import com.quaverio.ziwan.databinding.FragmentTransferManageBindingImpl;
import com.quaverio.ziwan.databinding.FragmentTransferManageListBindingImpl;
import com.quaverio.ziwan.databinding.FragmentTransferRecordBindingImpl;
import com.quaverio.ziwan.databinding.FragmentTransferRecordListBindingImpl;
import com.quaverio.ziwan.databinding.FragmentTransferUploadBindingImpl;
import com.quaverio.ziwan.databinding.FragmentWebBindingImpl;
import com.quaverio.ziwan.databinding.IncludeListBindingImpl;
import com.quaverio.ziwan.databinding.IncludeRecyclerviewBindingImpl;
import com.quaverio.ziwan.databinding.IncludeToolbarBindingImpl;
import com.quaverio.ziwan.databinding.ItemAccountBindingImpl;
import com.quaverio.ziwan.databinding.ItemAccountManageBindingImpl;
import com.quaverio.ziwan.databinding.ItemAppinfoBindingImpl;
import com.quaverio.ziwan.databinding.ItemCheckShareBindingImpl;
import com.quaverio.ziwan.databinding.ItemCloudFileBindingImpl;
import com.quaverio.ziwan.databinding.ItemCloudFileDeleteBindingImpl;
import com.quaverio.ziwan.databinding.ItemHomeFileBindingImpl;
import com.quaverio.ziwan.databinding.ItemLocalAppBindingImpl;
import com.quaverio.ziwan.databinding.ItemShareListBindingImpl;
import com.quaverio.ziwan.databinding.ItemShareQrcodeBindingImpl;
import com.quaverio.ziwan.databinding.ItemTransferListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * As a DataBinderMapper subclass it answers four lookups: which binding goes with a layout id and
 * root view(s), which layout id goes with a tag string, which name goes with a small integer key,
 * and which other mappers exist. All of its state is static and filled during class
 * initialisation, so instances hold no fields of their own and any two instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder reads 0 as "not a layout of this mapper". A layout given the number 0 would
   * therefore never get a binding from either getDataBinder overload.
   */
  private static final int LAYOUT_ACTIVITYBAIDUOPERATE = 1;

  /**
   * The numbers rise by one in the same order as the puts in the static block and the cases in the
   * two builder methods. Which block a number falls in decides which of the two switch methods has
   * to hold its case.
   */
  private static final int LAYOUT_ACTIVITYERROR = 2;

  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 3;

  private static final int LAYOUT_ACTIVITYLOGIN = 4;

  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYREGISTER = 6;

  private static final int LAYOUT_ACTIVITYSTREAM = 7;

  private static final int LAYOUT_ACTIVITYVERIFICATION = 8;

  private static final int LAYOUT_ACTIVITYWELCOME = 9;

  /**
   * Number 10: (10 - 1) / 50 = 0, so the custom_top_bar case lives in internalGetViewDataBinding0,
   * like every number from 1 to 50.
   */
  private static final int LAYOUT_CUSTOMTOPBAR = 10;

  private static final int LAYOUT_DIALOGACCOUNTSELECTOR = 11;

  private static final int LAYOUT_FRAGMENTABOUTUS = 12;

  private static final int LAYOUT_FRAGMENTACCOUNTINFO = 13;

  private static final int LAYOUT_FRAGMENTACCOUNTMANAGE = 14;

  private static final int LAYOUT_FRAGMENTAPPINFOLIST = 15;

  /**
   * fragment_auth_manage takes 16, and its sibling fragment_auth_manage1 takes 17 on the next
   * constant. They are two distinct layouts, each with its own tag string and binding class.
   */
  private static final int LAYOUT_FRAGMENTAUTHMANAGE = 16;

  /**
   * Keep this value apart from LAYOUT_FRAGMENTAUTHMANAGE. If the two were swapped in the id table,
   * a fragment_auth_manage root would reach the fragment_auth_manage1 case, fail its tag check and
   * throw.
   */
  private static final int LAYOUT_FRAGMENTAUTHMANAGE1 = 17;

  private static final int LAYOUT_FRAGMENTAUTHRECORD = 18;

  private static final int LAYOUT_FRAGMENTAUTHRECORDLIST = 19;

  private static final int LAYOUT_FRAGMENTBATCHMANAGE = 20;

  private static final int LAYOUT_FRAGMENTCHECKSHARE = 21;

  private static final int LAYOUT_FRAGMENTCLOUD = 22;

  private static final int LAYOUT_FRAGMENTCLOUDDELETE = 23;

  private static final int LAYOUT_FRAGMENTCLOUDFILEDELETELIST = 24;

  private static final int LAYOUT_FRAGMENTCLOUDFILELIST = 25;

  private static final int LAYOUT_FRAGMENTDEVINFO = 26;

  private static final int LAYOUT_FRAGMENTDEVMANAGELIST = 27;

  private static final int LAYOUT_FRAGMENTEXPERIENCECARD = 28;

  private static final int LAYOUT_FRAGMENTFILEUPLOAD = 29;

  private static final int LAYOUT_FRAGMENTGROUPADDDEV = 30;

  private static final int LAYOUT_FRAGMENTGROUPDETAIL = 31;

  private static final int LAYOUT_FRAGMENTGROUPMANAGE = 32;

  private static final int LAYOUT_FRAGMENTGROUPSELECT = 33;

  /**
   * fragment_home is number 34. getDataBinder computes (34 - 1) / 50 = 0 and sends it to the first
   * builder method.
   */
  private static final int LAYOUT_FRAGMENTHOME = 34;

  private static final int LAYOUT_FRAGMENTICLOUD = 35;

  private static final int LAYOUT_FRAGMENTICLOUDOPERATE = 36;

  private static final int LAYOUT_FRAGMENTICLOUDSETTING = 37;

  private static final int LAYOUT_FRAGMENTINPUTREDEEMCODE = 38;

  private static final int LAYOUT_FRAGMENTLOCALAPPLIST = 39;

  private static final int LAYOUT_FRAGMENTLOCALAUDIOLIST = 40;

  private static final int LAYOUT_FRAGMENTLOCALFILELIST = 41;

  private static final int LAYOUT_FRAGMENTLOCALIMAGELIST = 42;

  private static final int LAYOUT_FRAGMENTMAIN = 43;

  private static final int LAYOUT_FRAGMENTMY = 44;

  private static final int LAYOUT_FRAGMENTMYWALLET = 45;

  private static final int LAYOUT_FRAGMENTNAMEAUTH = 46;

  private static final int LAYOUT_FRAGMENTORDERRECORD = 47;

  private static final int LAYOUT_FRAGMENTPAY = 48;

  private static final int LAYOUT_FRAGMENTPROMOTECHECKIN = 49;

  /**
   * 50 is the last number of the first block: (50 - 1) / 50 = 0. fragment_promote_history is
   * therefore the final case in internalGetViewDataBinding0.
   */
  private static final int LAYOUT_FRAGMENTPROMOTEHISTORY = 50;

  /**
   * 51 opens the second block: (51 - 1) / 50 = 1. From fragment_purchase on, every layout must
   * have its case in internalGetViewDataBinding1; a case left in the first method would never be
   * reached.
   */
  private static final int LAYOUT_FRAGMENTPURCHASE = 51;

  private static final int LAYOUT_FRAGMENTRECHARGE = 52;

  private static final int LAYOUT_FRAGMENTRECHARGERECORD = 53;

  private static final int LAYOUT_FRAGMENTREDEEMCODE = 54;

  private static final int LAYOUT_FRAGMENTREDEEMSUCCESS = 55;

  private static final int LAYOUT_FRAGMENTRENEWAL = 56;

  private static final int LAYOUT_FRAGMENTREPLACEDEVICE = 57;

  private static final int LAYOUT_FRAGMENTSECURITYPASSWORD = 58;

  private static final int LAYOUT_FRAGMENTSELECTAREA = 59;

  private static final int LAYOUT_FRAGMENTSELECTAUTHDEV = 60;

  private static final int LAYOUT_FRAGMENTSELECTDEV = 61;

  private static final int LAYOUT_FRAGMENTSELECTDEVMODEL = 62;

  private static final int LAYOUT_FRAGMENTSELECTPUSHDEVICE = 63;

  private static final int LAYOUT_FRAGMENTSELECTRENEWALPRODUCT = 64;

  private static final int LAYOUT_FRAGMENTSELECTREPLACEDEVICE = 65;

  private static final int LAYOUT_FRAGMENTSELECTSYNCDEVICE = 66;

  private static final int LAYOUT_FRAGMENTSETTING = 67;

  private static final int LAYOUT_FRAGMENTSHARELIST = 68;

  private static final int LAYOUT_FRAGMENTSWITCHLINES = 69;

  private static final int LAYOUT_FRAGMENTTHRIDBIND = 70;

  private static final int LAYOUT_FRAGMENTTRANSFERDOWNLOAD = 71;

  private static final int LAYOUT_FRAGMENTTRANSFERLIST = 72;

  private static final int LAYOUT_FRAGMENTTRANSFERMANAGE = 73;

  private static final int LAYOUT_FRAGMENTTRANSFERMANAGELIST = 74;

  private static final int LAYOUT_FRAGMENTTRANSFERRECORD = 75;

  private static final int LAYOUT_FRAGMENTTRANSFERRECORDLIST = 76;

  private static final int LAYOUT_FRAGMENTTRANSFERUPLOAD = 77;

  private static final int LAYOUT_FRAGMENTWEB = 78;

  /**
   * include_list is number 79, in block 1, and is built from a single root view like most layouts
   * here.
   */
  private static final int LAYOUT_INCLUDELIST = 79;

  /**
   * include_recyclerview (80) is the only layout whose binding constructor takes an array of root
   * views. It is also the only layout the View[] overload of getDataBinder handles.
   */
  private static final int LAYOUT_INCLUDERECYCLERVIEW = 80;

  private static final int LAYOUT_INCLUDETOOLBAR = 81;

  private static final int LAYOUT_ITEMACCOUNT = 82;

  private static final int LAYOUT_ITEMACCOUNTMANAGE = 83;

  private static final int LAYOUT_ITEMAPPINFO = 84;

  private static final int LAYOUT_ITEMCHECKSHARE = 85;

  private static final int LAYOUT_ITEMCLOUDFILE = 86;

  private static final int LAYOUT_ITEMCLOUDFILEDELETE = 87;

  private static final int LAYOUT_ITEMHOMEFILE = 88;

  private static final int LAYOUT_ITEMLOCALAPP = 89;

  private static final int LAYOUT_ITEMSHARELIST = 90;

  private static final int LAYOUT_ITEMSHAREQRCODE = 91;

  /**
   * 92 is the highest number: (92 - 1) / 50 = 1, still block 1. A 101st layout would give (101 -
   * 1) / 50 = 2, which has no case in getDataBinder's block switch, so that method would return
   * null for it.
   */
  private static final int LAYOUT_ITEMTRANSFERLIST = 92;

  /**
   * Keys are R.layout resource ids and values are the dense internal numbers above. The initial
   * capacity of 92 equals the number of puts in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(92);

  static {
    // Runs once at class initialisation, before any getDataBinder call can read the table. A
    // layout whose put is missing here gets null from getDataBinder even if a case for it exists
    // in a builder method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_baidu_operate, LAYOUT_ACTIVITYBAIDUOPERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_error, LAYOUT_ACTIVITYERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stream, LAYOUT_ACTIVITYSTREAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verification, LAYOUT_ACTIVITYVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_top_bar, LAYOUT_CUSTOMTOPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_account_selector, LAYOUT_DIALOGACCOUNTSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_us, LAYOUT_FRAGMENTABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_info, LAYOUT_FRAGMENTACCOUNTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_manage, LAYOUT_FRAGMENTACCOUNTMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_appinfo_list, LAYOUT_FRAGMENTAPPINFOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_manage, LAYOUT_FRAGMENTAUTHMANAGE);
    // This put and the one above pair fragment_auth_manage1 with 17 and fragment_auth_manage with
    // 16. Each resource id must map to the number of the case that checks its own tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_manage1, LAYOUT_FRAGMENTAUTHMANAGE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_record, LAYOUT_FRAGMENTAUTHRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_record_list, LAYOUT_FRAGMENTAUTHRECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_batch_manage, LAYOUT_FRAGMENTBATCHMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_check_share, LAYOUT_FRAGMENTCHECKSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cloud, LAYOUT_FRAGMENTCLOUD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cloud_delete, LAYOUT_FRAGMENTCLOUDDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cloud_file_delete_list, LAYOUT_FRAGMENTCLOUDFILEDELETELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cloud_file_list, LAYOUT_FRAGMENTCLOUDFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dev_info, LAYOUT_FRAGMENTDEVINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dev_manage_list, LAYOUT_FRAGMENTDEVMANAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_experience_card, LAYOUT_FRAGMENTEXPERIENCECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file_upload, LAYOUT_FRAGMENTFILEUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_add_dev, LAYOUT_FRAGMENTGROUPADDDEV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_detail, LAYOUT_FRAGMENTGROUPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_manage, LAYOUT_FRAGMENTGROUPMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_select, LAYOUT_FRAGMENTGROUPSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_icloud, LAYOUT_FRAGMENTICLOUD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_icloud_operate, LAYOUT_FRAGMENTICLOUDOPERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_icloud_setting, LAYOUT_FRAGMENTICLOUDSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_input_redeem_code, LAYOUT_FRAGMENTINPUTREDEEMCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_local_app_list, LAYOUT_FRAGMENTLOCALAPPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_local_audio_list, LAYOUT_FRAGMENTLOCALAUDIOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_local_file_list, LAYOUT_FRAGMENTLOCALFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_local_image_list, LAYOUT_FRAGMENTLOCALIMAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_wallet, LAYOUT_FRAGMENTMYWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_name_auth, LAYOUT_FRAGMENTNAMEAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_record, LAYOUT_FRAGMENTORDERRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pay, LAYOUT_FRAGMENTPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_promote_check_in, LAYOUT_FRAGMENTPROMOTECHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_promote_history, LAYOUT_FRAGMENTPROMOTEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_purchase, LAYOUT_FRAGMENTPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recharge, LAYOUT_FRAGMENTRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recharge_record, LAYOUT_FRAGMENTRECHARGERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_redeem_code, LAYOUT_FRAGMENTREDEEMCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_redeem_success, LAYOUT_FRAGMENTREDEEMSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_renewal, LAYOUT_FRAGMENTRENEWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_replace_device, LAYOUT_FRAGMENTREPLACEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_security_password, LAYOUT_FRAGMENTSECURITYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_area, LAYOUT_FRAGMENTSELECTAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_auth_dev, LAYOUT_FRAGMENTSELECTAUTHDEV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_dev, LAYOUT_FRAGMENTSELECTDEV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_dev_model, LAYOUT_FRAGMENTSELECTDEVMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_push_device, LAYOUT_FRAGMENTSELECTPUSHDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_renewal_product, LAYOUT_FRAGMENTSELECTRENEWALPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_replace_device, LAYOUT_FRAGMENTSELECTREPLACEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_sync_device, LAYOUT_FRAGMENTSELECTSYNCDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_list, LAYOUT_FRAGMENTSHARELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_switch_lines, LAYOUT_FRAGMENTSWITCHLINES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_thrid_bind, LAYOUT_FRAGMENTTHRIDBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transfer_download, LAYOUT_FRAGMENTTRANSFERDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transfer_list, LAYOUT_FRAGMENTTRANSFERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transfer_manage, LAYOUT_FRAGMENTTRANSFERMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transfer_manage_list, LAYOUT_FRAGMENTTRANSFERMANAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transfer_record, LAYOUT_FRAGMENTTRANSFERRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transfer_record_list, LAYOUT_FRAGMENTTRANSFERRECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transfer_upload, LAYOUT_FRAGMENTTRANSFERUPLOAD);
    // fragment_web maps to 78, the last fragment layout. The include_ and item_ layouts that
    // follow take 79 to 92.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web, LAYOUT_FRAGMENTWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_list, LAYOUT_INCLUDELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_recyclerview, LAYOUT_INCLUDERECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_toolbar, LAYOUT_INCLUDETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_account, LAYOUT_ITEMACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_account_manage, LAYOUT_ITEMACCOUNTMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_appinfo, LAYOUT_ITEMAPPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_check_share, LAYOUT_ITEMCHECKSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cloud_file, LAYOUT_ITEMCLOUDFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cloud_file_delete, LAYOUT_ITEMCLOUDFILEDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_file, LAYOUT_ITEMHOMEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_local_app, LAYOUT_ITEMLOCALAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share_list, LAYOUT_ITEMSHARELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share_qrcode, LAYOUT_ITEMSHAREQRCODE);
    // If a resource id were put twice, the later value would replace the earlier, so each R.layout
    // id needs exactly one put. This last entry fills the table to its 92 keys.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_transfer_list, LAYOUT_ITEMTRANSFERLIST);
  }

  /**
   * Builds the binding for internal numbers 1 to 50. Each case compares the tag with one exact
   * string, then either returns a new binding over the given root view or throws
   * IllegalArgumentException naming the layout and the received tag. equals is called on the
   * string literal, so a tag of any type can be passed in; a non-String tag simply fails the
   * comparison and throws.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // internalId comes from INTERNAL_LAYOUT_ID_LOOKUP, and getDataBinder only sends numbers whose
    // block is 0. The component argument is passed to every binding constructor unchanged.
    switch(internalId) {
      case  LAYOUT_ACTIVITYBAIDUOPERATE: {
        if ("layout/activity_baidu_operate_0".equals(tag)) {
          return new ActivityBaiduOperateBindingImpl(component, view);
        }
        // The message includes the received tag, so a mismatched tag shows up in the exception. No
        // case falls back to another layout or to null once the tag check has failed.
        throw new IllegalArgumentException("The tag for activity_baidu_operate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYERROR: {
        // Example: an inflated activity_error root resolves to number 2 and reaches this case. A
        // tag of "layout/activity_error_0" returns ActivityErrorBindingImpl; any other string,
        // including the tag of a different layout, throws the exception below.
        if ("layout/activity_error_0".equals(tag)) {
          return new ActivityErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_error is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORGETPASSWORD: {
        if ("layout/activity_forget_password_0".equals(tag)) {
          return new ActivityForgetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        // The tags are compared as whole strings. A tag that differs by any character from the
        // literal here, even only in case, is rejected and not matched to activity_main.
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTER: {
        if ("layout/activity_register_0".equals(tag)) {
          return new ActivityRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTREAM: {
        if ("layout/activity_stream_0".equals(tag)) {
          return new ActivityStreamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stream is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERIFICATION: {
        if ("layout/activity_verification_0".equals(tag)) {
          return new ActivityVerificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWELCOME: {
        if ("layout/activity_welcome_0".equals(tag)) {
          return new ActivityWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
      }
      // custom_top_bar, number 10, follows the same pattern: the root view's tag must be this one
      // literal, or the IllegalArgumentException below is thrown instead of returning.
      case  LAYOUT_CUSTOMTOPBAR: {
        if ("layout/custom_top_bar_0".equals(tag)) {
          return new CustomTopBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_top_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGACCOUNTSELECTOR: {
        if ("layout/dialog_account_selector_0".equals(tag)) {
          return new DialogAccountSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_account_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTABOUTUS: {
        if ("layout/fragment_about_us_0".equals(tag)) {
          return new FragmentAboutUsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_about_us is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNTINFO: {
        if ("layout/fragment_account_info_0".equals(tag)) {
          return new FragmentAccountInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNTMANAGE: {
        if ("layout/fragment_account_manage_0".equals(tag)) {
          return new FragmentAccountManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPINFOLIST: {
        if ("layout/fragment_appinfo_list_0".equals(tag)) {
          return new FragmentAppinfoListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_appinfo_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUTHMANAGE: {
        if ("layout/fragment_auth_manage_0".equals(tag)) {
          return new FragmentAuthManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auth_manage is invalid. Received: " + tag);
      }
      // Number 17 has its own tag literal, "layout/fragment_auth_manage1_0", which differs from
      // number 16's tag. A root inflated from one of these layouts cannot pass the other's check.
      case  LAYOUT_FRAGMENTAUTHMANAGE1: {
        if ("layout/fragment_auth_manage1_0".equals(tag)) {
          return new FragmentAuthManage1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auth_manage1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUTHRECORD: {
        if ("layout/fragment_auth_record_0".equals(tag)) {
          return new FragmentAuthRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auth_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUTHRECORDLIST: {
        if ("layout/fragment_auth_record_list_0".equals(tag)) {
          return new FragmentAuthRecordListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auth_record_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBATCHMANAGE: {
        if ("layout/fragment_batch_manage_0".equals(tag)) {
          return new FragmentBatchManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_batch_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHECKSHARE: {
        if ("layout/fragment_check_share_0".equals(tag)) {
          return new FragmentCheckShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_check_share is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLOUD: {
        if ("layout/fragment_cloud_0".equals(tag)) {
          return new FragmentCloudBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cloud is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLOUDDELETE: {
        if ("layout/fragment_cloud_delete_0".equals(tag)) {
          return new FragmentCloudDeleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cloud_delete is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLOUDFILEDELETELIST: {
        if ("layout/fragment_cloud_file_delete_list_0".equals(tag)) {
          return new FragmentCloudFileDeleteListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cloud_file_delete_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLOUDFILELIST: {
        if ("layout/fragment_cloud_file_list_0".equals(tag)) {
          return new FragmentCloudFileListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cloud_file_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVINFO: {
        if ("layout/fragment_dev_info_0".equals(tag)) {
          return new FragmentDevInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dev_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVMANAGELIST: {
        if ("layout/fragment_dev_manage_list_0".equals(tag)) {
          return new FragmentDevManageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dev_manage_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXPERIENCECARD: {
        if ("layout/fragment_experience_card_0".equals(tag)) {
          return new FragmentExperienceCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_experience_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFILEUPLOAD: {
        if ("layout/fragment_file_upload_0".equals(tag)) {
          return new FragmentFileUploadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_file_upload is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGROUPADDDEV: {
        if ("layout/fragment_group_add_dev_0".equals(tag)) {
          return new FragmentGroupAddDevBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_add_dev is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGROUPDETAIL: {
        if ("layout/fragment_group_detail_0".equals(tag)) {
          return new FragmentGroupDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGROUPMANAGE: {
        if ("layout/fragment_group_manage_0".equals(tag)) {
          return new FragmentGroupManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGROUPSELECT: {
        if ("layout/fragment_group_select_0".equals(tag)) {
          return new FragmentGroupSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_select is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          // fragment_home (34): its tag literal must match the key "layout/fragment_home_0" in
          // InnerLayoutIdLookup, or getLayoutId and this check would disagree about the same view.
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTICLOUD: {
        if ("layout/fragment_icloud_0".equals(tag)) {
          return new FragmentIcloudBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_icloud is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTICLOUDOPERATE: {
        if ("layout/fragment_icloud_operate_0".equals(tag)) {
          return new FragmentIcloudOperateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_icloud_operate is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTICLOUDSETTING: {
        if ("layout/fragment_icloud_setting_0".equals(tag)) {
          return new FragmentIcloudSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_icloud_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINPUTREDEEMCODE: {
        if ("layout/fragment_input_redeem_code_0".equals(tag)) {
          return new FragmentInputRedeemCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_input_redeem_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCALAPPLIST: {
        if ("layout/fragment_local_app_list_0".equals(tag)) {
          return new FragmentLocalAppListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_local_app_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCALAUDIOLIST: {
        if ("layout/fragment_local_audio_list_0".equals(tag)) {
          return new FragmentLocalAudioListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_local_audio_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCALFILELIST: {
        if ("layout/fragment_local_file_list_0".equals(tag)) {
          return new FragmentLocalFileListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_local_file_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCALIMAGELIST: {
        if ("layout/fragment_local_image_list_0".equals(tag)) {
          return new FragmentLocalImageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_local_image_list is invalid. Received: " + tag);
      }
      // fragment_main (43) and activity_main (5) are separate layouts with separate binding
      // classes. Their tags differ in prefix, so neither can be mistaken for the other here.
      case  LAYOUT_FRAGMENTMAIN: {
        if ("layout/fragment_main_0".equals(tag)) {
          return new FragmentMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMY: {
        if ("layout/fragment_my_0".equals(tag)) {
          return new FragmentMyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYWALLET: {
        if ("layout/fragment_my_wallet_0".equals(tag)) {
          return new FragmentMyWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_wallet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNAMEAUTH: {
        if ("layout/fragment_name_auth_0".equals(tag)) {
          return new FragmentNameAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_name_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERRECORD: {
        if ("layout/fragment_order_record_0".equals(tag)) {
          return new FragmentOrderRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAY: {
        if ("layout/fragment_pay_0".equals(tag)) {
          return new FragmentPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROMOTECHECKIN: {
        if ("layout/fragment_promote_check_in_0".equals(tag)) {
          return new FragmentPromoteCheckInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_promote_check_in is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROMOTEHISTORY: {
        if ("layout/fragment_promote_history_0".equals(tag)) {
          return new FragmentPromoteHistoryBindingImpl(component, view);
        }
        // Last case of the first block. Anything numbered above 50 has to be handled in
        // internalGetViewDataBinding1.
        throw new IllegalArgumentException("The tag for fragment_promote_history is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId has no case in this switch. Every number from 1 to 50 has one
    // above, so this return is hit only if a number were sent to the wrong block.
    return null;
  }

  /**
   * Builds the binding for internal numbers 51 to 92, with the same rule as the first method:
   * exact tag match builds the binding, any other tag throws. One case, include_recyclerview,
   * wraps its root view in an array before constructing.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // getDataBinder sends only numbers with (n - 1) / 50 = 1 here, so the cases below start at 51
    // and end at 92.
    switch(internalId) {
      // fragment_purchase is 51: (51 - 1) / 50 = 1 selects this method. Moving this case into the
      // first method without renumbering would leave the layout unbuildable.
      case  LAYOUT_FRAGMENTPURCHASE: {
        if ("layout/fragment_purchase_0".equals(tag)) {
          return new FragmentPurchaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_purchase is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECHARGE: {
        if ("layout/fragment_recharge_0".equals(tag)) {
          return new FragmentRechargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECHARGERECORD: {
        if ("layout/fragment_recharge_record_0".equals(tag)) {
          return new FragmentRechargeRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recharge_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREDEEMCODE: {
        if ("layout/fragment_redeem_code_0".equals(tag)) {
          return new FragmentRedeemCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_redeem_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREDEEMSUCCESS: {
        if ("layout/fragment_redeem_success_0".equals(tag)) {
          return new FragmentRedeemSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_redeem_success is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRENEWAL: {
        if ("layout/fragment_renewal_0".equals(tag)) {
          return new FragmentRenewalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_renewal is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPLACEDEVICE: {
        if ("layout/fragment_replace_device_0".equals(tag)) {
          return new FragmentReplaceDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_replace_device is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSECURITYPASSWORD: {
        if ("layout/fragment_security_password_0".equals(tag)) {
          return new FragmentSecurityPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_security_password is invalid. Received: " + tag);
      }
      // fragment_select_area (59) starts a run of fragment_select_ layouts numbered 59 to 66. Each
      // has its own tag literal and binding class.
      case  LAYOUT_FRAGMENTSELECTAREA: {
        if ("layout/fragment_select_area_0".equals(tag)) {
          return new FragmentSelectAreaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_area is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTAUTHDEV: {
        if ("layout/fragment_select_auth_dev_0".equals(tag)) {
          return new FragmentSelectAuthDevBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_auth_dev is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTDEV: {
        if ("layout/fragment_select_dev_0".equals(tag)) {
          return new FragmentSelectDevBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_dev is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTDEVMODEL: {
        if ("layout/fragment_select_dev_model_0".equals(tag)) {
          return new FragmentSelectDevModelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_dev_model is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTPUSHDEVICE: {
        if ("layout/fragment_select_push_device_0".equals(tag)) {
          return new FragmentSelectPushDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_push_device is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTRENEWALPRODUCT: {
        if ("layout/fragment_select_renewal_product_0".equals(tag)) {
          return new FragmentSelectRenewalProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_renewal_product is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTREPLACEDEVICE: {
        if ("layout/fragment_select_replace_device_0".equals(tag)) {
          return new FragmentSelectReplaceDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_replace_device is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTSYNCDEVICE: {
        if ("layout/fragment_select_sync_device_0".equals(tag)) {
          return new FragmentSelectSyncDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_sync_device is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTING: {
        if ("layout/fragment_setting_0".equals(tag)) {
          return new FragmentSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHARELIST: {
        if ("layout/fragment_share_list_0".equals(tag)) {
          return new FragmentShareListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSWITCHLINES: {
        if ("layout/fragment_switch_lines_0".equals(tag)) {
          return new FragmentSwitchLinesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_switch_lines is invalid. Received: " + tag);
      }
      // The name fragment_thrid_bind is used as it stands in the resource id, the tag literal, the
      // binding class and the tag table. All four must spell it identically for the lookup and the
      // check to agree.
      case  LAYOUT_FRAGMENTTHRIDBIND: {
        if ("layout/fragment_thrid_bind_0".equals(tag)) {
          return new FragmentThridBindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_thrid_bind is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRANSFERDOWNLOAD: {
        if ("layout/fragment_transfer_download_0".equals(tag)) {
          return new FragmentTransferDownloadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transfer_download is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRANSFERLIST: {
        if ("layout/fragment_transfer_list_0".equals(tag)) {
          return new FragmentTransferListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transfer_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRANSFERMANAGE: {
        if ("layout/fragment_transfer_manage_0".equals(tag)) {
          return new FragmentTransferManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transfer_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRANSFERMANAGELIST: {
        if ("layout/fragment_transfer_manage_list_0".equals(tag)) {
          return new FragmentTransferManageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transfer_manage_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRANSFERRECORD: {
        if ("layout/fragment_transfer_record_0".equals(tag)) {
          return new FragmentTransferRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transfer_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRANSFERRECORDLIST: {
        if ("layout/fragment_transfer_record_list_0".equals(tag)) {
          return new FragmentTransferRecordListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transfer_record_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRANSFERUPLOAD: {
        if ("layout/fragment_transfer_upload_0".equals(tag)) {
          return new FragmentTransferUploadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transfer_upload is invalid. Received: " + tag);
      }
      // fragment_web (78): a root whose tag is "layout/fragment_web_0" gets
      // FragmentWebBindingImpl. getLayoutId maps that same string back to R.layout.fragment_web.
      case  LAYOUT_FRAGMENTWEB: {
        if ("layout/fragment_web_0".equals(tag)) {
          return new FragmentWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDELIST: {
        // include_list (79) uses the single-view constructor, unlike include_recyclerview in the
        // next case.
        if ("layout/include_list_0".equals(tag)) {
          return new IncludeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_list is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDERECYCLERVIEW: {
        if ("layout/include_recyclerview_0".equals(tag)) {
          // The binding class for include_recyclerview takes an array of roots, so the one view is
          // wrapped in a one-element array. The View[] overload passes its whole array to the same
          // constructor.
          return new IncludeRecyclerviewBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for include_recyclerview is invalid. Received: " + tag);
      }
      // include_toolbar (81) is the last include_ layout. The item_ layouts that follow run from
      // 82 to 92.
      case  LAYOUT_INCLUDETOOLBAR: {
        if ("layout/include_toolbar_0".equals(tag)) {
          return new IncludeToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMACCOUNT: {
        if ("layout/item_account_0".equals(tag)) {
          return new ItemAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMACCOUNTMANAGE: {
        if ("layout/item_account_manage_0".equals(tag)) {
          return new ItemAccountManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_account_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAPPINFO: {
        if ("layout/item_appinfo_0".equals(tag)) {
          return new ItemAppinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_appinfo is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHECKSHARE: {
        if ("layout/item_check_share_0".equals(tag)) {
          return new ItemCheckShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_check_share is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLOUDFILE: {
        if ("layout/item_cloud_file_0".equals(tag)) {
          return new ItemCloudFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cloud_file is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLOUDFILEDELETE: {
        if ("layout/item_cloud_file_delete_0".equals(tag)) {
          return new ItemCloudFileDeleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cloud_file_delete is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEFILE: {
        if ("layout/item_home_file_0".equals(tag)) {
          return new ItemHomeFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_file is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLOCALAPP: {
        if ("layout/item_local_app_0".equals(tag)) {
          return new ItemLocalAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_local_app is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHARELIST: {
        if ("layout/item_share_list_0".equals(tag)) {
          return new ItemShareListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_share_list is invalid. Received: " + tag);
      }
      // item_share_qrcode (91): same exact-match tag rule. A view carrying item_share_list's tag
      // reaching this case would throw rather than build the wrong binding.
      case  LAYOUT_ITEMSHAREQRCODE: {
        if ("layout/item_share_qrcode_0".equals(tag)) {
          return new ItemShareQrcodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_share_qrcode is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRANSFERLIST: {
        if ("layout/item_transfer_list_0".equals(tag)) {
          // item_transfer_list is 92, the highest internal number and the last case of this
          // method.
          return new ItemTransferListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_transfer_list is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId has no case here; every number from 51 to 92 has one above.
    return null;
  }

  /**
   * Resolves layoutId to an internal number. 0 means the layout is not in this mapper's table, and
   * the method returns null without reading the view. Otherwise the root view must carry a tag,
   * and the number's block picks the builder method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key. Example: R.layout.fragment_home gives 34,
    // while a resource id not put in the static block gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are the dense numbers 1 to 92. 0 skips straight to the final null.
    if(localizedLayoutId > 0) {
      // The tag is read once and handed to the builder, where it is compared with the layout's
      // expected string.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag fails here with RuntimeException, before the switch, which is distinct
        // from the per-layout IllegalArgumentException thrown for a tag that is present but wrong.
        throw new RuntimeException("view must have a tag");
      }
      // Lookups are split into blocks of 50 layouts per method
      switch((localizedLayoutId - 1) / 50) {
        // Block 0 covers 1 to 50. Example: item of number 34 gives (34 - 1) / 50 = 0.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Block 1 covers 51 to 92. Example: 92 gives 91 / 50 = 1. No other block value can come
        // from the numbers in the table.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for layouts unknown to this mapper, and for any block number with no case above.
    return null;
  }

  /**
   * Variant for a layout that inflates to more than one root. Only include_recyclerview is
   * handled; any other layout, known or not, yields null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table as the single-view overload: 0 for an unknown resource id, otherwise a number
    // from 1 to 92.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read and checked. Tags on the other roots in the array are
      // not examined here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // An untagged first root throws RuntimeException, matching the single-view overload's
        // check.
        throw new RuntimeException("view must have a tag");
      }
      // Switches on the internal number directly, without the block split, because only one layout
      // is handled. Every other known layout falls out of the switch to the null below.
      switch(localizedLayoutId) {
        case  LAYOUT_INCLUDERECYCLERVIEW: {
          if ("layout/include_recyclerview_0".equals(tag)) {
            // The whole array goes to the constructor, unlike the single-view overload, which
            // wraps one view into a new array.
            return new IncludeRecyclerviewBindingImpl(component, views);
          }
          // A present but wrong tag on the first root throws, as in the single-view path.
          throw new IllegalArgumentException("The tag for include_recyclerview is invalid. Received: " + tag);
        }
      }
    }
    // Null here covers unknown layouts and known layouts other than include_recyclerview.
    return null;
  }

  /**
   * Maps a tag string back to its R.layout resource id, or 0 when the tag is null or not in the
   * table.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the HashMap lookup and returns the same 0 an unknown tag gets, so callers
    // only have to test for 0.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown key. Example: "layout/fragment_web_0" returns
    // R.layout.fragment_web; a string not among the 92 keys returns null here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // null is turned into 0; otherwise the Integer is unboxed to an int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for localId, or null for any key outside 0 to 3, since SparseArray.get
   * returns null for a missing key. Example: 3 gives "viewModel", 4 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // The value is returned as is, null included; no default string replaces a missing entry.
    return tmpVal;
  }

  /**
   * Builds a new list holding new mapper instances on every call. Their order in the list is the
   * order they are added below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Exactly two mappers are added, so a capacity of 2 holds them without growth.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The mapper from the androidx base-adapters package is added first.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The mapper from the me.hgj.jetpackmvvm package is added second.
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    // The caller gets the list itself; a later call builds a fresh list and fresh mapper
    // instances.
    return result;
  }

  /**
   * Holder class whose static block runs the first time sKeys is read, so the table is built only
   * when convertBrIdToString is first called. Java runs class initialisation once, and any thread
   * reading sKeys afterwards sees the filled table.
   */
  private static class InnerBrLookup {
    /**
     * Keys are small ints from 0 to 3 and values their names. The capacity of 4 matches the number
     * of puts below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Keys run from 0 to 3 with no gaps. convertBrIdToString returns null for any other key.
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "loginViewModel");
      // Key 3 is the last entry. Adding a key here means raising the capacity above to keep it
      // equal to the number of puts.
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * Holder for the reverse map from tag string to layout resource id, built the first time
   * getLayoutId reads sKeys. Its keys must be exactly the tag literals checked in the builder
   * methods.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized for the 92 entries below, one per layout, the same count as INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(92);

    static {
      // Each key must be exactly the string the matching case compares with. If the two differ,
      // getLayoutId and getDataBinder disagree about which layout a tagged view belongs to.
      sKeys.put("layout/activity_baidu_operate_0", R.layout.activity_baidu_operate);
      sKeys.put("layout/activity_error_0", R.layout.activity_error);
      sKeys.put("layout/activity_forget_password_0", R.layout.activity_forget_password);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_stream_0", R.layout.activity_stream);
      sKeys.put("layout/activity_verification_0", R.layout.activity_verification);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/custom_top_bar_0", R.layout.custom_top_bar);
      sKeys.put("layout/dialog_account_selector_0", R.layout.dialog_account_selector);
      sKeys.put("layout/fragment_about_us_0", R.layout.fragment_about_us);
      sKeys.put("layout/fragment_account_info_0", R.layout.fragment_account_info);
      sKeys.put("layout/fragment_account_manage_0", R.layout.fragment_account_manage);
      sKeys.put("layout/fragment_appinfo_list_0", R.layout.fragment_appinfo_list);
      sKeys.put("layout/fragment_auth_manage_0", R.layout.fragment_auth_manage);
      // Key "layout/fragment_auth_manage1_0" maps to the resource of number 17, kept apart from
      // fragment_auth_manage's key on the line above.
      sKeys.put("layout/fragment_auth_manage1_0", R.layout.fragment_auth_manage1);
      sKeys.put("layout/fragment_auth_record_0", R.layout.fragment_auth_record);
      sKeys.put("layout/fragment_auth_record_list_0", R.layout.fragment_auth_record_list);
      sKeys.put("layout/fragment_batch_manage_0", R.layout.fragment_batch_manage);
      sKeys.put("layout/fragment_check_share_0", R.layout.fragment_check_share);
      sKeys.put("layout/fragment_cloud_0", R.layout.fragment_cloud);
      sKeys.put("layout/fragment_cloud_delete_0", R.layout.fragment_cloud_delete);
      sKeys.put("layout/fragment_cloud_file_delete_list_0", R.layout.fragment_cloud_file_delete_list);
      sKeys.put("layout/fragment_cloud_file_list_0", R.layout.fragment_cloud_file_list);
      sKeys.put("layout/fragment_dev_info_0", R.layout.fragment_dev_info);
      sKeys.put("layout/fragment_dev_manage_list_0", R.layout.fragment_dev_manage_list);
      sKeys.put("layout/fragment_experience_card_0", R.layout.fragment_experience_card);
      sKeys.put("layout/fragment_file_upload_0", R.layout.fragment_file_upload);
      sKeys.put("layout/fragment_group_add_dev_0", R.layout.fragment_group_add_dev);
      sKeys.put("layout/fragment_group_detail_0", R.layout.fragment_group_detail);
      sKeys.put("layout/fragment_group_manage_0", R.layout.fragment_group_manage);
      sKeys.put("layout/fragment_group_select_0", R.layout.fragment_group_select);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_icloud_0", R.layout.fragment_icloud);
      sKeys.put("layout/fragment_icloud_operate_0", R.layout.fragment_icloud_operate);
      sKeys.put("layout/fragment_icloud_setting_0", R.layout.fragment_icloud_setting);
      sKeys.put("layout/fragment_input_redeem_code_0", R.layout.fragment_input_redeem_code);
      sKeys.put("layout/fragment_local_app_list_0", R.layout.fragment_local_app_list);
      sKeys.put("layout/fragment_local_audio_list_0", R.layout.fragment_local_audio_list);
      sKeys.put("layout/fragment_local_file_list_0", R.layout.fragment_local_file_list);
      sKeys.put("layout/fragment_local_image_list_0", R.layout.fragment_local_image_list);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_my_0", R.layout.fragment_my);
      sKeys.put("layout/fragment_my_wallet_0", R.layout.fragment_my_wallet);
      sKeys.put("layout/fragment_name_auth_0", R.layout.fragment_name_auth);
      sKeys.put("layout/fragment_order_record_0", R.layout.fragment_order_record);
      sKeys.put("layout/fragment_pay_0", R.layout.fragment_pay);
      sKeys.put("layout/fragment_promote_check_in_0", R.layout.fragment_promote_check_in);
      sKeys.put("layout/fragment_promote_history_0", R.layout.fragment_promote_history);
      sKeys.put("layout/fragment_purchase_0", R.layout.fragment_purchase);
      sKeys.put("layout/fragment_recharge_0", R.layout.fragment_recharge);
      sKeys.put("layout/fragment_recharge_record_0", R.layout.fragment_recharge_record);
      sKeys.put("layout/fragment_redeem_code_0", R.layout.fragment_redeem_code);
      sKeys.put("layout/fragment_redeem_success_0", R.layout.fragment_redeem_success);
      sKeys.put("layout/fragment_renewal_0", R.layout.fragment_renewal);
      sKeys.put("layout/fragment_replace_device_0", R.layout.fragment_replace_device);
      sKeys.put("layout/fragment_security_password_0", R.layout.fragment_security_password);
      sKeys.put("layout/fragment_select_area_0", R.layout.fragment_select_area);
      sKeys.put("layout/fragment_select_auth_dev_0", R.layout.fragment_select_auth_dev);
      sKeys.put("layout/fragment_select_dev_0", R.layout.fragment_select_dev);
      sKeys.put("layout/fragment_select_dev_model_0", R.layout.fragment_select_dev_model);
      sKeys.put("layout/fragment_select_push_device_0", R.layout.fragment_select_push_device);
      sKeys.put("layout/fragment_select_renewal_product_0", R.layout.fragment_select_renewal_product);
      sKeys.put("layout/fragment_select_replace_device_0", R.layout.fragment_select_replace_device);
      sKeys.put("layout/fragment_select_sync_device_0", R.layout.fragment_select_sync_device);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/fragment_share_list_0", R.layout.fragment_share_list);
      sKeys.put("layout/fragment_switch_lines_0", R.layout.fragment_switch_lines);
      sKeys.put("layout/fragment_thrid_bind_0", R.layout.fragment_thrid_bind);
      sKeys.put("layout/fragment_transfer_download_0", R.layout.fragment_transfer_download);
      sKeys.put("layout/fragment_transfer_list_0", R.layout.fragment_transfer_list);
      sKeys.put("layout/fragment_transfer_manage_0", R.layout.fragment_transfer_manage);
      sKeys.put("layout/fragment_transfer_manage_list_0", R.layout.fragment_transfer_manage_list);
      sKeys.put("layout/fragment_transfer_record_0", R.layout.fragment_transfer_record);
      sKeys.put("layout/fragment_transfer_record_list_0", R.layout.fragment_transfer_record_list);
      sKeys.put("layout/fragment_transfer_upload_0", R.layout.fragment_transfer_upload);
      sKeys.put("layout/fragment_web_0", R.layout.fragment_web);
      sKeys.put("layout/include_list_0", R.layout.include_list);
      // include_recyclerview's tag maps to its resource id like every other entry; the multi-root
      // handling lives only in getDataBinder.
      sKeys.put("layout/include_recyclerview_0", R.layout.include_recyclerview);
      sKeys.put("layout/include_toolbar_0", R.layout.include_toolbar);
      sKeys.put("layout/item_account_0", R.layout.item_account);
      sKeys.put("layout/item_account_manage_0", R.layout.item_account_manage);
      sKeys.put("layout/item_appinfo_0", R.layout.item_appinfo);
      sKeys.put("layout/item_check_share_0", R.layout.item_check_share);
      sKeys.put("layout/item_cloud_file_0", R.layout.item_cloud_file);
      sKeys.put("layout/item_cloud_file_delete_0", R.layout.item_cloud_file_delete);
      sKeys.put("layout/item_home_file_0", R.layout.item_home_file);
      sKeys.put("layout/item_local_app_0", R.layout.item_local_app);
      sKeys.put("layout/item_share_list_0", R.layout.item_share_list);
      sKeys.put("layout/item_share_qrcode_0", R.layout.item_share_qrcode);
      // The last of the 92 entries. A tag left out of this table makes getLayoutId return 0 for
      // it, even though getDataBinder would still build its binding.
      sKeys.put("layout/item_transfer_list_0", R.layout.item_transfer_list);
    }
  }
}

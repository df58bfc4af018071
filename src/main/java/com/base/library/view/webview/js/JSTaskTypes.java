/*
 * Holds string keys named like JavaScript bridge actions (navigation, notifications, pickers,
 * uploads, storage, enterprise lookups) as public static final constants, with no logic. Most
 * values are dotted paths under runtime, biz, device, internal, util, offline or online, while
 * others are bare camelCase words. The two styles sit side by side, and neither is derived from
 * the other. The one rule this class keeps is that each value must stay exactly as written.
 */
package com.base.library.view.webview.js;

/**
 * Every value in this class is distinct, so a map or switch keyed by these strings has no
 * collisions. Java string equality is case-sensitive, so values like biz.util.OpenTrajectoryList
 * and biz.util.durationpicker match only in that exact casing.
 */
public class JSTaskTypes {
    /**
     * The first six keys are bare words rather than dotted paths, and a constant's name does not
     * always match its text; for example, SET_TITLE_VISIBLE holds setTitleBar.
     */
    public static final String SET_TITLE_VISIBLE="setTitleBar";
    public static final String selectPhotoMutil="selectPhotoMutil";
    public static final String selectPhotoSingle="selectPhotoSingle";
    public static final String selectPhotoSingleCrop="selectPhotoSingleCrop";
    public static final String userLoginOut="userLoginOut";
    public static final String toLoginView="toLoginView";
    /**
     * runtime.info is the only key under the runtime namespace.
     */
    public static final String JSAPI_ABILITY = "runtime.info";
    /**
     * CLOSE_WINDOW and CLOSE_WEBVIEW further down are separate keys with different text,
     * biz.navigation.close versus closeCurrentWebView, so handling one does not cover the other.
     */
    public static final String CLOSE_WINDOW = "biz.navigation.close";
    public static final String BACKBUTTON = "biz.rpc.backButton";
    public static final String TOP_TITLE = "biz.navigation.setTitle";
    public static final String LISTENER_TOP_LEFT = "biz.navigation.setLeft";
    public static final String LISTENER_TOP_RIGHT = "biz.navigation.setRight";
    public static final String LOGOUT = "biz.navigation.logOut";
    public static final String CUSTOMER_COLUMN = "biz.util.openPlusDetail";
    /**
     * The biz.template keys (delDraft, saveDetail, getDetail, getDetailIdOffset, getTemplate,
     * getContact, saveContact, selectTemplate) are scattered through the list rather than grouped,
     * so search by prefix before adding another.
     */
    public static final String DEL_DRAFT = "biz.template.delDraft";
    public static final String SAVE_DETAIL = "biz.template.saveDetail";
    public static final String GET_DETAIL = "biz.template.getDetail";
    public static final String CLUERESTORE = "biz.enterprise.clueRestore";
    public static final String CUSTOMERCHOOSE = "biz.enterprise.customerChoose";
    public static final String CUSTOMERRESTORE = "biz.enterprise.customerRestore";
    public static final String GET_NEXT_DETAIL = "biz.template.getDetailIdOffset";
    public static final String EMPLOYEERESTORE = "biz.enterprise.employeeRestore";
    public static final String EMPLOYEEADD = "biz.enterprise.employeeAdd";
    public static final String GET_TEMPLATE = "biz.template.getTemplate";
    public static final String PRODUCTADD = "biz.product.add";
    public static final String CHOOSECATE = "biz.product.cateChoose";
    public static final String PRODUCTADDCATE = "biz.product.addCate";
    public static final String PRODUCTEDITCATE = "biz.product.editCate";
    public static final String TEMPLATE_GETCONTACT = "biz.template.getContact";
    public static final String CHOOSE_PRODUCT = "biz.product.choose";
    public static final String PRICE_SELECT_REGION = "biz.enterprise.priceSelectRegion";
    public static final String PRICE_SELECT_LEVEL = "biz.enterprise.priceSelectLevel";
    public static final String PRICE_SELECT_USER="biz.enterprise.priceSelectUser";
    /**
     * SHOW_PRELOADER and HIDE_PRELOADER are a pair under device.notification that differ only in
     * the show or hide verb.
     */
    public static final String SHOW_PRELOADER = "device.notification.showPreloader";
    public static final String HIDE_PRELOADER = "device.notification.hidePreloader";
    public static final String TEMPLATE_SAVECONTACT = "biz.template.saveContact";
    public static final String SELECT_TEMPLATE = "biz.template.selectTemplate";
    /**
     * LOCAL_DATA and ACCOUNT are the only two keys under the internal namespace.
     */
    public static final String LOCAL_DATA = "internal.data.call";
    public static final String NOTIFY_CHANGE = "biz.data.notifyChange";
    /**
     * This is a bare camelCase key, like the WebView control keys that follow: openURLUseNewPage,
     * webViewGoBack, webViewGoForward and reloadWebView.
     */
    public static final String CLOSE_WEBVIEW = "closeCurrentWebView";
    public static final String NOTIFY_USER_INFO= "notifyUserInfo";
    /**
     * 新开webview页面
     */
    public static final String OPEN_NEW_WEBVIEW = "openURLUseNewPage";
    /**
     * 当前webview页面goBack
     */
    public static final String GO_BACK_WEBVIEW = "webViewGoBack";
    /**
     * 当前webview页面goForward
     */
    public static final String GO_FORWARD_WEBVIEW = "webViewGoForward";
    /**
     * webview重新加载
     */
    public static final String RELOAD_WEBVIEW = "reloadWebView";
    /**
     * Three distinct keys open an address: biz.data.openURL here, biz.util.openLink in OPEN_LINK
     * and openURLUseNewPage in OPEN_NEW_WEBVIEW, so each has to be matched on its own.
     */
    public static final String OPEN_URL = "biz.data.openURL";
    /**
     * The four localStorage keys share the util.localStorage prefix and differ only in the last
     * segment: setItem, getItem, removeItem or clear.
     */
    public static final String LOCALSTORAGESETITEM = "util.localStorage.setItem";
    public static final String LOCALSTORAGEGETITEM = "util.localStorage.getItem";
    public static final String LOCALSTORAGEREMOVEITEM = "util.localStorage.removeItem";
    public static final String LOCALSTORAGECLEAR = "util.localStorage.clear";
    public static final String SHARE_CARD = "biz.util.shareCard";
    public static final String SHARE_USER_CARD = "biz.util.shareUserCard";
    public static final String HASFILE = "biz.util.hasFile";
    public static final String DURATIONPICKER = "biz.util.durationpicker";
    /**
     * The upload keys come in variants, and those ending in WithText, such as
     * UPLOADMULTIIMAGEWITHTEXT, are separate values from their plain forms, not flags on them.
     */
    public static final String UPLOADMULTIIMAGE = "biz.util.uploadMultiImage";
    public static final String UPLOADAVATARIMAGE = "biz.util.uploadAvatarImage";
    public static final String UPLOADMULTIIMAGEWITHTEXT = "biz.util.uploadMultiImageWithText";
    public static final String COMPRESSIMG = "biz.util.compressImg";
    /**
     * PROMPT, ALERT, CONFIRM and VIBARATE belong to device.notification, along with TOAST,
     * ACTION_SHEET, MODEL_DIALOG and PROMPTWITHCHECKBOX further down.
     */
    public static final String PROMPT = "device.notification.prompt";
    public static final String ALERT = "device.notification.alert";
    public static final String CONFIRM = "device.notification.confirm";
    public static final String VIBARATE = "device.notification.vibrate";
    /**
     * DATE_TIME_PICKER_NEW holds biz.util.datepickerNew, not a datetimepicker variant, while
     * DURATIONPICKER and TIME_SLOT_PICKER sit elsewhere in the list.
     */
    public static final String DATE_PICKER = "biz.util.datepicker";
    public static final String TIME_PICKER = "biz.util.timepicker";
    public static final String DATE_TIME_PICKER = "biz.util.datetimepicker";
    public static final String DATE_TIME_PICKER_NEW = "biz.util.datepickerNew";
    public static final String CREATE_CHAT = "biz.contact.choose";
    public static final String SELECTLOCALFILECONTINUOUS = "biz.util.selectLocalFileContinuous";
    public static final String CONTINUOUSUPLOADIMAGEFROMCAMERA = "biz.util.continuousUploadImageFromCamera";
    public static final String CONTINUOUSUPLOADIMAGEFROMCAMERAWITHTEXT = "biz.util.continuousUploadImageFromCameraWithText";
    public static final String SELECT_LOCAL_FILE = "biz.util.selectLocalFile";
    public static final String SELECT_CITY="biz.util.selectCity";
    /**
     * UPLOAD_IMAGE, UPLOAD_IMAGE_TAKE_PHOTO and UPLOAD_IMAGE_SELECT_FROM_GALLERY share the
     * biz.util.uploadImage stem, and the last two append FromCamera and FromGallery.
     */
    public static final String UPLOAD_IMAGE = "biz.util.uploadImage";
    public static final String UPLOAD_IMAGE_TAKE_PHOTO = "biz.util.uploadImageFromCamera";
    public static final String UPLOAD_IMAGE_SELECT_FROM_GALLERY = "biz.util.uploadImageFromGallery";
    public static final String PREVIEWIMAGE="biz.util.previewImage";
    public static final String OPEN_LINK= "biz.util.openLink";
    public static final String PRINT_HTML= "biz.util.printHtml";
    public static final String ALERTUPDATEINFO="device.geolocation.alertUpdateInfo";
    public static final String GEOLOCATIONSEARCH = "device.geolocation.search";
    //第三方地图
    public static final String LOCATION_MAP = "biz.util.selectLcation";
    public static final String ACTION_SHEET = "device.notification.actionSheet";
    public static final String ENTERPRISE_CHOOSE = "biz.enterprise.choose";
    /**
     * SILENT_LOCATION holds device.geolocation.get, while GET_LOCATION further down holds the bare
     * getCurrentLocation; the two are unrelated strings.
     */
    public static final String SILENT_LOCATION = "device.geolocation.get";
    public static final String PROMPTWITHCHECKBOX = "device.notification.promptWithCheckbox";
    public static final String MULTICHOSEN = "biz.util.chosen";
    public static final String CLOSE_VISIT = "biz.data.closeVisit";
    public static final String GET_VISIT_RECORD="biz.data.getVisitRecord";
    public static final String PLUGIN_SCOPE_SELECT = "biz.enterprise.openRangeSelecter";
    public static final String USER_TRACK = "biz.util.usertrack";
    public static final String ENTERPRISE_SEARCH = "biz.enterprise.search";
    public static final String ENTERPRISE_DISMISS = "biz.enterprise.dismiss";
    /**
     * OFFLINE_TEXT and OFFLINE_IMAGE use an offline prefix and ONLINE_TEXT uses online; these are
     * the only dotted keys outside the runtime, biz, device, internal and util namespaces.
     */
    public static final String OFFLINE_TEXT = "offline.text";
    public static final String OFFLINE_IMAGE = "offline.image";
    public static final String VOICEINPUT = "biz.util.voiceInput";
    public static final String PROJECTCHOOSE = "biz.enterprise.projectChoose";
    public static final String TOAST = "device.notification.toast";
    public static final String CRMPROJECT_CHOOSE="biz.enterprise.crmProjectChoose";
    public static final String CONTRACT_CHOOSE = "biz.enterprise.contractChoose";
    /**
     * Unlike its neighbours, this value has a capital O after biz.util., and it must keep that
     * casing to match.
     */
    public static final String OPENTRAJECTORYLIST = "biz.util.OpenTrajectoryList";
    public static final String GETSCHEDULEBYID = "biz.util.getScheduleById";
    public static final String GETLOCATIONBYID = "biz.util.getLocationById";
    public static final String OPENSCHEDULECTRL = "biz.util.openScheduleCtrl";
    public static final String EMPLOYEE_RECOVERY="biz.enterprise.employeeRecovery";
    public static final String ONLINE_TEXT = "online.text";
    public static final String MODEL_DIALOG = "device.notification.modal";
    public static final String ROLE_EDIT = "biz.enterprise.roleEdit";
    public static final String JSEVENTNOTIFY = "biz.util.eventChange";
    public static final String OPEN_MAP="biz.map.openMap";  //放大地图
    public static final String OPEN_CUSTOMER_DETAIL = "biz.enterprise.openCustomerDetail";  //打开企业关联客户详情界面
    public static final String ACCOUNT= "internal.account.getId";
    public static final String APPOINT_TEMPLATE ="biz.enterprise.appointTemplate";
    public static final String CRM_CHOOSE_CONTRACT_ORDER="biz.enterprise.contractOrderChoose"; //选择CRM的订单
    public static final String CRM_ORDER_DETAIL="biz.enterprise.orderDetail"; //CRM的订单详情
    public static final String CRM_CHOOSE_PROJECT_FOLLOW="biz.enterprise.chooseCrmFollow"; //选择CRM工程跟进
    public static final String OPEN_U8_ALERT="biz.util.showU8Alert"; //打开报错弹框
    public static final String CRM_CHOOSE_RECEIPT_PLAN="biz.enterprise.receiptsPlanChoose"; //选择CRM回款计划
    public static final String CRM_GET_AUTHORITY="biz.enterprise.getAuthority"; //判断是否是管理者，是否可切换用户
    public static final String CUSTOMER_CONTACT_CHOOSE = "biz.enterprise.customerContactChoose";  //选择客户和联系人
    public static final String TIME_SLOT_PICKER = "biz.util.timeSlotPicker";  //选择时间段
    public static final String SELECT_LOCATION = "selectLocation";//打开地图获取位置
    public static final String ADJUST_WEBVIEW_HEIGHT = "biz.util.adjustWebviewHeight";  //自适应webview高度
    public static final String OPEN_CUSTOMER_LOCATION_MAP = "biz.util.openAddress";//打开客户位置地图

    //检查人员增加后是否超过上限
    public static final String OPEN_USER_LIMIT_DIALOG = "biz.enterprise.checkEmpLimit";
    //获取当前地理位置
    public static final String GET_LOCATION = "getCurrentLocation";
    //获取用户信息（用户ID，用户名等）
    public static final String GET_USERINFO = "getUserInfo";
    //吊起二维码扫描功能
    public static final String SCANRCODE = "startQRScan";
    //客户上下级查看
    public static final String OPEN_CUSTOMER_LEVEL_LIST_PAGE = "biz.enterprise.openCustomerClassification";


    /**
     * GET_USER_INPUT and GETKEYBOARDVOICEINPUT are, together with BACKBUTTON, the only keys under
     * biz.rpc.
     */
    public static final String GETORGTREE = "biz.util.getOrgTree";
    public static final String GET_USER_INPUT = "biz.rpc.getUserInput";
    public static final String GETKEYBOARDVOICEINPUT = "biz.rpc.getKeyboardVoiceInput";
    /**
     * SEND_HTTP_REQUEST and GET_WEIXIN_USERINFO are bare camelCase keys, like those at the top of
     * the class.
     */
    public static final String SEND_HTTP_REQUEST = "httpRequest";
    public static final String GET_WEIXIN_USERINFO = "getWeixinUserInfo";
    public static final String SHARE = "biz.util.share";
    public static final String OPENDOWNLOAD = "biz.util.openDownload";
    /**
     * biz.util.open is a prefix of biz.util.openLink and biz.util.openDownload, so any code that
     * matches these keys must compare whole strings, not prefixes.
     */
    public static final String OPEN = "biz.util.open";
}

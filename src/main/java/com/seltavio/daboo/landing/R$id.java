/*
 * Holds a flat table of named int constants in one final class, each field public, static and
 * final with a literal initializer, so code elsewhere reads them as R$id.name and uses the number
 * as an identifier. There are no methods, no instance fields and no shared mutable state, so no
 * call order is needed and nothing runs except class initialization. Because every initializer is
 * a literal, each field is a compile-time constant: javac copies the number into any class that
 * names it rather than reading this class at run time. Changing a value here therefore only
 * reaches callers that are compiled again alongside it.
 */
package com.seltavio.daboo.landing;

/**
 * The class name contains a dollar sign, which Java allows in identifiers, so this is a top-level
 * class literally named R$id and source code must write R$id.someName, not R.id.someName. With no
 * declared constructor it gets the implicit public no-argument one, but an instance would hold
 * nothing: every member is static, so creating one has no use. Marking the class final stops
 * subclasses; it does not stop instantiation.
 */
public final class R$id {
	
	/**
	 * As with every field below, the initializer is a plain int literal, so the field is a
	 * constant variable under the language rules. A caller that writes R$id.about_us_logo is
	 * compiled as if it had written 2131165216. The literal also makes each field legal as a case
	 * label in a switch and as an annotation argument, which a value computed at run time would
	 * not be.
	 */
	public static final int about_us_logo = 2131165216;
	public static final int accountDetailList = 2131165622;
	public static final int accountLin = 2131165343;
	public static final int account_all_but = 2131165507;
	public static final int account_name = 2131165511;
	public static final int account_no = 2131165513;
	public static final int ad_image = 2131165680;
	public static final int addImgBtn = 2131165431;
	public static final int addRel = 2131165256;
	public static final int addTypeLayout = 2131165257;
	public static final int addrBar = 2131165259;
	public static final int addrList = 2131165260;
	public static final int addrText = 2131165245;
	public static final int allText = 2131165618;
	public static final int areaChooseList = 2131165252;
	public static final int areaChooseText = 2131165250;
	public static final int areaProgressBar = 2131165251;
	public static final int area_but = 2131165503;
	public static final int area_text = 2131165504;
	public static final int bAccountText = 2131165393;
	public static final int bCategroyText = 2131165394;
	public static final int bNameText = 2131165392;
	public static final int backImgBtn = 2131165443;
	public static final int balanceText = 2131165265;
	public static final int bankAreaLin = 2131165288;
	public static final int bankChooseLin = 2131165285;
	public static final int bankCityName = 2131165289;
	public static final int bankImg = 2131165336;
	public static final int bankName = 2131165512;
	public static final int bankNameText = 2131165338;
	public static final int bankNumberText = 2131165339;
	public static final int bank_choose = 2131165286;
	/**
	 * Short generic names such as base, both, home, end and none are ordinary members here. Code
	 * that static-imports this class together with another class declaring a field of the same
	 * name gets an ambiguity error only where the bare name is used, so qualifying as R$id.base
	 * avoids it.
	 */
	public static final int base = 2131165219;
	public static final int beginning = 2131165190;
	public static final int bigImg = 2131165271;
	public static final int bigImgBar = 2131165272;
	public static final int bindAreaText = 2131165290;
	public static final int bindCityEdit = 2131165342;
	public static final int bindEditText = 2131165279;
	public static final int bindLin = 2131165517;
	public static final int bindListIndicator = 2131165520;
	public static final int bindListLin = 2131165518;
	public static final int bindMainLin = 2131165521;
	public static final int bindNoticLin = 2131165302;
	public static final int bindNoticeBtn = 2131165304;
	public static final int bindNoticeText = 2131165303;
	public static final int bindProEdit = 2131165341;
	public static final int bindingListView = 2131165300;
	public static final int bind_main_mac = 2131165523;
	public static final int bind_main_remark = 2131165522;
	public static final int bind_main_state = 2131165524;
	public static final int blueToothListItems = 2131165751;
	public static final int blueToothRefreshingLin = 2131165328;
	public static final int bluetoothAdrr = 2131165334;
	public static final int bluetoothName = 2131165333;
	public static final int bmapView = 2131165261;
	/**
	 * The block of names from left, value 2131165184, up through rotate, 2131165199, and flip,
	 * 2131165200, holds the lowest values in the class. These names are not grouped together in
	 * the source, because the fields are sorted by name, not by value, so reading the file top to
	 * bottom gives no hint of numeric order.
	 */
	public static final int both = 2131165195;
	public static final int bottom = 2131165187;
	public static final int bottomLine = 2131165582;
	public static final int bottom_mask = 2131165236;
	public static final int bottom_progressbar = 2131165325;
	public static final int bound_card = 2131165319;
	public static final int bound_card_text = 2131165320;
	public static final int bt_get = 2131165515;
	public static final int bt_submit = 2131165291;
	public static final int btn_confirm = 2131165451;
	public static final int businessAccountAdd = 2131165345;
	public static final int businessAccountNextBtn = 2131165347;
	public static final int businessAccountNotice = 2131165346;
	public static final int businessAddCommitBtn = 2131165377;
	public static final int businessAddNextBtn = 2131165368;
	public static final int businessAddrAdd = 2131165360;
	public static final int businessAddrImage = 2131165361;
	public static final int businessAddrText = 2131165359;
	public static final int businessCategoryAdd = 2131165351;
	public static final int businessCategoryEdit = 2131165352;
	public static final int businessContactAdd = 2131165354;
	public static final int businessContactImage = 2131165355;
	public static final int businessContactText = 2131165353;
	public static final int businessCoordinateAdd = 2131165357;
	public static final int businessCoordinateEdit = 2131165358;
	public static final int businessDoorImg = 2131165407;
	public static final int businessDoorImgLin = 2131165405;
	public static final int businessDoorText = 2131165406;
	public static final int businessImage = 2131165562;
	public static final int businessImg = 2131165390;
	public static final int businessInsideImg = 2131165435;
	public static final int businessInsideLin = 2131165433;
	public static final int businessInsideText = 2131165434;
	public static final int businessIsBinding = 2131165399;
	public static final int businessName = 2131165649;
	public static final int businessNameAdd = 2131165349;
	public static final int businessNameImage = 2131165350;
	public static final int businessNameText = 2131165348;
	public static final int businessOrderImg = 2131165418;
	public static final int businessOrderLin = 2131165416;
	public static final int businessOrderText = 2131165417;
	public static final int businessOwnerImg = 2131165412;
	public static final int businessOwnerLin = 2131165410;
	public static final int businessOwnerText = 2131165411;
	public static final int businessReferrer = 2131165369;
	public static final int businessReferrerAdd = 2131165363;
	public static final int businessReferrerBar = 2131165364;
	public static final int businessReferrerNotice = 2131165365;
	public static final int businessReferrerText = 2131165362;
	public static final int businessRel = 2131165561;
	public static final int businessRemark = 2131165401;
	public static final int businessRemarkAdd = 2131165366;
	public static final int businessRemarkEdit = 2131165367;
	public static final int businessSalesman = 2131165398;
	public static final int businessSeeMap = 2131165395;
	public static final int businessStateImg = 2131165415;
	public static final int businessStateLin = 2131165413;
	public static final int businessStateText = 2131165414;
	public static final int businessTab = 2131165222;
	public static final int businessTel = 2131165397;
	public static final int businessTelAdd = 2131165356;
	public static final int businessText = 2131165563;
	public static final int businessViewPager = 2131165267;
	public static final int business_address = 2131165526;
	public static final int business_bound = 2131165598;
	public static final int business_contact = 2131165396;
	public static final int business_create_date = 2131165529;
	public static final int business_empty = 2131165421;
	public static final int business_exception = 2131165599;
	/**
	 * business_line, 2131165419, and business_line2, 2131165606, are unrelated numbers even though
	 * the names differ only by a suffix. Code must not derive one from the other by adding an
	 * offset; the gap here is 187, and the same pattern holds for line, line1 and line2 further
	 * down.
	 */
	public static final int business_line = 2131165419;
	public static final int business_line2 = 2131165606;
	public static final int business_list = 2131165423;
	public static final int business_name = 2131165525;
	public static final int business_need_to_improved = 2131165596;
	public static final int business_percent = 2131165528;
	public static final int business_status = 2131165527;
	public static final int business_unbound = 2131165597;
	public static final int but_exit = 2131165644;
	public static final int but_login = 2131165635;
	public static final int but_next = 2131165743;
	public static final int cancelBtn = 2131165248;
	public static final int capture_containter = 2131165230;
	public static final int capture_crop_layout = 2131165233;
	public static final int capture_preview = 2131165231;
	public static final int capture_scan_line = 2131165234;
	public static final int cardRel = 2131165335;
	public static final int cardTextItem = 2131165449;
	public static final int cardUserText = 2131165337;
	public static final int card_img = 2131165588;
	public static final int card_name = 2131165589;
	public static final int card_no = 2131165590;
	public static final int center_titleview = 2131165576;
	public static final int editText = 2131165577;
	public static final int certificationItem = 2131165787;
	public static final int certificationTitle = 2131165767;
	public static final int checkAll = 2131165553;
	public static final int checkAllLin = 2131165552;
	public static final int checkImg = 2131165462;
	public static final int checkTab = 2131165223;
	public static final int checkedImg = 2131165243;
	public static final int checkedText = 2131165554;
	public static final int confirmBtn = 2131165748;
	public static final int chooseBaiduMap = 2131165437;
	public static final int chooseCancel = 2131165439;
	public static final int chooseGaoDeMap = 2131165438;
	public static final int city = 2131165586;
	public static final int citySearchText = 2131165429;
	public static final int codeUploadLin = 2131165762;
	public static final int code_delete = 2131165741;
	public static final int commitBtn = 2131165249;
	public static final int confirm_pwd_delete = 2131165460;
	/**
	 * container, 2131165558, is one of several container names with different values:
	 * fragmentContainer is 2131165301, fragment_container is 2131165737, mFragmentContainer is
	 * 2131165489 and umeng_fb_container is 2131165693. Picking the wrong one still compiles,
	 * because all are plain ints, so the mistake shows up only at run time where the number is
	 * used.
	 */
	public static final int container = 2131165558;
	public static final int contentLin = 2131165448;
	public static final int contentList = 2131165672;
	public static final int contentText = 2131165299;
	public static final int content_layout = 2131165670;
	public static final int countTextItem = 2131165450;
	public static final int createTimeText = 2131165296;
	public static final int currentLocImage = 2131165262;
	public static final int dailogList = 2131165551;
	public static final int deleteImg = 2131165270;
	public static final int deleteImgBtn = 2131165474;
	public static final int deleteImgView = 2131165535;
	public static final int detailMacText = 2131165808;
	public static final int detailResultText = 2131165809;
	public static final int dialogImg = 2131165453;
	public static final int dialogMessage = 2131165452;
	public static final int dialogMsgText = 2131165446;
	public static final int dialogNoticeText = 2131165447;
	public static final int dialogTitle = 2131165442;
	public static final int diminishImage = 2131165403;
	public static final int disabled = 2131165192;
	public static final int dismissText = 2131165380;
	public static final int doorAddImg = 2131165374;
	public static final int doorImgList = 2131165373;
	public static final int downLoadCodeImg = 2131165218;
	public static final int downloadTotal = 2131165650;
	public static final int download_tv = 2131165538;
	public static final int editLeftText = 2131165344;
	public static final int edit_account_name = 2131165284;
	public static final int edit_amount = 2131165506;
	public static final int edit_card_no = 2131165287;
	public static final int edit_pass_word = 2131165633;
	public static final int edit_pwd_bt_confirm = 2131165461;
	public static final int edit_pwd_confirm_pwd = 2131165459;
	public static final int edit_pwd_new_pwd = 2131165457;
	public static final int edit_pwd_old_pwd = 2131165455;
	public static final int edit_return_verification_code = 2131165740;
	public static final int edit_user_name = 2131165631;
	public static final int email = 2131165482;
	public static final int email_delete = 2131165483;
	public static final int employeeArea = 2131165467;
	public static final int employeeList = 2131165476;
	public static final int employeeListView = 2131165555;
	public static final int employeeName = 2131165465;
	public static final int employeeRole = 2131165468;
	public static final int employeeTel = 2131165466;
	/**
	 * empty, 2131165673, is separate from business_empty, 2131165421, and yundie_empty,
	 * 2131165496. Nothing in the type system ties a name to the place it is meant for, so swapping
	 * any two of these is accepted by the compiler.
	 */
	public static final int empty = 2131165673;
	public static final int end = 2131165191;
	public static final int equityAccount = 2131165624;
	public static final int equityAccountDetail = 2131165625;
	public static final int expendText = 2131165620;
	/**
	 * fb_reply_item_view_line, 2131165717, and umeng_fb_reply_item_view_line, 2131165710, differ
	 * by 7 despite sharing most of their name; the same holds for the two fb_reply_item_view_tag
	 * names, 2131165716 against 2131165709. Code that matches on one of these values will not
	 * match the other.
	 */
	public static final int fb_reply_item_view_line = 2131165717;
	public static final int fb_reply_item_view_tag = 2131165716;
	public static final int feedBackList = 2131165295;
	public static final int feedbackBtn = 2131165293;
	public static final int feedbackContentText = 2131165298;
	public static final int feedbackHistoryText = 2131165294;
	public static final int feedbackManText = 2131165297;
	public static final int find_pwd_phone_delete = 2131165739;
	public static final int fl_business_expan_fragment = 2131165408;
	public static final int fl_old_pwd = 2131165454;
	public static final int fl_operation_fragment = 2131165594;
	public static final int flip = 2131165200;
	public static final int forgot_password = 2131165636;
	public static final int fragmentContainer = 2131165301;
	public static final int fragment_container = 2131165737;
	public static final int get_money = 2131165321;
	public static final int get_money_text = 2131165322;
	public static final int goAheadCount = 2131165818;
	public static final int gridview = 2131165211;
	public static final int handlerLin = 2131165469;
	public static final int head = 2131165510;
	public static final int heartItem = 2131165786;
	public static final int heartRateTitle = 2131165815;
	public static final int heartRequestList = 2131165814;
	public static final int heartRequestTime = 2131165811;
	public static final int heartRequestTimeLin = 2131165810;
	public static final int heartRequestTitle = 2131165807;
	public static final int historyBar = 2131165796;
	public static final int historyCheckList = 2131165801;
	public static final int historyDeleteBtn = 2131165800;
	public static final int historyItem = 2131165788;
	public static final int historyLin = 2131165797;
	public static final int historyMacText = 2131165798;
	public static final int historyNameText = 2131165799;
	public static final int historyText = 2131165795;
	public static final int home = 2131165215;
	public static final int home_view = 2131165574;
	/**
	 * The four id_indicator_ names take the consecutive values 2131165226 to 2131165229 in the
	 * order rounter, check, income, setting, not alphabetical order. Any code that steps through
	 * them by adding 1 relies on that exact sequence, which holds only as these literals stand.
	 */
	public static final int id_indicator_check = 2131165227;
	public static final int id_indicator_income = 2131165228;
	public static final int id_indicator_rounter = 2131165226;
	public static final int id_indicator_setting = 2131165229;
	public static final int imcomeHandlerText = 2131165501;
	public static final int imgCountText = 2131165391;
	public static final int imgItem = 2131165516;
	public static final int imgLayout = 2131165370;
	public static final int imgRel = 2131165533;
	public static final int income = 2131165592;
	public static final int incomeItem = 2131165784;
	public static final int incomeLin = 2131165785;
	public static final int incomeText = 2131165619;
	public static final int indicatorView = 2131165621;
	public static final int inputCheckBtn = 2131165774;
	public static final int inputMacRel = 2131165773;
	public static final int insideAddImg = 2131165376;
	public static final int insideImgList = 2131165375;
	public static final int intoOnePageBtn = 2131165753;
	public static final int investment_promotion_imag = 2131165422;
	public static final int investment_promotion_imag1 = 2131165497;
	public static final int itemAddr = 2131165532;
	public static final int itemCheck = 2131165530;
	public static final int itemName = 2131165531;
	public static final int item_grida_image = 2131165534;
	public static final int iv_operation_order_type = 2131165602;
	public static final int lastCreateTimeText = 2131165292;
	public static final int lastTimeText = 2131165783;
	public static final int leaveBtn = 2131165471;
	public static final int left = 2131165184;
	public static final int leftText = 2131165579;
	public static final int left_mask = 2131165237;
	public static final int line = 2131165258;
	public static final int line1 = 2131165812;
	public static final int line2 = 2131165813;
	public static final int lineTop = 2131165805;
	public static final int ll_business_select = 2131165595;
	public static final int loading = 2131165684;
	public static final int loading_progressbar = 2131165281;
	public static final int locImg = 2131165674;
	public static final int locImgBtn = 2131165432;
	public static final int loginLin = 2131165630;
	public static final int loginScrollView = 2131165629;
	public static final int lv_device = 2131165332;
	/**
	 * mFragmentContainer is a public static constant despite the m prefix. It is not an instance
	 * field and cannot be assigned, because final with a literal initializer fixes it at
	 * 2131165489 for every reader.
	 */
	public static final int mFragmentContainer = 2131165489;
	public static final int macText = 2131165770;
	public static final int magnifyImage = 2131165404;
	public static final int mainHeadLogo = 2131165559;
	public static final int manualOnly = 2131165196;
	public static final int mapAll = 2131165239;
	public static final int mapBusiness = 2131165242;
	public static final int mapOffices = 2131165240;
	public static final int mapPlot = 2131165241;
	public static final int mapSearchImgBtn = 2131165255;
	public static final int mapSearchRel = 2131165253;
	public static final int mapSearchText = 2131165254;
	public static final int menuCheckedImg = 2131165420;
	public static final int methodOneText = 2131165275;
	public static final int methodTowText = 2131165277;
	public static final int mianViewPager = 2131165221;
	public static final int middle = 2131165185;
	public static final int moneyText = 2131165266;
	public static final int msgText = 2131165247;
	public static final int myAccountRel = 2131165314;
	public static final int myViewPager = 2131165806;
	public static final int my_account = 2131165584;
	public static final int my_card_list = 2131165587;
	public static final int name = 2131165480;
	public static final int name_delete = 2131165481;
	public static final int net_error = 2131165305;
	public static final int new_main_viewpage = 2131165225;
	public static final int new_pwd_delete = 2131165458;
	public static final int noDataImg = 2131165499;
	public static final int noImcomeText = 2131165500;
	public static final int noIncomeRel = 2131165498;
	public static final int none = 2131165189;
	/**
	 * notGoAheadCount, the largest value at 2131165819, sits in the middle of the file while
	 * yundie_empty, the last field, is only 2131165496. Taking the last declared field as the
	 * maximum would be wrong by 323.
	 */
	public static final int notGoAheadCount = 2131165819;
	public static final int noticImg = 2131165445;
	public static final int notice = 2131165679;
	public static final int noticeImg = 2131165593;
	public static final int noticeLin = 2131165444;
	public static final int noticeText = 2131165327;
	public static final int noticeView = 2131165477;
	public static final int old_pwd_delete = 2131165456;
	public static final int operationImage = 2131165565;
	public static final int operationOrderImg = 2131165614;
	public static final int operationOrderLin = 2131165612;
	public static final int operationOrderText = 2131165613;
	public static final int operationRel = 2131165564;
	public static final int operationSecondTitle = 2131165608;
	public static final int operationStateImg = 2131165611;
	public static final int operationStateLin = 2131165609;
	public static final int operationStateText = 2131165610;
	public static final int operationText = 2131165566;
	public static final int operation_distance = 2131165616;
	public static final int operation_empty_refresh = 2131165607;
	public static final int operation_line = 2131165615;
	public static final int operation_seach_layout = 2131165603;
	public static final int operation_search_button = 2131165605;
	public static final int operation_search_text = 2131165604;
	public static final int operation_time = 2131165617;
	public static final int operation_type = 2131165600;
	public static final int orderDistanceText = 2131165379;
	public static final int orderTimeText = 2131165378;
	public static final int order_iv = 2131165495;
	public static final int order_layout = 2131165493;
	public static final int order_tv = 2131165494;
	public static final int orderby_distance_tv = 2131165676;
	public static final int orderby_download__tv = 2131165675;
	public static final int otherMap = 2131165402;
	public static final int otherMapLin = 2131165436;
	public static final int ownerAllCityText = 2131165381;
	public static final int ownerAllText = 2131165382;
	public static final int ownerMineText = 2131165383;
	public static final int photos_album = 2131165441;
	public static final int poiNameText = 2131165244;
	public static final int pop_business_all = 2131165424;
	public static final int pop_business_my = 2131165426;
	public static final int pop_iv_all = 2131165425;
	public static final int pop_iv_my = 2131165427;
	public static final int printBtn = 2131165752;
	public static final int printImg = 2131165749;
	public static final int printQrCodeItem = 2131165766;
	public static final int printToastText = 2131165750;
	public static final int profit_all = 2131165312;
	public static final int profit_day = 2131165309;
	public static final int profit_list = 2131165326;
	public static final int profit_my_account = 2131165318;
	public static final int profit_switch_img = 2131165324;
	public static final int profit_user_count = 2131165306;
	public static final int profit_yuan_img = 2131165308;
	public static final int profit_yuan_img_1 = 2131165315;
	/**
	 * The profittext names run profittext1 at 2131165282, then 2 at 2131165307, 3 at 2131165310, 4
	 * at 2131165313, 5 at 2131165316 and profittext8 at 2131165323. The suffix numbers are part of
	 * the names only; they are not indexes, and the gaps between values are 25, 3, 3, 3 and 7.
	 */
	public static final int profittext1 = 2131165282;
	public static final int profittext2 = 2131165307;
	public static final int profittext3 = 2131165310;
	public static final int profittext4 = 2131165313;
	public static final int profittext5 = 2131165316;
	public static final int profittext8 = 2131165323;
	public static final int progressBar1 = 2131165329;
	public static final int progress_frame = 2131165682;
	public static final int promoter_frame = 2131165681;
	public static final int proxyAccount = 2131165623;
	public static final int proxyCard = 2131165626;
	public static final int proxyChargeCash = 2131165628;
	public static final int proxyGetMoney = 2131165627;
	public static final int proxyLogin = 2131165557;
	public static final int pullDownFromTop = 2131165197;
	public static final int pullFromEnd = 2131165194;
	public static final int pullFromStart = 2131165193;
	public static final int pullUpFromBottom = 2131165198;
	public static final int pull_to_load_footer_content = 2131165541;
	public static final int pull_to_load_footer_hint_textview = 2131165543;
	public static final int pull_to_load_footer_progressbar = 2131165542;
	public static final int pull_to_refresh_header_arrow = 2131165549;
	public static final int pull_to_refresh_header_content = 2131165544;
	public static final int pull_to_refresh_header_hint_textview = 2131165546;
	public static final int pull_to_refresh_header_progressbar = 2131165550;
	public static final int pull_to_refresh_header_text = 2131165545;
	public static final int pull_to_refresh_header_time = 2131165548;
	public static final int pull_to_refresh_last_update_time_text = 2131165547;
	public static final int pwd_delete = 2131165634;
	public static final int questionItem = 2131165640;
	public static final int referrer_phone = 2131165484;
	public static final int referrer_phone_delete = 2131165485;
	public static final int registerAreaAdd = 2131165486;
	public static final int registerAreaProvince = 2131165487;
	public static final int register_confirm = 2131165488;
	public static final int remarkText = 2131165371;
	public static final int remarkVoidImg = 2131165372;
	public static final int requestCount = 2131165817;
	public static final int requestNoticeBar = 2131165647;
	public static final int requestNoticeImg = 2131165648;
	public static final int requestNoticeRel = 2131165645;
	public static final int requestNoticeText = 2131165646;
	public static final int requestResultText = 2131165771;
	public static final int requestTime = 2131165769;
	public static final int rightArrImg = 2131165317;
	public static final int rightArrow = 2131165514;
	public static final int rightArrowImage = 2131165581;
	public static final int rightImg = 2131165340;
	public static final int rightText = 2131165580;
	public static final int right_mask = 2131165238;
	public static final int roleItem = 2131165585;
	public static final int roleText = 2131165664;
	public static final int rotate = 2131165199;
	public static final int rounterMacItems = 2131165776;
	public static final int rounterMacLin = 2131165777;
	public static final int rounterNoticeText = 2131165519;
	public static final int rounterProxyText = 2131165780;
	public static final int rounterSaleText = 2131165779;
	public static final int rounterShopText = 2131165778;
	public static final int rounterStateItem = 2131165781;
	public static final int rounterStateLin = 2131165782;
	public static final int rounter_address = 2131165537;
	public static final int rounter_mac = 2131165536;
	public static final int rounter_state = 2131165540;
	/**
	 * router_ names, such as router_all_tv at 2131165655, and rounter_ names, such as rounter_mac
	 * at 2131165536, are separate groups spelled as they stand. A search for one spelling will not
	 * find the other, so both must be checked when tracing uses.
	 */
	public static final int router_all_tv = 2131165655;
	public static final int router_exception_tv = 2131165657;
	public static final int router_normal_tv = 2131165656;
	public static final int router_orderby_today_tv = 2131165654;
	public static final int router_orderby_total_tv = 2131165653;
	public static final int salemanEmailAdd = 2131165660;
	public static final int salemanNameAdd = 2131165659;
	public static final int salemanProvinceAdd = 2131165661;
	public static final int salemanTelAdd = 2131165658;
	public static final int salesmanAddBtn = 2131165663;
	public static final int salesmanImage = 2131165572;
	public static final int salesmanItem = 2131165638;
	public static final int salesmanList = 2131165665;
	public static final int salesmanLogin = 2131165556;
	public static final int salesmanNameText = 2131165463;
	public static final int salesmanRel = 2131165571;
	public static final int salesmanRole = 2131165662;
	public static final int salesmanTelText = 2131165464;
	public static final int salesmanText = 2131165573;
	public static final int sate_layout = 2131165490;
	public static final int scanBindBtn = 2131165276;
	public static final int scanBtn = 2131165331;
	public static final int scanNoticeText = 2131165235;
	public static final int screening_view = 2131165502;
	public static final int scrollview = 2131165213;
	public static final int searchActv = 2131165473;
	public static final int searchBar = 2131165671;
	public static final int searchBtn = 2131165669;
	public static final int searchPBar = 2131165475;
	public static final int searchRel = 2131165472;
	public static final int searchText = 2131165430;
	public static final int secondTitle = 2131165409;
	public static final int send_verification_code = 2131165742;
	public static final int set_aboutUs = 2131165642;
	public static final int set_account = 2131165637;
	public static final int set_edit_pwd = 2131165639;
	public static final int set_feedback = 2131165641;
	public static final int set_update = 2131165643;
	public static final int settingImage = 2131165560;
	public static final int settingLin = 2131165567;
	public static final int settingTab = 2131165224;
	public static final int show_info = 2131165330;
	public static final int single = 2131165188;
	public static final int sorting_food_type_but = 2131165505;
	public static final int sorting_type_text = 2131165508;
	public static final int splash = 2131165677;
	public static final int splashImg = 2131165678;
	public static final int stateAllText = 2131165384;
	public static final int stateBoundText = 2131165387;
	public static final int stateExceptionText = 2131165388;
	public static final int stateImperfectionText = 2131165385;
	public static final int stateLin = 2131165539;
	public static final int stateNoticeText = 2131165389;
	public static final int stateUnboundText = 2131165386;
	public static final int state_iv = 2131165492;
	public static final int state_tv = 2131165491;
	public static final int status_msg = 2131165683;
	public static final int subject = 2131165583;
	/**
	 * The tab_id_ values are 2131165201 for rounter, 2131165202 for check, 2131165203 for income,
	 * 2131165204 for setting, then 2131165209 for business and 2131165210 for preformance. The run
	 * breaks after setting, so a loop from tab_id_rounter adding 1 for six steps would reach
	 * 2131165205, which is title_tab_id_rounter, not tab_id_business.
	 */
	public static final int tab_id_business = 2131165209;
	public static final int tab_id_check = 2131165202;
	public static final int tab_id_income = 2131165203;
	public static final int tab_id_preformance = 2131165210;
	public static final int tab_id_rounter = 2131165201;
	public static final int tab_id_setting = 2131165204;
	public static final int take_photos = 2131165440;
	public static final int textBindBtn = 2131165280;
	public static final int text_annotation = 2131165744;
	public static final int time = 2131165591;
	public static final int timeText = 2131165264;
	public static final int tip_off_msg1 = 2131165478;
	public static final int tip_off_msg2 = 2131165479;
	public static final int title = 2131165220;
	public static final int titleBackImg = 2131165269;
	public static final int titleLin = 2131165428;
	public static final int titleRel = 2131165268;
	public static final int titleText = 2131165246;
	public static final int title_layout = 2131165575;
	public static final int title_rounter_tab = 2131165651;
	public static final int title_shop_tab = 2131165652;
	/**
	 * The title_tab_id_ names fill the gap left by the tab_id_ group: rounter 2131165205, shop
	 * 2131165206, history 2131165207 and add 2131165208. Code telling the two groups apart by
	 * value range depends on these four staying between 2131165204 and 2131165209.
	 */
	public static final int title_tab_id_add = 2131165208;
	public static final int title_tab_id_history = 2131165207;
	public static final int title_tab_id_rounter = 2131165205;
	public static final int title_tab_id_shop = 2131165206;
	public static final int top = 2131165186;
	public static final int topLine = 2131165578;
	public static final int top_mask = 2131165232;
	public static final int turnBtn = 2131165470;
	public static final int tv_operation_order_type = 2131165601;
	public static final int typeText = 2131165263;
	/**
	 * The names with the umeng_ prefix hold values from 2131165685, umeng_common_icon_view, to
	 * 2131165736, umeng_update_id_ignore. They are ordinary constants of this class like the rest
	 * and are read the same way as any other field here.
	 */
	public static final int umeng_common_icon_view = 2131165685;
	public static final int umeng_common_notification = 2131165689;
	public static final int umeng_common_notification_controller = 2131165686;
	public static final int umeng_common_progress_bar = 2131165692;
	public static final int umeng_common_progress_text = 2131165691;
	public static final int umeng_common_rich_notification_cancel = 2131165688;
	public static final int umeng_common_rich_notification_continue = 2131165687;
	public static final int umeng_common_title = 2131165690;
	public static final int umeng_fb_action_collapse = 2131165701;
	public static final int umeng_fb_audio_dialog_count_down_tag_tv = 2131165699;
	public static final int umeng_fb_audio_dialog_count_down_tv = 2131165697;
	public static final int umeng_fb_audio_dialog_count_tv = 2131165698;
	public static final int umeng_fb_audio_dialog_layout = 2131165696;
	public static final int umeng_fb_contact_spinner = 2131165711;
	public static final int umeng_fb_contact_title = 2131165700;
	public static final int umeng_fb_container = 2131165693;
	public static final int umeng_fb_help_pager = 2131165695;
	public static final int umeng_fb_help_tabs = 2131165694;
	public static final int umeng_fb_image_detail_imageview = 2131165707;
	public static final int umeng_fb_input_layout = 2131165708;
	public static final int umeng_fb_keyboard_tag_btn = 2131165718;
	public static final int umeng_fb_plus_btn = 2131165715;
	public static final int umeng_fb_question = 2131165706;
	public static final int umeng_fb_record_btn = 2131165719;
	public static final int umeng_fb_record_tag_btn = 2131165714;
	public static final int umeng_fb_reply_audio_duration = 2131165723;
	public static final int umeng_fb_reply_audio_layout = 2131165721;
	public static final int umeng_fb_reply_audio_play_anim = 2131165722;
	public static final int umeng_fb_reply_content = 2131165726;
	public static final int umeng_fb_reply_content_layout = 2131165720;
	public static final int umeng_fb_reply_date = 2131165724;
	public static final int umeng_fb_reply_image = 2131165727;
	public static final int umeng_fb_reply_item_view_line = 2131165710;
	public static final int umeng_fb_reply_item_view_tag = 2131165709;
	public static final int umeng_fb_reply_list = 2131165705;
	public static final int umeng_fb_resend = 2131165725;
	public static final int umeng_fb_send_btn = 2131165712;
	public static final int umeng_fb_send_content = 2131165713;
	public static final int umeng_fb_send_layout = 2131165703;
	public static final int umeng_fb_spinnerTarget = 2131165702;
	public static final int umeng_fb_swipe_container = 2131165704;
	public static final int umeng_fb_welcome_info = 2131165728;
	public static final int umeng_update_content = 2131165732;
	public static final int umeng_update_frame = 2131165729;
	public static final int umeng_update_id_cancel = 2131165735;
	public static final int umeng_update_id_check = 2131165733;
	public static final int umeng_update_id_close = 2131165731;
	public static final int umeng_update_id_ignore = 2131165736;
	public static final int umeng_update_id_ok = 2131165734;
	public static final int umeng_update_wifi_indicator = 2131165730;
	public static final int unbindImg = 2131165278;
	public static final int unbindLin = 2131165274;
	public static final int unbindScrollView = 2131165273;
	public static final int up = 2131165214;
	public static final int updateCardRel = 2131165509;
	public static final int userNameLin = 2131165283;
	public static final int user_all_count = 2131165311;
	public static final int user_name_delete = 2131165632;
	public static final int verification_phone_number = 2131165738;
	public static final int version_text = 2131165217;
	public static final int voiceImgBtn = 2131165668;
	public static final int voice_amplitude = 2131165745;
	public static final int webView = 2131165667;
	public static final int webView_pb = 2131165666;
	/**
	 * Boxing any of these values, for example as a map key, yields Integer objects outside the
	 * range the JDK caches by default, which is -128 to 127. Two boxes of 2131165212 are then not
	 * guaranteed to be the same object, so they must be compared with equals or as ints, not with
	 * ==.
	 */
	public static final int webview = 2131165212;
	public static final int weixinAccount = 2131165761;
	public static final int weixinAccountEdit = 2131165756;
	public static final int weixinAppId = 2131165759;
	public static final int weixinCode = 2131165763;
	public static final int weixinCodeImg = 2131165758;
	public static final int weixinCodeText = 2131165757;
	public static final int weixinName = 2131165760;
	public static final int weixinNameEdit = 2131165755;
	public static final int weixinNameLin = 2131165754;
	/**
	 * weixinNetworkSetting holds 2131165400, far below the other weixin names, which run from
	 * 2131165746 upward. A shared prefix does not place a name in a shared value range, so code
	 * that filters ids by range must list each field it means.
	 */
	public static final int weixinNetworkSetting = 2131165400;
	public static final int weixinSettingContainer = 2131165746;
	public static final int weixinSettingEdit = 2131165747;
	public static final int winxinAppiD = 2131165764;
	public static final int winxinContant = 2131165765;
	public static final int yuedieCertificateList = 2131165768;
	public static final int yuedieMsgList = 2131165816;
	public static final int yuedieText = 2131165570;
	public static final int yunDieMacEdit = 2131165775;
	public static final int yundieBindTimeText = 2131165791;
	public static final int yundieBusinessText = 2131165790;
	public static final int yundieCertificationTab = 2131165804;
	/**
	 * yundieConnectNumText, 2131165794, and yundieLastHeartTimeText, 2131165793, are adjacent by
	 * value but swapped relative to their order in the file. This again shows that file order and
	 * numeric order are independent throughout the class.
	 */
	public static final int yundieConnectNumText = 2131165794;
	public static final int yundieDetailTab = 2131165802;
	public static final int yundieHeartTab = 2131165803;
	public static final int yundieImage = 2131165569;
	public static final int yundieLastHeartTimeText = 2131165793;
	public static final int yundieMacText = 2131165789;
	public static final int yundieRel = 2131165568;
	public static final int yundieScanImgBtn = 2131165772;
	public static final int yundieStateText = 2131165792;
	/**
	 * yundie_empty, 2131165496, closes the class. Adding a new field anywhere in this body needs a
	 * literal that no caller already treats as meaning something else, because callers hold copies
	 * of the numbers and only the literals, not the names, survive into their compiled code.
	 */
	public static final int yundie_empty = 2131165496;
}

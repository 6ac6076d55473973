/*
 * Holds a flat table of named int constants in the nested Id class, one distinct value per name.
 * Values start at 2131296256 for ALT and rise by exactly one per field in declaration order,
 * ending at 2131296564 for wrap_content, so the range has no gaps or repeats. Most fields are
 * initialized where declared and are compile-time constants. A few are left blank and filled by
 * the static initializer, which keeps their values out of other classes' compiled code and out of
 * switch case labels. Every field is final, so code can only read these values.
 */
package com.obtarel.trueshredder;

/**
 * Has no fields or methods of its own and serves only as the outer name for Id. Since no
 * constructor is declared, Java still gives it an implicit public no-argument one.
 */
public final class ResourceIds {

    /**
     * Static nested, so its constants are reached as ResourceIds.Id.name without any instance.
     * Names are declared in character-code order, which puts upper-case names first and places an
     * underscore after upper-case letters but before lower-case ones. Each value equals 2131296256
     * plus the name's zero-based position in that order.
     */
    public static final class Id {

        /**
         * First entry and the base of the range: the six upper-case names take 2131296256 through
         * 2131296261, so SYM, sixth, is 2131296256 + 5.
         */
        public static final int ALT = 2131296256;
        public static final int CTRL = 2131296257;
        public static final int FUNCTION = 2131296258;
        public static final int META = 2131296259;
        public static final int SHIFT = 2131296260;
        public static final int SYM = 2131296261;
        /**
         * Lower-case names begin right after SYM, at 2131296262. Because '_' (95) sorts before 's'
         * (115), every action_ name precedes actions.
         */
        public static final int action0 = 2131296262;
        public static final int action_bar = 2131296263;
        public static final int action_bar_activity_content = 2131296264;
        public static final int action_bar_container = 2131296265;
        public static final int action_bar_root = 2131296266;
        public static final int action_bar_spinner = 2131296267;
        public static final int action_bar_subtitle = 2131296268;
        public static final int action_bar_title = 2131296269;
        public static final int action_container = 2131296270;
        public static final int action_context_bar = 2131296271;
        public static final int action_divider = 2131296272;
        public static final int action_done = 2131296273;
        public static final int action_image = 2131296274;
        public static final int action_menu_divider = 2131296275;
        public static final int action_menu_presenter = 2131296276;
        public static final int action_mode_bar = 2131296277;
        public static final int action_mode_bar_stub = 2131296278;
        public static final int action_mode_close_button = 2131296279;
        public static final int action_select = 2131296280;
        public static final int action_text = 2131296281;
        public static final int actions = 2131296282;
        public static final int activity_chooser_view_content = 2131296283;
        public static final int activity_hello_jni = 2131296284;
        /**
         * The ad_ names run contiguously from 2131296285 through 2131296293. Because names are
         * compared only by character code, add (2131296294) comes after ad_store, since '_' (95)
         * is lower than 'd' (100).
         */
        public static final int ad_advertiser = 2131296285;
        public static final int ad_app_icon = 2131296286;
        public static final int ad_body = 2131296287;
        public static final int ad_call_to_action = 2131296288;
        public static final int ad_headline = 2131296289;
        public static final int ad_media = 2131296290;
        public static final int ad_price = 2131296291;
        public static final int ad_stars = 2131296292;
        public static final int ad_store = 2131296293;
        public static final int add = 2131296294;
        public static final int adjust_height = 2131296295;
        public static final int adjust_width = 2131296296;
        /**
         * Blank final: this field and the next two get 2131296297, 2131296298 and 2131296299 in
         * the static block, exactly filling the gap between adjust_width (2131296296) and
         * alertTitle (2131296300). Since the value is not a constant expression, other classes
         * read it from this class at run time and cannot use it as a switch case label.
         */
        public static final int adsRowMain;
        public static final int adsRowShred;
        public static final int adsRowStorage;
        public static final int alertTitle = 2131296300;
        public static final int all = 2131296301;
        public static final int allShredProgressLayout = 2131296302;
        public static final int always = 2131296303;
        public static final int appbar_layout = 2131296304;
        public static final int appinstall_app_icon = 2131296305;
        public static final int appinstall_body = 2131296306;
        public static final int appinstall_call_to_action = 2131296307;
        public static final int appinstall_headline = 2131296308;
        public static final int appinstall_image = 2131296309;
        public static final int appinstall_media = 2131296310;
        public static final int async = 2131296311;
        public static final int auto = 2131296312;
        public static final int barrier = 2131296313;
        public static final int beginning = 2131296314;
        public static final int blocking = 2131296315;
        public static final int bottom = 2131296316;
        public static final int bottomOverlay = 2131296317;
        /**
         * btnCancel and btnDelete are blank finals that take 2131296318 and 2131296319 in the
         * static block, the two values between bottomOverlay and buttonPanel. cancelBtn further
         * down is a separate name with its own value.
         */
        public static final int btnCancel;
        public static final int btnDelete;
        public static final int buttonPanel = 2131296320;
        public static final int buttonsLayout = 2131296321;
        /**
         * Blank final assigned 2131296322 in the static block. It sorts before cancel_action
         * because upper-case 'B' (66) is lower than '_' (95).
         */
        public static final int cancelBtn;
        public static final int cancel_action = 2131296323;
        public static final int center = 2131296324;
        public static final int center_horizontal = 2131296325;
        public static final int center_vertical = 2131296326;
        public static final int chains = 2131296327;
        public static final int checkbox = 2131296328;
        public static final int chronometer = 2131296329;
        public static final int circular = 2131296330;
        public static final int clip_horizontal = 2131296331;
        public static final int clip_vertical = 2131296332;
        public static final int collapseActionView = 2131296333;
        public static final int container = 2131296334;
        public static final int contentPanel = 2131296335;
        public static final int contentad_body = 2131296336;
        public static final int contentad_call_to_action = 2131296337;
        public static final int contentad_headline = 2131296338;
        public static final int contentad_image = 2131296339;
        public static final int coordinator = 2131296340;
        public static final int custom = 2131296341;
        public static final int customPanel = 2131296342;
        public static final int dark = 2131296343;
        public static final int decor_content_parent = 2131296344;
        public static final int default_activity_button = 2131296345;
        /**
         * Blank final set to 2131296346 in the static block, between default_activity_button
         * (2131296345) and design_bottom_sheet (2131296347).
         */
        public static final int deleteFilesBtn;
        public static final int design_bottom_sheet = 2131296347;
        public static final int design_menu_item_action_area = 2131296348;
        public static final int design_menu_item_action_area_stub = 2131296349;
        public static final int design_menu_item_text = 2131296350;
        public static final int design_navigation_view = 2131296351;
        public static final int dimensions = 2131296352;
        public static final int dir_path = 2131296353;
        public static final int dir_select = 2131296354;
        public static final int direct = 2131296355;
        public static final int disableHome = 2131296356;
        public static final int dname = 2131296357;
        public static final int dynamic = 2131296358;
        public static final int edit_query = 2131296359;
        public static final int empty_view = 2131296360;
        public static final int end = 2131296361;
        public static final int end_padder = 2131296362;
        public static final int enterAlways = 2131296363;
        public static final int enterAlwaysCollapsed = 2131296364;
        public static final int exitUntilCollapsed = 2131296365;
        public static final int expand_activities_button = 2131296366;
        public static final int expanded_menu = 2131296367;
        /**
         * fileList precedes file_dir_select because 'L' (76) sorts before '_' (95). The file_
         * names then run from 2131296369 to 2131296375.
         */
        public static final int fileList = 2131296368;
        public static final int file_dir_select = 2131296369;
        public static final int file_iv = 2131296370;
        public static final int file_mark = 2131296371;
        public static final int file_name_tv = 2131296372;
        public static final int file_select = 2131296373;
        public static final int file_size_tv = 2131296374;
        public static final int file_type_tv = 2131296375;
        /**
         * Blank final given 2131296376 in the static block. Because '_' is lower than 's', it sits
         * after file_type_tv (2131296375) and before filesShredProgressLayout (2131296377).
         */
        public static final int filesButton;
        public static final int filesShredProgressLayout = 2131296377;
        public static final int filesStatusText = 2131296378;
        public static final int fill = 2131296379;
        public static final int fill_horizontal = 2131296380;
        public static final int fill_vertical = 2131296381;
        public static final int fixed = 2131296382;
        public static final int fname = 2131296383;
        public static final int folder_count = 2131296384;
        public static final int folder_title = 2131296385;
        public static final int footer = 2131296386;
        public static final int forever = 2131296387;
        public static final int ftype = 2131296388;
        public static final int ghost_view = 2131296389;
        public static final int gone = 2131296390;
        public static final int guideline1 = 2131296391;
        public static final int header = 2131296392;
        public static final int home = 2131296393;
        public static final int homeAsUp = 2131296394;
        public static final int horizontal = 2131296395;
        public static final int ic_type_video = 2131296396;
        public static final int icon = 2131296397;
        public static final int icon_group = 2131296398;
        public static final int icon_only = 2131296399;
        public static final int ifRoom = 2131296400;
        public static final int image = 2131296401;
        public static final int imageRoot = 2131296402;
        public static final int image_icon = 2131296403;
        public static final int image_type = 2131296404;
        public static final int imgPlusIcon = 2131296405;
        public static final int imgStorageIcon = 2131296406;
        public static final int info = 2131296407;
        public static final int invisible = 2131296408;
        public static final int italic = 2131296409;
        /**
         * Worked check of the position rule: itemView is 154 places after ALT, so its value is
         * 2131296256 + 154 = 2131296410.
         */
        public static final int itemView = 2131296410;
        public static final int item_touch_helper_previous_elevation = 2131296411;
        public static final int iv_photo = 2131296412;
        public static final int largeLabel = 2131296413;
        public static final int layoutContainer = 2131296414;
        public static final int layoutImage = 2131296415;
        public static final int layoutName = 2131296416;
        public static final int left = 2131296417;
        public static final int light = 2131296418;
        public static final int line = 2131296419;
        public static final int line1 = 2131296420;
        public static final int line3 = 2131296421;
        public static final int lineTitle = 2131296422;
        public static final int linearLayout = 2131296423;
        public static final int listMode = 2131296424;
        public static final int listViewStorage = 2131296425;
        public static final int list_item = 2131296426;
        public static final int logo = 2131296427;
        public static final int masked = 2131296428;
        /**
         * The md_ names occupy 2131296429 through 2131296444 contiguously. The three
         * md_buttonDefault names are ordered by their last word: Negative, Neutral, Positive.
         */
        public static final int md_buttonDefaultNegative = 2131296429;
        public static final int md_buttonDefaultNeutral = 2131296430;
        public static final int md_buttonDefaultPositive = 2131296431;
        public static final int md_content = 2131296432;
        public static final int md_contentListViewFrame = 2131296433;
        public static final int md_contentRecyclerView = 2131296434;
        public static final int md_contentScrollView = 2131296435;
        public static final int md_control = 2131296436;
        public static final int md_customViewFrame = 2131296437;
        public static final int md_icon = 2131296438;
        public static final int md_label = 2131296439;
        public static final int md_minMax = 2131296440;
        public static final int md_promptCheckbox = 2131296441;
        public static final int md_root = 2131296442;
        public static final int md_title = 2131296443;
        public static final int md_titleFrame = 2131296444;
        public static final int media_actions = 2131296445;
        public static final int message = 2131296446;
        public static final int middle = 2131296447;
        public static final int mini = 2131296448;
        public static final int multi_mode = 2131296449;
        public static final int multiply = 2131296450;
        public static final int navigation_header_container = 2131296451;
        public static final int never = 2131296452;
        public static final int none = 2131296453;
        public static final int normal = 2131296454;
        public static final int notification_background = 2131296455;
        public static final int notification_main_column = 2131296456;
        public static final int notification_main_column_container = 2131296457;
        public static final int packed = 2131296458;
        public static final int parallax = 2131296459;
        public static final int parent = 2131296460;
        public static final int parentPanel = 2131296461;
        public static final int parent_matrix = 2131296462;
        public static final int percent = 2131296463;
        /**
         * percentageValue and percentageView are both blank finals, set to 2131296464 and
         * 2131296465 in the static block. 'a' before 'i' decides their order, and pin resumes the
         * inline values at 2131296466.
         */
        public static final int percentageValue;
        public static final int percentageView;
        public static final int pin = 2131296466;
        public static final int progressLayout = 2131296467;
        public static final int progress_bar = 2131296468;
        public static final int progress_circular = 2131296469;
        public static final int progress_horizontal = 2131296470;
        public static final int radio = 2131296471;
        /**
         * Blank final assigned 2131296472. It differs from recyclerview on the next line only by
         * letter case. Java treats them as two fields whose values are one apart, so using the
         * wrong spelling still compiles but yields the other number.
         */
        public static final int recyclerView;
        public static final int recyclerview = 2131296473;
        public static final int relativeLayout = 2131296474;
        public static final int right = 2131296475;
        public static final int right_icon = 2131296476;
        public static final int right_side = 2131296477;
        public static final int save_image_matrix = 2131296478;
        public static final int save_non_transition_alpha = 2131296479;
        public static final int save_scale_type = 2131296480;
        public static final int screen = 2131296481;
        public static final int scroll = 2131296482;
        public static final int scrollIndicatorDown = 2131296483;
        public static final int scrollIndicatorUp = 2131296484;
        public static final int scrollView = 2131296485;
        public static final int scrollable = 2131296486;
        public static final int search = 2131296487;
        public static final int search_badge = 2131296488;
        public static final int search_bar = 2131296489;
        public static final int search_button = 2131296490;
        public static final int search_close_btn = 2131296491;
        public static final int search_edit_frame = 2131296492;
        public static final int search_go_btn = 2131296493;
        public static final int search_mag_icon = 2131296494;
        public static final int search_plate = 2131296495;
        public static final int search_src_text = 2131296496;
        public static final int search_voice_btn = 2131296497;
        public static final int select = 2131296498;
        public static final int select_dialog_listview = 2131296499;
        public static final int sep = 2131296500;
        public static final int shortcut = 2131296501;
        public static final int showCustom = 2131296502;
        public static final int showHome = 2131296503;
        public static final int showTitle = 2131296504;
        public static final int shredInfiniteProgress = 2131296505;
        /**
         * Blank final, set to 2131296506 in the static block. It follows shredInfiniteProgress
         * because 'I' (73) sorts before 'P' (80).
         */
        public static final int shredProgress;
        public static final int single_mode = 2131296507;
        public static final int smallLabel = 2131296508;
        public static final int snackbar_action = 2131296509;
        public static final int snackbar_text = 2131296510;
        public static final int snap = 2131296511;
        public static final int spacer = 2131296512;
        public static final int split_action_bar = 2131296513;
        public static final int spread = 2131296514;
        public static final int spread_inside = 2131296515;
        public static final int src_atop = 2131296516;
        public static final int src_in = 2131296517;
        public static final int src_over = 2131296518;
        public static final int standard = 2131296519;
        public static final int start = 2131296520;
        /**
         * Blank final set to 2131296521 in the static block. It precedes
         * status_bar_latest_event_content because 'T' (84) is below '_' (95).
         */
        public static final int statusText;
        public static final int status_bar_latest_event_content = 2131296522;
        public static final int submenuarrow = 2131296523;
        public static final int submit_area = 2131296524;
        public static final int tabMode = 2131296525;
        public static final int tabs = 2131296526;
        public static final int tag_transition_group = 2131296527;
        public static final int text = 2131296528;
        public static final int text2 = 2131296529;
        public static final int textSpacerNoButtons = 2131296530;
        public static final int textSpacerNoTitle = 2131296531;
        public static final int textView = 2131296532;
        public static final int text_input_password_toggle = 2131296533;
        public static final int textinput_counter = 2131296534;
        public static final int textinput_error = 2131296535;
        public static final int time = 2131296536;
        public static final int timeAndType = 2131296537;
        /**
         * Worked check: title sits 282 places after ALT, giving 2131296256 + 282 = 2131296538.
         */
        public static final int title = 2131296538;
        public static final int titleDividerNoCustom = 2131296539;
        public static final int titleText = 2131296540;
        public static final int title_template = 2131296541;
        public static final int toolbar = 2131296542;
        public static final int top = 2131296543;
        public static final int topPanel = 2131296544;
        public static final int touch_outside = 2131296545;
        public static final int transition_current_scene = 2131296546;
        public static final int transition_layout_save = 2131296547;
        public static final int transition_position = 2131296548;
        public static final int transition_scene_layoutid_cache = 2131296549;
        public static final int transition_transform = 2131296550;
        public static final int transparent_bg = 2131296551;
        public static final int txtSelectedCount = 2131296552;
        public static final int txtStorageName = 2131296553;
        public static final int uniform = 2131296554;
        public static final int up = 2131296555;
        public static final int useLogo = 2131296556;
        public static final int video_icon = 2131296557;
        public static final int viewPager = 2131296558;
        public static final int view_offset_helper = 2131296559;
        public static final int visible = 2131296560;
        public static final int wide = 2131296561;
        public static final int withText = 2131296562;
        public static final int wrap = 2131296563;
        /**
         * Last entry. 2131296564 closes the range, which holds 309 consecutive values starting at
         * 2131296256, one per field.
         */
        public static final int wrap_content = 2131296564;

        static {
            // Runs once, when Id is initialized, and gives each blank final its single required
            // assignment. Java rejects the class if any of them is left unassigned or assigned
            // twice. Each value fills a gap in the inline sequence, so the whole range stays free
            // of duplicates.
            adsRowMain = 2131296297;
            adsRowShred = 2131296298;
            adsRowStorage = 2131296299;
            // Fills the slot after bottomOverlay (2131296317). btnDelete on the next line takes
            // the following value, leaving buttonPanel's inline 2131296320 untouched.
            btnCancel = 2131296318;
            btnDelete = 2131296319;
            // Lies between buttonsLayout (2131296321) and cancel_action (2131296323).
            cancelBtn = 2131296322;
            // Lies between default_activity_button (2131296345) and design_bottom_sheet
            // (2131296347).
            deleteFilesBtn = 2131296346;
            // Lies between file_type_tv (2131296375) and filesShredProgressLayout (2131296377).
            filesButton = 2131296376;
            // This value and percentageView's 2131296465 sit between percent (2131296463) and pin
            // (2131296466).
            percentageValue = 2131296464;
            percentageView = 2131296465;
            // One below recyclerview's inline 2131296473, so the two case-variant names stay
            // distinct.
            recyclerView = 2131296472;
            // Lies between shredInfiniteProgress (2131296505) and single_mode (2131296507).
            shredProgress = 2131296506;
            // Last assignment. Once it has run, every field of Id holds its final value.
            statusText = 2131296521;
        }
    }
}

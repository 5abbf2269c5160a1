/*
 * Defines a fixed table of int ids, one public static final int per name. The values climb by one
 * from 0x7f080000 in the same order as the names sorted by character code. The class holds no
 * state and runs no logic; callers only read the constants. Each one is a compile-time constant,
 * so Java copies its value into every class that reads it, and a changed value here reaches those
 * classes only after they are recompiled too. No two values repeat, so any mix of these constants
 * can serve as case labels in one switch without a duplicate-label error.
 */
package c.j.a.a;

/**
 * A class containing {@code id} resource type used by the application.
 */
public final class Id {
    /**
     * The private constructor keeps the class from being instantiated. It only serves as a holder
     * for static constants, so no instance ever needs to exist.
     */
    private Id() {
    }

    /**
     * Each value packs three fields into one int. The high byte is the package (0x7f), the next
     * byte is the type (0x08), and the low 16 bits are the entry index. This first entry has index
     * 0, which is 2131230720 in decimal. Every later field's value is this one plus its offset in
     * the list. All values are positive, because the top byte 0x7f is below 0x80. None of them
     * equals 0, which the platform treats as "no resource", or -1, which `View.NO_ID` uses.
     */
    public static final int ALT = 0x7f080000;

    /**
     * `BOTTOM_END` comes before `BaseQuickAdapter_...` because 'O' (0x4F) sorts below 'a' (0x61).
     * Position in this list follows character codes, not case-insensitive order.
     */
    public static final int BOTTOM_END = 0x7f080001;

    /**
     * `BOTTOM_START` is 0x7f080002, or 2131230722, one above `BOTTOM_END`. The two names match up
     * to the underscore, and then 'E' (0x45) sorts below 'S' (0x53). The shared prefix gives them
     * no shared value, so code that tests for both must compare against each constant on its own.
     */
    public static final int BOTTOM_START = 0x7f080002;

    /**
     * The four `BaseQuickAdapter_*_support` fields sit at offsets 3 through 6, ordered by the word
     * after the prefix. "databinding" comes before "dragging" because 'a' is below 'r', then
     * "swiping", then "viewholder". They are adjacent only because no other listed name sorts
     * between them, so stepping up by one from this value over four steps matches only this exact
     * list.
     */
    public static final int BaseQuickAdapter_databinding_support = 0x7f080003;

    public static final int BaseQuickAdapter_dragging_support = 0x7f080004;

    public static final int BaseQuickAdapter_swiping_support = 0x7f080005;

    public static final int BaseQuickAdapter_viewholder_support = 0x7f080006;

    /**
     * `CTRL`, `FUNCTION`, `META`, `SHIFT` and `SYM` do not form a run. They fall at offsets 7, 8,
     * 0x0b, 0x0e and 0x12, with `FixedBehind`, `FixedFront`, `MatchLayout`, `NO_DEBUG` and the
     * three `SHOW_*` fields interleaved. Each of the five has to be referenced by name, because
     * adding an offset to `CTRL` lands on an unrelated field: `CTRL` + 2 is `FixedBehind`.
     */
    public static final int CTRL = 0x7f080007;

    public static final int FUNCTION = 0x7f080008;

    /**
     * `FixedBehind` follows `FUNCTION` because the second characters compare as 'U' (0x55) against
     * 'i' (0x69), and the uppercase one sorts first. Within the pair, `FixedBehind` at 9 precedes
     * `FixedFront` at 0x0a because 'B' is below 'F'.
     */
    public static final int FixedBehind = 0x7f080009;

    public static final int FixedFront = 0x7f08000a;

    public static final int META = 0x7f08000b;

    /**
     * `MatchLayout` at 0x0c comes right after `META` at 0x0b for the same reason: their second
     * characters are 'E' (0x45) and 'a' (0x61). Its decimal value is 2131230732.
     */
    public static final int MatchLayout = 0x7f08000c;

    public static final int NO_DEBUG = 0x7f08000d;

    public static final int SHIFT = 0x7f08000e;

    /**
     * The three `SHOW_*` fields run from 0x0f to 0x11, which is 2131230735 to 2131230737. `SHIFT`
     * at 0x0e sits just before them because 'I' is below 'O', and `SYM` at 0x12 sits just after
     * because 'Y' is above 'H'. Inside the group, `SHOW_PATH` precedes `SHOW_PROGRESS` because 'A'
     * is below 'R' at the seventh character.
     */
    public static final int SHOW_ALL = 0x7f08000f;

    public static final int SHOW_PATH = 0x7f080010;

    public static final int SHOW_PROGRESS = 0x7f080011;

    public static final int SYM = 0x7f080012;

    /**
     * `Scale` and the lowercase `scale` further down are separate fields with separate values.
     * This one is 0x7f080013 and `scale` is 0x7f080243. Java names are case-sensitive, so passing
     * one where the other is meant compiles without complaint but targets a different id.
     */
    public static final int Scale = 0x7f080013;

    /**
     * `TOP_END` and `TOP_START` are offsets 0x14 and 0x15, or 20 and 21. They are unrelated to the
     * lowercase `top` at 0x7f0802bb and to `top_bg`, `top_bottom` and `top_line`. Letter case
     * alone makes `TOP_END` and `top` differ by 0x2a7, which is 679.
     */
    public static final int TOP_END = 0x7f080014;

    public static final int TOP_START = 0x7f080015;

    /**
     * `Translate` likewise has no lowercase twin shown here, but it still sorts among the
     * uppercase-initial names. That is why it sits before `_ll_temp` and every lowercase field.
     */
    public static final int Translate = 0x7f080016;

    /**
     * The leading underscore puts this field after all uppercase-initial names and before all
     * lowercase ones, as 0x5F falls between 'Z' and 'a'. Its offset, 0x17, is 23.
     */
    public static final int _ll_temp = 0x7f080017;

    /**
     * `accelerate` is the first name that starts with a lowercase letter, at offset 0x18 (24), so
     * its value is 2131230744. Each of the 24 fields above it begins with an uppercase letter or
     * an underscore, and every field from here down begins with a lowercase letter.
     */
    public static final int accelerate = 0x7f080018;

    /**
     * `accessibility_action_clickable_span` is offset 0x19, or 25, one below the first
     * `accessibility_custom_action_*` field. It sorts ahead of that whole block because "action"
     * and "custom" first differ at 'a' against 'c'.
     */
    public static final int accessibility_action_clickable_span = 0x7f080019;

    /**
     * The 32 `accessibility_custom_action_N` fields, N from 0 to 31, are ordered as strings, not
     * as numbers. `_0` is 0x7f08001a, `_1` is 0x7f08001b, and `_10` is 0x7f08001c. Computing the
     * id for action N as `accessibility_custom_action_0 + N` gives the wrong field for every N
     * from 2 upward. For example, 0x1a + 2 = 0x1c, which is `_10`, not `_2`. Look each one up by
     * its own name.
     */
    public static final int accessibility_custom_action_0 = 0x7f08001a;

    public static final int accessibility_custom_action_1 = 0x7f08001b;

    public static final int accessibility_custom_action_10 = 0x7f08001c;

    public static final int accessibility_custom_action_11 = 0x7f08001d;

    public static final int accessibility_custom_action_12 = 0x7f08001e;

    public static final int accessibility_custom_action_13 = 0x7f08001f;

    public static final int accessibility_custom_action_14 = 0x7f080020;

    public static final int accessibility_custom_action_15 = 0x7f080021;

    public static final int accessibility_custom_action_16 = 0x7f080022;

    public static final int accessibility_custom_action_17 = 0x7f080023;

    public static final int accessibility_custom_action_18 = 0x7f080024;

    public static final int accessibility_custom_action_19 = 0x7f080025;

    /**
     * `_2` lands at 0x7f080026, after `_19` at 0x7f080025. This confirms the string ordering: "19"
     * sorts before "2" because '1' is below '2'.
     */
    public static final int accessibility_custom_action_2 = 0x7f080026;

    public static final int accessibility_custom_action_20 = 0x7f080027;

    public static final int accessibility_custom_action_21 = 0x7f080028;

    public static final int accessibility_custom_action_22 = 0x7f080029;

    public static final int accessibility_custom_action_23 = 0x7f08002a;

    public static final int accessibility_custom_action_24 = 0x7f08002b;

    public static final int accessibility_custom_action_25 = 0x7f08002c;

    public static final int accessibility_custom_action_26 = 0x7f08002d;

    public static final int accessibility_custom_action_27 = 0x7f08002e;

    public static final int accessibility_custom_action_28 = 0x7f08002f;

    public static final int accessibility_custom_action_29 = 0x7f080030;

    /**
     * `_3` follows `_29` for the same reason, at 0x7f080031. The single-digit suffixes 2 through 9
     * are scattered among the two-digit ones.
     */
    public static final int accessibility_custom_action_3 = 0x7f080031;

    public static final int accessibility_custom_action_30 = 0x7f080032;

    public static final int accessibility_custom_action_31 = 0x7f080033;

    public static final int accessibility_custom_action_4 = 0x7f080034;

    public static final int accessibility_custom_action_5 = 0x7f080035;

    public static final int accessibility_custom_action_6 = 0x7f080036;

    public static final int accessibility_custom_action_7 = 0x7f080037;

    public static final int accessibility_custom_action_8 = 0x7f080038;

    /**
     * `_9` is the last of the group at 0x7f080039. The 32 fields therefore span offsets 0x1a
     * through 0x39, which is 26 through 57, or 32 values. That range is contiguous, even though
     * the numeric suffixes inside it are not in order.
     */
    public static final int accessibility_custom_action_9 = 0x7f080039;

    /**
     * `action_bar` opens a run of seven fields, 0x3a through 0x40, which is 58 through 64, or
     * 2131230778 through 2131230784. It comes first because a shorter name sorts ahead of every
     * name it is a prefix of. The next name, `action_container`, leaves the run because 'c' is
     * above 'b' after the shared "action_".
     */
    public static final int action_bar = 0x7f08003a;

    public static final int action_bar_activity_content = 0x7f08003b;

    public static final int action_bar_container = 0x7f08003c;

    public static final int action_bar_root = 0x7f08003d;

    public static final int action_bar_spinner = 0x7f08003e;

    public static final int action_bar_subtitle = 0x7f08003f;

    public static final int action_bar_title = 0x7f080040;

    public static final int action_container = 0x7f080041;

    public static final int action_context_bar = 0x7f080042;

    public static final int action_divider = 0x7f080043;

    public static final int action_image = 0x7f080044;

    public static final int action_menu_divider = 0x7f080045;

    public static final int action_menu_presenter = 0x7f080046;

    public static final int action_mode_bar = 0x7f080047;

    public static final int action_mode_bar_stub = 0x7f080048;

    public static final int action_mode_close_button = 0x7f080049;

    public static final int action_text = 0x7f08004a;

    /**
     * `actions` at 0x4b falls after every `action_*` field, because the character after "action"
     * is '_' (0x5F) in those names and 's' (0x73) here. It still precedes
     * `activity_chooser_view_content` at 0x4c because the fifth characters compare as 'o' against
     * 'v'.
     */
    public static final int actions = 0x7f08004b;

    public static final int activity_chooser_view_content = 0x7f08004c;

    /**
     * `add`, `add_code` and `add_stock` are 0x4d, 0x4e and 0x4f. The bare name sorts first because
     * a string that is a prefix of another orders ahead of it. The two suffixed names then compare
     * at 'c' against 's'.
     */
    public static final int add = 0x7f08004d;

    public static final int add_code = 0x7f08004e;

    public static final int add_stock = 0x7f08004f;

    public static final int alertTitle = 0x7f080050;

    public static final int aligned = 0x7f080051;

    public static final int all = 0x7f080052;

    public static final int always = 0x7f080053;

    public static final int amount = 0x7f080054;

    /**
     * `animateToEnd` and `animateToStart` are 0x55 and 0x56. The same one-step pattern holds for
     * `jumpToEnd`/`jumpToStart` at 0x15e and 0x15f and for `transitionToEnd`/`transitionToStart`
     * at 0x2c4 and 0x2c5, because 'E' sorts below 'S'. The pairs themselves lie far apart, so only
     * the step of one within a pair is shared.
     */
    public static final int animateToEnd = 0x7f080055;

    public static final int animateToStart = 0x7f080056;

    public static final int asConfigured = 0x7f080057;

    public static final int async = 0x7f080058;

    public static final int attachPopupContainer = 0x7f080059;

    public static final int auto = 0x7f08005a;

    /**
     * `auto` at 0x5a is followed by `autoComplete`, `autoCompleteToEnd` and `autoCompleteToStart`
     * at 0x5b to 0x5d. Each of the first three names is a prefix of the next, so the prefix rule
     * alone sets their order.
     */
    public static final int autoComplete = 0x7f08005b;

    public static final int autoCompleteToEnd = 0x7f08005c;

    public static final int autoCompleteToStart = 0x7f08005d;

    public static final int back = 0x7f08005e;

    public static final int banner = 0x7f08005f;

    public static final int barrier = 0x7f080060;

    public static final int baseline = 0x7f080061;

    public static final int beginOnFirstDraw = 0x7f080062;

    public static final int beginning = 0x7f080063;

    /**
     * `bl_tr` (0x64), `br_tl` (0x6f), `tl_br` (0x2b7) and `tr_bl` (0x2c3) are built from the same
     * two-letter parts yet lie far apart, because each is placed by its first two characters. The
     * widest gap, from `bl_tr` to `tr_bl`, is 0x25f, which is 607.
     */
    public static final int bl_tr = 0x7f080064;

    public static final int blocking = 0x7f080065;

    public static final int bold = 0x7f080066;

    public static final int both = 0x7f080067;

    public static final int bottom = 0x7f080068;

    /**
     * `bottomLine` (0x7f080069) and `bottom_line` (0x7f08006b) are two distinct ids, not aliases.
     * Code that finds a view by one will get null for a layout that only declares the other.
     */
    public static final int bottomLine = 0x7f080069;

    public static final int bottomPopupContainer = 0x7f08006a;

    /**
     * `bottom_line` sorts after `bottomPopupContainer` because `_` (0x5F) is below 'a' but above
     * 'P' (0x50). Only `bottomPopupContainer` sits between the two similarly named fields.
     */
    public static final int bottom_line = 0x7f08006b;

    public static final int bottom_nav = 0x7f08006c;

    public static final int bottom_top = 0x7f08006d;

    public static final int bounce = 0x7f08006e;

    public static final int br_tl = 0x7f08006f;

    /**
     * `btnCheck` and `btnOk` come before `btn_add` and the other `btn_*` fields, because their
     * fourth characters, 'C' (0x43) and 'O' (0x4F), sort below '_' (0x5F). The fifteen `btn_*`
     * fields that follow run from 0x72 to 0x80.
     */
    public static final int btnCheck = 0x7f080070;

    public static final int btnOk = 0x7f080071;

    public static final int btn_add = 0x7f080072;

    public static final int btn_cancel = 0x7f080073;

    public static final int btn_commit = 0x7f080074;

    public static final int btn_confirm = 0x7f080075;

    public static final int btn_inbound = 0x7f080076;

    public static final int btn_login = 0x7f080077;

    public static final int btn_logout = 0x7f080078;

    public static final int btn_out = 0x7f080079;

    public static final int btn_outbound = 0x7f08007a;

    public static final int btn_register = 0x7f08007b;

    public static final int btn_save = 0x7f08007c;

    public static final int btn_submit = 0x7f08007d;

    public static final int btn_today = 0x7f08007e;

    public static final int btn_upload = 0x7f08007f;

    public static final int btn_warehouse = 0x7f080080;

    public static final int buttonPanel = 0x7f080081;

    /**
     * The twelve fields from `cCenterBaseLineId` to `cRightTopTextId` fill 0x82 through 0x8d.
     * Their uppercase second character places all of them ahead of `cache_measures` and every
     * other name that continues with a lowercase letter after 'c'. Inside the run they group as
     * Center, Left and Right, four each, and each group of four is ordered by the word that
     * follows.
     */
    public static final int cCenterBaseLineId = 0x7f080082;

    public static final int cCenterBottomTextId = 0x7f080083;

    public static final int cCenterTextId = 0x7f080084;

    public static final int cCenterTopTextId = 0x7f080085;

    public static final int cLeftBottomTextId = 0x7f080086;

    public static final int cLeftImageViewId = 0x7f080087;

    public static final int cLeftTextId = 0x7f080088;

    public static final int cLeftTopTextId = 0x7f080089;

    public static final int cRightBottomTextId = 0x7f08008a;

    public static final int cRightImageViewId = 0x7f08008b;

    public static final int cRightTextId = 0x7f08008c;

    public static final int cRightTopTextId = 0x7f08008d;

    public static final int cache_measures = 0x7f08008e;

    public static final int cameraView = 0x7f08008f;

    public static final int cancel_button = 0x7f080090;

    public static final int cancle_search = 0x7f080091;

    public static final int capture_layout = 0x7f080092;

    public static final int cate_name = 0x7f080093;

    public static final int cb_original = 0x7f080094;

    /**
     * `center`, `centerPopupContainer`, `center_horizontal` and `center_vertical` sit at 0x95
     * through 0x98. After the shared "center", the bare name wins as a prefix, and then 'P' (0x50)
     * comes before '_' (0x5F).
     */
    public static final int center = 0x7f080095;

    public static final int centerPopupContainer = 0x7f080096;

    public static final int center_horizontal = 0x7f080097;

    public static final int center_vertical = 0x7f080098;

    public static final int chain = 0x7f080099;

    public static final int chains = 0x7f08009a;

    /**
     * `check` (0x9b), `check_view` (0x9c), `checkbox` (0x9d) and `checked` (0x9e) show how one
     * suffix character decides the order: '_' is 0x5F, 'b' is 0x62 and 'e' is 0x65. The same rule
     * puts `chip_group` at 0xa3, after `chip3`, because '3' is 0x33. None of these shares a value
     * with `iv_check` at 0x154 or `tvCheck` at 0x2ce.
     */
    public static final int check = 0x7f08009b;

    public static final int check_view = 0x7f08009c;

    public static final int checkbox = 0x7f08009d;

    public static final int checked = 0x7f08009e;

    public static final int chip = 0x7f08009f;

    /**
     * `chip1`, `chip2` and `chip3` happen to be consecutive, at 0x7f0800a0 to 0x7f0800a2. That
     * holds only while no name sorts between them. Adding something like `chip10` would insert
     * itself after `chip1` and shift the rest. Referencing each by name avoids depending on that
     * adjacency.
     */
    public static final int chip1 = 0x7f0800a0;

    public static final int chip2 = 0x7f0800a1;

    public static final int chip3 = 0x7f0800a2;

    public static final int chip_group = 0x7f0800a3;

    public static final int choose_image = 0x7f0800a4;

    public static final int chronometer = 0x7f0800a5;

    public static final int circle_center = 0x7f0800a6;

    public static final int clear_text = 0x7f0800a7;

    public static final int clip_horizontal = 0x7f0800a8;

    public static final int clip_vertical = 0x7f0800a9;

    /**
     * `clockwise` at 0xaa and `counterclockwise` at 0xbf are 21 entries apart. The second name is
     * placed by its leading "co", not by the word it ends with.
     */
    public static final int clockwise = 0x7f0800aa;

    public static final int code_title = 0x7f0800ab;

    public static final int coil_request_manager = 0x7f0800ac;

    public static final int collapseActionView = 0x7f0800ad;

    /**
     * `column` and `column_reverse` at 0xae and 0xaf look like `row` and `row_reverse` at 0x22a
     * and 0x22c. The row pair is not adjacent, though: `row_index_key` at 0x22b falls between them
     * because 'i' is below 'r'.
     */
    public static final int column = 0x7f0800ae;

    public static final int column_reverse = 0x7f0800af;

    /**
     * `company`, `company_code`, `company_mobile` and `company_name` run from 0xb0 to 0xb3.
     * `compatible` at 0xb4 follows them because "compan" and "compat" differ at 'n' against 't'.
     * `edit_company` at 0xee is a separate id that only shares the word.
     */
    public static final int company = 0x7f0800b0;

    public static final int company_code = 0x7f0800b1;

    public static final int company_mobile = 0x7f0800b2;

    public static final int company_name = 0x7f0800b3;

    public static final int compatible = 0x7f0800b4;

    public static final int confirm_button = 0x7f0800b5;

    public static final int container = 0x7f0800b6;

    public static final int content = 0x7f0800b7;

    public static final int contentPanel = 0x7f0800b8;

    public static final int contiguous = 0x7f0800b9;

    public static final int controls_shadow = 0x7f0800ba;

    public static final int controls_wrapper = 0x7f0800bb;

    public static final int cooperation = 0x7f0800bc;

    public static final int coordinator = 0x7f0800bd;

    public static final int cos = 0x7f0800be;

    public static final int counterclockwise = 0x7f0800bf;

    public static final int custom = 0x7f0800c0;

    public static final int customPanel = 0x7f0800c1;

    public static final int cut = 0x7f0800c2;

    /**
     * `dataBinding` at 0xc3 is distinct from `BaseQuickAdapter_databinding_support` at offset 3.
     * The two names differ in case and prefix, and their values are 0xc0, or 192, apart.
     */
    public static final int dataBinding = 0x7f0800c3;

    /**
     * `date` at 0xc4, `dateTimePicker` at 0xc5 and `date_picker_actions` at 0xc6 follow the prefix
     * rule, and then 'T' (0x54) sorts before '_' (0x5F). `edit_date` (0xef), `inbound_date`
     * (0x147) and `tv_choose_date` (0x2d4) are further separate ids.
     */
    public static final int date = 0x7f0800c4;

    public static final int dateTimePicker = 0x7f0800c5;

    public static final int date_picker_actions = 0x7f0800c6;

    public static final int decelerate = 0x7f0800c7;

    public static final int decelerateAndComplete = 0x7f0800c8;

    public static final int decor_content_parent = 0x7f0800c9;

    public static final int default_activity_button = 0x7f0800ca;

    public static final int deltaRelative = 0x7f0800cb;

    public static final int dependency_ordering = 0x7f0800cc;

    public static final int design_bottom_sheet = 0x7f0800cd;

    public static final int design_menu_item_action_area = 0x7f0800ce;

    public static final int design_menu_item_action_area_stub = 0x7f0800cf;

    public static final int design_menu_item_text = 0x7f0800d0;

    public static final int design_navigation_view = 0x7f0800d1;

    public static final int detail_price = 0x7f0800d2;

    public static final int dialog_button = 0x7f0800d3;

    public static final int dialog_cancel = 0x7f0800d4;

    public static final int dialog_edit = 0x7f0800d5;

    public static final int dialog_select_border = 0x7f0800d6;

    public static final int dialog_submit = 0x7f0800d7;

    public static final int dialog_title = 0x7f0800d8;

    public static final int dimensions = 0x7f0800d9;

    public static final int direct = 0x7f0800da;

    public static final int disableHome = 0x7f0800db;

    public static final int disablePostScroll = 0x7f0800dc;

    public static final int disableScroll = 0x7f0800dd;

    public static final int disjoint = 0x7f0800de;

    /**
     * The six `drag*` fields at 0xdf through 0xe4 run Down, End, Left, Right, Start, Up, which is
     * their string order. Opposite directions are not paired by position: `dragDown` and `dragUp`
     * are the two ends of the run, five apart.
     */
    public static final int dragDown = 0x7f0800df;

    public static final int dragEnd = 0x7f0800e0;

    public static final int dragLeft = 0x7f0800e1;

    public static final int dragRight = 0x7f0800e2;

    public static final int dragStart = 0x7f0800e3;

    public static final int dragUp = 0x7f0800e4;

    public static final int drawerContentContainer = 0x7f0800e5;

    public static final int drawerLayout = 0x7f0800e6;

    public static final int dropdown_menu = 0x7f0800e7;

    /**
     * `easeIn`, `easeInOut` and `easeOut` are 0xe8, 0xe9 and 0xea. `easeInOut` lands between the
     * other two because `easeIn` is its prefix and "In" sorts before "Out".
     */
    public static final int easeIn = 0x7f0800e8;

    public static final int easeInOut = 0x7f0800e9;

    public static final int easeOut = 0x7f0800ea;

    /**
     * The fourteen `edit_*` fields fill 0xeb through 0xf8. `edit_num` at 0xf4 comes right before
     * `edit_number` at 0xf5 by the prefix rule, and the two are different ids. `edittext` at 0xf9
     * follows the whole group because its fifth character is 't' rather than '_'.
     */
    public static final int edit_amount = 0x7f0800eb;

    public static final int edit_cate = 0x7f0800ec;

    public static final int edit_code = 0x7f0800ed;

    public static final int edit_company = 0x7f0800ee;

    public static final int edit_date = 0x7f0800ef;

    public static final int edit_detail = 0x7f0800f0;

    public static final int edit_matter = 0x7f0800f1;

    public static final int edit_mobile = 0x7f0800f2;

    public static final int edit_name = 0x7f0800f3;

    public static final int edit_num = 0x7f0800f4;

    public static final int edit_number = 0x7f0800f5;

    public static final int edit_price = 0x7f0800f6;

    public static final int edit_query = 0x7f0800f7;

    public static final int edit_remark = 0x7f0800f8;

    public static final int edittext = 0x7f0800f9;

    public static final int elastic = 0x7f0800fa;

    public static final int end = 0x7f0800fb;

    public static final int endToStart = 0x7f0800fc;

    public static final int enterAlways = 0x7f0800fd;

    public static final int enterAlwaysCollapsed = 0x7f0800fe;

    /**
     * `et_content` is offset 0xff (255) and `et_input` is 0x100 (256), so the low byte goes from
     * 0xff back to 0x00 while the byte above it goes from 0x00 to 0x01. Their decimal values are
     * 2131230975 and 2131230976. The step stays one across the byte boundary because the entry
     * index spans the full low 16 bits.
     */
    public static final int et_content = 0x7f0800ff;

    public static final int et_input = 0x7f080100;

    public static final int exitUntilCollapsed = 0x7f080101;

    public static final int expand_activities_button = 0x7f080102;

    public static final int expand_option = 0x7f080103;

    public static final int expanded_menu = 0x7f080104;

    public static final int fade = 0x7f080105;

    public static final int feedback = 0x7f080106;

    /**
     * The seven fields from `fill` to `filled`, 0x107 through 0x10d, show three sort levels at
     * once. The bare `fill` comes first, then the uppercase-led `fillCenter`, `fillEnd` and
     * `fillStart`, then `fill_horizontal` and `fill_vertical` after '_'. `filled` is last because
     * 'e' is above '_'.
     */
    public static final int fill = 0x7f080107;

    public static final int fillCenter = 0x7f080108;

    public static final int fillEnd = 0x7f080109;

    public static final int fillStart = 0x7f08010a;

    public static final int fill_horizontal = 0x7f08010b;

    public static final int fill_vertical = 0x7f08010c;

    public static final int filled = 0x7f08010d;

    public static final int filter = 0x7f08010e;

    public static final int first_image = 0x7f08010f;

    /**
     * `fitCenter`, `fitEnd`, `fitStart` and `fitToContents` run from 0x110 to 0x113, with 'S'
     * before 'T' at the fourth character. They are separate from the `fill*` fields that have the
     * same endings: `fillCenter` is 0x108, eight below `fitCenter`.
     */
    public static final int fitCenter = 0x7f080110;

    public static final int fitEnd = 0x7f080111;

    public static final int fitStart = 0x7f080112;

    public static final int fitToContents = 0x7f080113;

    public static final int fixed = 0x7f080114;

    public static final int fl_container = 0x7f080115;

    public static final int flex_end = 0x7f080116;

    public static final int flex_start = 0x7f080117;

    public static final int flip = 0x7f080118;

    public static final int floating = 0x7f080119;

    public static final int folder_list = 0x7f08011a;

    public static final int forever = 0x7f08011b;

    /**
     * `fragment_bookkeeping`, `fragment_container_view_tag`, `fragment_online` and
     * `fragment_warehouse` fill 0x11c to 0x11f. `btn_warehouse` at 0x80 and
     * `visible_removing_fragment_view_tag` at 0x309 share a word with them but are unrelated
     * values.
     */
    public static final int fragment_bookkeeping = 0x7f08011c;

    public static final int fragment_container_view_tag = 0x7f08011d;

    public static final int fragment_online = 0x7f08011e;

    public static final int fragment_warehouse = 0x7f08011f;

    public static final int front = 0x7f080120;

    public static final int fullPopupContainer = 0x7f080121;

    public static final int ghost_view = 0x7f080122;

    public static final int ghost_view_holder = 0x7f080123;

    public static final int go_login = 0x7f080124;

    public static final int go_register = 0x7f080125;

    public static final int gone = 0x7f080126;

    public static final int graph = 0x7f080127;

    public static final int graph_wrap = 0x7f080128;

    public static final int group_divider = 0x7f080129;

    public static final int grouping = 0x7f08012a;

    public static final int groups = 0x7f08012b;

    public static final int guideline = 0x7f08012c;

    public static final int header_title = 0x7f08012d;

    public static final int hideable = 0x7f08012e;

    public static final int home = 0x7f08012f;

    public static final int homeAsUp = 0x7f080130;

    public static final int honorRequest = 0x7f080131;

    public static final int horizontal = 0x7f080132;

    /**
     * `ib_delete` at 0x133 and `iv_delete` at 0x155 differ by one letter of the prefix and lie
     * 0x22, or 34, entries apart. `manager_delete` at 0x181 is a third, separate id with the same
     * ending.
     */
    public static final int ib_delete = 0x7f080133;

    public static final int icon = 0x7f080134;

    public static final int icon_group = 0x7f080135;

    public static final int id_recycler = 0x7f080136;

    public static final int ifRoom = 0x7f080137;

    public static final int ignore = 0x7f080138;

    public static final int ignoreRequest = 0x7f080139;

    public static final int image = 0x7f08013a;

    public static final int image_flash = 0x7f08013b;

    public static final int image_preview = 0x7f08013c;

    public static final int image_switch = 0x7f08013d;

    public static final int image_view_crop = 0x7f08013e;

    public static final int image_view_logo = 0x7f08013f;

    public static final int image_view_state_aspect_ratio = 0x7f080140;

    public static final int image_view_state_rotate = 0x7f080141;

    public static final int image_view_state_scale = 0x7f080142;

    public static final int immersion_fits_layout_overlap = 0x7f080143;

    public static final int immersion_navigation_bar_view = 0x7f080144;

    public static final int immersion_status_bar_view = 0x7f080145;

    public static final int inbound_amount = 0x7f080146;

    public static final int inbound_date = 0x7f080147;

    public static final int inbound_remarks = 0x7f080148;

    public static final int info = 0x7f080149;

    public static final int input_search = 0x7f08014a;

    public static final int invisible = 0x7f08014b;

    public static final int inward = 0x7f08014c;

    public static final int italic = 0x7f08014d;

    public static final int item_touch_helper_previous_elevation = 0x7f08014e;

    /**
     * The camel-case `ivArrow`, `ivImage`, `ivPicture` and `ivPlay` at 0x14f to 0x152 sort before
     * every `iv_*` field, because their third characters are uppercase and so below '_'. Three of
     * them have snake-case twins with other values: `ivImage` is 0x150 against `iv_image` at
     * 0x157, `ivPicture` is 0x151 against `iv_picture` at 0x15b, and `ivPlay` is 0x152 against
     * `iv_play` at 0x15c. A lookup that uses the wrong spelling gets the other id.
     */
    public static final int ivArrow = 0x7f08014f;

    public static final int ivImage = 0x7f080150;

    public static final int ivPicture = 0x7f080151;

    public static final int ivPlay = 0x7f080152;

    public static final int iv_add = 0x7f080153;

    public static final int iv_check = 0x7f080154;

    public static final int iv_delete = 0x7f080155;

    public static final int iv_dot = 0x7f080156;

    public static final int iv_image = 0x7f080157;

    public static final int iv_launch = 0x7f080158;

    public static final int iv_logo = 0x7f080159;

    public static final int iv_photo = 0x7f08015a;

    public static final int iv_picture = 0x7f08015b;

    public static final int iv_play = 0x7f08015c;

    public static final int iv_video = 0x7f08015d;

    public static final int jumpToEnd = 0x7f08015e;

    public static final int jumpToStart = 0x7f08015f;

    public static final int labelGroup = 0x7f080160;

    public static final int labeled = 0x7f080161;

    public static final int largeLabel = 0x7f080162;

    public static final int layout = 0x7f080163;

    public static final int layout_aspect_ratio = 0x7f080164;

    public static final int layout_rotate_wheel = 0x7f080165;

    public static final int layout_scale_wheel = 0x7f080166;

    public static final int left = 0x7f080167;

    public static final int leftToRight = 0x7f080168;

    public static final int left_back = 0x7f080169;

    public static final int left_center = 0x7f08016a;

    public static final int left_right = 0x7f08016b;

    public static final int letter = 0x7f08016c;

    public static final int light = 0x7f08016d;

    public static final int line = 0x7f08016e;

    /**
     * `line`, `line1` and `line3` occupy 0x16e through 0x170, and the class has no `line2`, so
     * `line1` + 1 equals `line3`. `linear` at 0x171 comes after the digit-suffixed names because
     * '1' and '3' are below 'a'.
     */
    public static final int line1 = 0x7f08016f;

    public static final int line3 = 0x7f080170;

    public static final int linear = 0x7f080171;

    public static final int linear_bg = 0x7f080172;

    public static final int linear_now = 0x7f080173;

    public static final int listMode = 0x7f080174;

    public static final int list_item = 0x7f080175;

    /**
     * The four `load_more_*` fields are 0x176 to 0x179, ordered complete, end, fail, loading.
     * `loading`, `loading_progress`, `loading_text` and `loadview` (0x17a to 0x17d) come after
     * them because '_' is below 'i' at the fifth character. `loadview` is last of those because
     * 'v' is above 'i'.
     */
    public static final int load_more_load_complete_view = 0x7f080176;

    public static final int load_more_load_end_view = 0x7f080177;

    public static final int load_more_load_fail_view = 0x7f080178;

    public static final int load_more_loading_view = 0x7f080179;

    public static final int loading = 0x7f08017a;

    public static final int loading_progress = 0x7f08017b;

    public static final int loading_text = 0x7f08017c;

    public static final int loadview = 0x7f08017d;

    public static final int login_code = 0x7f08017e;

    public static final int longImg = 0x7f08017f;

    public static final int manager = 0x7f080180;

    public static final int manager_delete = 0x7f080181;

    public static final int manager_name = 0x7f080182;

    public static final int manager_phone = 0x7f080183;

    public static final int masked = 0x7f080184;

    /**
     * The nineteen `material_*` fields fill 0x185 through 0x197. Their order mixes clock, hour,
     * label, minute, textinput, timepicker and value parts purely by string, so
     * `material_hour_text_input` (0x18b) and `material_minute_text_input` (0x18e) are not
     * adjacent.
     */
    public static final int material_clock_display = 0x7f080185;

    public static final int material_clock_face = 0x7f080186;

    public static final int material_clock_hand = 0x7f080187;

    public static final int material_clock_period_am_button = 0x7f080188;

    public static final int material_clock_period_pm_button = 0x7f080189;

    public static final int material_clock_period_toggle = 0x7f08018a;

    public static final int material_hour_text_input = 0x7f08018b;

    public static final int material_hour_tv = 0x7f08018c;

    public static final int material_label = 0x7f08018d;

    public static final int material_minute_text_input = 0x7f08018e;

    public static final int material_minute_tv = 0x7f08018f;

    public static final int material_textinput_timepicker = 0x7f080190;

    public static final int material_timepicker_cancel_button = 0x7f080191;

    public static final int material_timepicker_container = 0x7f080192;

    public static final int material_timepicker_edit_text = 0x7f080193;

    public static final int material_timepicker_mode_button = 0x7f080194;

    public static final int material_timepicker_ok_button = 0x7f080195;

    public static final int material_timepicker_view = 0x7f080196;

    public static final int material_value_index = 0x7f080197;

    public static final int menu_crop = 0x7f080198;

    public static final int menu_loader = 0x7f080199;

    public static final int message = 0x7f08019a;

    public static final int middle = 0x7f08019b;

    public static final int mini = 0x7f08019c;

    public static final int mixed = 0x7f08019d;

    public static final int month_grid = 0x7f08019e;

    public static final int month_layout = 0x7f08019f;

    public static final int month_navigation_bar = 0x7f0801a0;

    public static final int month_navigation_fragment_toggle = 0x7f0801a1;

    public static final int month_navigation_next = 0x7f0801a2;

    public static final int month_navigation_previous = 0x7f0801a3;

    public static final int month_title = 0x7f0801a4;

    public static final int motion_base = 0x7f0801a5;

    /**
     * `mtrl_anchor_parent` opens a run of 23 `mtrl_*` fields, 0x1a6 to 0x1bc. `motion_base` at
     * 0x1a5 sits just before it because 'o' is below 't'. Inside the run, `mtrl_calendar_frame`
     * (0x1a9) falls after `mtrl_calendar_days_of_week` (0x1a8) because 'd' is below 'f'.
     */
    public static final int mtrl_anchor_parent = 0x7f0801a6;

    public static final int mtrl_calendar_day_selector_frame = 0x7f0801a7;

    public static final int mtrl_calendar_days_of_week = 0x7f0801a8;

    public static final int mtrl_calendar_frame = 0x7f0801a9;

    public static final int mtrl_calendar_main_pane = 0x7f0801aa;

    public static final int mtrl_calendar_months = 0x7f0801ab;

    public static final int mtrl_calendar_selection_frame = 0x7f0801ac;

    public static final int mtrl_calendar_text_input_frame = 0x7f0801ad;

    public static final int mtrl_calendar_year_selector_frame = 0x7f0801ae;

    public static final int mtrl_card_checked_layer_id = 0x7f0801af;

    public static final int mtrl_child_content_container = 0x7f0801b0;

    public static final int mtrl_internal_children_alpha_tag = 0x7f0801b1;

    public static final int mtrl_motion_snapshot_view = 0x7f0801b2;

    public static final int mtrl_picker_fullscreen = 0x7f0801b3;

    public static final int mtrl_picker_header = 0x7f0801b4;

    public static final int mtrl_picker_header_selection_text = 0x7f0801b5;

    public static final int mtrl_picker_header_title_and_selection = 0x7f0801b6;

    public static final int mtrl_picker_header_toggle = 0x7f0801b7;

    public static final int mtrl_picker_text_input_date = 0x7f0801b8;

    public static final int mtrl_picker_text_input_range_end = 0x7f0801b9;

    public static final int mtrl_picker_text_input_range_start = 0x7f0801ba;

    public static final int mtrl_picker_title_text = 0x7f0801bb;

    public static final int mtrl_view_tag_bottom_padding = 0x7f0801bc;

    public static final int multiply = 0x7f0801bd;

    public static final int musicSeekBar = 0x7f0801be;

    public static final int name_title = 0x7f0801bf;

    /**
     * `nav`, `nav_controller_view_tag`, `nav_host_fragment_container` and
     * `navigation_header_container` run from 0x1c0 to 0x1c3. The `nav_` names precede
     * `navigation_*` because '_' (0x5F) is below 'i' (0x69).
     */
    public static final int nav = 0x7f0801c0;

    public static final int nav_controller_view_tag = 0x7f0801c1;

    public static final int nav_host_fragment_container = 0x7f0801c2;

    public static final int navigation_header_container = 0x7f0801c3;

    public static final int never = 0x7f0801c4;

    public static final int night = 0x7f0801c5;

    public static final int noScroll = 0x7f0801c6;

    public static final int none = 0x7f0801c7;

    public static final int normal = 0x7f0801c8;

    public static final int notification_background = 0x7f0801c9;

    public static final int notification_main_column = 0x7f0801ca;

    public static final int notification_main_column_container = 0x7f0801cb;

    public static final int nowrap = 0x7f0801cc;

    /**
     * `np__decrement` has a double underscore. It sorts before `np_datetime_day` because `_`
     * (0x5F) is below 'd' (0x64). This is a separate field from anything spelled with a single
     * underscore.
     */
    public static final int np__decrement = 0x7f0801cd;

    public static final int np__increment = 0x7f0801ce;

    public static final int np__numberpicker_input = 0x7f0801cf;

    /**
     * The `np_datetime_*` fields run day, hour, minute, month, second, year. That is their string
     * order, not the order of the calendar fields. Offsets 0x1d0 through 0x1d5 cannot be used to
     * step through date units from largest to smallest.
     */
    public static final int np_datetime_day = 0x7f0801d0;

    public static final int np_datetime_hour = 0x7f0801d1;

    public static final int np_datetime_minute = 0x7f0801d2;

    public static final int np_datetime_month = 0x7f0801d3;

    public static final int np_datetime_second = 0x7f0801d4;

    public static final int np_datetime_year = 0x7f0801d5;

    public static final int num = 0x7f0801d6;

    public static final int off = 0x7f0801d7;

    public static final int on = 0x7f0801d8;

    /**
     * `onAttachStateChangeListener` (0x1d9) and `onDateChanged` (0x1da) come right after the
     * two-letter field above them, whose name is a prefix of both. They precede `option_list`
     * because their third characters, 'A' and 'D', sort below 'p'.
     */
    public static final int onAttachStateChangeListener = 0x7f0801d9;

    public static final int onDateChanged = 0x7f0801da;

    public static final int option_list = 0x7f0801db;

    public static final int option_tv = 0x7f0801dc;

    /**
     * `out_amount` at 0x1dd is one of six separate amount ids: `amount` (0x54), `edit_amount`
     * (0xeb), `inbound_amount` (0x146), this one, `product_amount` (0x203) and `total_amount`
     * (0x2c0). The shared word gives them no common value and no pattern of offsets.
     */
    public static final int out_amount = 0x7f0801dd;

    public static final int out_number = 0x7f0801de;

    /**
     * `outbound_remarks` at 0x1df and `inbound_remarks` at 0x148 end in "remarks", while
     * `edit_remark` at 0xf8 ends in "remark"; all three are separate ids. `out_number` at 0x1de
     * sits between `out_amount` and this field because '_' is below 'b'.
     */
    public static final int outbound_remarks = 0x7f0801df;

    public static final int outline = 0x7f0801e0;

    public static final int outward = 0x7f0801e1;

    public static final int oval = 0x7f0801e2;

    public static final int packed = 0x7f0801e3;

    public static final int pager = 0x7f0801e4;

    public static final int parallax = 0x7f0801e5;

    public static final int parent = 0x7f0801e6;

    public static final int parentPanel = 0x7f0801e7;

    public static final int parentRelative = 0x7f0801e8;

    public static final int parent_matrix = 0x7f0801e9;

    public static final int password_toggle = 0x7f0801ea;

    public static final int path = 0x7f0801eb;

    public static final int pathRelative = 0x7f0801ec;

    public static final int peekHeight = 0x7f0801ed;

    public static final int percent = 0x7f0801ee;

    public static final int performance = 0x7f0801ef;

    public static final int phone_title = 0x7f0801f0;

    public static final int photoViewContainer = 0x7f0801f1;

    public static final int pictureLeftBack = 0x7f0801f2;

    /**
     * `picture_id_preview` through `picture_tv_video` run from 0x1f3 to 0x1fa. The camel-case
     * `pictureLeftBack` at 0x1f2 precedes them because 'L' sorts below '_'. `picture_recycler`
     * (0x1f4), `recyclerView` (0x216) and `id_recycler` (0x136) are three distinct ids.
     */
    public static final int picture_id_preview = 0x7f0801f3;

    public static final int picture_recycler = 0x7f0801f4;

    public static final int picture_right = 0x7f0801f5;

    public static final int picture_title = 0x7f0801f6;

    public static final int picture_tv_cancel = 0x7f0801f7;

    public static final int picture_tv_ok = 0x7f0801f8;

    public static final int picture_tv_photo = 0x7f0801f9;

    public static final int picture_tv_video = 0x7f0801fa;

    public static final int pin = 0x7f0801fb;

    public static final int placeholderView = 0x7f0801fc;

    public static final int pop_title = 0x7f0801fd;

    public static final int position = 0x7f0801fe;

    public static final int postLayout = 0x7f0801ff;

    /**
     * `preview_image` is offset 0x200, or 512, where the third hex digit of the entry index
     * becomes 2; its decimal value is 2131231232. `image_preview` at 0x13c uses the same two words
     * in reverse and is a different id.
     */
    public static final int preview_image = 0x7f080200;

    public static final int preview_pager = 0x7f080201;

    public static final int privacy = 0x7f080202;

    /**
     * The twelve `product_*` fields span 0x203 to 0x20e, which is 2131231235 to 2131231246.
     * `product_name` precedes `product_number` at 'a' against 'u', and `product_picture` (0x20b)
     * precedes `product_price` (0x20c) because 'i' is below 'r'.
     */
    public static final int product_amount = 0x7f080203;

    public static final int product_attr = 0x7f080204;

    public static final int product_brand = 0x7f080205;

    public static final int product_category = 0x7f080206;

    public static final int product_detail = 0x7f080207;

    public static final int product_image = 0x7f080208;

    public static final int product_name = 0x7f080209;

    public static final int product_number = 0x7f08020a;

    public static final int product_picture = 0x7f08020b;

    public static final int product_price = 0x7f08020c;

    public static final int product_stock = 0x7f08020d;

    public static final int product_title = 0x7f08020e;

    public static final int progress_circular = 0x7f08020f;

    public static final int progress_horizontal = 0x7f080210;

    public static final int radial = 0x7f080211;

    public static final int radio = 0x7f080212;

    public static final int ratio = 0x7f080213;

    public static final int rectangle = 0x7f080214;

    public static final int rectangles = 0x7f080215;

    public static final int recyclerView = 0x7f080216;

    public static final int refreshLayout = 0x7f080217;

    public static final int register_code = 0x7f080218;

    public static final int register_mobile = 0x7f080219;

    /**
     * `reverseSawtooth` at 0x21a and `sawtooth` at 0x242 are 0x28, or 40, apart. The extra prefix
     * moves the first name into the 'r' block, so neither value can be derived from the other.
     */
    public static final int reverseSawtooth = 0x7f08021a;

    public static final int right = 0x7f08021b;

    public static final int rightToLeft = 0x7f08021c;

    public static final int right_center = 0x7f08021d;

    public static final int right_icon = 0x7f08021e;

    public static final int right_left = 0x7f08021f;

    public static final int right_side = 0x7f080220;

    public static final int ring = 0x7f080221;

    public static final int ripple = 0x7f080222;

    public static final int rlAlbum = 0x7f080223;

    public static final int rlSeekBar = 0x7f080224;

    /**
     * `rootView` (0x225), `rootViewBg` (0x226) and `root_layout` (0x227) are three different ids.
     * `rootViewBg` follows `rootView` by the prefix rule, and `root_layout` comes last because 'V'
     * (0x56) is below '_' (0x5F).
     */
    public static final int rootView = 0x7f080225;

    public static final int rootViewBg = 0x7f080226;

    public static final int root_layout = 0x7f080227;

    public static final int rotate_scroll_wheel = 0x7f080228;

    public static final int rounded = 0x7f080229;

    public static final int row = 0x7f08022a;

    public static final int row_index_key = 0x7f08022b;

    public static final int row_reverse = 0x7f08022c;

    /**
     * The ten `rv_*` fields fill 0x22d to 0x236. `rv_category` (0x230) and `tab_category` (0x28a)
     * share their last word but are separate ids. The same holds for `rv_detail` (0x233),
     * `tab_detail` (0x28b) and `edit_detail` (0xf0).
     */
    public static final int rv_account = 0x7f08022d;

    public static final int rv_attrs = 0x7f08022e;

    public static final int rv_bill = 0x7f08022f;

    public static final int rv_category = 0x7f080230;

    public static final int rv_commodity = 0x7f080231;

    public static final int rv_day = 0x7f080232;

    public static final int rv_detail = 0x7f080233;

    public static final int rv_gallery = 0x7f080234;

    public static final int rv_manager = 0x7f080235;

    public static final int rv_product = 0x7f080236;

    /**
     * The eight camel-case fields from `sCenterViewId` to `sRightViewId` take 0x237 through 0x23e.
     * Their uppercase second character places them after `rv_product` but ahead of
     * `save_non_transition_alpha` and every other name that continues with a lowercase letter
     * after 's'. Five of them start with `sRight`, ordered CheckBox, EditText, Img, Switch, View.
     */
    public static final int sCenterViewId = 0x7f080237;

    public static final int sLeftImgId = 0x7f080238;

    public static final int sLeftViewId = 0x7f080239;

    public static final int sRightCheckBoxId = 0x7f08023a;

    public static final int sRightEditTextId = 0x7f08023b;

    public static final int sRightImgId = 0x7f08023c;

    public static final int sRightSwitchId = 0x7f08023d;

    public static final int sRightViewId = 0x7f08023e;

    public static final int save_non_transition_alpha = 0x7f08023f;

    public static final int save_note = 0x7f080240;

    public static final int save_overlay_view = 0x7f080241;

    public static final int sawtooth = 0x7f080242;

    /**
     * The lowercase `scale` is 0x7f080243, distinct from `Scale` at 0x7f080013. Both names must be
     * kept exactly as written.
     */
    public static final int scale = 0x7f080243;

    public static final int scale_scroll_wheel = 0x7f080244;

    public static final int screen = 0x7f080245;

    /**
     * `scroll` is 0x246, followed by `scrollIndicatorDown`, `scrollIndicatorUp`, `scrollView` and
     * `scrollable` at 0x247 to 0x24a. Uppercase 'I' and 'V' both sort below 'a', so `scrollable`
     * comes last.
     */
    public static final int scroll = 0x7f080246;

    public static final int scrollIndicatorDown = 0x7f080247;

    public static final int scrollIndicatorUp = 0x7f080248;

    public static final int scrollView = 0x7f080249;

    public static final int scrollable = 0x7f08024a;

    /**
     * The ten `search_*` fields fill 0x24b to 0x254. They sort after `screen` and the `scroll*`
     * fields because "se" is above "sc". `input_search` at 0x14a is a distinct id.
     */
    public static final int search_badge = 0x7f08024b;

    public static final int search_bar = 0x7f08024c;

    public static final int search_button = 0x7f08024d;

    public static final int search_close_btn = 0x7f08024e;

    public static final int search_edit_frame = 0x7f08024f;

    public static final int search_go_btn = 0x7f080250;

    public static final int search_mag_icon = 0x7f080251;

    public static final int search_plate = 0x7f080252;

    public static final int search_src_text = 0x7f080253;

    public static final int search_voice_btn = 0x7f080254;

    public static final int select_bar_layout = 0x7f080255;

    public static final int select_dialog_listview = 0x7f080256;

    public static final int selected = 0x7f080257;

    public static final int selection_type = 0x7f080258;

    public static final int shortcut = 0x7f080259;

    public static final int showCustom = 0x7f08025a;

    public static final int showHome = 0x7f08025b;

    public static final int showTitle = 0x7f08025c;

    public static final int sin = 0x7f08025d;

    public static final int skipCollapsed = 0x7f08025e;

    public static final int slide = 0x7f08025f;

    public static final int smallLabel = 0x7f080260;

    public static final int snackbar_action = 0x7f080261;

    public static final int snackbar_text = 0x7f080262;

    public static final int snap = 0x7f080263;

    public static final int snapMargins = 0x7f080264;

    /**
     * `space_around`, `space_between` and `space_evenly` are 0x265 to 0x267. `spacer` at 0x268
     * follows them because '_' is below 'r'.
     */
    public static final int space_around = 0x7f080265;

    public static final int space_between = 0x7f080266;

    public static final int space_evenly = 0x7f080267;

    public static final int spacer = 0x7f080268;

    public static final int spline = 0x7f080269;

    public static final int split_action_bar = 0x7f08026a;

    public static final int spread = 0x7f08026b;

    public static final int spread_inside = 0x7f08026c;

    public static final int square = 0x7f08026d;

    /**
     * `src_atop`, `src_in` and `src_over` at 0x26e to 0x270 come before the `srl_*` group because
     * 'c' is below 'l' at the third character.
     */
    public static final int src_atop = 0x7f08026e;

    public static final int src_in = 0x7f08026f;

    public static final int src_over = 0x7f080270;

    /**
     * `srl_classics_arrow` through `srl_classics_update` fill 0x271 to 0x275, and `srl_tag` at
     * 0x276 closes the group because 'c' is below 't'. `srl_tag` and `view_tag` at 0x304 are
     * separate ids.
     */
    public static final int srl_classics_arrow = 0x7f080271;

    public static final int srl_classics_center = 0x7f080272;

    public static final int srl_classics_progress = 0x7f080273;

    public static final int srl_classics_title = 0x7f080274;

    public static final int srl_classics_update = 0x7f080275;

    public static final int srl_tag = 0x7f080276;

    public static final int standard = 0x7f080277;

    public static final int start = 0x7f080278;

    public static final int startHorizontal = 0x7f080279;

    public static final int startToEnd = 0x7f08027a;

    public static final int startVertical = 0x7f08027b;

    /**
     * `state_aspect_ratio`, `state_rotate` and `state_scale` at 0x27c to 0x27e echo
     * `image_view_state_aspect_ratio`, `image_view_state_rotate` and `image_view_state_scale` at
     * 0x140 to 0x142, and partly `text_view_crop`, `text_view_rotate` and `text_view_scale` at
     * 0x2a4 to 0x2a6. Each is its own id and is best referenced by name rather than reached from a
     * sibling triplet by arithmetic.
     */
    public static final int state_aspect_ratio = 0x7f08027c;

    public static final int state_rotate = 0x7f08027d;

    public static final int state_scale = 0x7f08027e;

    public static final int staticLayout = 0x7f08027f;

    public static final int staticPostLayout = 0x7f080280;

    public static final int stop = 0x7f080281;

    public static final int storage_matter = 0x7f080282;

    public static final int stretch = 0x7f080283;

    public static final int stv_attr = 0x7f080284;

    public static final int submenuarrow = 0x7f080285;

    public static final int submit_area = 0x7f080286;

    public static final int sweep = 0x7f080287;

    public static final int switchBtn = 0x7f080288;

    public static final int tabMode = 0x7f080289;

    public static final int tab_category = 0x7f08028a;

    public static final int tab_detail = 0x7f08028b;

    public static final int tab_popup = 0x7f08028c;

    /**
     * The eight `tag_*` fields run from 0x28d to 0x294, and four of them begin
     * `tag_accessibility_`. `tag_accessibility_clickable_spans` at 0x28e is separate from
     * `accessibility_action_clickable_span` at 0x19.
     */
    public static final int tag_accessibility_actions = 0x7f08028d;

    public static final int tag_accessibility_clickable_spans = 0x7f08028e;

    public static final int tag_accessibility_heading = 0x7f08028f;

    public static final int tag_accessibility_pane_title = 0x7f080290;

    public static final int tag_screen_reader_focusable = 0x7f080291;

    public static final int tag_transition_group = 0x7f080292;

    public static final int tag_unhandled_key_event_manager = 0x7f080293;

    public static final int tag_unhandled_key_listeners = 0x7f080294;

    /**
     * The four `test_*` fields at 0x295 to 0x298 put `checkbox` before `radiobutton`. Within each,
     * `android` comes before `app` because 'n' is below 'p'.
     */
    public static final int test_checkbox_android_button_tint = 0x7f080295;

    public static final int test_checkbox_app_button_tint = 0x7f080296;

    public static final int test_radiobutton_android_button_tint = 0x7f080297;

    public static final int test_radiobutton_app_button_tint = 0x7f080298;

    /**
     * `text` at 0x299 starts a block of twenty fields that ends with `textinput_suffix_text` at
     * 0x2ac, ordered by the character after "text". The bare `text` comes first, then `text2` with
     * '2' (0x32), then the uppercase-led `textEnd` to `textWatcher`, then the `text_*` fields
     * after '_' (0x5F), then the `textinput_*` fields after 'i' (0x69).
     */
    public static final int text = 0x7f080299;

    public static final int text2 = 0x7f08029a;

    public static final int textEnd = 0x7f08029b;

    public static final int textSpacerNoButtons = 0x7f08029c;

    public static final int textSpacerNoTitle = 0x7f08029d;

    public static final int textStart = 0x7f08029e;

    public static final int textTop = 0x7f08029f;

    public static final int textWatcher = 0x7f0802a0;

    public static final int text_input_end_icon = 0x7f0802a1;

    public static final int text_input_error_icon = 0x7f0802a2;

    public static final int text_input_start_icon = 0x7f0802a3;

    public static final int text_view_crop = 0x7f0802a4;

    public static final int text_view_rotate = 0x7f0802a5;

    public static final int text_view_scale = 0x7f0802a6;

    public static final int textinput_counter = 0x7f0802a7;

    public static final int textinput_error = 0x7f0802a8;

    public static final int textinput_helper_text = 0x7f0802a9;

    public static final int textinput_placeholder = 0x7f0802aa;

    public static final int textinput_prefix_text = 0x7f0802ab;

    public static final int textinput_suffix_text = 0x7f0802ac;

    public static final int time = 0x7f0802ad;

    /**
     * `tip_code`, `tip_images`, `tip_name` and `tip_phone` (0x2ae to 0x2b1) are separate from
     * `code_title` (0xab), `name_title` (0x1bf) and `phone_title` (0x1f0). Each pair shares only
     * the word code, name or phone.
     */
    public static final int tip_code = 0x7f0802ae;

    public static final int tip_images = 0x7f0802af;

    public static final int tip_name = 0x7f0802b0;

    public static final int tip_phone = 0x7f0802b1;

    /**
     * `title` (0x2b2), `toolbar_title` (0x2ba), `tvTitle` (0x2cf), `tv_title` (0x2ee),
     * `dialog_title` (0xd8), `tv_dialog_title` (0x2d8), `header_title` (0x12d) and `pop_title`
     * (0x1fd) are all distinct ids. `dialog_title` and `tv_dialog_title` share the low byte 0xd8
     * and differ by exactly 0x200. That follows from their places in the list, not from a rule
     * that other names keep.
     */
    public static final int title = 0x7f0802b2;

    /**
     * `titleBar` (0x7f0802b3) and `title_bar` (0x7f0802b5) are separate ids. A lookup with the
     * wrong one fails at runtime, not at compile time.
     */
    public static final int titleBar = 0x7f0802b3;

    public static final int titleDividerNoCustom = 0x7f0802b4;

    /**
     * `title_bar` is separated from `titleBar` only by `titleDividerNoCustom`. That is because 'D'
     * (0x44) sorts below `_` (0x5F).
     */
    public static final int title_bar = 0x7f0802b5;

    public static final int title_template = 0x7f0802b6;

    public static final int tl_br = 0x7f0802b7;

    public static final int toggle = 0x7f0802b8;

    public static final int toolbar = 0x7f0802b9;

    public static final int toolbar_title = 0x7f0802ba;

    /**
     * `top` at 0x2bb is followed by `topPanel`, `top_bg`, `top_bottom` and `top_line` through
     * 0x2bf. `top_bottom` here and `bottom_top` at 0x6d use the same two words in reverse, and
     * their values are 0x251, or 593, apart.
     */
    public static final int top = 0x7f0802bb;

    public static final int topPanel = 0x7f0802bc;

    public static final int top_bg = 0x7f0802bd;

    public static final int top_bottom = 0x7f0802be;

    public static final int top_line = 0x7f0802bf;

    /**
     * `total_amount` (0x2c0) and `total_num` (0x2c1) are adjacent by sort. `num` at 0x1d6,
     * `edit_num` at 0xf4 and `tv_media_num` at 0x2e2 are further separate ids that end in the same
     * word.
     */
    public static final int total_amount = 0x7f0802c0;

    public static final int total_num = 0x7f0802c1;

    public static final int touch_outside = 0x7f0802c2;

    public static final int tr_bl = 0x7f0802c3;

    public static final int transitionToEnd = 0x7f0802c4;

    public static final int transitionToStart = 0x7f0802c5;

    /**
     * The five `transition_*` fields fill 0x2c6 to 0x2ca. They follow `transitionToEnd` and
     * `transitionToStart` because 'T' is below '_'. `tag_transition_group` at 0x292 is a separate
     * id in the `tag_` block.
     */
    public static final int transition_current_scene = 0x7f0802c6;

    public static final int transition_layout_save = 0x7f0802c7;

    public static final int transition_position = 0x7f0802c8;

    public static final int transition_scene_layoutid_cache = 0x7f0802c9;

    public static final int transition_transform = 0x7f0802ca;

    public static final int transparent = 0x7f0802cb;

    public static final int triangle = 0x7f0802cc;

    /**
     * The `tvCamera`, `tvCheck` and `tvTitle` group comes before `tv_PlayPause`, because 'C' and
     * 'T' are below `_`. Within the `tv_` group, `tv_PlayPause`, `tv_Quit` and `tv_Stop` precede
     * `tv_cancel`, because uppercase sorts before lowercase.
     */
    public static final int tvCamera = 0x7f0802cd;

    public static final int tvCheck = 0x7f0802ce;

    public static final int tvTitle = 0x7f0802cf;

    /**
     * `tv_PlayPause`, `tv_Quit` and `tv_Stop` keep their capital letters. Referring to them as
     * `tv_playPause` or similar does not compile.
     */
    public static final int tv_PlayPause = 0x7f0802d0;

    public static final int tv_Quit = 0x7f0802d1;

    public static final int tv_Stop = 0x7f0802d2;

    /**
     * `tv_cancel` at 0x2d3 is the first `tv_*` field whose suffix starts with a lowercase letter.
     * Other ids ending in "cancel" are `btn_cancel` (0x73), `dialog_cancel` (0xd4) and
     * `picture_tv_cancel` (0x1f7), each with its own value.
     */
    public static final int tv_cancel = 0x7f0802d3;

    public static final int tv_choose_date = 0x7f0802d4;

    public static final int tv_confirm = 0x7f0802d5;

    public static final int tv_content = 0x7f0802d6;

    public static final int tv_dialog_content = 0x7f0802d7;

    public static final int tv_dialog_title = 0x7f0802d8;

    public static final int tv_duration = 0x7f0802d9;

    public static final int tv_email = 0x7f0802da;

    public static final int tv_empty = 0x7f0802db;

    public static final int tv_folder_name = 0x7f0802dc;

    /**
     * `tv_gif` at 0x2dd and `tv_isGif` at 0x2e0 are separate ids. `tv_go_back` and `tv_hint` fall
     * between them because 'g' and 'h' sort below 'i'.
     */
    public static final int tv_gif = 0x7f0802dd;

    public static final int tv_go_back = 0x7f0802de;

    public static final int tv_hint = 0x7f0802df;

    public static final int tv_isGif = 0x7f0802e0;

    public static final int tv_long_chart = 0x7f0802e1;

    public static final int tv_media_num = 0x7f0802e2;

    /**
     * `tv_musicStatus`, `tv_musicTime` and `tv_musicTotal` run from 0x2e3 to 0x2e5. 'S' (0x53)
     * comes before 'T', and "Time" comes before "Total" because 'i' is below 'o'. `musicSeekBar`
     * at 0x1be shares the word but not the prefix.
     */
    public static final int tv_musicStatus = 0x7f0802e3;

    public static final int tv_musicTime = 0x7f0802e4;

    public static final int tv_musicTotal = 0x7f0802e5;

    public static final int tv_pager_indicator = 0x7f0802e6;

    public static final int tv_phone = 0x7f0802e7;

    public static final int tv_private = 0x7f0802e8;

    public static final int tv_prompt = 0x7f0802e9;

    public static final int tv_save = 0x7f0802ea;

    public static final int tv_selected = 0x7f0802eb;

    public static final int tv_sign = 0x7f0802ec;

    public static final int tv_text = 0x7f0802ed;

    public static final int tv_title = 0x7f0802ee;

    public static final int tv_web = 0x7f0802ef;

    /**
     * `ucrop`, `ucrop_frame` and `ucrop_photobox` are 0x2f0 to 0x2f2, with the bare name first by
     * the prefix rule.
     */
    public static final int ucrop = 0x7f0802f0;

    public static final int ucrop_frame = 0x7f0802f1;

    public static final int ucrop_photobox = 0x7f0802f2;

    public static final int unchecked = 0x7f0802f3;

    public static final int uniform = 0x7f0802f4;

    public static final int unlabeled = 0x7f0802f5;

    public static final int up = 0x7f0802f6;

    public static final int useLogo = 0x7f0802f7;

    public static final int ver_line = 0x7f0802f8;

    public static final int vertical = 0x7f0802f9;

    public static final int video = 0x7f0802fa;

    public static final int video_line = 0x7f0802fb;

    public static final int video_play_preview = 0x7f0802fc;

    public static final int video_view = 0x7f0802fd;

    public static final int viewBorder = 0x7f0802fe;

    public static final int viewClickMask = 0x7f0802ff;

    /**
     * `view_count_tag` is offset 0x300, or 768, which is 2131231488 in decimal. The seven `view_*`
     * fields run from here to 0x306. `viewBorder` and `viewClickMask` precede them at 0x2fe and
     * 0x2ff because 'B' and 'C' sort below '_', and `viewpager` at 0x307 follows them because 'p'
     * sorts above '_'.
     */
    public static final int view_count_tag = 0x7f080300;

    public static final int view_index_tag = 0x7f080301;

    public static final int view_offset_helper = 0x7f080302;

    public static final int view_overlay = 0x7f080303;

    public static final int view_tag = 0x7f080304;

    public static final int view_tree_lifecycle_owner = 0x7f080305;

    public static final int view_tree_view_model_store_owner = 0x7f080306;

    public static final int viewpager = 0x7f080307;

    /**
     * `visible` (0x308), `invisible` (0x14b) and `gone` (0x126) are separate ids whose order
     * follows only their spelling. `visible_removing_fragment_view_tag` at 0x309 comes next by the
     * prefix rule.
     */
    public static final int visible = 0x7f080308;

    public static final int visible_removing_fragment_view_tag = 0x7f080309;

    public static final int vv_divider = 0x7f08030a;

    public static final int web = 0x7f08030b;

    public static final int withText = 0x7f08030c;

    public static final int withinBounds = 0x7f08030d;

    /**
     * `wrap`, `wrap_content` and `wrap_reverse` at 0x30e to 0x310 come before the four `wrapper_*`
     * fields at 0x311 to 0x314, because '_' (0x5F) is below 'p' (0x70). `wrap_reverse`,
     * `row_reverse` (0x22c) and `column_reverse` (0xaf) are separate ids.
     */
    public static final int wrap = 0x7f08030e;

    public static final int wrap_content = 0x7f08030f;

    public static final int wrap_reverse = 0x7f080310;

    public static final int wrapper_controls = 0x7f080311;

    public static final int wrapper_reset_rotate = 0x7f080312;

    public static final int wrapper_rotate_by_angle = 0x7f080313;

    public static final int wrapper_states = 0x7f080314;

    /**
     * `xpopup_divider`, `xpopup_divider1` and `xpopup_divider2` are three separate ids at 0x315,
     * 0x316 and 0x317. The unsuffixed name is not an alias for either numbered one.
     */
    public static final int xpopup_divider = 0x7f080315;

    public static final int xpopup_divider1 = 0x7f080316;

    public static final int xpopup_divider2 = 0x7f080317;

    /**
     * This is the last field, with entry index 0x0318, which is 792. The class therefore defines
     * 793 ids, offsets 0 through 792. The highest value is 2131231512 in decimal, well inside the
     * positive `int` range, so `int` arithmetic on these values cannot overflow within this set.
     */
    public static final int zero_corner_chip = 0x7f080318;
}

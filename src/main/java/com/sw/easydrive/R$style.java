package com.sw.easydrive;

/**
 * Style resource IDs referenced as R.style.* from code and layouts. Each value must equal the ID
 * of the same style in the packaged resources. Changing a number by hand makes the name resolve to
 * another style or to none. The values are not in declaration order, so never derive one ID from
 * another.
 */
public final class R$style {
    public static final int AppTheme = 2131296277;
    public static final int AppTheme_FullScreen = 2131296282;
    public static final int MenuButtonButton = 2131296280;
    public static final int PhotoGridLayout = 2131296283;
    public static final int PopupAnimation = 2131296285;
    public static final int ReadilyShootDialogTheme = 2131296284;
    public static final int books_year_detail_linearlayout_style = 2131296273;
    public static final int books_year_detail_textview_style = 2131296274;
    public static final int common_listview_style = 2131296267;
    public static final int common_tablerow_left_side_style = 2131296270;
    public static final int common_tablerow_right_side_style = 2131296271;
    public static final int common_tablerow_right_side_with_input_style = 2131296272;
    public static final int common_tablerow_style = 2131296269;
    public static final int common_textview_with_shadow_style = 2131296268;
    public static final int custom_dialog = 2131296281;
    public static final int custom_title = 2131296279;
    public static final int custom_window_title_background = 2131296278;
    public static final int friends_circle_tab_style = 2131296275;
    public static final int main_item_font_style = 2131296262;
    public static final int main_item_icon_style = 2131296261;
    public static final int main_item_style = 2131296260;
    public static final int main_oil_price_style = 2131296264;
    public static final int main_oil_price_type_style = 2131296263;
    public static final int match_style = 2131296256;
    public static final int match_wrap_style = 2131296258;
    public static final int my_dialog_style = 2131296286;
    public static final int radio_button_style = 2131296276;
    public static final int top_left_button_style = 2131296265;
    public static final int top_right_button_style = 2131296266;
    public static final int wrap_match_style = 2131296259;
    public static final int wrap_style = 2131296257;
}

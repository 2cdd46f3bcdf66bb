/*
 * Maps names to int identifiers as constants, with the same split as DrawableRes: some are fixed
 * in their declarations and the rest are blank finals set in the static block, and values rise in
 * declaration order. They run unbroken from 2131492864 to 2131492891, then appear in short runs up
 * to 2131492967.
 */
package app.resource;

public final class LayoutRes
{
    /**
     * Blank final, assigned 2131492864 in the static block; callers read it at run time, so it
     * cannot be a switch case label.
     */
    public static final int abc_action_bar_title_item;
    /**
     * Inline constant 2131492865, copied into callers when they compile.
     */
    public static final int abc_action_bar_up_container = 2131492865;
    public static final int abc_action_menu_item_layout;
    public static final int abc_action_menu_layout;
    public static final int abc_action_mode_bar = 2131492868;
    public static final int abc_action_mode_close_item_material;
    public static final int abc_activity_chooser_view = 2131492870;
    public static final int abc_activity_chooser_view_list_item = 2131492871;
    public static final int abc_alert_dialog_button_bar_material = 2131492872;
    public static final int abc_alert_dialog_material = 2131492873;
    public static final int abc_alert_dialog_title_material = 2131492874;
    public static final int abc_cascading_menu_item_layout;
    public static final int abc_dialog_title_material;
    public static final int abc_expanded_menu_layout;
    public static final int abc_list_menu_item_checkbox;
    public static final int abc_list_menu_item_icon;
    public static final int abc_list_menu_item_layout;
    public static final int abc_list_menu_item_radio;
    public static final int abc_popup_menu_header_item_layout;
    public static final int abc_popup_menu_item_layout;
    /**
     * The only inline value from 2131492875 to 2131492889; it holds 2131492884, with blank finals
     * on both sides.
     */
    public static final int abc_screen_content_include = 2131492884;
    public static final int abc_screen_simple;
    public static final int abc_screen_simple_overlay_action_mode;
    public static final int abc_screen_toolbar;
    public static final int abc_search_dropdown_item_icons_2line;
    public static final int abc_search_view;
    public static final int abc_select_dialog_material = 2131492890;
    public static final int abc_tooltip;
    /**
     * Jumps from 2131492891 to 2131492902, leaving ten values with no field here.
     */
    public static final int custom_dialog = 2131492902;
    public static final int notification_action = 2131492949;
    public static final int notification_action_tombstone = 2131492950;
    public static final int notification_template_custom_big = 2131492957;
    public static final int notification_template_icon_group = 2131492958;
    /**
     * Six consecutive values, 2131492962 to 2131492967, end the class; the last of them goes to
     * the blank final support_simple_spinner_dropdown_item.
     */
    public static final int notification_template_part_chronometer = 2131492962;
    public static final int notification_template_part_time = 2131492963;
    public static final int select_dialog_item_material = 2131492964;
    public static final int select_dialog_multichoice_material = 2131492965;
    public static final int select_dialog_singlechoice_material = 2131492966;
    public static final int support_simple_spinner_dropdown_item;

    static {
        // Assigns each blank final of this class exactly once, when the class is initialized.
        abc_action_bar_title_item = 2131492864;
        abc_action_menu_item_layout = 2131492866;
        abc_action_menu_layout = 2131492867;
        abc_action_mode_close_item_material = 2131492869;
        abc_cascading_menu_item_layout = 2131492875;
        abc_dialog_title_material = 2131492876;
        abc_expanded_menu_layout = 2131492877;
        abc_list_menu_item_checkbox = 2131492878;
        abc_list_menu_item_icon = 2131492879;
        abc_list_menu_item_layout = 2131492880;
        abc_list_menu_item_radio = 2131492881;
        abc_popup_menu_header_item_layout = 2131492882;
        abc_popup_menu_item_layout = 2131492883;
        abc_screen_simple = 2131492885;
        abc_screen_simple_overlay_action_mode = 2131492886;
        abc_screen_toolbar = 2131492887;
        abc_search_dropdown_item_icons_2line = 2131492888;
        abc_search_view = 2131492889;
        abc_tooltip = 2131492891;
        support_simple_spinner_dropdown_item = 2131492967;
    }
}

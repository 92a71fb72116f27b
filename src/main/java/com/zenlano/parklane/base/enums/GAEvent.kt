/*
 * Constants passing an argument replace the default key detail with one naming the clicked item's
 * kind; the rest keep detail.
 */
package com.zenlano.parklane.base.enums

/**
 * Analytics events; AnalyticsLogger logs each under its lowercased name. additionalParamKey names
 * the parameter that carries the clicked item's name.
 */
enum class GAEvent(val additionalParamKey: String = "detail") {
    /**
     * The lowercased constant name is the logged event, so renaming this one changes
     * home_activity_single_click in analytics.
     */
    Home_Activity_Single_Click("activity_name"),
    Home_Perk_Single_Click("perk_name"),
    Home_Explore_Click("explore_tag"),
    /**
     * No argument here, so this event's parameter key falls back to detail.
     */
    Home_Perk_List_Click,
    Home_Notify_Click,
    Home_Barcode_Click,
    Home_Scan_Click,
    Activity_Single_Click("activity_name"),
    Activity_Related_Perk_Click("perk_name"),
    Activity_Share_Click,
    Activity_Collect_Click,
    Activity_Source_Page,
    Perk_Source_Page,
    Shop_Single_Click("shop_name"),
    Shop_Activity_Single_Click("activity_name"),
    Shop_Related_Perk_Click("perk_name"),
    Shop_Share_Click,
    Shop_Collect_Click,
    Shop_Additional_Click,
    Member_Barcode_Click,
    Member_Scan_Click,
    Member_Point_Click,
    Member_Voucher_Click,
    Member_Ticket_Click,
    Member_Rights_Click,
    Member_Notify_Click,
    Member_Additional_Click,
    Point_Backfill_Invoice_Click,
    Point_Transfer_Click,
    Point_Perk_Exchange_Click,
    Tabbar_Home_Click,
    Tabbar_Activity_Click,
    Tabbar_Shop_Click,
    Tabbar_Profile_Click
}

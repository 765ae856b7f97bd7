/*
 * Turns a layout resource id plus an already inflated view into that layout's generated binding
 * object. DataBindingUtil calls into this mapper, for example when OrderTrackingActi and
 * PayBillActi call setContentView. getDataBinder walks a fixed chain of id comparisons, with one
 * branch per layout that has a generated binding class. It hands the view and the binding
 * component to that class's static bind method. Adding a binding layout means adding both its
 * import and its branch, or lookups for it come back empty.
 */
package android.databinding;

import android.view.View;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.databinding.ActivityAboutUsBinding;
import in.kpis.zoopapp.databinding.ActivityAddItemsBinding;
import in.kpis.zoopapp.databinding.ActivityCartBinding;
import in.kpis.zoopapp.databinding.ActivityChangePassBinding;
import in.kpis.zoopapp.databinding.ActivityCouponBinding;
import in.kpis.zoopapp.databinding.ActivityDashboardBinding;
import in.kpis.zoopapp.databinding.ActivityFoodCourtListBinding;
import in.kpis.zoopapp.databinding.ActivityForgotPassBinding;
import in.kpis.zoopapp.databinding.ActivityLoginBinding;
import in.kpis.zoopapp.databinding.ActivityMyOrdersBinding;
import in.kpis.zoopapp.databinding.ActivityOrderDetailsBinding;
import in.kpis.zoopapp.databinding.ActivityOrderTrackingBinding;
import in.kpis.zoopapp.databinding.ActivityOtpBinding;
import in.kpis.zoopapp.databinding.ActivityPayBillBinding;
import in.kpis.zoopapp.databinding.ActivityPopUpBinding;
import in.kpis.zoopapp.databinding.ActivityPrivacyPolicyBinding;
import in.kpis.zoopapp.databinding.ActivityProfileBinding;
import in.kpis.zoopapp.databinding.ActivityRatingBinding;
import in.kpis.zoopapp.databinding.ActivityRegisterBinding;
import in.kpis.zoopapp.databinding.ActivityRestDetialBinding;
import in.kpis.zoopapp.databinding.ActivityTermsAndConditionsBinding;
import in.kpis.zoopapp.databinding.ActivityWaitingBinding;
import in.kpis.zoopapp.databinding.BuyPopupLayoutBinding;
import in.kpis.zoopapp.databinding.CartListRowBinding;
import in.kpis.zoopapp.databinding.CategoryListRowBinding;
import in.kpis.zoopapp.databinding.CategoryPopListBinding;
import in.kpis.zoopapp.databinding.CategoryPopupLayoutBinding;
import in.kpis.zoopapp.databinding.CommentPopupLayoutBinding;
import in.kpis.zoopapp.databinding.CouponListRowBinding;
import in.kpis.zoopapp.databinding.CustomizationLayoutBinding;
import in.kpis.zoopapp.databinding.CustomizationListRowBinding;
import in.kpis.zoopapp.databinding.FoodCourtListRowBinding;
import in.kpis.zoopapp.databinding.FragmentExploreBinding;
import in.kpis.zoopapp.databinding.FragmentFoodCourtBinding;
import in.kpis.zoopapp.databinding.FragmentRestaurantsBinding;
import in.kpis.zoopapp.databinding.FragmentScanQrBinding;
import in.kpis.zoopapp.databinding.FragmentTheatresBinding;
import in.kpis.zoopapp.databinding.ItemListRowBinding;
import in.kpis.zoopapp.databinding.ListGroupBinding;
import in.kpis.zoopapp.databinding.MyOrdersListRowBinding;
import in.kpis.zoopapp.databinding.NavMenuItemBinding;
import in.kpis.zoopapp.databinding.OrderDetailsListRowBinding;
import in.kpis.zoopapp.databinding.PayBillListRowBinding;
import in.kpis.zoopapp.databinding.PaymentAlertDialogBinding;
import in.kpis.zoopapp.databinding.RatingListRowBinding;
import in.kpis.zoopapp.databinding.RequestPopupLayoutBinding;
import in.kpis.zoopapp.databinding.RestaurantListRowBinding;
import in.kpis.zoopapp.databinding.SubCategoryListRowBinding;
import in.kpis.zoopapp.databinding.TipLayoutBinding;
import in.kpis.zoopapp.databinding.ToolbarBinding;
import in.kpis.zoopapp.databinding.VersionCodeLayoutBinding;

/**
 * The app's data-binding layout map: each layout that has a binding class, by layout id and by the
 * "layout/<name>_0" tag on its root.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Each branch compares layoutId with one R.layout constant and returns at the first match.
     * Resource ids are distinct, so the order of the branches never changes which binding is
     * built. The view must be the root inflated from that same layout, because each generated bind
     * method expects the views of its own layout. The same view and component are passed through
     * unchanged.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The branches follow the layout names in alphabetical order. This makes a missing entry
        // easy to spot, though nothing at run time depends on the order. This first run covers the
        // activity screens, activity_about_us through activity_waiting.
        if (layoutId == R.layout.activity_about_us) {
            return ActivityAboutUsBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_add_items) {
            return ActivityAddItemsBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_cart) {
            return ActivityCartBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_change_pass) {
            return ActivityChangePassBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_coupon) {
            return ActivityCouponBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_dashboard) {
            return ActivityDashboardBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_food_court_list) {
            return ActivityFoodCourtListBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_forgot_pass) {
            return ActivityForgotPassBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_login) {
            return ActivityLoginBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_my_orders) {
            return ActivityMyOrdersBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_order_details) {
            return ActivityOrderDetailsBinding.bind(view, bindingComponent);
        }
        // activity_order_tracking is the layout OrderTrackingActi passes to
        // DataBindingUtil.setContentView, so its ActivityOrderTrackingBinding is produced by this
        // branch.
        if (layoutId == R.layout.activity_order_tracking) {
            return ActivityOrderTrackingBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_otp) {
            return ActivityOtpBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_pay_bill) {
            // activity_pay_bill is the layout PayBillActi passes to
            // DataBindingUtil.setContentView, so its binding, including the nested tip sheet it
            // reaches as binding.bottomSheet, comes from here.
            return ActivityPayBillBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_pop_up) {
            return ActivityPopUpBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_privacy_policy) {
            return ActivityPrivacyPolicyBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_profile) {
            return ActivityProfileBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_rating) {
            return ActivityRatingBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_register) {
            return ActivityRegisterBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_rest_detial) {
            return ActivityRestDetialBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_terms_and_conditions) {
            return ActivityTermsAndConditionsBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_waiting) {
            return ActivityWaitingBinding.bind(view, bindingComponent);
        }
        // From here on the layouts are popups, dialogs, list rows, fragments and smaller pieces
        // rather than activity screens. They are still in name order.
        if (layoutId == R.layout.buy_popup_layout) {
            return BuyPopupLayoutBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.cart_list_row) {
            return CartListRowBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.category_list_row) {
            return CategoryListRowBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.category_pop_list) {
            return CategoryPopListBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.category_popup_layout) {
            return CategoryPopupLayoutBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.comment_popup_layout) {
            return CommentPopupLayoutBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.coupon_list_row) {
            return CouponListRowBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.customization_layout) {
            return CustomizationLayoutBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.customization_list_row) {
            return CustomizationListRowBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.food_court_list_row) {
            return FoodCourtListRowBinding.bind(view, bindingComponent);
        }
        // Fragment screens. They are bound the same way as activities, from the root view their
        // layout inflated.
        if (layoutId == R.layout.fragment_explore) {
            return FragmentExploreBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.fragment_food_court) {
            return FragmentFoodCourtBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.fragment_restaurants) {
            return FragmentRestaurantsBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.fragment_scan_qr) {
            return FragmentScanQrBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.fragment_theatres) {
            return FragmentTheatresBinding.bind(view, bindingComponent);
        }
        // List row layouts are bound per inflated row view, so each row gets its own binding
        // object.
        if (layoutId == R.layout.item_list_row) {
            return ItemListRowBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.list_group) {
            return ListGroupBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.my_orders_list_row) {
            return MyOrdersListRowBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.nav_menu_item) {
            return NavMenuItemBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.order_details_list_row) {
            return OrderDetailsListRowBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.pay_bill_list_row) {
            return PayBillListRowBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.payment_alert_dialog) {
            return PaymentAlertDialogBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.rating_list_row) {
            return RatingListRowBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.request_popup_layout) {
            return RequestPopupLayoutBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.restaurant_list_row) {
            return RestaurantListRowBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.sub_category_list_row) {
            return SubCategoryListRowBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.tip_layout) {
            return TipLayoutBinding.bind(view, bindingComponent);
        }
        // The toolbar layout has its own binding class too. OrderTrackingActi and PayBillActi set
        // its activityTitle through binding.toolbar.
        if (layoutId == R.layout.toolbar) {
            return ToolbarBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.version_code_layout) {
            return VersionCodeLayoutBinding.bind(view, bindingComponent);
        }
        // Any other id falls through to null, and this method returns null rather than throwing.
        // That includes layouts without a binding class, such as activity_edit_profile, which
        // EditProfileActi inflates with plain setContentView and findViewById.
        return null;
    }

}

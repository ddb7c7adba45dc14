/*
 * Binds PreviewPaymentActivity's view fields to the views of its layout and releases them again.
 * bind looks up 42 views by resource id in the given source, checks that each exists, casts it to
 * the field's declared type and stores it on the target. unbind sets the same 42 fields back to
 * null. ButterKnife.bind(this) in the activity's onCreate drives bind, so it must run after
 * setContentView, and any code that reads these fields must run after it.
 */
package br.com.solvovia.ifood.presentation;

import butterknife.ButterKnife;

import com.alakarte.movel.R;

/**
 * T is bounded by PreviewPaymentActivity, so one binder can fill the fields on that activity or on
 * any subclass of it. The activity declares these fields protected rather than private because
 * this class writes them directly from the same package.
 */
public class PreviewPaymentActivity$$ViewBinder<T extends PreviewPaymentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each assignment passes the same id and field description twice. findRequiredView throws,
   * naming the field, if the id is absent from the source. castView throws, naming the field, if
   * the view is not of the field's type. A layout edit that drops or retypes one of these views
   * therefore fails during binding, not later as a null or cast error. The assignments do not
   * depend on each other, so their order does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // PayPal row: the clickable LinearLayout, its RadioButton, the TextView that
    // resetPaymentSelection hides, and the title that handlePaymentOptions fills from the
    // description of the first PayPal option.
    target.mPaypalButton = finder.castView(finder.findRequiredView(source, R.id.preview_payment_paypal_button, "field 'mPaypalButton'"), R.id.preview_payment_paypal_button, "field 'mPaypalButton'");
    target.mPaypalRadio = finder.castView(finder.findRequiredView(source, R.id.preview_payment_paypal_radio, "field 'mPaypalRadio'"), R.id.preview_payment_paypal_radio, "field 'mPaypalRadio'");
    target.mPaypalChange = finder.castView(finder.findRequiredView(source, R.id.preview_payment_paypal_text, "field 'mPaypalChange'"), R.id.preview_payment_paypal_text, "field 'mPaypalChange'");
    target.mPaypalTitle = finder.castView(finder.findRequiredView(source, R.id.preview_payment_paypal_title, "field 'mPaypalTitle'"), R.id.preview_payment_paypal_title, "field 'mPaypalTitle'");
    target.mPaypalSubtitle = finder.castView(finder.findRequiredView(source, R.id.preview_payment_paypal_subtitle, "field 'mPaypalSubtitle'"), R.id.preview_payment_paypal_subtitle, "field 'mPaypalSubtitle'");
    // Online card section: the outer container, hidden unless a payment type with code "1" and at
    // least one option arrives, plus the row, the radio and the TextView that opens card
    // management.
    target.mCardOnlineContainer = finder.castView(finder.findRequiredView(source, R.id.preview_payment_online_container, "field 'mCardOnlineContainer'"), R.id.preview_payment_online_container, "field 'mCardOnlineContainer'");
    target.mCardOnlineButton = finder.castView(finder.findRequiredView(source, R.id.preview_payment_online_card_button, "field 'mCardOnlineButton'"), R.id.preview_payment_online_card_button, "field 'mCardOnlineButton'");
    target.mCardOnlineRadio = finder.castView(finder.findRequiredView(source, R.id.preview_payment_online_card_radio, "field 'mCardOnlineRadio'"), R.id.preview_payment_online_card_radio, "field 'mCardOnlineRadio'");
    target.mCardOnlineChange = finder.castView(finder.findRequiredView(source, R.id.preview_payment_online_card_text, "field 'mCardOnlineChange'"), R.id.preview_payment_online_card_text, "field 'mCardOnlineChange'");
    // Offline card section. Its outer container also holds the money, cheque and ticket rows, so
    // the activity shows it when any one of those four kinds is offered.
    target.mCardOfflineContainer = finder.castView(finder.findRequiredView(source, R.id.preview_payment_offline_container, "field 'mCardOfflineContainer'"), R.id.preview_payment_offline_container, "field 'mCardOfflineContainer'");
    target.mCardOfflineButton = finder.castView(finder.findRequiredView(source, R.id.preview_payment_offline_card_button, "field 'mCardOfflineButton'"), R.id.preview_payment_offline_card_button, "field 'mCardOfflineButton'");
    target.mCardOfflineRadio = finder.castView(finder.findRequiredView(source, R.id.preview_payment_offline_card_radio, "field 'mCardOfflineRadio'"), R.id.preview_payment_offline_card_radio, "field 'mCardOfflineRadio'");
    target.mCardOfflineChange = finder.castView(finder.findRequiredView(source, R.id.preview_payment_offline_card_text, "field 'mCardOfflineChange'"), R.id.preview_payment_offline_card_text, "field 'mCardOfflineChange'");
    // Money row. mMoneyChange shows the change amount and is emptied and hidden by
    // resetPaymentSelection.
    target.mMoneyButton = finder.castView(finder.findRequiredView(source, R.id.preview_payment_offline_money_button, "field 'mMoneyButton'"), R.id.preview_payment_offline_money_button, "field 'mMoneyButton'");
    target.mMoneyRadio = finder.castView(finder.findRequiredView(source, R.id.preview_payment_offline_money_radio, "field 'mMoneyRadio'"), R.id.preview_payment_offline_money_radio, "field 'mMoneyRadio'");
    target.mMoneyChange = finder.castView(finder.findRequiredView(source, R.id.preview_payment_money_change, "field 'mMoneyChange'"), R.id.preview_payment_money_change, "field 'mMoneyChange'");
    // Cheque and ticket rows. The ticket radio's text is restored to its default string whenever
    // the selection is reset.
    target.mChequeButton = finder.castView(finder.findRequiredView(source, R.id.preview_payment_offline_cheque_button, "field 'mChequeButton'"), R.id.preview_payment_offline_cheque_button, "field 'mChequeButton'");
    target.mChequeRadio = finder.castView(finder.findRequiredView(source, R.id.preview_payment_offline_cheque_radio, "field 'mChequeRadio'"), R.id.preview_payment_offline_cheque_radio, "field 'mChequeRadio'");
    target.mTicketButton = finder.castView(finder.findRequiredView(source, R.id.preview_payment_offline_ticket_button, "field 'mTicketButton'"), R.id.preview_payment_offline_ticket_button, "field 'mTicketButton'");
    target.mTicketRadio = finder.castView(finder.findRequiredView(source, R.id.preview_payment_offline_ticket_radio, "field 'mTicketRadio'"), R.id.preview_payment_offline_ticket_radio, "field 'mTicketRadio'");
    target.mTicketChange = finder.castView(finder.findRequiredView(source, R.id.preview_payment_offline_ticket_text, "field 'mTicketChange'"), R.id.preview_payment_offline_ticket_text, "field 'mTicketChange'");
    // Voucher and CPF-note controls. The check boxes mirror the order's campaign code and
    // document, and the value TextViews are hidden when those are absent.
    target.mVoucherCheck = finder.castView(finder.findRequiredView(source, R.id.preview_payment_voucher_check, "field 'mVoucherCheck'"), R.id.preview_payment_voucher_check, "field 'mVoucherCheck'");
    target.mVoucherValue = finder.castView(finder.findRequiredView(source, R.id.preview_payment_voucher_value, "field 'mVoucherValue'"), R.id.preview_payment_voucher_value, "field 'mVoucherValue'");
    target.mCPFNoteCheck = finder.castView(finder.findRequiredView(source, R.id.preview_payment_cpfnote_check, "field 'mCPFNoteCheck'"), R.id.preview_payment_cpfnote_check, "field 'mCPFNoteCheck'");
    target.mCPFNoteValue = finder.castView(finder.findRequiredView(source, R.id.preview_payment_cpfnote_value, "field 'mCPFNoteValue'"), R.id.preview_payment_cpfnote_value, "field 'mCPFNoteValue'");
    target.mCPFNoteText = finder.castView(finder.findRequiredView(source, R.id.preview_payment_cpfnote_text, "field 'mCPFNoteText'"), R.id.preview_payment_cpfnote_text, "field 'mCPFNoteText'");
    // Send button. The activity switches its clickability on and off through setSubmitEnabled
    // while the delivery fee is unknown or has failed.
    target.mRequestOrder = finder.castView(finder.findRequiredView(source, R.id.preview_payment_send_order, "field 'mRequestOrder'"), R.id.preview_payment_send_order, "field 'mRequestOrder'");
    // Restaurant header: logo, name and cuisine, filled once by populateRestaurantOrder.
    target.mOrderRestaurantLogo = finder.castView(finder.findRequiredView(source, R.id.preview_payment_restaurant_logo, "field 'mOrderRestaurantLogo'"), R.id.preview_payment_restaurant_logo, "field 'mOrderRestaurantLogo'");
    target.mOrderRestaurantName = finder.castView(finder.findRequiredView(source, R.id.preview_payment_restaurant_name, "field 'mOrderRestaurantName'"), R.id.preview_payment_restaurant_name, "field 'mOrderRestaurantName'");
    target.mOrderRestaurantCuisine = finder.castView(finder.findRequiredView(source, R.id.preview_payment_restaurant_cuisine, "field 'mOrderRestaurantCuisine'"), R.id.preview_payment_restaurant_cuisine, "field 'mOrderRestaurantCuisine'");
    // Container that populateRestaurantOrder empties and then refills with one inflated row per
    // order item.
    target.mOrderRestaurantListItem = finder.castView(finder.findRequiredView(source, R.id.preview_payment_order_item_list, "field 'mOrderRestaurantListItem'"), R.id.preview_payment_order_item_list, "field 'mOrderRestaurantListItem'");
    // Discount and delivery-fee lines, each with a container whose visibility the activity toggles
    // and a TextView that holds the formatted amount.
    target.mOrderRestaurantDiscountContainer = finder.castView(finder.findRequiredView(source, R.id.preview_payment_discount_container, "field 'mOrderRestaurantDiscountContainer'"), R.id.preview_payment_discount_container, "field 'mOrderRestaurantDiscountContainer'");
    target.mOrderRestaurantDiscount = finder.castView(finder.findRequiredView(source, R.id.preview_payment_discount, "field 'mOrderRestaurantDiscount'"), R.id.preview_payment_discount, "field 'mOrderRestaurantDiscount'");
    target.mOrderRestaurantDeliveryFeeContainer = finder.castView(finder.findRequiredView(source, R.id.preview_payment_delivery_fee_container, "field 'mOrderRestaurantDeliveryFeeContainer'"), R.id.preview_payment_delivery_fee_container, "field 'mOrderRestaurantDeliveryFeeContainer'");
    target.mOrderRestaurantDeliveryFee = finder.castView(finder.findRequiredView(source, R.id.preview_payment_delivery_fee, "field 'mOrderRestaurantDeliveryFee'"), R.id.preview_payment_delivery_fee, "field 'mOrderRestaurantDeliveryFee'");
    // Address and complement text, the total, and the button that leaves the screen to change the
    // order.
    target.mOrderRestaurantAddress = finder.castView(finder.findRequiredView(source, R.id.preview_payment_delivery_address, "field 'mOrderRestaurantAddress'"), R.id.preview_payment_delivery_address, "field 'mOrderRestaurantAddress'");
    target.mOrderRestaurantAddressComplement = finder.castView(finder.findRequiredView(source, R.id.preview_payment_delivery_address_complement, "field 'mOrderRestaurantAddressComplement'"), R.id.preview_payment_delivery_address_complement, "field 'mOrderRestaurantAddressComplement'");
    target.mOrderRestaurantTotal = finder.castView(finder.findRequiredView(source, R.id.preview_payment_total, "field 'mOrderRestaurantTotal'"), R.id.preview_payment_total, "field 'mOrderRestaurantTotal'");
    target.mOrderRestaurantModify = finder.castView(finder.findRequiredView(source, R.id.preview_payment_modify, "field 'mOrderRestaurantModify'"), R.id.preview_payment_modify, "field 'mOrderRestaurantModify'");
    // Clickable area around the delivery address, which opens the address flow.
    target.mAddressContainer = finder.castView(finder.findRequiredView(source, R.id.preview_payment_delivery_address_click_container, "field 'mAddressContainer'"), R.id.preview_payment_delivery_address_click_container, "field 'mAddressContainer'");
    // Progress bar and payment list. updatePaymentVisibility swaps them once payment options have
    // been handled, and requestEncryptionKey shows the progress bar again.
    target.mLoadingPayments = finder.castView(finder.findRequiredView(source, R.id.payment_list_progress, "field 'mLoadingPayments'"), R.id.payment_list_progress, "field 'mLoadingPayments'");
    target.mPaymentsContainer = finder.castView(finder.findRequiredView(source, R.id.payments_container, "field 'mPaymentsContainer'"), R.id.payments_container, "field 'mPaymentsContainer'");
  }

  /**
   * Drops every view reference that bind set. After this call the target no longer holds the
   * views, and any field read returns null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mPaypalButton = null;
    target.mPaypalRadio = null;
    target.mPaypalChange = null;
    target.mPaypalTitle = null;
    target.mPaypalSubtitle = null;
    target.mCardOnlineContainer = null;
    target.mCardOnlineButton = null;
    target.mCardOnlineRadio = null;
    target.mCardOnlineChange = null;
    target.mCardOfflineContainer = null;
    target.mCardOfflineButton = null;
    target.mCardOfflineRadio = null;
    target.mCardOfflineChange = null;
    target.mMoneyButton = null;
    target.mMoneyRadio = null;
    target.mMoneyChange = null;
    target.mChequeButton = null;
    target.mChequeRadio = null;
    target.mTicketButton = null;
    target.mTicketRadio = null;
    target.mTicketChange = null;
    target.mVoucherCheck = null;
    target.mVoucherValue = null;
    target.mCPFNoteCheck = null;
    target.mCPFNoteValue = null;
    target.mCPFNoteText = null;
    target.mRequestOrder = null;
    target.mOrderRestaurantLogo = null;
    target.mOrderRestaurantName = null;
    target.mOrderRestaurantCuisine = null;
    target.mOrderRestaurantListItem = null;
    target.mOrderRestaurantDiscountContainer = null;
    target.mOrderRestaurantDiscount = null;
    target.mOrderRestaurantDeliveryFeeContainer = null;
    target.mOrderRestaurantDeliveryFee = null;
    target.mOrderRestaurantAddress = null;
    target.mOrderRestaurantAddressComplement = null;
    target.mOrderRestaurantTotal = null;
    target.mOrderRestaurantModify = null;
    target.mAddressContainer = null;
    target.mLoadingPayments = null;
    target.mPaymentsContainer = null;
  }
}
